/*
 * Dialog subclass for the rate prompt: closing it with Back, or the dialog stopping, also finishes
 * the rate activity.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * Dismissing dialog and finishing activity
 *
 */
class RateDismissDialog extends Dialog {

	final RateDialogActivity activity;
	
	/**
	 * @param owner RateDialogActivity
	 */
	RateDismissDialog(RateDialogActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		activity.finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		activity.finish();
	}
}
