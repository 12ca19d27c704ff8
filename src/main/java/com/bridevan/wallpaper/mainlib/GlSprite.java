package com.bridevan.wallpaper.mainlib;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * A layer that runs through an animation of durationMs on the clock, again and again while
 * onAnimationEnd answers true.
 */
public class GlSprite extends GlLayer
{
    protected int duration;
    protected int baseDuration;
    protected long startTime = -1;
    protected boolean needsUpdate;

    public GlSprite(GL10 gl, TextElement sprite, float x, float y, float z, float scale, int durationMs)
    {
        super(gl, sprite, x, y, z, scale);
        duration = durationMs;
        baseDuration = durationMs;
    }

    /**
     * The fraction of the current run, from 0; -1 once the animation has stopped.
     */
    public float getProgress()
    {
        long now = SystemClock.elapsedRealtime();
        if (startTime < 0)
            startTime = now;
        // duration must not be 0.
        float progress = (float) (now - startTime) / duration;
        if (progress >= 1.0F)
        {
            if (!onAnimationEnd(true))
            {
                // Cleared so the next call starts a fresh run.
                startTime = -1;
                return -1.0F;
            }
            // The start moves on by whole runs, keeping the phase. With duration 1000 and 2300 ms
            // elapsed it moves by 2000, so progress is 0.3.
            startTime += (now - startTime) / duration * duration;
            progress = (float) (now - startTime) / duration;
        }
        return progress;
    }

    public boolean isWaiting(int ms)
    {
        // While no run is going, startTime is -1, so this counts from that value.
        return SystemClock.elapsedRealtime() - startTime < ms;
    }

    protected boolean onAnimationEnd(boolean displayCheck)
    {
        return true;
    }
}
