package de.norlerix.livewallpaper.spaceworld.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.bridevan.wallpaper.mainlib.AppConfig;

import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;

/**
 * The wallpaper's settings screen; it writes the settings file the engine reads.
 */
public class DroidTecLiveWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wallpaper picker opens this screen directly, and the ad and product preferences read the config.
		AppConfig.RenderConfig = new SpaceWorldConfig();
		// The file name must be set before the preferences are added, because preferences read and
		// write their values in the file that is named when they are added.
		getPreferenceManager().setSharedPreferencesName(AppConfig.RenderConfig.settingsName());
		addPreferencesFromResource(AppConfig.RenderConfig.settingsRawResource());
	}
}
