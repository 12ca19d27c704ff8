package com.bridevan.wallpaper.mainlib;

/**
 * State of the light alarm.
 */
public final class AlarmState {

	/** True while the light alarm runs. */
	public static boolean active = false;
}
