/*
 * Adapts the library DayTimeline to this wallpaper. All constructor arguments go straight to the
 * base class, and the only behaviour added is that createFactory returns a SpaceWorldConfig as the
 * AppConfig the base class works with.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.DayTimeline;
import com.bridevan.wallpaper.mainlib.TextElement;

import javax.microedition.khronos.opengles.GL10;

public class SpaceWorldRenderer extends DayTimeline
{
    /**
     * Initializes a new instance of the <code>SpaceWorldRenderer</code> class.
     */
    public SpaceWorldRenderer(GL10 gl, TextElement texture, Handler handler, AlarmManager alarmManager, Context context, Class alarmActivity, boolean preview)
    {
        super(gl, texture, handler, alarmManager, context, alarmActivity, preview);
    }

    @Override
    public AppConfig createFactory()
    {
        return new SpaceWorldConfig();
    }

}
