/*
 * The live wallpaper service. Each createEngine call starts UpdateService and builds a
 * SpaceWorldEngine, passing this object as owner, Context and AppInfoProvider along with the
 * inherited handler and settings.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.BaseLiveWallpaper;
import com.bridevan.wallpaper.mainlib.WallpaperScene;

import de.norlerix.livewallpaper.spaceworld.activity.DroidTecLiveWallpaperSettings;
import de.norlerix.livewallpaper.spaceworld.activity.UpdateService;

public class DroidTecLiveWallpaper extends BaseLiveWallpaper {

	@Override
	public WallpaperScene createEngine(SharedPreferences sharedprefs){
		UpdateService.start(this);
	    return new SpaceWorldEngine(this, this, this, sharedprefs, getSettingsActivity(), handler, (AlarmManager) getSystemService(Context.ALARM_SERVICE), settings);
	}


	@Override
	public AppConfig getConfig(){
		// Returns a new SpaceWorldConfig on every call rather than a shared instance.
		return createSettings();
	}


    @Override
    public String getRestrictionText() {
        return getString(StringResources.free_version_backgrounds_restriction);
    }

    @Override
    public String getFreeAppName() {
        return getString(StringResources.app_name_free);
    }

    /**
     * Returns the concrete type so callers need no cast; getConfig goes through it.
     */
    public SpaceWorldConfig createSettings(){
        return new SpaceWorldConfig();
    }

	/**
	 * Settings activity that is passed to the engine as its settings class.
	 */
	public Class getSettingsActivity(){
		return DroidTecLiveWallpaperSettings.class;
	}
	
}
