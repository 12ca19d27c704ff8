/*
 * Gives the complement of the scene's daylight factor, so a daylight of 0.042 yields 0.958. Day
 * planets and clouds use it as their scale source.
 */
package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.ScaleSource;

class NightFactor extends ScaleSource 
{
    final SpaceWorldScene scene;

    /**
     * Initializes a new instance of the <code>NightFactor</code> class.
     */
    NightFactor(final SpaceWorldScene scene)
    {
        this.scene = scene;
    }

    @Override
    public float getScale()
    {
        // This reads scene.daylightFactor at call time, so it needs buildScene to have created
        // that factor first.
        return 1.0f-scene.daylightFactor.getScale();
    }
}
