package com.bridevan.wallpaper.mainlib;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import de.norlerix.livewallpaper.spaceworld.StringResources;

import javax.microedition.khronos.opengles.GL10;

/**
 * The configuration of one wallpaper app. Apps override the methods below; the base answers with
 * neutral defaults. The getters further down read those overrides under the names the library
 * callers use.
 */
public class AppConfig {

	/** The config of the running app, published by the wallpaper service and the activities. */
	public static AppConfig RenderConfig;

	/** Holder of the spark start colour read by SparkLayer. */
	public static class RenderConfig {
		/**
		 * In an expression, AppConfig.RenderConfig names the static field, not this class, because
		 * Java prefers a variable over a type of the same name.
		 */
		public static int getStartColor() { return 255; }
	}

	/**
	 * GlUtil.openEditor builds its intent from this class, so an app that opens the editor must
	 * override it.
	 */
	public Class drawSurfaceActivity() { return null; }
	public Class facebookActivity() { return null; }
	public Class startSettingsActivity() { return null; }
	public String analyticsTrackingId() { return ""; }
	public String appPackageName() { return ""; }
	public String blogLandingUrl() { return ""; }
	public String defaultGeometryDescription() { return ""; }
	public String fontPath() { return ""; }
	public String freeAppRaterName() { return ""; }
	public String freeSettingsName() { return ""; }
	public String fullAppRaterName() { return ""; }
	public String fullSettingsName() { return ""; }
	public String landingPageHost() { return ""; }
	public String postcardFileName() { return ""; }
	public String settingsName() { return ""; }
	public String storeReferrer() { return ""; }
	public String storeUrlPrefix() { return ""; }
	public String webReferrer() { return ""; }
	/**
	 * Empty arrays rather than null, so callers can loop without a null check.
	 */
	public String[] excludedPrefKeys() { return new String[0]; }
	public String[] shakePrefKeys() { return new String[0]; }
	public String[] sharedPrefKeys() { return new String[0]; }
	public boolean hasFacebookTeaser() { return false; }
	public boolean hasSettingsButton() { return false; }
	public boolean isAmazonVersion() { return false; }
	public boolean isDebugBuild() { return false; }
	public boolean isFallingEnabledByDefault() { return false; }
	public boolean isFreeVersion() { return false; }
	public boolean isLightAlarmSupported() { return false; }
	public boolean isLiteMode() { return false; }
	public boolean isPromoHidden() { return false; }
	public boolean isRatingEnabled() { return false; }
	public boolean isReflectionEnabled() { return false; }
	public boolean isShakeSupported() { return false; }
	public boolean isSnowEnabled() { return false; }
	public boolean isStarsEnabled() { return false; }
	public boolean isTouchSupported() { return false; }
	public boolean isTrialVersion() { return false; }
	public boolean showsPromotions() { return false; }
	/**
	 * Empty by default, like the other array defaults.
	 */
	public boolean[] defaultToggleEvents() { return new boolean[0]; }
	public float backgroundOffset() { return 0f; }
	public float buttonAlpha() { return 0f; }
	public float buttonSize() { return 0f; }
	public float cameraDepth() { return 0f; }
	public float horizonHeight() { return 0f; }
	public float landscapeClockHeight() { return 0f; }
	public float landscapeClockTextSize() { return 0f; }
	public float landscapeClockWidth() { return 0f; }
	public float landscapeClockX() { return 0f; }
	public float landscapeClockY() { return 0f; }
	public float portraitClockHeight() { return 0f; }
	public float portraitClockTextSize() { return 0f; }
	public float portraitClockWidth() { return 0f; }
	public float portraitClockX() { return 0f; }
	public float portraitClockY() { return 0f; }
	public float scrollSpeed() { return 0f; }
	public float sunBottomPosition() { return 0f; }
	public float sunEndPosition() { return 0f; }
	public float sunRadius() { return 0f; }
	public float sunSize() { return 0f; }
	public float sunStartPosition() { return 0f; }
	public float sunTopPosition() { return 0f; }
	public float swayAmount() { return 0f; }
	public float swayStep() { return 0f; }
	public float[] defaultSeekbarValues() { return new float[0]; }
	public int backgroundDrawable() { return 0; }
	public int backgroundTextureHeight() { return 0; }
	public int backgroundTextureWidth() { return 0; }
	public int buttonDrawable() { return 0; }
	public int clockColor() { return 0; }
	public int defaultFlagColor() { return 0; }
	public int defaultSunsetType() { return 0; }
	public int dialogBackgroundColor() { return 0; }
	public int editButtonDrawable() { return 0; }
	public int facebookTeaserDrawable() { return 0; }
	public int fullVersionEndTextRes() { return 0; }
	/**
	 * Both alpha bounds are 0 unless overridden.
	 */
	public int maxAlpha() { return 0; }
	public int maxTextureSize() { return 0; }
	public int minAlpha() { return 0; }
	public int overlayTextureSize() { return 0; }
	public int promoEndTextRes() { return 0; }
	public int promoIconDrawable() { return 0; }
	public int promoInterval() { return 0; }
	public int secondaryPromoTextRes() { return 0; }
	public int settingsButtonDrawable() { return 0; }
	public int settingsRawResource() { return 0; }
	public int teaserDurationMillis() { return 0; }
	public int textColor() { return 0; }
	public int textShadowColor() { return 0; }
	public int updateIntervalMillis() { return 0; }
	public int[] defaultListValues() { return new int[0]; }
	public int[] sunsetColors() { return new int[0]; }

