/*
 * GL button that, on click, logs an analytics event, pauses its GlUtil owner and opens the editor
 * with the owner's context and editor state; touch events are ignored.
 */
package com.bridevan.wallpaper.mainlib;

import android.graphics.Typeface;

import javax.microedition.khronos.opengles.GL10;

class GotoEditButton extends GlButton
{
    final GlUtil owner;

    GotoEditButton(GlUtil utilOwner, GL10 gl, TextElement text, String fontPath, int flags, Typeface font, float x, float y, float w, float h, float borderSize)
    {
        super(gl, text, fontPath, flags, font, x, y, w, h, borderSize);

        this.owner = utilOwner;
    }

    @Override
    protected void onClick()
    {
        Analytics.logEvent("gotoedit");

        this.owner.pause();
        this.owner.openEditor(this.owner.context, this.owner.editorState);
    }

    @Override
    public void onTouch(int downOrUp)
    {}
}
