/*
 * Rate-dialog button that logs an event, saves the dontshowagain flag, and closes both the
 * activity and the dialog.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;

/**
 * Never again
 *
 */
class NeverAgainClickListener implements View.OnClickListener {
	final RateDialogActivity activity;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	NeverAgainClickListener(RateDialogActivity owner, 
			SharedPreferences.Editor editor,  Dialog dialog) {
		this.activity = owner;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Analytics.trackEvent("rate_never_again");			
		// With a null editor nothing is saved, but the activity and dialog still close.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			// commit writes synchronously, so the flag is stored before the activity finishes.
			editor.commit();
		}

	    activity.finish();
		dialog.dismiss();
	}

}
