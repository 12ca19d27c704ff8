/*
 * Handler tied to the light alarm activity whose message callback ignores every message; the
 * activity uses it to post delayed runnables.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler required for the sunlight alarm  
 *
 */
class AlarmHandler extends Handler {
	final SunriseAlarmActivity owner;
	
	AlarmHandler(SunriseAlarmActivity owner) {
		this.owner = owner;
	}
	
	public void handleMessage(Message msg) {
	}
}
