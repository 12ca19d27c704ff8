package de.norlerix.livewallpaper.spaceworld.activity;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.activity.DesignManageActivity;

import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;

/**
 * Opens design links of this wallpaper. getConfig is called from the base constructor, so it uses
 * no fields.
 */
public class DesignImportActivity extends DesignManageActivity {

	/**
	 * Each call builds a new SpaceWorldConfig; nothing is cached, so no field is read.
	 */
	@Override
	public AppConfig getConfig() {
		return new SpaceWorldConfig();
	}
}
