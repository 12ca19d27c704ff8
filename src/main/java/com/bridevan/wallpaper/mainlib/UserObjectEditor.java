package com.bridevan.wallpaper.mainlib;

import android.content.SharedPreferences;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the objects a user can place in the scene (the editor palette) with the scene and the
 * preferences they belong to.
 */
public class UserObjectEditor extends ObjectEditor
{
    GL10 gl;
    WallpaperScene scene;
    ArrayList objects;
    SharedPreferences prefs;
    int selected;

    public UserObjectEditor(GL10 gl, WallpaperScene scene, ArrayList objects, SharedPreferences prefs, int selected)
    {
        this.gl = gl;
        this.scene = scene;
        this.objects = objects;
        this.prefs = prefs;
        this.selected = selected;
    }

    public void release()
    {
        gl = null;
        scene = null;
        objects = null;
        prefs = null;
    }
}
