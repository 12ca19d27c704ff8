package com.bridevan.wallpaper.mainlib;

import java.util.TimerTask;

/**
 * Stops an ad loader thread that is still running when its time is up.
 */
class TimeoutTask extends TimerTask {

	private final AdManager manager;
	private final Thread loader;

	TimeoutTask(AdManager manager, Thread loader) {
		this.manager = manager;
		this.loader = loader;
	}

	@Override
	public void run() {
		if (loader.isAlive()) {
			loader.interrupt();
			manager.reset();
		}
	}
}
