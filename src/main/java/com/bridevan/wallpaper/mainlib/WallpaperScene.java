package com.bridevan.wallpaper.mainlib;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.opengl.GLUtils;
import android.os.Handler;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The scene of a live wallpaper: loads its textures, builds its layers, keeps them in depth order,
 * applies the settings to them (on load and on every change) and draws them each frame.
 */
public abstract class WallpaperScene extends GlUtil implements SharedPreferences.OnSharedPreferenceChangeListener
{
    protected final Object lock = new Object();
    protected GL10 glContext;
    public DayTimeline timeline;
    protected boolean reloadNeeded;
    protected boolean rebuildPending;
    /** The highest quality level; nothing lowers it. */
    protected int qualityLevel = 6;
    protected int brightnessLevel = -1;
    protected ArrayList sceneLayers = new ArrayList();
    protected ArrayList activeLayers = new ArrayList();
    protected ArrayList userObjects = new ArrayList();
    protected TextElement hazeTexture;
    protected TextElement infoTexture;
    protected GlLayer infoLayer;
    protected GlLayer infoIconLayer;

    private final SharedPreferences prefs;
    private final Class settingsActivity;
    private final Handler handler;
    private final AlarmManager alarmManager;
    private final NetworkReceiver networkReceiver;
    private final ArrayList textures = new ArrayList();
    private TextElement iconTexture;
    private ArrayList layers = new ArrayList();
    private boolean built;
    boolean preview;
    int width;
    int height;
    int scrollOffset;

