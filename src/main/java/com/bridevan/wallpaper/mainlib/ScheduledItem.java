package com.bridevan.wallpaper.mainlib;

/**
 * An entry of the scene's scheduled item list.
 */
class ScheduledItem
{
}
