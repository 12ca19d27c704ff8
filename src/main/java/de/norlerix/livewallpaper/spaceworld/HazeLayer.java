package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.TextElement;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GlLayer whose per-frame animation step does nothing, so the haze stays static. It keeps a
 * reference to the scene.
 */
class HazeLayer extends GlLayer
{
    final SpaceWorldScene scene;

    HazeLayer(final SpaceWorldScene scene, GL10 gl, TextElement texture, float f, float f1, float f2,
            float f3)
    {
        super(gl, texture, f, f1, f2, f3);
        this.scene = scene;
    }
    
    /**
     * Left empty on purpose so the base animation never moves the haze.
     */
    @Override
    public void onAnimate(int time)
    {
    }

}
