package com.bridevan.wallpaper.mainlib;

import android.content.SharedPreferences;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the objects a user can place in the scene (the editor palette).
 */
public class UserObjectEditor extends ObjectEditor
{
    ArrayList objects;

    public UserObjectEditor(GL10 gl, WallpaperScene scene, ArrayList objects, SharedPreferences prefs, int selected)
    {
        this.objects = objects;
    }

    public void release()
    {
        objects = null;
    }
}
