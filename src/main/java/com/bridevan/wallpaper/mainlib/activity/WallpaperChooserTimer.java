/*
 * Keeps a toast visible past its own duration by calling show again at each tick and once more at
 * finish. The owner cancels the timer to stop the re-showing.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Re-shows the toast on every tick while the timer runs 
 *
 */
class WallpaperChooserTimer extends CountDownTimer {
	private final Toast toast;
	final WallpaperSettingsActivity activity;

	WallpaperChooserTimer(WallpaperSettingsActivity activity, long millisInFuture, long countDownInterval, Toast toast) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.toast = toast;
	}
	@Override
	public void onFinish() {
		toast.show();
	}
	@Override
	public void onTick(long millisUntilFinished) {
		toast.show();
	}
}
