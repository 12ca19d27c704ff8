/*
 * A plain GlLayer that also keeps a reference to its owning scene; buildScene uses it to draw the
 * day-planets texture at depth 1.094.
 */
package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.TextElement;

import javax.microedition.khronos.opengles.GL10;

class GlowLayer extends GlLayer
{
    final SpaceWorldScene scene;

    GlowLayer(final SpaceWorldScene scene, GL10 gl, TextElement texture, float x, float y, float z,
            float scale)
    {
        super(gl, texture, x, y, z, scale);
        this.scene = scene;
    }
}
