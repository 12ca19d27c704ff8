package com.bridevan.wallpaper.mainlib;

import android.graphics.Typeface;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button drawn in the scene; subclasses react to clicks and touches.
 */
class GlButton
{
    GlButton(GL10 gl, TextElement text, String fontPath, int flags, Typeface font, float x, float y, float w, float h, float borderSize)
    {
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onClick()
    {
    }

    public void onTouch(int downOrUp)
    {
    }
}
