/*
 * Negative dialog button handler that reports false to the pending result listener and clears it,
 * so the result goes out once, then finishes.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

class DeclineClickListener implements DialogInterface.OnClickListener {
	final InfoMessageActivity activity;

	DeclineClickListener(InfoMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		if (activity.resultListener != null) {
			activity.resultListener.onResult(false);
			activity.resultListener = null;
		}
		activity.finish();
	}
}
