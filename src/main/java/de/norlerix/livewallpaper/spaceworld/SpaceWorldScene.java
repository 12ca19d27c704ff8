/*
 * Builds and runs the space-world wallpaper scene on top of WallpaperScene. loadTextures fills the
 * texture fields and the userObjects list, and buildScene then turns them into layers. Both must
 * therefore see the same qualityLevel and planetsEnabled, and a change of planetsEnabled or frame
 * rate sets reloadNeeded. Option setters change rain, clouds, sign, haze and flare layers in
 * place, and the shared rain sprites are guarded by lock. drawFrame refreshes the sunrise and
 * sunset preferences from UpdateService's location. DaylightFactor and NightFactor read the shared
 * timeline and act as scale sources for stars, galaxy, planets, day planets and clouds.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;

import com.bridevan.wallpaper.mainlib.AnimatedLayer;
import com.bridevan.wallpaper.mainlib.AnimatedSprite;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppInfoProvider;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.ObjectEditor;
import com.bridevan.wallpaper.mainlib.ScaleSource;
import com.bridevan.wallpaper.mainlib.TextElement;
import com.bridevan.wallpaper.mainlib.UserEditObject;
import com.bridevan.wallpaper.mainlib.UserObjectEditor;
import com.bridevan.wallpaper.mainlib.WallpaperScene;

import de.norlerix.livewallpaper.spaceworld.activity.UpdateService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

public class SpaceWorldScene extends WallpaperScene
{
    /**
     * Holds whichever water layer buildScene made, animated or static, so updateWaterBrightness
     * can reach it after the scene is built.
     */
    private GlLayer waterLayer = null;

    private AnimatedLayer starLayer = null;

    private SparkLayer sparkLayer = null;

    private TextElement starTexture1;

    private TextElement starTexture2;

    private TextElement starTexture3;

    private TextElement starTexture4;

    private TextElement galaxyTexture1;

    private TextElement galaxyTexture2;

    private TextElement galaxyTexture3;

    private TextElement galaxyTexture4;

    private TextElement waterTexture1;

    private TextElement waterTexture2;

    private TextElement waterTexture3;

    private TextElement waterTexture4;

    private TextElement dayPlanetsTexture;
    
    /**
     * Elapsed-realtime stamp of the last sun-time update; -1 forces an update on the first drawn
     * frame.
     */
    private long lastUpdate = -1;
    
    private GlLayer galaxyLayer;
    
    private GlLayer signLayer = null;
    
    /**
     * Set by boolean option 0. While true, updateBrightness shortens the water frame duration by a
     * factor of 0.88.
     */
    private boolean raining = false;
    
    private GlLayer hazeLayer;
    
    private int frameRate_pref = 8;
    
    /**
     * All rain sprites made by addSpriteGroup. It stays null until the first build, and the rain
     * setters skip their work while it is null.
     */
    private ArrayList spriteGroup = null;
    
    private TextElement earthTexture;
    
    private TextElement planetAlphaTexture;
    
    private TextElement planetBuffer;
    
    private TextElement planetSparkleTexture;
    
    private TextElement planetLightEffectTexture;
    
    private TextElement planetAtmosphereTexture;

    private TextElement signTexture;

    /**
     * Remembers boolean option 4 so that setPreviewMode only shows the sign when the user has it
     * switched on.
     */
    private boolean signEnabled = true;

    private boolean previewMode = true;
    
    private TextElement earthNightTexture;
    
    private TextElement planetNightAlphaTexture;
    
    private TextElement planetNightShadeTexture;

    /**
     * Last rain level from float option 0, kept so addSpriteGroup can reapply it to newly built
     * sprites.
     */
    private int rainLevel = 1;

    private UserObjectEditor sceneConfig_ = null;

    private TextElement rainTexture1;

    private TextElement rainTexture2;

    private TextElement rainTexture3;

    private TextElement rainTexture4;

    private TextElement rainTexture5;

    private TextElement cloudTexture;

    private TextElement lensFlareTexture;

    /**
     * Arming flag for option 2: sun times are recomputed only when the option is enabled after
     * having been disabled at least once.
     */
    private boolean sunTimesArmed = false;

    /**
     * Arming flag for option 3: an update request is sent only on an enable that follows an
     * earlier disable.
     */
    private boolean serviceArmed = false;

    /**
     * Package-private because NightFactor reads it. It is null until buildScene creates it, and
     * addPlanet needs it set first.
     */
    ScaleSource daylightFactor = null;

    private GlLayer dayPlanetsLayer;

    private ScaleSource nightFactor;

    private GlLayer timedSprite;

    public SpaceWorldScene(Context context, AppInfoProvider appInfo, SharedPreferences prefs, Class settingsActivity, Handler handler,
            AlarmManager alarmManager, AppConfig config)
    {
        super(context, appInfo, prefs, settingsActivity, handler, alarmManager, config);
    }
    
    /**
     * Appends the planet layers to sceneLayers rather than to the list buildScene passes in. With
     * a night side, a framebuffer layer is composed in render pass 0 from a tinted night texture,
     * an alpha mask and a sparkle sprite, and is scaled by daylightFactor. The day planet is then
     * composed in pass 1. Light-effect and atmosphere overlays follow, placed relative to x, y and
     * the scale. Returns at once when planets are off, because loadTextures then leaves the planet
     * textures unloaded.
     */
    private void addPlanet(float x, float y, float z, float scale, float zoom, int rotationDuration, boolean withNightSide, int color)
    {
        if (!planetsEnabled)
            return;
        
        if (withNightSide)
        {
            // The night copy sits a hair up-left of the day planet, with a slightly smaller z and
            // a scale larger by 0.0002, so it lines up just around the day disc.
            float nightX = x - 1.0E-4F;
            float nightY = y - 1.0E-4F;
            float nightZ = z - 3.0E-5F;
            float nightScale = scale + 0.0002F;
            SparkLayer sparkLayer1 = new SparkLayer(glContext, rotationDuration, earthNightTexture, 1.114F, -0.057F, -4.1F, 0F, true);
            sparkLayer1.setColor(0x555555);
            sparkLayer1.setParallax(0.05F);
            GlLayer glLayer = new GlLayer(glContext, planetNightAlphaTexture, 0.0F, 0.0F, -4.2F, 1.0F);
            glLayer.setParallax(0.05F);
            WindSprite windSprite = new WindSprite(glContext, planetSparkleTexture, 50000, 0.01F, 0.02F, -4.09F, 0.9789F, false);
            windSprite.setParallax(0.01F);
            
            ArrayList arraylist1 = new ArrayList(3);
            arraylist1.add(sparkLayer1);
            arraylist1.add(glLayer);
            arraylist1.add(windSprite);
            FramebufferLayer framebufferLayer1 = new FramebufferLayer(glContext, planetBuffer, arraylist1, nightX, nightY, nightZ, nightScale, zoom);
            framebufferLayer1.setParallax(0.0F);
            framebufferLayer1.setRenderPass(0);
            sceneLayers.add(framebufferLayer1);
            framebufferLayer1.setScaleSource(daylightFactor);
        }
        
        SparkLayer sparkLayer = new SparkLayer(glContext, rotationDuration, earthTexture, 1.0F, 0.0F, -4.1F, 0.0F, true);
        sparkLayer.setColor(color);
        sparkLayer.setParallax(0.4F);
        GlLayer glLayer = new GlLayer(glContext, planetAlphaTexture, 0.0F, 0.0F, -4.2F, 1.0F);
        glLayer.setParallax(0.05F);
        ArrayList arraylist = new ArrayList(3);
        arraylist.add(sparkLayer);
        arraylist.add(glLayer);
        FramebufferLayer framebufferLayer = new FramebufferLayer(glContext, planetBuffer, arraylist, x, y, z, scale, zoom);
        framebufferLayer.setParallax(0.0F);
        framebufferLayer.setRenderPass(1);
        sceneLayers.add(framebufferLayer);

        GlLayer glLayer1 = new GlLayer(glContext, planetLightEffectTexture, x - 0.00005F * scale, y - 1.0E-4F * scale, z - 2.0E-5F, 1.0001F * scale);
        glLayer1.setParallax(0.05F);
        glLayer1.setRotation(-23F, true);
        sceneLayers.add(glLayer1);

        // The atmosphere offsets grow with scale; for scale 1.0 they are about 0.0076 in x and
        // 0.0152 in y.
        GlLayer glLayer2 = new GlLayer(glContext, planetAtmosphereTexture, x - 0.016679F * scale / 2.2F, y - 0.016679F * scale / 1.1F, z - 2.0E-5F, 1.0303254F * scale);
        glLayer2.setParallax(0.7F);
        sceneLayers.add(glLayer2);
    }
    
    /**
     * Maps the level to sprite intensity as level/4 under lock, so level 2 gives 0.5 and level 4
     * gives 1.0. The intensity call sits in the loop's update clause, so it runs once for each
     * sprite the loop takes.
     */
    private void setRainLevel(int progress)
    {
        synchronized (lock)
        {
            if (spriteGroup != null)
            {
                AnimatedSprite sprite;
                for (Iterator iterator = spriteGroup.iterator(); iterator.hasNext(); sprite.setIntensity((float)progress / 4F))
                    sprite = (AnimatedSprite)iterator.next();

            }
            return;
        }
    }

    /**
     * Turns every rain sprite on or off. Unlike setRainLevel it does not take the lock.
     */
    private void setRainEnabled(final boolean enabled)
    {
        if (spriteGroup != null)
        {
            Iterator iterator;
            for (iterator = spriteGroup.iterator(); iterator.hasNext(); ((AnimatedSprite)iterator.next()).setActive(enabled));

        }
    }
    
    /**
     * Computes today's official sunrise and sunset for the stored location, or for a fixed
     * fallback location when none is stored. The result is logged every time. It is saved as
     * sunrise_time and sunset_time only when the location is real and sunrise_time_auto is on
     * (default true), and commit writes it synchronously.
     */
    private void updateSunTimes()
    {
        boolean isDefault = false;

        com.luckycatlabs.sunrisesunset.dto.Location geolocation = UpdateService.getLocation(context);
        if (geolocation == null)
        {
            geolocation = new com.luckycatlabs.sunrisesunset.dto.Location("39.9937", "-75.7850");
            isDefault = true;
        }
        com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator sunTimes = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(geolocation, TimeZone.getDefault());
        Calendar cal = Calendar.getInstance();
        String dawn = sunTimes.getOfficialSunriseForDate(cal);
        String dusk = sunTimes.getOfficialSunsetForDate(cal);
        AppUtils.log("dusk: " + dusk + " dawn: " + dawn);
        SharedPreferences prefs = AppUtils.getPreferences(context);
        if (!isDefault && prefs != null && prefs.getBoolean("sunrise_time_auto", true))
        {
            prefs.edit().
            	putString("sunrise_time", dawn).
            	putString("sunset_time", dusk).commit();
        }
    }
    
    @Override
    public void onPrepare()
    {
    }

    /**
     * Only a real change of rate marks the scene for reload, so repeating the same rate costs
     * nothing.
     */
    @Override
    public void setFrameRate(final int rate)
    {
        if (frameRate_pref != rate)
        {
            frameRate_pref = rate;
            reloadNeeded = true;
        }
    }
   
    @Override
    public void setFloatOption(int option, float value)
    {
        switch (option)
        {
        // The float value is truncated to an int level, so 2.9 becomes 2, before it is stored and
        // applied.
        case 0: 
            int progress = (int)value;
            rainLevel = progress;
            setRainLevel(progress);
            break;            
        }
    }
    
    @Override
    public void onIntOption(int option, int value)
    {
    }

    @Override
    public void setBooleanOption(int option, boolean enabled)
    {
        switch (option)
        {
        // Option 0 switches the rain sprites and also sets raining, which lowers the water frame
        // duration in updateBrightness.
        case 0:
        	setRainEnabled(enabled);
            raining = enabled;
            break;
            
        case 1: // clouds
            sparkLayer.setVisible(enabled);
            break;
            
        // The first disable only arms the option; each later enable then requests a location
        // update and recomputes sun times from whatever location is stored now.
        case 2:
            if (enabled && sunTimesArmed)
            {
                UpdateService.requestUpdate(context);
                updateSunTimes();
            }
            if (!enabled)
                sunTimesArmed = true;
            break;
            
        // The service is switched on or off every time, but an immediate update is requested only
        // on an enable after an earlier disable.
        case 3:
            if (enabled && serviceArmed)
                UpdateService.requestUpdate(context);
            if (!enabled)
                serviceArmed = true;
            UpdateService.setEnabled(enabled);
            break;

        case 4:
            signEnabled = enabled;
            // The visibility change happens only once the sign and both info layers exist. The
            // expression reduces to "enabled and in preview mode", so outside preview the sign
            // stays hidden even when enabled.
            if (signLayer != null && infoLayer != null && infoIconLayer != null)
                setSignVisible(enabled && !previewMode ? false : enabled);
            break;
            
        case 5:
            if (hazeLayer != null)
                hazeLayer.setVisible(enabled);
            break;
            
        case 6: // lens flare
            timedSprite.setVisible(enabled);
            break;
        }
    }

    /**
     * Maps brightnessLevel to the animated water frame duration in ms. Level 1 gives 2500, level 9
     * gives 500, and level 1 while raining gives 0.88 × 2000 + 500 = 2260. Negative levels leave
     * the duration unchanged.
     */
    protected void updateBrightness(final AnimatedLayer component)
    {
    	synchronized (lock)
    	{
    		// A negative level skips the update entirely.
    		if (brightnessLevel >= 0)
    		{
    			// Level 1 gives factor 1.0 and level 9 gives 0.0, falling linearly by 1/8 per
    			// level.
    			float durationFactor = 1.0F - (float)(brightnessLevel - 1) / 8F;
    			if (raining)
    				durationFactor *= 0.88F;
    			if (component != null) 
    				component.setFrameDuration((int)((durationFactor * 2000F + 500F) * 1.0F));
       		}
    	}
    }

    /**
     * Runs under lock. The base scene is built first, and the daylight and night factors are
     * created before addPlanet because the planet's night layer uses daylightFactor. The layer
     * types must match loadTextures: the animated galaxy needs qualityLevel above 4 and the
     * animated water above 3, since only then are the extra tiles loaded. The rain sprites,
     * finishScene and clearing rebuildPending come last.
     */
    @Override
    protected void buildScene(ArrayList layers)
    {
        synchronized (lock)
        {
	    	super.buildScene(layers);
	    	daylightFactor  = new DaylightFactor(this);
	    	nightFactor = new NightFactor(this);
	        
	        // One Earth-like planet with a night side, a rotation duration of 350000 and a colour
	        // of 0x00ffffff.
	        addPlanet(0.6F, 0.12F, 0.95F, 1.0F, 35F, 350000, true, 0x00ffffff);
	    
            // Without stars in the config, both stars and galaxy are skipped. starLayer and
            // galaxyLayer then keep their previous values.
            if (config.isStarsEnabled())
            {
            	starLayer = new AnimatedLayer(glContext, 400, starTexture1, starTexture2, starTexture3, starTexture4, 0.0F, 0.0F, 0.99F, 0.579F, 0.00022F, 0.0F);
                starLayer.setBlendRatio(0.6F);
                starLayer.setOpacity(1.0F);
                starLayer.setLooping(true);
                starLayer.setCrossFade(true);
                starLayer.setParallax(0.05F);
                layers.add(starLayer);
                starLayer.setScaleSource(daylightFactor);
        
                if (qualityLevel > 4) {
                    ArrayList tiles = new ArrayList(4);
                    tiles.add(galaxyTexture1);
                    tiles.add(galaxyTexture2);
                    tiles.add(galaxyTexture3);
                    tiles.add(galaxyTexture4);
                    galaxyLayer = new AnimatedLayer(glContext, 1770, tiles, 0.0F, 0.0F, 0.9901F, 0.579F, 0.00040F, 2, true);
                } else 
                    galaxyLayer = new GlLayer(glContext, galaxyTexture1, 0.0F, 0.0F, 0.9901F, 0.579F);
                galaxyLayer.setParallax(0.05F);
                layers.add(galaxyLayer);
                galaxyLayer.setScaleSource(daylightFactor);
            }
            
	        
	        // water texture
            {
	            // This local shadows the field; it is copied to this.waterLayer below so later
	            // brightness updates can find it.
	            GlLayer waterLayer;
	            if (qualityLevel > 3) {
		            AnimatedLayer animatedWater = new AnimatedLayer(glContext, 1050, waterTexture1, waterTexture2, waterTexture3, waterTexture4, 0.34F, 0.685F, 0.9105F, 0.81F,
		            0.03F, -1.0F);
		                animatedWater.setDrift(0.0036F);
		                // Applies the current brightness and rain state to the new water right
		                // away instead of waiting for the next brightness change.
		                updateBrightness(animatedWater);
			            waterLayer = animatedWater;
		            } else {
		            waterLayer = new GlLayer(glContext, waterTexture1, 0.34F, 0.685F, 0.9105F, 0.81F);
		        }
	            this.waterLayer = waterLayer;
            }
            layers.add(waterLayer);
	        waterLayer.setColor(0xd9efef);
	        
	        dayPlanetsLayer = new GlLayer(glContext, dayPlanetsTexture, 0.0F, 0.0F, 0.94F, 0.579F);
            
            dayPlanetsLayer.setOpacity(0.45F);
            dayPlanetsLayer.setScaleSource(nightFactor);
            layers.add(dayPlanetsLayer);
    
            hazeLayer = new HazeLayer(this, glContext, hazeTexture, 0.0F, 0.0F, -1000F, 2.0F);
            hazeLayer.setColor(0x7700ff);
            hazeLayer.setOpacity(0.075F);
            layers.add(hazeLayer);

            signLayer = new GlLayer(glContext, signTexture, 0.225F, 0.565F, 0.18F, 0.55F);
            layers.add(signLayer);
	        
	        // The cloud layer is scaled by nightFactor and shown or hidden by boolean option 1.
	        sparkLayer = new SparkLayer(glContext, 1333332, cloudTexture, 0.64F, 0.0F, 0.92F, 0.0F, true);
	        sparkLayer.setScaleSource(nightFactor);
	        
	        layers.add(sparkLayer);

	        // The lens-flare sprite follows the shared timeline; with these arguments its arc runs
	        // from x -0.075 to 0.75, between y 0.03 and -0.475.
	        timedSprite = new TimedSprite(glContext, lensFlareTexture, -0.075F, 0.75F, -0.475F, 0.03F, 0.88F, 1.0F, timeline);
	        timedSprite.setRotation(5.0F, false);
	        layers.add(timedSprite);

            layers.add(new GlowLayer(this, glContext, dayPlanetsTexture, 0.0F, 0.0F, 1.094F, 0.579F));
            
            addSpriteGroup(layers);
            finishScene();
            rebuildPending = false;
        }
    }
    
    /**
     * Creates all the textures that are needed for this live-wallpaper component.
     * 
     * @param gl   pointer to the graphics engine
     */
    @Override
    protected void loadTextures(GL10 gl)
    {
        clearTextures();
        super.loadTextures(gl);
        
        cloudTexture = loadTexture(gl, DrawableIds.clouds_2048_256_2);
        lensFlareTexture = loadTexture(gl, DrawableIds.lensflare5);
        lensFlareTexture.filterMode = 2;
        
        if (planetsEnabled)
        {
            planetSparkleTexture = loadBitmapTexture(gl, DrawableIds.planet_sparkleback4, false, Bitmap.Config.RGB_565);
            planetSparkleTexture.filterMode = 1;
            planetBuffer = createBufferTexture(gl, 1024, 1024);
            planetBuffer.filterMode = 1;
            planetAlphaTexture = loadBitmapTexture(gl, DrawableIds.planet_alpha, false, Bitmap.Config.ALPHA_8);
            planetAlphaTexture.filterMode = 6;
            planetNightAlphaTexture = loadBitmapTexture(gl, DrawableIds.planet_alpha_night, false, Bitmap.Config.ALPHA_8);
            planetNightAlphaTexture.filterMode = 6;
            planetLightEffectTexture = loadBitmapTexture(gl, DrawableIds.planet_lighteffect2, false, Bitmap.Config.ARGB_4444);
            planetLightEffectTexture.filterMode = 2;
            planetAtmosphereTexture = loadTexture(gl, DrawableIds.planet_dark_shade_atmosphere);
            planetAtmosphereTexture.filterMode = 1;
            planetNightShadeTexture = loadTexture(gl, DrawableIds.planet_dark_shade_night);
            planetNightShadeTexture.filterMode = 1;
            earthTexture = loadBitmapTexture(gl, DrawableIds.earth_texture1024, false, Bitmap.Config.RGB_565);
            earthTexture.filterMode = 1;
            earthNightTexture = loadBitmapTexture(gl, DrawableIds.earth_texture_night2, false, Bitmap.Config.ARGB_4444);
            earthNightTexture.filterMode = 1;
        }
        infoTexture = loadTexture(gl, DrawableIds.infotext);
        infoTexture.filterMode = 1;
        
        starTexture1 = loadBitmapTexture(gl, DrawableIds.newstars1b, false, Bitmap.Config.RGB_565);
        starTexture2 = loadBitmapTexture(gl, DrawableIds.newstars2b, false, Bitmap.Config.RGB_565);
        starTexture3 = loadBitmapTexture(gl, DrawableIds.newstars3b, false, Bitmap.Config.RGB_565);
        starTexture4 = loadBitmapTexture(gl, DrawableIds.newstars4b, false, Bitmap.Config.RGB_565);
        starTexture1.filterMode = 2;
        starTexture2.filterMode = 2;
        starTexture3.filterMode = 2;
        starTexture4.filterMode = 2;
        
        galaxyTexture1 = loadBitmapTexture(gl, DrawableIds.a003f_galaxy_1, false, Bitmap.Config.RGB_565);
        if (qualityLevel > 4)
        {
	        galaxyTexture2 = loadBitmapTexture(gl, DrawableIds.a003f_galaxy_2, false, Bitmap.Config.RGB_565);
	        galaxyTexture3 = loadBitmapTexture(gl, DrawableIds.a003f_galaxy_3, false, Bitmap.Config.RGB_565);
	        galaxyTexture4 = loadBitmapTexture(gl, DrawableIds.a003f_galaxy_4, false, Bitmap.Config.RGB_565);
        }
        waterTexture1 = loadBitmapTexture(gl, DrawableIds.water1, false, Bitmap.Config.RGB_565);
        if (qualityLevel > 3)
        {
    	    waterTexture2 = loadBitmapTexture(gl, DrawableIds.water2, false, Bitmap.Config.RGB_565);
    	    waterTexture3 = loadBitmapTexture(gl, DrawableIds.water3, false, Bitmap.Config.RGB_565);
    	    waterTexture4 = loadBitmapTexture(gl, DrawableIds.water4, false, Bitmap.Config.RGB_565);
        }
        
        dayPlanetsTexture = loadBitmapTexture(gl, DrawableIds.haise_day_planets3, false, Bitmap.Config.RGB_565);

        // The same decode, thumbnail, texture and UserEditObject steps repeat for each placeable
        // object below; only the resource and the numbers change.
        Bitmap drawableTree1 = decodeBitmap(DrawableIds.tree1);
        Bitmap thumbnail = AppUtils.createThumbnail(drawableTree1, 128, 1.0F);
        TextElement treeTexture = createTexture(gl, drawableTree1); 
        treeTexture.filterMode = 1;
        UserEditObject userTree = new UserEditObject();
        userTree.text = treeTexture;
        userTree.bitmap = thumbnail;
        userTree.mirrored = true;
        userTree.scale = 0.97F;
        userTree.duration = 4700;
        userTree.offsetX = -1.5F;
        userTree.offsetY = 3.5F;
        userObjects.add(userTree);

        Bitmap drawableTree2 = decodeBitmap(DrawableIds.tree2);
        Bitmap thumbnail2 = AppUtils.createThumbnail(drawableTree2, 128, 1.0F);
        TextElement treeTexture2 = createTexture(gl, drawableTree2); 
        treeTexture2.filterMode = 1;
        UserEditObject userTree2 = new UserEditObject();
        userTree2.text = treeTexture2;
        userTree2.bitmap = thumbnail2;
        userTree2.mirrored = true;
        userTree2.scale = 0.79F;
        userTree2.duration = 5600;
        userTree2.offsetX = -2.0F;
        userTree2.offsetY = 4.0F;
        userObjects.add(userTree2);

        Bitmap drawableTree3 = decodeBitmap(DrawableIds.tree3);
        Bitmap thumbnail3 = AppUtils.createThumbnail(drawableTree3, 128, 1.0F);
        TextElement treeTexture3 = createTexture(gl, drawableTree3); 
        treeTexture3.filterMode = 1;
        UserEditObject userTree3 = new UserEditObject();
        userTree3.text = treeTexture3;
        userTree3.bitmap = thumbnail3;
        userTree3.mirrored = true;
        userTree3.scale = 0.66F;
        userTree3.duration = 5000;
        userTree3.offsetX = -2.0F;
        userTree3.offsetY = 4.0F;
        userObjects.add(userTree3);
        
        Bitmap drawableCar = decodeBitmap(DrawableIds.oldcar);
        Bitmap carThumbnail = AppUtils.createThumbnail(drawableCar, 128, 1.0F);
        TextElement carTexture = createTexture(gl, drawableCar); 
        carTexture.filterMode = 1;
        UserEditObject userCar = new UserEditObject();
        userCar.text = carTexture;
        userCar.bitmap = carThumbnail;
        userCar.mirrored = true;
        userCar.scale = 0.222F;
        userCar.duration = 4000;
        userCar.offsetX = 0.0F;
        userCar.offsetY = 0.0F;
        userObjects.add(userCar);

        Bitmap drawableAntenna = decodeBitmap(DrawableIds.antenna);
        Bitmap thumbnail4 = AppUtils.createThumbnail(drawableAntenna, 128, 1.0F);
        TextElement antennaTexture = createTexture(gl, drawableAntenna); 
        antennaTexture.filterMode = 1;
        UserEditObject userObject2 = new UserEditObject();
        userObject2.text = antennaTexture;
        userObject2.bitmap = thumbnail4;
        userObject2.mirrored = true;
        userObject2.scale = 0.44F;
        userObject2.duration = 4700;
        userObject2.offsetX = 0.0F;
        userObject2.offsetY = 0.0F;
        userObjects.add(userObject2);

        Bitmap rockDrawable = decodeBitmap(DrawableIds.rock2);
        Bitmap rockThumbnail = AppUtils.createThumbnail(rockDrawable, 128, 1.0F);
        TextElement rockTexture = createTexture(gl, rockDrawable); 
        rockTexture.filterMode = 1;
        UserEditObject objectRock = new UserEditObject();
        objectRock.text = rockTexture;
        objectRock.bitmap = rockThumbnail;
        objectRock.mirrored = true;
        objectRock.scale = 0.25F;
        objectRock.duration = 20000;
        objectRock.offsetX = 0.0F;
        objectRock.offsetY = 0.0F;
        userObjects.add(objectRock);

        Bitmap ruinDrawable = decodeBitmap(DrawableIds.ruin1);
        Bitmap ruinThumbnail = AppUtils.createThumbnail(ruinDrawable, 128, 1.0F);
        TextElement ruinTexture = createTexture(gl, ruinDrawable); 
        ruinTexture.filterMode = 1;
        UserEditObject objectRuin1 = new UserEditObject();
        objectRuin1.text = ruinTexture;
        objectRuin1.bitmap = ruinThumbnail;
        objectRuin1.mirrored = true;
        objectRuin1.scale = 0.25F;
        objectRuin1.duration = 5250;
        objectRuin1.offsetX = 0.0F;
        objectRuin1.offsetY = 0.0F;
        objectRuin1.colorIndex = -1;
        objectRuin1.fontIndex = 0xffeeee;
        userObjects.add(objectRuin1);

        signTexture = loadTexture(gl, DrawableIds.sign1_flip);
        signTexture.filterMode = 1;

        rainTexture1 = loadTexture(gl, DrawableIds.regen_a1);
        rainTexture1.filterMode = 1; 
        rainTexture2 = loadTexture(gl, DrawableIds.regen_a2);
        rainTexture2.filterMode = 1; 
        rainTexture3 = loadTexture(gl, DrawableIds.regen_a3);
        rainTexture3.filterMode = 1; 
        rainTexture4 = loadTexture(gl, DrawableIds.regen_a4);
        rainTexture4.filterMode = 1; 
        rainTexture5 = loadTexture(gl, DrawableIds.regen_a5);
        rainTexture5.filterMode = 1; 
    }

    @Override
    public void onFocusChanged(boolean flag)
    {
    }

    @Override
    public boolean onTouchDown(float x, float y)
    {
        return super.onTouchDown(x, y);
    }

    /**
     * True only for x between 0.24 and 0.39 and y above 0.5714286. Without useAltArea, y must also
     * stay below 0.84. With it, the x < 0.87 limit is already met by x < 0.39, so it changes
     * nothing.
     */
    @Override
    protected boolean isInHotspot(float x, float y, boolean useAltArea)
    {
        return ((x < 0.87F) || !useAltArea) && ((y < 0.84F) || useAltArea) &&
               (x > 0.24F && x < 0.39F && y > 0.5714286F);
    }
    
    /**
     * Changed by setLayerOption and onQualityChanged. loadTextures and addPlanet read it, so
     * changing it needs a reload.
     */
    private boolean planetsEnabled = true;
    
    @Override
    public void setLayerOption(int layerIndex, boolean state) 
    {
        // Any index of 6 or more is folded to 5 and turns planets on, while any lower index turns
        // them off. Only an actual change of planetsEnabled marks the scene for reload.
        boolean showPlanets = false;
        if (layerIndex >= 6)
        {
            layerIndex = 5;
            showPlanets = true;
        }
        if (showPlanets != planetsEnabled)
        {
            planetsEnabled = showPlanets;
            reloadNeeded = true;
        }
        super.setLayerOption(layerIndex, state);
    }

    @Override
    protected void onLayersBuilt(ArrayList layers)
    {
    }

    @Override
    public void onBackgroundChanged(boolean sync)
    {
    }
    
    @Override
    protected void removeLayers(ArrayList layers)
    {
        // Removes the layers from activeLayers as well as through the base class, so they are no
        // longer kept active once removed.
        activeLayers.removeAll(layers);
        super.removeLayers(layers);
    }
    
    @Override
    public void drawFrame(GL10 gl)
    {
        long updateTime = SystemClock.elapsedRealtime();
        // 11 * 3600 * 1000 is 39,600,000 ms, which fits in an int, so sun times refresh on the
        // first frame and then once eleven hours of elapsed realtime have passed.
        if (lastUpdate < 0 || lastUpdate + 11 * 3600 * 1000 < updateTime)
        {
            lastUpdate = updateTime;
            updateSunTimes();
        }
        super.drawFrame(gl);
    }

    @Override
    protected void setPreviewMode(boolean enabled)
    {
        // Recorded even when nothing is shown, so a later option 4 change can use it.
        previewMode = enabled;
        if (signLayer != null && signEnabled)
        {
            setSignVisible(enabled);
        }
    }
    
    @Override
    public void onQualityChanged(boolean modeChanged)
    {
        // Quality 5 with planets on is turned into quality 6 with planets off before the base
        // handles the change, so higher galaxy and water detail take the place of the planet.
        if (qualityLevel == 5 && planetsEnabled)
        {
            planetsEnabled = false;
            qualityLevel = 6;
        }
        super.onQualityChanged(modeChanged);
    }
    
    /**
     * Builds five rain sprite sets, reapplies the stored rain level, then appends them to the
     * given layer list.
     */
    protected void addSpriteGroup(ArrayList components)
    {
        spriteGroup = new ArrayList(4);
        AppUtils.addSprites(glContext, spriteGroup, rainTexture1, 3000, 0.155F, -100F);
        AppUtils.addSprites(glContext, spriteGroup, rainTexture3, 4400, 0.15F, -100F);
        AppUtils.addSprites(glContext, spriteGroup, rainTexture2, 6000, 0.145F, -100F);
        AppUtils.addSprites(glContext, spriteGroup, rainTexture4, 9000, 0.14F, -100F);
        AppUtils.addSprites(glContext, spriteGroup, rainTexture5, 10000, 0.12F, -100F);
        setRainLevel(rainLevel);
        components.addAll(spriteGroup);
    }

    @Override
    public ObjectEditor getSceneConfig(boolean renew)
    {
        // Built once and reused; on renew the old editor is released before a new one is made over
        // the same userObjects and shared preferences.
        if (sceneConfig_ == null || renew)
        {
            if (sceneConfig_ != null)
                sceneConfig_.release();
            sceneConfig_ = new UserObjectEditor(glContext, this, userObjects, context.getSharedPreferences(getAppInfo().getPreferencesName(), Context.MODE_MULTI_PROCESS), -1);
        }
        return sceneConfig_;
    }

    /**
     * Shows (true) or hides (false) the sign and info layers.
     */
    protected void setSignVisible(boolean visible)
    {
        if (signLayer != null)
            signLayer.setVisible(visible);
        if (infoLayer != null)
            infoLayer.setVisible(visible);
        if (infoIconLayer != null)
            infoIconLayer.setVisible(visible);
    }

    @Override
    protected void updateWaterBrightness() 
    {
        // Only the animated water has a frame duration; the static layer used at lower quality is
        // left as it is.
        if (waterLayer instanceof AnimatedLayer)
        {
            AnimatedLayer animatedWater = (AnimatedLayer)waterLayer;
            updateBrightness(animatedWater);
        }
    }
}
