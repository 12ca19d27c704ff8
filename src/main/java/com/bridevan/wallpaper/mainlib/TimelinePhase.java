package com.bridevan.wallpaper.mainlib;

/**
 * A phase of the day (1 after sunset, 2 before sunrise, 3 daytime, 4 unknown) and how far it has
 * run, from 0 to 1.
 */
public class TimelinePhase
{
    private final int type;
    private final float progress;

    public TimelinePhase(int type, float progress)
    {
        this.type = type;
        this.progress = progress;
    }

    public int getType()
    {
        return type;
    }

    public float getProgress()
    {
        return progress;
    }
}
