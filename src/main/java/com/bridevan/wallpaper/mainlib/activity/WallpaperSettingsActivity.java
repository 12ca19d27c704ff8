/*
 * Launcher entry for the wallpaper. If the live wallpaper is already active, it opens the
 * preference screen and finishes. Otherwise it shows a welcome screen and, unless
 * PromoState.active is set, opens the system live wallpaper chooser for a result. Returning from
 * the chooser with request code 1 finishes this activity, except when skipResultFinish swallows
 * one result. While the chooser is open, a countdown timer keeps re-showing a toast that names the
 * app. Subclasses provide the config, the preferences class and the fallback layout.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppInfoProvider;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.LayoutIds;
import de.norlerix.livewallpaper.spaceworld.StringResources;

public abstract class WallpaperSettingsActivity extends Activity implements AppInfoProvider {

	/**
	 * Set when the chooser could not be started, so the next request-1 result does not finish the
	 * activity; cleared after one use.
	 */
	private boolean skipResultFinish = false;

	public WallpaperSettingsActivity() {
		// Runs in the superclass constructor, so a subclass getConfig must not depend on its own
		// fields, which are not yet initialised. Publishing the config globally lets other code,
		// such as the rate buttons, read the market URLs.
		AppConfig.RenderConfig = getConfig();
	}
	
	@Override
	public abstract AppConfig getConfig();

	public abstract Class getPreferencesClass();

	protected abstract int getLayoutResId();

	/**
	 * Hook for subclasses to add views to the welcome layout before it becomes the content view;
	 * by default it does nothing.
	 */
	protected void decorate(ViewGroup main) { }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only request code 1, the chooser launched by setWallpaper, is handled; other codes
			// are ignored.
			if (!skipResultFinish) {
				finish();
			} else {
				skipResultFinish = false;
			}
			break;
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Session is ended in onDestroy.
		Analytics.getInstance(this).startSession(this);
		Analytics.trackPageView("start_settings");

		// Initialised before the branch below, which reads PromoState.active.
		PromoState.init(this, this);

		if (AppUtils.isWallpaperActive(this)) {
			AppUtils.showPreferences(this, getPreferencesClass());
			finish();
		} else {	    	
			int orientation = getResources().getConfiguration().orientation;
			// Picks the portrait or landscape splash; a negative id means none, so the else branch
			// uses the subclass layout instead.
			int resId = getConfig().getSplashImage(orientation == Configuration.ORIENTATION_PORTRAIT);
			if (resId >= 0) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				ViewGroup main = (ViewGroup) inflater.inflate(
						LayoutIds.start_settings, null);
				ImageView splash = (ImageView)main.findViewById(IdResources.ImageView01);
				splash.setImageResource(resId);
				TextView tv = new TextView(this);
				tv.setText(StringResources.welcome);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(28);
				tv.setPadding(14, 9, 9, 0);
				// Inserted at index 0 so the welcome text is the first child of the group.
				main.addView(tv, 0);					
				decorate(main);
				setContentView(main);
				if (!PromoState.active) {
					// The view argument is ignored, so null is passed when calling the method
					// directly rather than from a layout click.
					setWallpaper((View) null);
				}
			} else {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				ViewGroup main = (ViewGroup) inflater.inflate(
						LayoutIds.start_settings, null);
				RelativeLayout lay = (RelativeLayout)inflater.inflate(getLayoutResId(), null);
				main.addView(lay);
				TextView tv = new TextView(this);
				tv.setText(StringResources.welcome);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(28);
				tv.setPadding(14, 9, 9, 0);
				main.addView(tv, 0);					
				decorate(main);
				setContentView(main);
				if (!PromoState.active) {
					setWallpaper((View) null);
				}
			}
		}
	}

    public void setWallpaper(View view) {
    	try {
    		// set wallpaper
    		Resources res = getResources();
    		// The chooser message is a format string that takes the app name as its argument.
    		Toast toast = Toast.makeText(WallpaperSettingsActivity.this, String.format(res.getString(StringResources.wallpaper_choose),
    				res.getString(StringResources.app_name)),
    				Toast.LENGTH_LONG);
    		toast.show();
    		// 9000 ms in total with 1000 ms ticks keeps calling show on the toast while the user
    		// is in the chooser.
    		CountDownTimer timer = new WallpaperChooserTimer(this, 9000, 1000, toast);
    		timer.start();
    		try {
    	    	Intent intent = new Intent();
    	    	// Action of the system live wallpaper chooser; its result comes back to
    	    	// onActivityResult with code 1.
    	    	intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
    			startActivityForResult(intent, 1);
    		} catch (Exception e) {
    			// Chooser unavailable: skip the finish on the next result, stop the re-showing
    			// timer and its toast, and show a not-supported toast instead.
    			skipResultFinish = true;
    			Toast toast2 = Toast.makeText(this, StringResources.live_wallpaper_feature_no, Toast.LENGTH_LONG);
    			timer.cancel();
    			toast.cancel();
    			toast2.show();
    		}
    	} catch (Exception e) {
    		// Any failure while building the toast or timer finishes the activity.
    		finish();
    	}
    }

    /**
     * Button handler that opens the preferences without finishing, unlike the active-wallpaper
     * path in onCreate.
     */
    public void showPreferences(View view) {
       	AppUtils.showPreferences(this, getPreferencesClass());
    }
    
    protected void onDestroy() {
    	// Ends the analytics session started in onCreate.
    	Analytics.stopSession();
    	super.onDestroy();
    }
}
