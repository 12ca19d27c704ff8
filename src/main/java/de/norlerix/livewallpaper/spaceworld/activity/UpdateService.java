package de.norlerix.livewallpaper.spaceworld.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.IBinder;

import com.luckycatlabs.sunrisesunset.dto.Location;

import de.norlerix.livewallpaper.spaceworld.AlarmBroadcastReceiver;

/**
 * Keeps the device's last known (network) location, from which the scene works out the sun times.
 * It runs when started (by the wallpaper and by the hourly alarm), stores the location while the
 * network location option is on, and stops.
 */
public class UpdateService extends Service
{
    /**
     * Shared by the whole process. When false, a start stores nothing, but the service still
     * stops.
     */
    private static boolean enabled = true;

    public static void start(Context context)
    {
        context.startService(new Intent(context, UpdateService.class));
        // Also sets the alarm for one second from now, besides the immediate start above.
        AlarmBroadcastReceiver.scheduleAlarm(context, System.currentTimeMillis() + 1000L);
    }

    private static SharedPreferences locationPrefs(Context context)
    {
        return context.getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    /**
     * The stored location, or null if none has been stored yet.
     */
    public static Location getLocation(Context context)
    {
        SharedPreferences prefs = locationPrefs(context);
        // Coordinates are kept as the decimal strings that String.valueOf writes for a double.
        String latitude = prefs.getString("latitude", null);
        String longitude = prefs.getString("longitude", null);
        // Both values must be present; one without the other counts as no location.
        if (latitude == null || longitude == null)
            return null;
        return new Location(latitude, longitude);
    }

    /**
     * Stores the last known network location now, if the device has one.
     */
    public static void requestUpdate(Context context)
    {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the last known fix is read and no new fix is asked for, so this may be null or out
        // of date.
        android.location.Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // With no fix, nothing is written and any location stored earlier stays. commit writes at
        // once, so a getLocation call right after sees the new values.
        if (location != null)
            locationPrefs(context).edit()
                .putString("latitude", String.valueOf(location.getLatitude()))
                .putString("longitude", String.valueOf(location.getLongitude())).commit();
    }

    public static void setEnabled(boolean enabled)
    {
        UpdateService.enabled = enabled;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (enabled)
            requestUpdate(this);
        // Stops after every start, whether or not anything was stored. START_NOT_STICKY keeps the
        // system from restarting it.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Not bindable; it works only through startService.
        return null;
    }
}
