package de.norlerix.livewallpaper.spaceworld.activity;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.activity.SunriseAlarmActivity;

import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;

/**
 * The light alarm screen of this wallpaper, started by the engine at sunrise.
 */
public class TransparentLightAlarmActivity extends SunriseAlarmActivity {

	/**
	 * Each call returns a new SpaceWorldConfig; nothing is cached here.
	 */
	@Override
	public AppConfig getConfig() {
		return new SpaceWorldConfig();
	}
}