    public WallpaperScene(Context context, AppInfoProvider appInfo, SharedPreferences prefs, Class settingsActivity, Handler handler,
            AlarmManager alarmManager, AppConfig config)
    {
        this.context = context;
        this.prefs = prefs;
        this.settingsActivity = settingsActivity;
        this.handler = handler;
        this.alarmManager = alarmManager;
        this.config = config;
        prefs.registerOnSharedPreferenceChangeListener(this);
        networkReceiver = new NetworkReceiver(this);
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onSurfaceCreated(GL10 gl, boolean preview)
    {
        synchronized (lock)
        {
            glContext = gl;
            this.preview = preview;
            // A new surface has a new GL context, so every texture is loaded again.
            reloadNeeded = true;
            if (timeline == null)
                timeline = config.buildRenderer(gl, null, handler, alarmManager, context, preview);
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, width, height);
    }

    public void drawFrame(GL10 gl)
    {
        if (!active || width == 0 || height == 0)
            return;
        synchronized (lock)
        {
            if (reloadNeeded)
            {
                // fps and watermove first: a changed frame rate asks for the reload cleared here,
                // and the water built below takes its speed from brightnessLevel.
                applyOptions("fps");
                applyOptions("watermove");
                reloadNeeded = false;
                onPrepare();
                loadTextures(gl);
                rebuildPending = true;
            }
            if (rebuildPending)
            {
                removeLayers(new ArrayList(activeLayers));
                buildScene(new ArrayList());
                built = true;
                setPreviewMode(preview);
                // After buildScene: some options change the layers it creates.
                applyOptions(null);
            }
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            gl.glOrthof(0.0F, width, height, 0.0F, 0.0F, 1.0F);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            for (Object layer : activeLayers)
            {
                RenderObject object = (RenderObject) layer;
                if (object.isEnabled())
                {
                    bindTexture(gl, object.getTextureId());
                    object.draw(width, height, scrollOffset, width, height);
                }
            }
        }
    }

    /**
     * Applies the setting under key to the scene, or every setting when key is null.
     */
    private void applyOptions(String key)
    {
        boolean[] toggles = config.defaultToggleEvents();
        for (int i = 0; i < toggles.length; i++)
            if (key == null || key.equals("toggleevent" + i))
                setBooleanOption(i, prefs.getBoolean("toggleevent" + i, toggles[i]));
        float[] seekbars = config.defaultSeekbarValues();
        for (int i = 0; i < seekbars.length; i++)
            if (key == null || key.equals("seekbarevent" + i))
                setFloatOption(i, prefs.getFloat("seekbarevent" + i, seekbars[i]));
        int[] lists = config.defaultListValues();
        for (int i = 0; i < lists.length; i++)
            if (key == null || key.equals("listevent" + i))
                onIntOption(i, Integer.parseInt(prefs.getString("listevent" + i, "" + lists[i])));
        if (key == null || key.equals("fps"))
            setFrameRate((int) prefs.getFloat("fps", 8));
        if (key == null || key.equals("watermove"))
        {
            brightnessLevel = (int) prefs.getFloat("watermove", -1);
            updateWaterBrightness();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        synchronized (lock)
        {
            if (built)
                applyOptions(key);
        }
    }

    protected void loadTextures(GL10 gl)
    {
        Bitmap white = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        hazeTexture = createTexture(gl, white);
        iconTexture = loadTexture(gl, config.settingsButtonDrawable());
    }

    /**
     * Deletes every texture made so far; the user objects go too, loadTextures adds them again.
     */
    protected void clearTextures()
    {
        int[] ids = new int[textures.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = ((TextElement) textures.get(i)).textureId;
        if (ids.length > 0)
            glContext.glDeleteTextures(ids.length, ids, 0);
        textures.clear();
        userObjects.clear();
    }

    protected TextElement loadTexture(GL10 gl, int resId)
    {
        return createTexture(gl, decodeBitmap(resId));
    }

    protected TextElement loadBitmapTexture(GL10 gl, int resId, boolean flag, Bitmap.Config bitmapConfig)
    {
        return createTexture(gl, decode(resId, bitmapConfig));
    }

    protected Bitmap decodeBitmap(int resId)
    {
        return decode(resId, Bitmap.Config.ARGB_8888);
    }

    private Bitmap decode(int resId, Bitmap.Config bitmapConfig)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = bitmapConfig;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    protected TextElement createTexture(GL10 gl, Bitmap bitmap)
    {
        int id = newTexture(gl);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        TextElement texture = new TextElement(id, bitmap.getWidth(), bitmap.getHeight());
        textures.add(texture);
        return texture;
    }

    protected TextElement createBufferTexture(GL10 gl, int width, int height)
    {
        int id = newTexture(gl);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
        TextElement texture = new TextElement(id, width, height);
        textures.add(texture);
        return texture;
    }

    private int newTexture(GL10 gl)
    {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /**
     * Starts a new layer list: the info sign and its settings icon go into it.
     */
    protected void buildScene(ArrayList layers)
    {
        sceneLayers.clear();
        this.layers = layers;
        infoLayer = new GlLayer(glContext, infoTexture, 0.225F, 0.565F, 0.179F, 0.55F);
        infoIconLayer = new GlLayer(glContext, iconTexture, 0.225F, 0.565F, 0.178F, 0.55F);
        layers.add(infoLayer);
        layers.add(infoIconLayer);
    }

    /**
     * The scene's own layers and those of the last buildScene list, farthest first.
     */
    protected void finishScene()
    {
        activeLayers = new ArrayList(sceneLayers);
        activeLayers.addAll(layers);
        sortRenderObjects(activeLayers, true);
        onLayersBuilt(activeLayers);
    }

    protected void removeLayers(ArrayList layers)
    {
        sceneLayers.removeAll(layers);
    }

    /**
     * A tap in the hotspot (given as fractions of the view) opens the settings screen.
     */
    public boolean onTouchDown(float x, float y)
    {
        if (isInHotspot(x / width, y / height, width > height))
        {
            handler.post(new StartActivityTask(this, new Intent(context, settingsActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            return true;
        }
        return false;
    }

    protected boolean isInHotspot(float x, float y, boolean landscape)
    {
        return false;
    }

    protected void setPreviewMode(boolean preview)
    {
    }

    public void onPrepare()
    {
    }

    public void onFocusChanged(boolean focused)
    {
    }

    public void onIntOption(int option, int value)
    {
    }

    public void setBooleanOption(int option, boolean enabled)
    {
    }

    public void setFloatOption(int option, float value)
    {
    }

    public void onBackgroundChanged(boolean sync)
    {
    }

    protected void onLayersBuilt(ArrayList layers)
    {
    }

    protected void updateWaterBrightness()
    {
    }

    /**
     * The engine's frame loop reads fps itself.
     */
    public void setFrameRate(int rate)
    {
    }

    public void setLayerOption(int layerIndex, boolean state)
    {
    }

    public void onQualityChanged(boolean reload)
    {
        reloadNeeded |= reload;
    }

    public ObjectEditor getSceneConfig(boolean renew)
    {
        return null;
    }

    public AppConfig getAppInfo()
    {
        return config;
    }

    @Override
    public void restart(boolean reload)
    {
        active = true;
        reloadNeeded |= reload;
    }

    public void release()
    {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        context.unregisterReceiver(networkReceiver);
    }
}
