/*
 * Draws one textured quad per call. update runs the onAnimate hook, sizes the quad and decides
 * whether it can be drawn. prepareDraw turns position plus offset into pixels with parallax, and
 * drawSprite draws the quad rotated or tinted. Subclasses write offsetX and offsetY and reuse
 * drawX, drawY and the size after the base draw.
 */
package com.bridevan.wallpaper.mainlib;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured layer of the scene. x and y place its top-left corner as fractions of the view;
 * scale is its height as a fraction of the view height, the width follows the texture's aspect.
 */
public class GlLayer extends RenderObject
{
    protected TextElement sprite;
    protected float posX;
    protected float posY;
    protected float scale;
    protected float offsetX;
    protected float offsetY;
    protected float drawX;
    protected float drawY;
    protected float drawWidth;
    protected float drawHeight;
    /**
     * White tint, so the texture's colours are drawn unchanged.
     */
    protected int color = 0xffffff;
    /**
     * Recomputed by update on every draw.
     */
    protected boolean available;
    protected boolean visible = true;
    protected float opacity = 1.0F;
    protected float rotation;
    protected ScaleSource scaleSource;

    public GlLayer(GL10 gl, TextElement sprite, float x, float y, float z, float scale)
    {
        this.gl = gl;
        this.sprite = sprite;
        this.posX = x;
        this.posY = y;
        this.z = z;
        this.scale = scale;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public void setOpacity(float opacity)
    {
        this.opacity = opacity;
    }

    public float getOpacity()
    {
        return opacity;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    /**
     * The source's scale fades the layer: 0 hides it, 1 leaves its opacity as it is.
     */
    public void setScaleSource(ScaleSource scaleSource)
    {
        this.scaleSource = scaleSource;
    }

    public void setRotation(float rotation, boolean flag)
    {
        this.rotation = rotation;
    }

    /**
     * The draw order comes from z alone.
     */
    public void setRenderPass(int renderPass)
    {
    }

    @Override
    public boolean isEnabled()
    {
        return visible;
    }

    @Override
    public int getTextureId()
    {
        return sprite != null ? sprite.textureId : -1;
    }

    public int glStateHashCode()
    {
        return glStateHash;
    }

    public float getAlpha()
    {
        // Example: opacity 0.8 and a source scale of 0.5 give 0.4, which drawSprite turns into
        // alpha 102.
        float fade = scaleSource == null ? 1.0F : Math.max(0.0F, Math.min(1.0F, scaleSource.getScale()));
        return opacity * fade;
    }

    public void onAnimate(int viewHeight)
    {
    }

    protected void update(int viewHeight)
    {
        // Runs first, so changes a subclass makes to scale or opacity count in the same frame.
        onAnimate(viewHeight);
        drawHeight = scale * viewHeight;
        // Without a sprite the width keeps its last value, but available is then false.
        if (sprite != null)
            drawWidth = drawHeight * sprite.width / sprite.height;
        available = visible && sprite != null && getAlpha() > 0.0F;
    }

    protected void prepareDraw(int width, int height, int offset, int viewWidth, int viewHeight)
    {
        // Example: posX 0.25, viewWidth 1080, offset 540 and parallax 0.5 give 270 - 270 = 0.
        drawX = (posX + offsetX) * viewWidth - offset * parallax;
        drawY = (posY + offsetY) * viewHeight;
    }

    @Override
    public void drawSprite(int width, int height, int offset, int viewWidth, int viewHeight)
    {
        update(viewHeight);
        if (!available)
            return;
        prepareDraw(width, height, offset, viewWidth, viewHeight);
        int alpha = (int) (255.0F * getAlpha());
        // The rotated path binds the texture itself and ignores color; the plain path draws with
        // the texture already bound.
        if (rotation != 0.0F)
            sprite.drawRotated(gl, rotation, 0.5F, drawX, drawY, drawWidth, drawHeight, alpha, sprite.textureId);
        else
            sprite.drawOffset(gl, 0, 0, drawX, drawY, drawWidth, drawHeight, alpha, color);
    }
}
