package com.bridevan.wallpaper.mainlib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture with its size in pixels. It draws itself as a quad (a GL1 triangle strip) in view
 * coordinates, tinted with an RGB colour and an alpha from 0 to 255.
 */
public class TextElement
{
    public int textureId;
    public int width;
    public int height;
    /** 0 draws with GL_NEAREST, anything else with GL_LINEAR. */
    public int filterMode;

    private final FloatBuffer vertices = floatBuffer();
    private final FloatBuffer texCoords = floatBuffer();

    public TextElement(int textureId, int width, int height)
    {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    private static FloatBuffer floatBuffer()
    {
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Draws the whole texture, shifted by u, v texture pixels, at x, y with size w, h.
     */
    public void drawOffset(GL10 gl, int u, int v, float x, float y, float w, float h, int alpha, int rgb)
    {
        float u0 = (float) u / width;
        float v0 = (float) v / height;
        drawQuad(gl, x, y, w, h, u0, v0, u0 + 1.0F, v0 + 1.0F, alpha, rgb);
    }

    /**
     * Draws the w/scaleFactor × h/scaleFactor pixels at the texture's origin, upside down (a
     * framebuffer fills its texture from the bottom).
     */
    public void drawScaled(GL10 gl, float x, float y, float w, float h, int alpha, int rgb, float strength, float scaleFactor)
    {
        float u1 = w / scaleFactor / width;
        float v1 = h / scaleFactor / height;
        drawQuad(gl, x, y, w, h, 0.0F, v1, u1, 0.0F, alpha, rgb);
    }

    /**
     * Binds texId and draws the texture rotated by deg degrees about the point at fraction pivot of
     * the quad's width and height.
     */
    public void drawRotated(GL10 gl, float deg, float pivot, float x, float y, float w, float h, int alpha, int texId)
    {
        GlUtil.bindTexture(gl, texId);
        float px = x + pivot * w;
        float py = y + pivot * h;
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glTranslatef(px, py, 0.0F);
        gl.glRotatef(deg, 0.0F, 0.0F, 1.0F);
        gl.glTranslatef(-px, -py, 0.0F);
        drawQuad(gl, x, y, w, h, 0.0F, 0.0F, 1.0F, 1.0F, alpha, 0xffffff);
        gl.glPopMatrix();
    }

    private void drawQuad(GL10 gl, float x, float y, float w, float h, float u0, float v0, float u1, float v1, int alpha, int rgb)
    {
        int filter = filterMode == 0 ? GL10.GL_NEAREST : GL10.GL_LINEAR;
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
        vertices.clear();
        vertices.put(new float[] {x, y, x, y + h, x + w, y, x + w, y + h}).position(0);
        texCoords.clear();
        texCoords.put(new float[] {u0, v0, u0, v1, u1, v0, u1, v1}).position(0);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glColor4f(((rgb >> 16) & 0xff) / 255.0F, ((rgb >> 8) & 0xff) / 255.0F, (rgb & 0xff) / 255.0F, alpha / 255.0F);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
