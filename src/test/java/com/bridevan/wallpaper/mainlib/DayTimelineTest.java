/*
 * Checks that the wallpaper's day timeline follows the wall clock and the sunrise and sunset times
 * stored in settings. setClock fakes the hour by changing the default time zone rather than the
 * clock, and restoreZone puts the original zone back after each test. The tests then read layer
 * alphas and positions from the scene, the phase, progress and darkness from the timeline, and the
 * alarms scheduled for the light alarm.
 */
package com.bridevan.wallpaper.mainlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import de.norlerix.livewallpaper.spaceworld.DroidTecLiveWallpaper;
import de.norlerix.livewallpaper.spaceworld.activity.TransparentLightAlarmActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DayTimelineTest
{
    private final TimeZone zone = TimeZone.getDefault();

    /** Picks a time zone in which it is now hh:mm. */
    private static void setClock(int hours, int minutes)
    {
        long day = 86400000L;
        // Offset from UTC that makes the current instant read hours:minutes, taken modulo a day.
        // If it is now 10:00 UTC, asking for 12:00 gives 2 h; asking for 8:00 gives 22 h, which
        // the next line turns into -2 h.
        long offset = Math.floorMod((hours * 60 + minutes) * 60000L - System.currentTimeMillis(), day);
        // Offsets of more than half a day become negative, so the zone stays within plus or minus
        // twelve hours of UTC.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    private static void sunTimes(String sunrise, String sunset)
    {
        LiveWallpaperTest.settings().edit().putString("sunrise_time", sunrise).putString("sunset_time", sunset).commit();
    }

    private static AlarmManager alarms()
    {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    @After
    public void restoreZone()
    {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sceneFollowsTheTimeOfDay()
    {
        sunTimes("6:00", "18:00");
        setClock(12, 0);
        WallpaperScene scene = LiveWallpaperTest.start().scene;
        // Layers are found by class name and occurrence in draw order; these three are the stars,
        // the day planets and the lens flare.
        GlLayer stars = (GlLayer) LiveWallpaperTest.layer(scene, "AnimatedLayer", 1);
        GlLayer dayPlanets = (GlLayer) LiveWallpaperTest.layer(scene, "GlLayer", 2);
        GlLayer lensFlare = (GlLayer) LiveWallpaperTest.layer(scene, "TimedSprite", 0);

        // Noon: no stars, the day planets show, the lens flare is at the top of its arc.
        assertEquals(0.0F, stars.getAlpha(), 0.0F);
        assertEquals(0.45F, dayPlanets.getAlpha(), 0.0F);
        // With sunrise at 6:00 and sunset at 18:00, noon is halfway through the day, so the flare
        // sits at its arc's start of -0.075 plus half of its 0.825 span.
        assertEquals(-0.075F + 0.5F * 0.825F, lensFlare.posX, 0.001F);
        assertEquals(-0.475F, lensFlare.posY, 0.01F);

        // 21:00: night; the lens flare has set at the right and is no longer drawn.
        setClock(21, 0);
        // Running one 125 ms frame at the default rate lets the scene pick up the new time zone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        assertEquals(1.0F, stars.getAlpha(), 0.0F);
        assertEquals(0.0F, dayPlanets.getAlpha(), 0.0F);
        assertEquals(0.75F, lensFlare.posX, 0.0F);
        assertEquals(0.03F, lensFlare.posY, 0.0F);
    }

    @Test
    public void phaseAndDarknessFollowSunriseAndSunset()
    {
        // The timeline is taken before the times are stored, so the checks below also show that it
        // reads the settings on each call.
        DayTimeline timeline = LiveWallpaperTest.start().scene.timeline;
        sunTimes("6:00", "18:00");
        // Each row of clock pairs with the same index in the arrays below. The values show phase 1
        // running from sunset to midnight and phase 2 from midnight to sunrise, 360 minutes each
        // here, so 18:15 is 15/360 into phase 1 and 5:45 is 345/360 into phase 2. Darkness is 0 at
        // noon, 1 deep in the night and 0.75 a quarter hour from sunset or sunrise.
        int[][] clock = {{12, 0}, {21, 0}, {3, 0}, {18, 15}, {5, 45}};
        int[] phase = {3, 1, 2, 1, 2};
        float[] progress = {0.5F, 0.5F, 0.5F, 15 / 360F, 345 / 360F};
        float[] darkness = {0.0F, 1.0F, 1.0F, 0.75F, 0.75F};
        for (int i = 0; i < clock.length; i++)
        {
            setClock(clock[i][0], clock[i][1]);
            assertEquals(phase[i], timeline.getCurrentPhase().getType());
            assertEquals(progress[i], timeline.getCurrentPhase().getProgress(), 0.001F);
            assertEquals(darkness[i], timeline.getDayPosition(), 0.01F);
        }
        // Sunrise after sunset, or a time that cannot be read, puts the timeline in phase 4.
        sunTimes("18:00", "6:00");
        assertEquals(4, timeline.getCurrentPhase().getType());
        sunTimes("dawn", "18:00");
        assertEquals(4, timeline.getCurrentPhase().getType());
    }

    @Test
    public void lightAlarmIsSetForTheNextSunriseWhenSwitchedOn()
    {
        LiveWallpaperTest.settings().edit().putBoolean("lightalarm_enabled", true).putString("sunrise_time", "6:30").commit();
        setClock(12, 0);
        LiveWallpaperTest.start();

        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // The last RTC_WAKEUP alarm in the list is taken as the light alarm.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms()).getScheduledAlarms())
            if (a.getType() == AlarmManager.RTC_WAKEUP)
                alarm = a;
        // At noon today's 6:30 has passed, so the expected trigger is 6:30 tomorrow, computed in
        // the faked zone.
        Calendar sunrise = Calendar.getInstance();
        sunrise.add(Calendar.DAY_OF_MONTH, 1);
        sunrise.set(Calendar.HOUR_OF_DAY, 6);
        sunrise.set(Calendar.MINUTE, 30);
        sunrise.set(Calendar.SECOND, 0);
        sunrise.set(Calendar.MILLISECOND, 0);
        assertEquals(sunrise.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(TransparentLightAlarmActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noLightAlarmInThePickersPreview()
    {
        LiveWallpaperTest.settings().edit().putBoolean("lightalarm_enabled", true).commit();
        // preview is set after onCreate and before onSurfaceCreated, the step that would otherwise
        // schedule the light alarm in start.
        BaseLiveWallpaper.SceneEngine engine = (BaseLiveWallpaper.SceneEngine) Robolectric.setupService(DroidTecLiveWallpaper.class).onCreateEngine();
        engine.onCreate(null);
        engine.preview = true;
        engine.onSurfaceCreated(null);

        // Every scheduled alarm is checked, so any wake-up alarm at all fails the test.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms()).getScheduledAlarms())
            assertNotEquals(AlarmManager.RTC_WAKEUP, a.getType());
    }
}
