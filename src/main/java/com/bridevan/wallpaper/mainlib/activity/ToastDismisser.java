package com.bridevan.wallpaper.mainlib.activity;

import android.widget.Toast;

/**
 * Removes toast after 3.5 seconds 
 *
 */
class ToastDismisser extends Thread {
	private final Toast toast;
	final InfoMessageActivity activity;

	ToastDismisser(InfoMessageActivity activity, Toast toast) {
		this.activity = activity;
		this.toast = toast;		
	}

	/**
	 * Runs on its own thread, so the 3500 ms sleep never blocks the UI; any exception, including
	 * an interrupt, ends it silently.
	 */
	public void run() {
		try {
			Thread.sleep(3500);
			synchronized (InfoMessageActivity.toastLock) {
				if (InfoMessageActivity.currentToast == toast) {
					// cancel only when previous toast has not been replaced yet by a new one.
					InfoMessageActivity.currentToast.cancel();
					// Clearing the shared slot lets the next toast know no dismisser owns it
					// anymore.
					InfoMessageActivity.currentToast = null;
				}
			}
		} catch (Exception e) {

		}
	}
}
