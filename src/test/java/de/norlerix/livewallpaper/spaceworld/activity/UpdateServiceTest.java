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
    @Test
    public void bootStartsTheServiceWhichStoresTheDeviceLocation()
    {
        // A fresh process: nothing scheduled yet, the service enabled.
        ReflectionHelpers.setStaticField(AlarmBroadcastReceiver.class, "scheduled", false);
        UpdateService.setEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-33.87);
        here.setLongitude(151.21);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        assertNull(UpdateService.getLocation(app));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR - AlarmManager.INTERVAL_HOUR / 20, alarm.getIntervalMs());
        assertEquals(AlarmBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        assertEquals(-33.87, UpdateService.getLocation(app).getLatitude().doubleValue(), 1e-9);
        assertEquals(151.21, UpdateService.getLocation(app).getLongitude().doubleValue(), 1e-9);
    }
}
