package com.bridevan.wallpaper.mainlib;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything the scene draws: it has a depth (z, larger is farther away) and a parallax factor that
 * scales how far it moves with the home screen offset.
 */
public abstract class RenderObject
{
    protected GL10 gl;
    protected float z;
    protected float parallax = 1.0F;
    protected int glStateHash;

    public boolean isEnabled()
    {
        return true;
    }

    public abstract int getTextureId();

    public void setGlStateHash(int hash)
    {
        glStateHash = hash;
    }

    public void setParallax(float parallax)
    {
        this.parallax = parallax;
    }

    public void draw(int width, int height, int offset, int viewWidth, int viewHeight)
    {
        drawSprite(width, height, offset, viewWidth, viewHeight);
    }

    public abstract void drawSprite(int width, int height, int offset, int viewWidth, int viewHeight);
}
