package de.norlerix.livewallpaper.spaceworld;

import android.os.SystemClock;

import com.bridevan.wallpaper.mainlib.AnimatedSprite;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.TextElement;

import javax.microedition.khronos.opengles.GL10;

// sprite that scales with its screen position and can flicker in brightness or rotation

public class WindSprite extends AnimatedSprite
{
	
	/**
	 * Shared by all instances; changes the timing of every wind sprite at once.
	 */
	private static float baseScale = 1.0f;
	
	private float scaleFactor = 1.0f;
	private boolean perspectiveEnabled = true;
	/**
	 * -1000 marks an angle not yet computed; drawSprite overwrites it before first use.
	 */
	private float angle = -1000.0f;  // rotation angle in degrees
	private float sizeFactor = -1.0f;
	private float angleOffset = 0.0f;
	
	/**
	 * Non-positive disables flickering entirely, so the flicker fields below are then unused.
	 */
	private int flickerPeriod = -1;
	private long lastFlickerTime = -1;
	/**
	 * Between 0 and 1 limits brightness to 1 plus or minus this value; for example 0.2 keeps
	 * flickerLevel within 0.8 to 1.2.
	 */
	private float flickerRange = -1.0f;  // range between 0 and 1; set to -1 for angle flicker
	private float flickerLevel = 1.0f;
	
	// constructors
	/**
	 * Creates a sprite on the specified position with specified properties
	 * @param gl Graphical context gl
	 * @param layer Text layer
	 * @param durationMs Frame delay of the animation in milliseconds
	 * @param x X position of the sprite as fraction of screen resolution
	 * @param y Y position of the sprite as fraction of screen resolution
	 * @param alpha Translucency of the sprite (1 fully opaque, 0 fully translucent)
	 * @param size Size factor of the sprite
	 * @param perspective Whether the size is adjusted by the vertical position
	 */
	public WindSprite(GL10 gl, TextElement layer, int durationMs, float x, float y, float alpha, float size, boolean perspective)
	{
		super(gl, layer, durationMs);  // call superclass constructor
		// initialize sprite
		this.size = size;
		this.x = x;
		this.y = y;
		this.alpha = alpha;
		enabled = true;
		flipped = false;
		// Must be true for size and perspective to change the drawn scale; computeScale and
		// computePosition both test it.
		scaleWithHeight = true;
		this.perspectiveEnabled = perspective;
	} 
	
	// protected functions
	protected float computeScale(float screenHeight, float posY)
	{	float scale;
		if (scaleWithHeight == true)
			scale = this.size * screenHeight / getBaseHeight();
		else
			scale = 1.0f;
		if (perspectiveEnabled) 
			scale = scale * (posY / screenHeight - AppConfig.RenderConfig.horizonHeight()) / (1.0f - AppConfig.RenderConfig.horizonHeight());
		// At or above the horizon the scale drops to zero or below; a tiny positive value keeps
		// the width and height from reaching zero or turning negative.
		if (scale <= 0)
			return (float) (0.00001);  // return very small but non-zero scale
		return scale;
	}
 
	public ScreenPoint computePosition(int width, int height)
	{
		float localScale;  // local scale relative to base size
		if (scaleWithHeight == true)
			localScale = this.size * height / getBaseHeight();
		else
			localScale = 1.0f;
		// Returns the sprite centre, not its corner, as a fraction of width and height; the
		// top-left position plus half the scaled base size.
		float centerX = this.x * width + getBaseWidth() * 0.5f * localScale;
		float centerY = this.y * height + localScale * getBaseHeight() * 0.5f;
		return (new ScreenPoint(centerX / width, centerY / height));
	}
		
