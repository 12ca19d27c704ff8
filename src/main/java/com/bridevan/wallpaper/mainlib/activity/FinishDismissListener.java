/*
 * Dismiss handler that finishes the info activity when its dialog closes and leaves any result
 * listener untouched.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

class FinishDismissListener implements DialogInterface.OnDismissListener {
	final InfoMessageActivity activity;

	FinishDismissListener(InfoMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
