/*
 * Retry button handler for a failed design save; it finishes the design activity after the store
 * loop whatever the outcome.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.DialogInterface;

/**
 * Clicked retry: tries up to three times to store the data
 *
 */
class RetryClickListener implements DialogInterface.OnClickListener {
	private final String imgData;
	final DesignManageActivity owner;
	
	RetryClickListener(DesignManageActivity owner, String imgData) {
		this.owner = owner;
		this.imgData = imgData;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (int attempt = 0; attempt < 3; attempt++) {
			// Stops at the first true result; three false results fall through and nothing is
			// reported.
			if (owner.storeImageData(imgData)) break;
		}
		owner.finish();					
	}
};
