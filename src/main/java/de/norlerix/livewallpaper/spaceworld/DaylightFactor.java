/*
 * Maps the scene timeline's day position to a 0 to 1 scale on an exponential curve, so layers
 * using it stay near zero through most of the range and rise steeply at the end.
 */
package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.ScaleSource;

class DaylightFactor extends ScaleSource 
{
    final SpaceWorldScene scene;

    /**
     * Initializes a new instance of the <code>DaylightFactor</code> class.
     */
    DaylightFactor(final SpaceWorldScene scene)
    {
        this.scene = scene;
    }

    @Override
    public float getScale()
    {
        // getDayPosition is read fresh on every call, so the result follows the shared timeline
        // with no caching.
        double position = scene.timeline.getDayPosition();
        // Below 0.12 the result is 0 and above 0.75 it is 1. In between, 512^t is rescaled so t=0
        // gives 0 and t=1 gives 1. Example: position 0.435 gives t=0.5, 512^0.5 is about 22.63,
        // and (22.63-1)/511 is about 0.042.
        return position <= 0.12 ? 0 : position >= 0.75 ? 1 : (float)((Math.pow(512, (position - 0.12) / 0.63) - 1) / 511);
    }
}