	/**
	 * The base ignores its arguments and returns an empty layout.
	 */
	public View createPromoView(Context context, Bitmap icon, String name, String linkName, String packageName) {
		return new LinearLayout(context);
	}

	/**
	 * The names below forward to the overrides above. Apps override those, not these, so both
	 * names stay in step.
	 */
	public boolean isLiteVersion() { return isFreeVersion(); }
	public String getLiteRatePrefsName() { return freeAppRaterName(); }
	public String getFullRatePrefsName() { return fullAppRaterName(); }
	public boolean isRateDialogForced() { return isDebugBuild(); }
	public boolean isFullVersionPromoEnabled() { return showsPromotions(); }
	public String getSettingsPrefsName() { return settingsName(); }
	/**
	 * getSettingsPrefsName, getPrefsName and getPreferencesName all read settingsName(), so the
	 * service, AppUtils and DayTimeline open one shared settings file.
	 */
	public String getPrefsName() { return settingsName(); }
	public String getPreferencesName() { return settingsName(); }
	public boolean useDarkTextFieldBackground() { return false; }
	public int getDefaultTextColor() { return textColor(); }
	public int getTeaserMessage() { return fullVersionEndTextRes(); }
	/**
	 * A string resource id. showTeaserDialog reads the package name from it with getString.
	 */
	public int getTeaserTarget() { return StringResources.app_package_full_id; }
	public String getMarketUrl() { return storeUrlPrefix(); }
	/**
	 * Fixed; it does not follow storeUrlPrefix().
	 */
	public String getMarketWebUrl() { return "http://play.google.com/store/apps/details?id="; }
	public String getMarketReferrer() { return storeReferrer(); }
	public String getMarketCampaign() { return ""; }
	/**
	 * True exactly when isFreeVersion() is.
	 */
	public boolean isEnabled() { return isFreeVersion(); }
	public String getAppName() { return appPackageName(); }
	public String getAppVersion() { return ""; }
	/**
	 * Unlike getAppName(), this reads the app_name string resource, not the package name.
	 */
	public String getAppName(Context context) { return context.getString(StringResources.app_name); }
	/**
	 * landingPageHost() is a bare host; the scheme is added here.
	 */
	public String getShareUrlPrimary() { return "http://" + landingPageHost(); }
	public String getShareUrlSecondary() { return blogLandingUrl(); }
	/** A negative id means no splash image. */
	public int getSplashImage(boolean portrait) { return -1; }
	public int getStyleCode() { return defaultSunsetType(); }

	/**
	 * It forwards to createPromoView, so overriding that covers both.
	 */
	public View createView(Context context, Bitmap icon, String name, String linkName, String packageName) {
		return createPromoView(context, icon, name, linkName, packageName);
	}

	/** The day timeline of the app's scene; an app without one answers null. */
	public DayTimeline buildRenderer(GL10 gl, TextElement texture, Handler handler, AlarmManager alarmManager, Context context, boolean preview) {
		// Callers must handle null.
		return null;
	}
}
