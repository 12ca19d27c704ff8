/*
 * Result callback that forwards service messages to the design-manage activity, dropping null
 * results and any text containing "Error:".
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.bridevan.wallpaper.mainlib.ResultCallback;

/**
 * Callback receiving a message during design manage.
 *
 */
class MessageCallback extends ResultCallback {
	final DesignManageActivity owner;
	
	MessageCallback(DesignManageActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onMessage(String result) {
		if (result == null) return;
		if (result.contains("Error:")) return;
		owner.onDesignSaveServiceMessage(result);
	}
}
