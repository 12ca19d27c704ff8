/*
 * A GlLayer for the scene's haze texture whose onAnimate override is empty, so the haze does
 * nothing on each animation step and keeps the position, colour and opacity buildScene sets.
 */
package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.TextElement;

import javax.microedition.khronos.opengles.GL10;

class HazeLayer extends GlLayer
{
    final SpaceWorldScene scene;

    HazeLayer(final SpaceWorldScene scene, GL10 gl, TextElement texture, float x, float y, float z,
            float scale)
    {
        super(gl, texture, x, y, z, scale);
        this.scene = scene;
    }
    
    /**
     * Left empty on purpose: overriding it replaces the inherited per-step animation with nothing.
     */
    @Override
    public void onAnimate(int viewHeight)
    {
    }

}
