/*
 * Draws a lens-flare sprite whose position and alpha follow the current phase of a shared
 * DayTimeline. Phase type 1 holds it at endX and fades it out over the first 3% of progress. Type
 * 2 holds it at startX and fades it in over the last 3%. Type 3 moves it along a half-ellipse from
 * startX to endX, reaching startY at the midpoint. Type 4 hides it.
 */
package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.DayTimeline;
import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.TextElement;
import com.bridevan.wallpaper.mainlib.TimelinePhase;

import javax.microedition.khronos.opengles.GL10;

public class TimedSprite extends GlLayer
{
    private static final int styleCode = AppConfig.RenderConfig.getStyleCode();

    private float phase = 0.0F;

    private float lastFrame = -1.0F;
    
    private DayTimeline timeline = null;
    
    private float startX = 0;

    private float endX = 1;

    private float startY = 0;

    private float baseY = 1;

    /**
     * The base layer starts at (startX, baseY); the four bounds are kept separately because
     * drawTimedFade rewrites posX and posY every frame.
     */
    public TimedSprite(GL10 gl, TextElement texelement, float startX, float endX, float startY, float baseY, float depth, float scale, DayTimeline timeline)
    {
        super(gl, texelement, startX, baseY, depth, scale);
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.baseY = baseY;
        this.timeline  = timeline;
    }

    @Override
    public void drawSprite(int width, int height, int viewportWidth, int viewportHeight, int time)
    {
        if (sprite != null && gl != null)
            drawTimedFade(width, height, viewportWidth, viewportHeight, time);
    }

    public void drawTimedFade(int width, int height, int viewportWidth, int viewportHeight,
            int time)
    {
        boolean drawVisible = true;

        TimelinePhase keyFrame = timeline.getCurrentPhase();
        float alpha = 1.0F;
        switch (keyFrame.getType())
        {
        default:
            break;

        // Example: progress 0 gives state 1.0 and alpha 1, progress 0.015 gives alpha 0.5, and any
        // progress of 0.03 or more gives alpha 0.
        case 1:
            float state = (1.0F - keyFrame.getProgress());
        	if (state > 0.97F)
        		alpha = (state - 0.97F) / 0.03F;
        	else
        		alpha = 0.0F;
            if (alpha > 1.0F)
                alpha = 1.0F;
            posX = endX;
            posY = baseY;
            break;

        // Mirror of type 1: progress 0.985 gives alpha 0.5, and anything below 0.97 keeps the
        // sprite hidden.
        case 2:
            if (keyFrame.getProgress() < 0.97F)
                alpha = 0.0F;
            else
                alpha = (keyFrame.getProgress() - 0.97F) / 0.03F;
            if (alpha > 1.0F)
                alpha = 1.0F;
            posX = startX;
            posY = baseY;
            break;

        // Half an ellipse with semi-axes halfWidth and baseY - startY. With the scene's numbers,
        // halfWidth is 0.4125 and halfHeight is 0.505. At progress 0.5 the offset is 0.4125, base
        // is 0 and posY is 0.03 - 0.505 = -0.475. At progress 0 or 1, calcHeight is 0 and posY
        // returns to baseY. Alpha stays 1 throughout this phase.
        case 3:
            float halfWidth = (endX - startX) / 2.0F;
            float halfHeight = baseY - startY;
            float offset = keyFrame.getProgress()  * (endX - startX);
            float base = halfWidth - offset;
            float calcHeight = (float)Math.sqrt((1.0F - base * base / 
            		(halfWidth * halfWidth)) * (halfHeight * halfHeight));

            posX = startX + offset;
            posY = baseY - calcHeight;
            break;

        case 4:
            drawVisible = false;
            break;
        }
        // update runs only when the sprite is drawn, so hidden phases and zero alpha skip it.
        if (drawVisible && alpha > 0.0F)
        {
            update(time);
            if (visible)
            {
                prepareDraw(width, height, viewportWidth, viewportHeight, time);
                // Final alpha is 255 × phase alpha × opacity, so alpha 0.5 at full opacity draws
                // with 127.
                sprite.drawRotated(gl, rotation, 0.5F, drawX, drawY, drawWidth, drawHeight, (int)(255D * (double)alpha * (double)getOpacity()), sprite.textureId);
            }
        }
    }
}
