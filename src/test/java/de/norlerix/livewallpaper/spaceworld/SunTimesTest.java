/*
 * Checks that the live wallpaper, on its first frame, writes today's sunrise and sunset times for
 * the stored location into the shared settings. It also checks that nothing is written without a
 * location or when automatic times are off. storeLocation seeds the location manager and asks
 * UpdateService for an update; firstFrame then drives a wallpaper engine through the callbacks
 * Android calls before drawing.
 */
package de.norlerix.livewallpaper.spaceworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;

import de.norlerix.livewallpaper.spaceworld.activity.UpdateService;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SunTimesTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The settings file the wallpaper writes the times into.
     */
    private final SharedPreferences settings = context.getSharedPreferences(new SpaceWorldConfig().settingsName(), Context.MODE_MULTI_PROCESS);

    private void storeLocation()
    {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Runs after the location is set, so the update can read it.
        UpdateService.requestUpdate(context);
    }

    /** Android runs the wallpaper up to its first frame. */
    private void firstFrame()
    {
        WallpaperService.Engine engine = Robolectric.setupService(DroidTecLiveWallpaper.class).onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        // A 480 × 800 surface in RGBA_8888, as a phone screen would report.
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        // Idles the main looper so frame work posted by the visibility change runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstFrameWritesTheSunTimesOfTheStoredLocation()
    {
        storeLocation();
        firstFrame();

        // The expected strings come from the same library with the same coordinates and the
        // default time zone, for today.
        SunriseSunsetCalculator sun = new SunriseSunsetCalculator(new com.luckycatlabs.sunrisesunset.dto.Location("48.137", "11.575"), TimeZone.getDefault());
        assertEquals(sun.getOfficialSunriseForDate(Calendar.getInstance()), settings.getString("sunrise_time", null));
        assertEquals(sun.getOfficialSunsetForDate(Calendar.getInstance()), settings.getString("sunset_time", null));
    }

    @Test
    public void nothingIsWrittenWithoutLocationOrWithAutomaticTimesOff()
    {
        firstFrame();
        assertFalse(settings.contains("sunrise_time") || settings.contains("sunset_time"));

        storeLocation();
        // With a location stored but automatic times switched off, the next first frame still
        // writes nothing.
        settings.edit().putBoolean("sunrise_time_auto", false).commit();
        firstFrame();
        assertFalse(settings.contains("sunrise_time") || settings.contains("sunset_time"));
    }
}
