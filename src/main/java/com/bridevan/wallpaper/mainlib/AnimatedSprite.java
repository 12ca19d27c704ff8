/*
 * Draws one texture as a streak that moves down the view. The start time is set on the first draw,
 * and the cycle fraction gives the vertical position. Each time the cycle index changes,
 * randomizeSettings picks a new x (a fraction of the view width) and an alpha from 0.5 to 1. The
 * height is size times the view height, and the width follows the texture's aspect.
 */
package com.bridevan.wallpaper.mainlib;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite on a cycle of delay ms. By default it falls like a rain streak: from just above the view
 * to its bottom once per cycle, at a new random x after each cycle.
 */
public class AnimatedSprite extends RenderObject
{
    protected TextElement layer;
    protected boolean loaded;
    protected float size;
    protected float x;
    protected float y;
    protected float alpha = 1.0F;
    protected boolean enabled;
    protected boolean flipped;
    protected boolean scaleWithHeight;
    protected float drawWidth;
    protected float drawHeight;
    protected int baseDelay;
    protected int delay;
    protected float intensity = 1.0F;
    private long startTime = -1;
    private long cycle;

    public AnimatedSprite(GL10 gl, TextElement layer, int durationMs)
    {
        this.gl = gl;
        this.layer = layer;
        delay = durationMs;
        baseDelay = durationMs;
        // Fixed at construction; drawSprite draws nothing while it is false.
        loaded = layer != null;
        enabled = true;
    }

    public void setIntensity(float intensity)
    {
        this.intensity = intensity;
    }

    public void setActive(boolean active)
    {
        enabled = active;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public int getTextureId()
    {
        return layer != null ? layer.textureId : -1;
    }

    public float getBaseWidth()
    {
        return layer.width;
    }

    public float getBaseHeight()
    {
        return layer.height;
    }

    private long elapsed()
    {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * The fraction of the current cycle, from 0 to 1.
     */
    public float getRotation()
    {
        // delay must be above 0. Changing it with setDelay can change elapsed / delay, which the
        // next draw takes as a new cycle.
        return (float) (elapsed() % delay) / delay;
    }

    public void setDelay(int delay)
    {
        this.delay = delay;
    }

    public float getAlpha()
    {
        // Clamped, so an intensity above 1 brightens only up to full alpha.
        return Math.max(0.0F, Math.min(1.0F, alpha * intensity));
    }

    protected void drawBase(int width, int height, int offset, int viewWidth, int viewHeight)
    {
        if (startTime < 0)
            startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Whether a sprite spriteWidth wide, centred at worldX, overlaps the view scrolled by offset.
     */
    public boolean isVisible(int viewWidth, float offset, int width, int spriteWidth, int worldX)
    {
        float left = worldX - spriteWidth / 2.0F - offset;
        // Example: viewWidth 1080, offset 200, spriteWidth 100 and worldX 150 give left -100. Its
        // right edge, 0, is not above 0, so the sprite counts as hidden.
        return left + spriteWidth > 0 && left < viewWidth;
    }

    protected boolean randomizeSettings(boolean alphaVariation)
    {
        x = (float) Math.random();
        if (alphaVariation)
            alpha = 0.5F + (float) Math.random() * 0.5F;
        return true;
    }

    @Override
    public void drawSprite(int width, int height, int offset, int viewWidth, int viewHeight)
    {
        if (gl == null || layer == null || !loaded)
            return;
        drawBase(width, height, offset, viewWidth, viewHeight);
        long elapsed = elapsed();
        // cycle starts at 0, so the first cycle keeps the settings given before the first draw.
        if (elapsed / delay != cycle)
        {
            cycle = elapsed / delay;
            randomizeSettings(true);
        }
        drawHeight = size * viewHeight;
        drawWidth = drawHeight * getBaseWidth() / getBaseHeight();
        // y is the top edge in view heights. With size 0.2 it runs from -0.2, just above the view,
        // to 1.0, just below it.
        y = -size + getRotation() * (1.0F + size);
        // Rotation is 0, so the pivot has no effect. Passing the texture id makes drawRotated bind
        // it, with a white tint.
        layer.drawRotated(gl, 0.0F, 0.5F, x * viewWidth - offset * parallax, y * viewHeight, drawWidth, drawHeight,
                (int) (255.0F * getAlpha()), layer.textureId);
    }
}
