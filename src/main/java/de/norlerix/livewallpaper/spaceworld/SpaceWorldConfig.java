/*
 * Supplies the Space World wallpaper's fixed configuration to the shared wallpaper library through
 * AppConfig overrides: preference names, sun, clock and texture geometry, default preference
 * values, promotion content and store links. Most methods return a constant. settingsName,
 * storeUrlPrefix, storeReferrer and analyticsTrackingId branch on isFreeVersion, isAmazonVersion
 * or isDebugBuild, which here return true, false and false. That selects the free settings name,
 * the market prefix and referrer, and the free tracking id. buildRenderer creates the scene
 * renderer, and createPromoView assembles the promotion views from resources.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.DayTimeline;
import com.bridevan.wallpaper.mainlib.ProductInfoPreference;
import com.bridevan.wallpaper.mainlib.TextElement;
import com.bridevan.wallpaper.mainlib.activity.DrawSurfaceMultiActivity;

import de.norlerix.livewallpaper.spaceworld.activity.FacebookActivity;
import de.norlerix.livewallpaper.spaceworld.activity.StartSettingsActivity;
import de.norlerix.livewallpaper.spaceworld.activity.TransparentLightAlarmActivity;

import javax.microedition.khronos.opengles.GL10;

public class SpaceWorldConfig extends AppConfig {

    /**
     * Prefix using the store's market: scheme, chosen by storeUrlPrefix while isAmazonVersion is
     * false.
     */
    private String marketUrl(){
        return "market://details?id=";
    }

    private String amazonUrl(){
        return "amzn://apps/android?p=";
    }


    /**
     * Named RGB shades used only by sunsetColors.
     */
    private int peachColor() {
        return Color.rgb(255, 190, 130);
    }

    private int coralColor() {
        return Color.rgb(255, 110, 92);
    }

    private int mauveColor() {
        return Color.rgb(190, 110, 130);
    }

    private int slateColor() {
        return Color.rgb(100, 110, 130);
    }

    private int blueColor() {
        return Color.rgb(10, 110, 170);
    }

    @Override
    public String freeSettingsName() {
        // Preference names for the free and full editions; settingsName picks between the first
        // two, and the app-rater names follow the same pairing.
        return "de.norlerix.livewallpaper.spaceworld.free.settings";
    }

    @Override
    public String fullSettingsName() {
        return "de.norlerix.livewallpaper.spaceworld.full.settings";
    }

    @Override
    public String freeAppRaterName() {
        return "de.norlerix.livewallpaper.spaceworld.free.apprater";
    }

    @Override
    public String fullAppRaterName() {
        return "de.norlerix.livewallpaper.spaceworld.full.apprater";
    }

    @Override
    public String settingsName() {
        // isFreeVersion is true in this class, so this returns the free settings name.
        return isFreeVersion() ? freeSettingsName() : fullSettingsName();
    }

    @Override
    public boolean isReflectionEnabled() {
        return false;
    }


    @Override
    public float horizonHeight() {
        return 0.41f;
    }

    @Override
    public int[] sunsetColors() {
        // Eight colours in order: white twice, then peach, coral, mauve and slate, then blue
        // twice. Each call builds a new array.
        return new int[]{Color.WHITE, Color.WHITE, peachColor(), coralColor(),
                mauveColor(), slateColor(), blueColor(), blueColor()};
    }

    @Override
    public int defaultSunsetType() {
        return 1;
    }

    @Override
    public float sunSize() {
        return 0.35f;
    }

    @Override
    public boolean isSnowEnabled(){
        return false;
    }

    @Override
    public boolean isStarsEnabled() {
        return true;
    }

    @Override
    public int maxTextureSize() {
        return 8192;
    }

    @Override
    public float cameraDepth() {
        return -1.1f;
    }

    @Override
    public int clockColor() {
        return Color.rgb(255, 247, 79);
    }

    @Override
    public float portraitClockX() {
        return 0.247f;
    }

    @Override
    public float portraitClockY() {
        return 0.585f;
    }

    @Override
    public float portraitClockWidth() {
        return 0.1799f;
    }

    @Override
    public float portraitClockHeight() {
        return 0.12f;
    }

    @Override
    public float portraitClockTextSize() {
        return 0.046f;
    }

    @Override
    public float landscapeClockX() {
        return 0.238f;
    }

    @Override
    public float landscapeClockY() {
        return 0.63f;
    }

    @Override
    public float landscapeClockWidth() {
        return 0.1799f;
    }

    @Override
    public float landscapeClockHeight() {
        return 0.11f;
    }

    @Override
    public float landscapeClockTextSize() {
        return 0.0514f;
    }

    @Override
    public float scrollSpeed() {
        return 5.2f;
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public float backgroundOffset() {
        return 0f;
    }

    @Override
    public int defaultFlagColor() {
        return 0;
    }

    @Override
    public float swayAmount() {
        return 0.75f;
    }

    @Override
    public String postcardFileName() {
        return "space_postcard.jpg";
    }

    @Override
    public boolean isFallingEnabledByDefault() {
        return false;
    }

    @Override
    public boolean[] defaultToggleEvents() {
        // Fourteen flags, all false except indices 1, 2, 3, 4, 6, 9, 10, 11 and 13. A new array is
        // built each call, so a caller's changes do not carry over to later calls.
        boolean[] toggles = new boolean[14];
        toggles[1] = true;
        toggles[2] = true;
        toggles[3] = true;
        toggles[4] = true;
        toggles[6] = true;
        toggles[9] = true;
        toggles[10] = true;
        toggles[11] = true;
        toggles[13] = true;
        return toggles;
    }

    @Override
    public float[] defaultSeekbarValues() {
        // One seekbar default of 4; sharedPrefKeys likewise names a single seekbarevent0 key.
        return new float[]{4};
    }

    @Override
    public int[] defaultListValues() {
        // A single list default, which Java fills with 0.
        return new int[1];
    }

    @Override
    public float sunTopPosition() {
        return 0.31f;
    }

    @Override
    public float sunBottomPosition() {
        return 0.67f;
    }

    @Override
    public String analyticsTrackingId(){
        // Nested choice: debug build first, then free versus full. With the constants in this
        // class it returns the free-version id.
        return isDebugBuild()? "UA-00000000-1" : isFreeVersion() ? "UA-00000000-3" : "UA-00000000-2";
    }

    @Override
    public String fontPath() {
        return "fonts/Beryliumbold.ttf";
    }

    @Override
    public int teaserDurationMillis() {
        // 7000 ms, that is 7 seconds.
        return 7000;
    }

    @Override
    public int textColor() {
        // Opaque ARGB colour: alpha 0xff, red and green 0xdd, blue 0xcc.
        return 0xffddddcc;
    }

    @Override
    public int textShadowColor(){
        return Color.rgb(96, 96, 96);
    }

    @Override
    public int buttonDrawable(){
        return DrawableIds.yellowbutton;
    }

    @Override
    public int settingsButtonDrawable(){
        return DrawableIds.yellow_settings;
    }

    @Override
    public boolean hasSettingsButton() {
        return true;
    }

    @Override
    public float buttonAlpha() {
        return 1f;
    }

    @Override
    public float buttonSize() {
        return 0.2f;
    }

    @Override
    public boolean isShakeSupported() {
        return true;
    }

    @Override
    public boolean isTouchSupported() {
        return false;
    }

    @Override
    public int editButtonDrawable() {
        return DrawableIds.yellow_edit;
    }

    @Override
    public boolean isLightAlarmSupported() {
        return true;
    }

    @Override
    public int dialogBackgroundColor() {
        return Color.DKGRAY;
    }

    @Override
    public Class drawSurfaceActivity(){
        return DrawSurfaceMultiActivity.class;
    }

    @Override
    public String defaultGeometryDescription() {
        return "1v10gIk0200GD0600z9_40gCS030gHY-50wDA020wEf_700zc020wsa0300qd0500sb0200CJ0200J41";
    }

    @Override
    public Class startSettingsActivity(){
        return StartSettingsActivity.class;
    }

    @Override
    public float swayStep() {
        return 0.01f;
    }

    @Override
    public boolean hasFacebookTeaser() {
        return true;
    }

    @Override
    public int facebookTeaserDrawable() {
        return DrawableIds.facebook_teaser;
    }

    @Override
    public int promoIconDrawable() {
        return DrawableIds.icon512pro;
    }

    @Override
    public int promoEndTextRes() {
        return StringResources.fullversion_promo_endtext;
    }

    @Override
    public int secondaryPromoTextRes(){
        // Returns 0, which Android never assigns as a resource id.
        return 0;
    }

    @Override
    public int fullVersionEndTextRes(){
        // The same string resource as promoEndTextRes.
        return StringResources.fullversion_promo_endtext;
    }

    @Override
    public boolean isPromoHidden() {
        return false;
    }

    @Override
    public boolean isLiteMode() {
        return false;
    }

    /**
     * Stacks two product views vertically. When tropicalWallpaperIcon is null, the second view
     * takes its texts from string resources; otherwise it uses name, linkName and packageName as
     * given.
     */
    @Override
	public View createPromoView(Context context, Bitmap tropicalWallpaperIcon, String name, String linkName, String packageName){

        // Vertical container returned to the caller. The first product view is always built from
        // fixed full-version string resources and no bitmap, whatever arguments are passed.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);

        // full version promotion
        View transientAd = ProductInfoPreference.createProductView(context, this, null, DrawableIds.icon512pro, null, context.getResources().getString(StringResources.fullversion_pre_link), context.getResources().getString(StringResources.fullversion_link_name), context.getResources().getString(StringResources.fullversion_post_link), context.getResources().getString(StringResources.fullversion_promo_endtext), context.getResources().getString(StringResources.spaceworld_full_package_name));

        // extra ad for tropical wallpaper
        View extraAd = ProductInfoPreference.createProductView(context, this, tropicalWallpaperIcon == null ? context.getResources().getString(StringResources.extrapromo_starttext) : name, DrawableIds.icon512promo, tropicalWallpaperIcon, tropicalWallpaperIcon == null ? context.getResources().getString(StringResources.extrapromo_pre_link) : "", tropicalWallpaperIcon == null ? context.getResources().getString(StringResources.extrapromo_link_name) : linkName, tropicalWallpaperIcon == null ? context.getResources().getString(StringResources.extrapromo_post_link) : "", context.getResources().getString(StringResources.promo_endtext), tropicalWallpaperIcon == null ? context.getResources().getString(StringResources.tropicalbeach_free_package_name) : packageName);

        // Added in this order, so the full-version promotion sits above the second product view.
        box.addView(transientAd);
        box.addView(extraAd);
        return box;
    }

    @Override
    public String landingPageHost() {
        return "www.studio.example/transient1/space_landing2.php";
    }

    @Override
    public String blogLandingUrl() {
        return "http://www.studio.example/transient1/blog/space_landing.php";
    }

    @Override
    public Class facebookActivity() {
        return FacebookActivity.class;
    }

    @Override
    public int promoInterval() {
        return 6;
    }

    @Override
    public DayTimeline buildRenderer(GL10 gl10, TextElement countdownElement, Handler handler, AlarmManager alarmManager, Context context, boolean isPreview){
        // Delegates to createRenderer, which returns the concrete SpaceWorldRenderer type.
        return createRenderer(gl10, countdownElement, handler, alarmManager, context, isPreview);
    }

    public SpaceWorldRenderer createRenderer(GL10 gl10, TextElement countdownElement, Handler handler, AlarmManager alarmManager, Context context, boolean isPreview){
        // Adds TransparentLightAlarmActivity as the activity class argument; the remaining
        // arguments pass through unchanged.
        return new SpaceWorldRenderer(gl10, countdownElement, handler, alarmManager, context, TransparentLightAlarmActivity.class, isPreview);
    }

    @Override
    public boolean isTrialVersion() {
        return false;
    }

    @Override
    public boolean isRatingEnabled() {
        return true;
    }

    @Override
    public boolean isFreeVersion() {
        // Sends settingsName and analyticsTrackingId down their free-version branches.
        return true;
    }

    @Override
    public boolean isAmazonVersion() {
        // Keeps storeUrlPrefix and storeReferrer on their market branches.
        return false;
    }

    @Override
    public boolean showsPromotions() {
        return true;
    }

    @Override
    public String storeUrlPrefix() {
        return isAmazonVersion()? amazonUrl() : marketUrl();
    }

    @Override
    public String storeReferrer() {
        // Percent-encoded so the campaign fields stay inside the single referrer parameter: %3D
        // stands for '=' and %26 for '&'.
        return isAmazonVersion()? "" : "&referrer=" +
                        "utm_source%3Ddetoarlivewallpaperspaceworld" +
                        "%26utm_medium%3Dprefsteaser%26utm_campaign%3Dscpromo";
    }

    @Override
    public String webReferrer() {
        // A plain, unencoded query with the same source and medium as storeReferrer but a
        // different campaign value.
        return "/?utm_source=detoarlivewallpaperspaceworld&utm_medium=prefsteaser&utm_campaign=sospromo";
    }

    @Override
    public String[] sharedPrefKeys() {
        // Preference keys handed to the library. shake_enabled also appears in shakePrefKeys,
        // while neither key from excludedPrefKeys is in this list.
        return new String[]{"mood_color_enabled", "mood_color", "toggleevent0", "toggleevent1", "toggleevent2",
                "toggleevent3", "toggleevent4", "toggleevent6", "toggleevent7", "toggleevent8", "toggleevent9",
                "toggleevent10", "toggleevent11", "toggleevent12", "toggleevent13", "listevent0", "seekbarevent0",
                "flag_enabled", "flag_type", "flag_color", "sunset_type", "lightalarm_enabled", "suntime",
                "sunrise_time", "shakeintense", "sunset_time", "shake_enabled", "fps", "watermove", "sway",
                "falling_enabled", "orientation_enabled", "brightness"};
    }
    @Override
    public String[] excludedPrefKeys() {
        return new String[]{"analytics_enabled", "cat_main"};
    }
    @Override
   	public String[] shakePrefKeys() {
           return new String[]{"shake_enabled"};
       }

    @Override
    public int settingsRawResource() {
        return RawResources.mountainsummer_settings;
    }

    @Override
    public int backgroundTextureWidth() {
        // Together with the height, a 2048 x 1024 (2:1) background texture; each side is a power
        // of two and below maxTextureSize of 8192.
        return 2048;
    }

    @Override
    public int backgroundTextureHeight() {
        return 1024;
    }

    @Override
    public int overlayTextureSize() {
        return 1024;
    }

    @Override
    public int backgroundDrawable() {
        return DrawableIds.background4_1;
    }

    @Override
    public String appPackageName() {
        return "de.norlerix.livewallpaper.spaceworld";
    }

    @Override
    public int updateIntervalMillis() {
        // 50,000 ms, that is 50 seconds.
        return 50000;
    }

    @Override
    public float sunStartPosition() {
        // sunStartPosition 0.15 and sunEndPosition 0.85 are symmetric about 0.5.
        return 0.15f;
    }

    @Override
    public float sunEndPosition() {
        return 0.85f;
    }

    @Override
    public float sunRadius() {
        return 0.2f;
    }

    @Override
    public int minAlpha() {
        // minAlpha 175 stays below maxAlpha 230, and both lie within the 0 to 255 alpha range.
        return 175;
    }

    @Override
    public int maxAlpha() {
        return 230;
    }

}
