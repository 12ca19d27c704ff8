package com.bridevan.wallpaper.mainlib;

import android.view.View;

/**
 * Reports a click on a product's icon or text to the callback.
 */
class ImageClickListener implements View.OnClickListener {

	private final ResultCallback callback;

	ImageClickListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onResult(true);
	}
}
