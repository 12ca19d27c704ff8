/*
 * Positive dialog button handler that reports true to the info activity's pending result listener
 * and then finishes the activity.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

/**
 * Finishing activity and confirming to the pending result listener 
 *
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final InfoMessageActivity activity;

	ConfirmClickListener(InfoMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		if (activity.resultListener != null) {
			activity.resultListener.onResult(true);
			// Cleared so a later dismiss or button callback finds null and reports no second
			// result.
			activity.resultListener = null;
		}
		activity.finish();
	}
}
