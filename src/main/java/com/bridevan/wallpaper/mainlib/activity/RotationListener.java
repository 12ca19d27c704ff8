/*
 * Orientation listener that asks the alarm activity to recompute its landscape flag on each
 * orientation event.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.content.Context;
import android.view.OrientationEventListener;

class RotationListener extends OrientationEventListener {
	final SunriseAlarmActivity owner;

	RotationListener(SunriseAlarmActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}

	public void onOrientationChanged(int orientation) {
		owner.updateOrientation();
	}
}
