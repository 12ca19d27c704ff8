/*
 * Dismiss handler that reports false when the dialog closes; if a button already cleared the
 * listener, only the finish happens.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

class DeclineDismissListener implements DialogInterface.OnDismissListener {
	final InfoMessageActivity activity;

	DeclineDismissListener(InfoMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.resultListener != null) {
			activity.resultListener.onResult(false);
			activity.resultListener = null;
		}
		activity.finish();
	}
}
