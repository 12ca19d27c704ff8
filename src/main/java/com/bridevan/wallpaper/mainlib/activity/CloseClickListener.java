/*
 * Dialog button listener that finishes the owning design-manage activity whichever button was
 * pressed.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

/**
 * Close clicked finishing the activity 
 *
 */
class CloseClickListener implements DialogInterface.OnClickListener {
	final DesignManageActivity owner;
	
	CloseClickListener(DesignManageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
};
