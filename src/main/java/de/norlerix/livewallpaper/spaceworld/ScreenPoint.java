package de.norlerix.livewallpaper.spaceworld;

/**
 * A point given as fractions of the view's width and height.
 */
public class ScreenPoint
{
    private final float x;
    private final float y;

    /**
     * Both values are stored as given; nothing here keeps them within 0 to 1.
     */
    public ScreenPoint(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }
}
