package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.TextElement;

import javax.microedition.khronos.opengles.GL10;

/**
 * A plain GlLayer that also keeps a reference to the owning scene; it adds no drawing behaviour of
 * its own.
 */
class GlowLayer extends GlLayer
{
    final SpaceWorldScene scene;

    GlowLayer(final SpaceWorldScene scene, GL10 gl, TextElement texture, float f, float f1, float f2,
            float f3)
    {
        super(gl, texture, f, f1, f2, f3);
        this.scene = scene;
    }
}
