package com.bridevan.wallpaper.mainlib;

/**
 * Hands out the app's configuration.
 */
public interface AppInfoProvider {

	/**
	 * BaseLiveWallpaper.onCreate calls this once and publishes the result as
	 * AppConfig.RenderConfig.
	 */
	AppConfig getConfig();
}
