package de.norlerix.livewallpaper.spaceworld.activity;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.activity.WallpaperSettingsActivity;

import de.norlerix.livewallpaper.spaceworld.LayoutIds;
import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;

/**
 * Launcher screen: opens the settings when the wallpaper is active, otherwise the wallpaper chooser.
 */
public class StartSettingsActivity extends WallpaperSettingsActivity {

	// Called from the base constructor, so it must not use fields.
	@Override
	public AppConfig getConfig() {
		return new SpaceWorldConfig();
	}

	/**
	 * The screen opened when this wallpaper is already the active one.
	 */
	@Override
	public Class getPreferencesClass() {
		return DroidTecLiveWallpaperSettings.class;
	}

	/**
	 * Layout of this launcher screen, from LayoutIds.
	 */
	@Override
	protected int getLayoutResId() {
		return LayoutIds.set_wallpaper_centered_image;
	}
}
