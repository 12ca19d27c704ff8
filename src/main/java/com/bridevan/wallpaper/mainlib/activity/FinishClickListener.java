/*
 * Dialog button handler that only finishes the info activity, without notifying any pending result
 * listener.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

/**
 * Finishing Activity 
 *
 */
class FinishClickListener implements DialogInterface.OnClickListener {
	final InfoMessageActivity activity;

	FinishClickListener(InfoMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.finish();
	}
}
