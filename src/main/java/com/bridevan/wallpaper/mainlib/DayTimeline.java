package com.bridevan.wallpaper.mainlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

/**
 * The time of day against the stored sunrise and sunset ("H:M", defaults 6:00 and 18:00): which
 * phase the day is in and how dark it is. It also sets the light alarm for the next sunrise.
 */
public abstract class DayTimeline
{
    private final SharedPreferences prefs;

    public DayTimeline(GL10 gl, TextElement texture, Handler handler, AlarmManager alarmManager, Context context, Class alarmActivity,
            boolean preview)
    {
        // This runs inside the base constructor, so createFactory must not rely on fields of the
        // subclass.
        prefs = context.getSharedPreferences(createFactory().settingsName(), Context.MODE_MULTI_PROCESS);
        // A preview never sets the alarm.
        if (!preview && prefs.getBoolean("lightalarm_enabled", false))
            scheduleLightAlarm(alarmManager, context, alarmActivity);
    }

    public abstract AppConfig createFactory();

    /** Minutes since midnight, with seconds as the fraction. */
    private static float minutesNow()
    {
        Calendar now = Calendar.getInstance();
        // 14:30:30 gives 870.5.
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60.0F;
    }

    private static int minutes(String time)
    {
        String[] parts = time.split(":");
        // "6:30" gives 390. Text without a colon or with non-numbers throws a RuntimeException.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * 3 from sunrise to sunset, 1 from sunset to midnight, 2 from midnight to sunrise, each with the
     * fraction passed; 4 when the times cannot be read or sunrise is not before sunset.
     */
    public TimelinePhase getCurrentPhase()
    {
        float now = minutesNow();
        int sunrise;
        int sunset;
        try
        {
            sunrise = minutes(prefs.getString("sunrise_time", "06:00"));
            sunset = minutes(prefs.getString("sunset_time", "18:00"));
        }
        catch (RuntimeException e)
        {
            return new TimelinePhase(4, 0.0F);
        }
        if (sunrise >= sunset)
            return new TimelinePhase(4, 0.0F);
        if (now >= sunset)
            return new TimelinePhase(1, (now - sunset) / (1440 - sunset));
        if (now < sunrise)
            return new TimelinePhase(2, now / sunrise);
        return new TimelinePhase(3, (now - sunrise) / (sunset - sunrise));
    }

    /**
     * Darkness from 0 (day) to 1 (night): it rises from half an hour before sunset to half an hour
     * after it, and falls the same way around sunrise.
     */
    public float getDayPosition()
    {
        float now = minutesNow();
        try
        {
            int sunrise = minutes(prefs.getString("sunrise_time", "06:00"));
            int sunset = minutes(prefs.getString("sunset_time", "18:00"));
            // Each term reaches 0.5 at the event itself. At 17:45 with sunset 18:00 the darkness
            // is -15 / 60 + 0.5 = 0.25, and from 18:30 it is 1.
            return Math.max(0.0F, Math.min(1.0F, Math.max((now - sunset) / 60.0F + 0.5F, (sunrise - now) / 60.0F + 0.5F)));
        }
        catch (RuntimeException e)
        {
            return 0.0F;
        }
    }

    private void scheduleLightAlarm(AlarmManager alarmManager, Context context, Class alarmActivity)
    {
        Calendar sunrise = Calendar.getInstance();
        int sunriseMinutes = minutes(prefs.getString("sunrise_time", "06:00"));
        sunrise.set(Calendar.HOUR_OF_DAY, sunriseMinutes / 60);
        sunrise.set(Calendar.MINUTE, sunriseMinutes % 60);
        sunrise.set(Calendar.SECOND, 0);
        sunrise.set(Calendar.MILLISECOND, 0);
        // A sunrise already past today, or at this instant, moves to tomorrow.
        if (!sunrise.after(Calendar.getInstance()))
            sunrise.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(context, alarmActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alarmManager.set(AlarmManager.RTC_WAKEUP, sunrise.getTimeInMillis(),
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
