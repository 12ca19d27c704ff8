/*
 * Checks that a connectivity broadcast makes the ad manager reload only when the device is online
 * and its last load is old enough. afterBroadcast backdates lastAdTime by reflection, sends
 * CONNECTIVITY_ACTION and runs the main looper. It then returns the time since the last load,
 * which drops to near zero only after a reload.
 */
package com.bridevan.wallpaper.mainlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest
{
    private static final long HOUR = 3600000L;

    private static long afterBroadcast(AdManager ads, long lastLoadAgo)
    {
        ReflectionHelpers.setField(ads, "lastAdTime", System.currentTimeMillis() - lastLoadAgo);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return ads.getElapsedTime();
    }

    @Test
    public void networkChangeReloadsTheAdAtMostOnceInFiveHoursWhenOnline()
    {
        LiveWallpaperTest.start();
        AdManager ads = AdManager.getInstance(null);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // One hour since the last load is too recent for a reload. Offline, even six hours give
        // none. Back online, six hours do.
        assertTrue(afterBroadcast(ads, HOUR) >= HOUR);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(afterBroadcast(ads, 6 * HOUR) >= 6 * HOUR);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertTrue(afterBroadcast(ads, 6 * HOUR) < HOUR);
    }
}
