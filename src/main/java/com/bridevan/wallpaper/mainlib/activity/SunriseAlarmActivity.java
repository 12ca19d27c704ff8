/*
 * Full-screen light alarm. On create it sets window flags to show over the lock screen, turn the
 * screen on and keep it on, loads the ramp length from preferences, marks AlarmState active and
 * runs the brightness updater. The updater reposts itself through the handler, reading
 * alarmMillis, startTime and landscape from this activity. Dismissing resets startTime and clears
 * AlarmState.active, which ends the update loop, then finishes. Subclasses supply the AppConfig
 * that names the preferences file.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bridevan.wallpaper.mainlib.AlarmState;
import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppInfoProvider;
import de.norlerix.livewallpaper.spaceworld.LayoutIds;

public abstract class SunriseAlarmActivity extends Activity implements AppInfoProvider {
	private SharedPreferences prefs;
	
	int alarmMillis;
	long startTime = -1;
	boolean landscape = false;
	
	final Handler handler = new AlarmHandler(this);

	final Runnable updater = new BrightnessUpdater(this);

	void updateOrientation() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		landscape = display.getWidth() > display.getHeight();
	}
	
	@Override
	public abstract AppConfig getConfig();

	public void updateAlarm() {
		// suntime is in minutes, so the default 3.0 gives 180000 ms.
		alarmMillis = (int)(prefs.getFloat("suntime", 3.0f) * 60.0f * 1000.0f);
		updater.run();
	}

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.sunalarm);
		Analytics.trackPageView("light_alarm");

    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	updateOrientation();
    	new RotationListener(this, this);

		// Must be assigned before updateAlarm, which reads it.
		prefs = getSharedPreferences(getConfig().getPrefsName(),
				Context.MODE_PRIVATE);
		
    	AlarmState.active = true;
    	updateAlarm();
	}

	public void onDismissClicked(View v) {
		Analytics.trackEvent("sunrise_dismiss_clicked");
		startTime = -1;
		AlarmState.active = false;
		finish();
	}
}