	@Override
	public void drawSprite(int factorY, int screenWidth, int objectOffsetX, int projScreenWidth, int projScreenHeight) 
	{
		// Drawing before the texture has loaded, or without a context, skips the frame without
		// changing state.
		if (gl == null || layer == null || !loaded) return;
		ScreenPoint screenPoint = computePosition(projScreenWidth, projScreenHeight);
		float objectWorldX = projScreenWidth * screenPoint.getX();
		float objectWorldY = projScreenHeight * screenPoint.getY();
		// Scale must come from the centre Y, so this call has to follow computePosition.
		sizeFactor = computeScale(projScreenHeight, objectWorldY);
		drawBase(factorY, screenWidth, objectOffsetX, projScreenWidth, projScreenHeight);
		drawWidth = sizeFactor * getBaseWidth();
		drawHeight = sizeFactor * getBaseHeight();
		// check if object is actually visible
		if (!isVisible(projScreenWidth, (float) objectOffsetX, factorY, (int) (getBaseWidth() * sizeFactor), (int) objectWorldX)) 
			return;
		// random flickering effect
		float flickerFactor = 1.0f;
		if (flickerPeriod > 0)
		{
			// flicker sprite image
			long now = SystemClock.elapsedRealtime();
			// A negative lastFlickerTime forces a flicker update on the first visible frame.
			if (lastFlickerTime < 0 || lastFlickerTime + flickerPeriod < now)
			{
				if (flickerRange >= 0)
				{	// flickering of brightness
					// A random walk of at most plus or minus 0.5 percent per step, so brightness
					// drifts gradually instead of jumping.
					flickerLevel = (float) (flickerLevel * (0.995f + Math.random() * 0.01f));
					float upperLimit = 1.0f + flickerRange;
					float lowerLimit = 1.0f - flickerRange;
					if (flickerLevel > upperLimit)
						flickerLevel = upperLimit;
					else if (flickerLevel < lowerLimit)
						flickerLevel = lowerLimit;
					flickerFactor = flickerLevel;
				}
				else
					angleOffset = (float) (Math.random() * 360.0f);
				lastFlickerTime = now;
			}
		}	
		float delayFactor = flickerFactor * (baseScale * scaleFactor);
		// set frame update delay depending on scale and flicker
		int newDelay = (int) (baseDelay * delayFactor);
		setDelay(newDelay);
		// code to draw sprite
		angle = 360.0f * this.getRotation() + angleOffset;
		float left = objectWorldX - 0.5f * getBaseWidth() * sizeFactor;
		float top = objectWorldY - 0.5f * getBaseHeight() * sizeFactor;
		float relWidth = getBaseWidth() * sizeFactor;
		float relHeight = getBaseHeight() * sizeFactor;
		// store new x, y normalized with respect to screen size, as the corner of the size without
		// perspective that computePosition takes the centre from
		float plainScale = scaleWithHeight ? this.size * projScreenHeight / getBaseHeight() : 1.0f;
		this.x = (objectWorldX - 0.5f * getBaseWidth() * plainScale) / projScreenWidth;
		this.y = (objectWorldY - 0.5f * getBaseHeight() * plainScale) / projScreenHeight;
		// Width and height are clamped to at least one pixel so a tiny scale still draws.
		layer.drawRotated(gl, angle, 0.5f, left - objectOffsetX, top, (relWidth >= 1.0f ? relWidth : 1.0f), (relHeight >= 1.0f ? relHeight : 1.0f), (int) (255.0 * getAlpha()), AppUtils.resolveTextureId(layer, -1));
	}
	
	// initialize values by random
	@Override
	protected boolean randomizeSettings(boolean alphaVariation)
	{
		// Jitters the delay by plus or minus 20 percent; with baseDelay 100 it lands between 80
		// and 120.
		delay = (int) (baseDelay * (1.0 + Math.random() * 0.4f - 0.2f));
		// Exponent 5/12 makes larger scales animate faster; with scale 2 the delay is multiplied
		// by about 0.75.
		delay = (int) (delay * Math.pow(1.0f / (baseScale * scaleFactor), 0.4166666666666667));
		return super.randomizeSettings(alphaVariation);
	} 
}
