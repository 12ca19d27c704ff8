/*
 * Draws a GlLayer whose texture is picked by elapsed time. Each draw takes frame (elapsed /
 * frameMs) modulo the frame count, binds it, and lets GlLayer size, place and draw it. With
 * cross-fade it then draws the following frame on top with rising alpha. The clock starts at the
 * first draw, and drift feeds GlLayer's offsetX.
 */
package com.bridevan.wallpaper.mainlib;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * A layer that cycles through its frames, frameMs each. With cross-fade the next frame is drawn on
 * top, fading in over the current frame's time.
 */
public class AnimatedLayer extends GlLayer
{
    private final ArrayList frames;
    private int frameMs;
    private float blendRatio = 1.0F;
    private boolean crossFade;
    /**
     * -1 until the first draw, so the cycle starts at frame 0 whenever drawing begins.
     */
    private long startTime = -1;
    // Sideways drift in view widths per second; the layer wraps back after one view width.
    private float drift;

    public AnimatedLayer(GL10 gl, int frameMs, TextElement frame1, TextElement frame2, TextElement frame3, TextElement frame4,
            float x, float y, float z, float scale, float drift, float b)
    {
        this(gl, frameMs, new ArrayList(Arrays.asList(frame1, frame2, frame3, frame4)), x, y, z, scale, drift, 0, false);
    }

    public AnimatedLayer(GL10 gl, int frameMs, ArrayList frames, float x, float y, float z, float scale, float drift,
            int n, boolean crossFade)
    {
        super(gl, (TextElement) frames.get(0), x, y, z, scale);
        this.frames = frames;
        this.frameMs = frameMs;
        this.crossFade = crossFade;
        this.drift = drift;
    }

    public void setFrameDuration(int frameMs)
    {
        this.frameMs = frameMs;
    }

    public void setBlendRatio(float blendRatio)
    {
        this.blendRatio = blendRatio;
    }

    public void setCrossFade(boolean crossFade)
    {
        this.crossFade = crossFade;
    }

    /**
     * The frames always cycle.
     */
    public void setLooping(boolean looping)
    {
    }

    public void setDrift(float drift)
    {
        this.drift = drift;
    }

    private TextElement frame(long elapsed, int next)
    {
        // frameMs must be above 0. Example with 250 ms and four frames: elapsed 1100 gives 1100 /
        // 250 = 4, so index 0; next 1 gives index 1.
        return (TextElement) frames.get((int) ((elapsed / frameMs + next) % frames.size()));
    }

    @Override
    public void drawSprite(int width, int height, int offset, int viewWidth, int viewHeight)
    {
        long now = SystemClock.elapsedRealtime();
        if (startTime < 0)
            startTime = now;
        long elapsed = now - startTime;
        // Example: drift 0.05 after 30000 ms gives 1.5 % 1 = 0.5 view widths.
        offsetX = drift * elapsed / 1000.0F % 1.0F;
        sprite = frame(elapsed, 0);
        // GlLayer's unrotated path draws with whatever texture is bound, so the frame is bound
        // first.
        GlUtil.bindTexture(gl, sprite.textureId);
        super.drawSprite(width, height, offset, viewWidth, viewHeight);
        if (available && crossFade)
        {
            TextElement next = frame(elapsed, 1);
            GlUtil.bindTexture(gl, next.textureId);
            // Same place and size as the base draw. Example: 100 ms into a 250 ms frame at full
            // alpha gives 102, and the alpha rises to full as that frame takes over.
            next.drawOffset(gl, 0, 0, drawX, drawY, drawWidth, drawHeight,
                    (int) (255.0F * getAlpha() * blendRatio * (elapsed % frameMs) / frameMs), color);
        }
    }
}
