package com.bridevan.wallpaper.mainlib;

/**
 * What the scene hands out as its editor configuration.
 */
public abstract class ObjectEditor
{
}
