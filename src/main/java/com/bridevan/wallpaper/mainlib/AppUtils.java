/*
 * Static helpers for the screens and the wallpaper: logging under one tag, the settings file named
 * by the global config, and whether this package's wallpaper is set. It also has launchers for the
 * chooser, settings and store, a teaser dialog, link text, rain sprite setup and thumbnails.
 */
package com.bridevan.wallpaper.mainlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.util.Log;

import de.norlerix.livewallpaper.spaceworld.StringResources;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Static helpers shared by the library's screens and the wallpaper.
 */
public final class AppUtils {

	public static void log(String message) {
		Log.d("mainlib", message);
	}

	/** The wallpaper's settings file, or null before the app's config is published. */
	public static SharedPreferences getPreferences(Context context) {
		if (AppConfig.RenderConfig == null)
			return null;
		// MODE_MULTI_PROCESS lets the wallpaper and the settings screens see each other's writes
		// across processes.
		return context.getSharedPreferences(AppConfig.RenderConfig.getSettingsPrefsName(), Context.MODE_MULTI_PROCESS);
	}

	public static boolean isWallpaperActive(Context context) {
		// getWallpaperInfo is null while a static image wallpaper is set, which gives false.
		WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
		return info != null && info.getPackageName().equals(context.getPackageName());
	}

	public static void showWallpaperChooser(Context context) {
		try {
			Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			// NEW_TASK allows starting from a Context that is not an Activity, such as the
			// wallpaper service.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			log("No wallpaper chooser: " + e);
		}
	}

	public static void showPreferences(Context context, Class activityClass) {
		// No FLAG_ACTIVITY_NEW_TASK is added here, so context must be an Activity.
		context.startActivity(new Intent(context, activityClass));
	}

	public static void openMarket(Context context, String pkg, String marketUrl, String webUrl) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			// Runs only when no app handles the market link; a failure here is not caught.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	public static void openMarketPage(Context context, String pkg, String referrer, String campaign) {
		// The parts are joined with no separator, so referrer and campaign must carry their own
		// query syntax.
		openMarket(context, pkg + referrer + campaign, "market://details?id=", "http://play.google.com/store/apps/details?id=");
	}

	public static AlertDialog showTeaserDialog(final Activity activity, int titleRes, int messageRes, final int targetPackageRes) {
		return new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(messageRes)
				.setPositiveButton(StringResources.teaserok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The global config is read when the button is pressed, not when the
						// dialog is built.
						openMarketPage(activity, activity.getString(targetPackageRes),
								AppConfig.RenderConfig.getMarketReferrer(), AppConfig.RenderConfig.getMarketCampaign());
					}
				})
				.setNegativeButton(StringResources.teasercancel, null).show();
	}

	/** Joins the texts around a store link whose referrer names the app and its version. */
	public static CharSequence formatText(String pkg, String appName, String appVersion, String pre, String linkName, String post) {
		// The referrer's = and & are percent-encoded (%3D, %26), so they stay inside the referrer
		// value and do not split the link's query.
		return Html.fromHtml(pre + " <a href=\"market://details?id=" + pkg + "&referrer=utm_source%3D" + appName
				+ "%26utm_content%3D" + appVersion + "\">" + linkName + "</a> " + post);
	}

	/** Adds one rain sprite of the given cycle time, height (fraction of the view) and depth. */
	public static void addSprites(GL10 gl, ArrayList sprites, TextElement texture, int ms, float size, float z) {
		AnimatedSprite sprite = new AnimatedSprite(gl, texture, ms);
		sprite.size = size;
		sprite.z = z;
		// false keeps alpha at 1 and randomizes only x.
		sprite.randomizeSettings(false);
		sprites.add(sprite);
	}

	public static int resolveTextureId(TextElement texture, int fallback) {
		return texture == null ? fallback : texture.textureId;
	}

	/** A copy whose longer side is maxSide * factor pixels. */
	public static Bitmap createThumbnail(Bitmap bitmap, int maxSide, float factor) {
		// Example: 2000 x 1000 with maxSide 512 and factor 0.5 gives scale 0.128 and a filtered
		// 256 x 128 copy.
		float scale = maxSide * factor / Math.max(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
	}
}
