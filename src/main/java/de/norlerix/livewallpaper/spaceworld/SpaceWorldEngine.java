/*
 * A SpaceWorldScene that also keeps a reference to the wallpaper service that created it; every
 * other argument goes straight to the superclass.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppInfoProvider;

class SpaceWorldEngine extends SpaceWorldScene {

    /**
     * Held for the engine's lifetime; DroidTecLiveWallpaper passes the same object here as for
     * context and appInfo.
     */
    final DroidTecLiveWallpaper owner;
	
	SpaceWorldEngine (DroidTecLiveWallpaper owner, Context context, AppInfoProvider appInfo, SharedPreferences prefs, Class settingsClass, Handler handler, AlarmManager alarmManager, AppConfig settings){
		super(context, appInfo, prefs, settingsClass, handler, alarmManager, settings);
        this.owner = owner;
	}


}
