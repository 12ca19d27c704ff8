/*
 * Checks that the update service stores a location only when network location is on. A shared
 * helper sets that option, starts the wallpaper and plants a last-known network location. It then
 * fires either the wallpaper's repeating alarm or a given broadcast. Robolectric records
 * startService calls without running them, so the helper runs each started service by hand and
 * returns what the service stored.
 */
package de.norlerix.livewallpaper.spaceworld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bridevan.wallpaper.mainlib.LiveWallpaperTest;

import de.norlerix.livewallpaper.spaceworld.AlarmBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The wallpaper runs, the device moves, then the hourly alarm (broadcast null) or the given
     * broadcast starts the service; Android runs each service started.
     */
    private com.luckycatlabs.sunrisesunset.dto.Location storedAfter(boolean networkLocation, Intent broadcast) throws Exception
    {
        // commit writes synchronously, so the option is in place before the wallpaper starts and
        // reads it.
        LiveWallpaperTest.settings().edit().putBoolean("toggleevent3", networkLocation).commit();
        LiveWallpaperTest.start();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // These coordinates are what the first test expects back, within 1e-9.
        here.setLatitude(-33.87);
        here.setLongitude(151.21);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        if (broadcast == null)
        {
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            // The alarm repeats every hour less a twentieth: 3,600,000 - 180,000 = 3,420,000 ms.
            assertEquals(AlarmManager.INTERVAL_HOUR - AlarmManager.INTERVAL_HOUR / 20, alarm.getIntervalMs());
            // Sending the PendingIntent delivers the alarm's broadcast, as the system would when
            // the alarm goes off.
            alarm.operation.send();
        }
        else
            app.sendBroadcast(broadcast);
        // Idling lets the broadcast reach its receiver, which then starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        int started = 0;
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; started++)
        {
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
            // startCommand gets flags 0 and start id 1.
            Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        }
        // The wallpaper's start and the broadcast's.
        assertEquals(2, started);
        // The stored location is read only after every started service has run.
        return UpdateService.getLocation(app);
    }

    @Test
    public void hourlyAlarmStoresTheNewLocationWithNetworkLocationOn() throws Exception
    {
        // A fresh process: the wallpaper schedules the hourly alarm.
        ReflectionHelpers.setStaticField(AlarmBroadcastReceiver.class, "scheduled", false);

        com.luckycatlabs.sunrisesunset.dto.Location stored = storedAfter(true, null);
        assertEquals(-33.87, stored.getLatitude().doubleValue(), 1e-9);
        assertEquals(151.21, stored.getLongitude().doubleValue(), 1e-9);
    }

    @Test
    public void bootStartsTheServiceWhichStoresNothingWithNetworkLocationOff() throws Exception
    {
        // Boot also yields two started services. With the option off, the service runs but
        // getLocation answers null.
        assertNull(storedAfter(false, new Intent(Intent.ACTION_BOOT_COMPLETED)));
    }
}
