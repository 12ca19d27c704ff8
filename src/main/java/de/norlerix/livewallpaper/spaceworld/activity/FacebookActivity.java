package de.norlerix.livewallpaper.spaceworld.activity;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.activity.FacebookShareActivity;

import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;

/**
 * The share screen of this wallpaper, with its own configuration.
 */
public class FacebookActivity extends FacebookShareActivity {

    /**
     * Each call builds a new SpaceWorldConfig; this subclass changes nothing else.
     */
    @Override
    public AppConfig createConfig() {
        return new SpaceWorldConfig();
    }
}
