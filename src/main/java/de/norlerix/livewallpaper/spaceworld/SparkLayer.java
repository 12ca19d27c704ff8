/*
 * Draws a sprite that scrolls horizontally as two copies, one a full scaled width behind the
 * other, driven by the animation progress of its GlSprite base. draw first scales the duration by
 * speedDivisor, and drawLayers then turns getProgress into the two x offsets and draws both
 * copies. When a cycle ends, onAnimationEnd resets cached values and, if randomized is set, picks
 * a new start delay and tint. frameCountdown links the two: a positive value set at the end of a
 * cycle makes drawLayers wait before the next cycle starts.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.graphics.Color;

import com.bridevan.wallpaper.mainlib.GlSprite;
import com.bridevan.wallpaper.mainlib.TextElement;
import com.bridevan.wallpaper.mainlib.AppConfig.RenderConfig;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class SparkLayer extends GlSprite {
	/**
	 * A positive value is a start delay that drawLayers still has to wait out, and -1 means no
	 * delay is pending.
	 */
	private int frameCountdown = 0;
	private boolean randomized = false;
	private final Random random = new Random();
	private float startOffset = 0.0f;
	private float lastLevel = -1.0f;
	private float lastRatio = -1.0f;
	private float minScale = 1.0f;
	private float maxScale = 1.0f;
	/**
	 * Read once when the class loads and shared by every instance, so all sparks fade from the
	 * same starting color.
	 */
	private static final int startColor = RenderConfig.getStartColor() ;
	private int currentColor = startColor;
	private int tintColor = 0;
	private boolean initialized = false;
	private float baseY = 0.0f;
	private float sparkFactor = 0.7f;
	private boolean tintEnabled = true;
	private boolean active = false; // Active spark
	private boolean looping = false; // Spark runs in loop
	private boolean visible = true;
	private float speedDivisor = 1.0f;
	private boolean reversed = true;
	private float lastOffset = 0.0f;
	/**
	 * lastOffset and lastDelta keep the last offsets drawn while not fading, so the fade-out phase
	 * can hold the copies in place.
	 */
	private float lastDelta = -1.0f;
	private float randomX;
	
	public SparkLayer(GL10 gl, int durationMs, TextElement texture,
			float scale, float y, float z, float startOffset, boolean reversed) {
		super(gl, texture, 0.0f, y, z, scale, durationMs);
		frameCountdown = 0;
		this.startOffset = startOffset;
		baseY = y;
		frameCountdown = -1;
		randomized = false;
		active = true;
		looping = true;
		this.reversed = reversed;
	}
	
	@Override
    public void draw(int width, int height, int offset, int viewWidth, int viewHeight) {
		if (gl == null || sprite == null) {
    		return;
    	}
		// For example, a baseDuration of 4000 with speedDivisor 2 gives a duration of 2000, so the
		// cycle runs twice as fast.
		duration = (int) (baseDuration / speedDivisor);
		drawLayers(width, height, offset, viewWidth, viewHeight);
	}

	public boolean checkVisibility() {
		if (visible) {
			return true;
		} else {
			// An invisible layer requests an update and returns false, so the caller does not
			// continue the animation.
			needsUpdate = true; // Update
		}
		return false;
	}
	
	// Called if animation reached end
	@Override
	protected boolean onAnimationEnd(boolean displayCheck) {

		boolean cont = super.onAnimationEnd(displayCheck);
		// The first cycle end after construction keeps the base result, and later cycle ends let
		// the visibility flag decide.
		if (!initialized) {
			// The first call only marks the layer as initialized
			initialized = true;
		} else {
			cont = checkVisibility();
		}

		lastLevel = -1.0f;
		lastRatio = -1.0f;

		tintColor = -1;
		if (randomized) {
			// Get some new random start values
			randomX = random.nextFloat();
			startOffset = random.nextFloat();
			// duration must be nonzero here, or the modulo throws; the result is a start delay
			// below one cycle length.
			frameCountdown = Math.abs(random.nextInt()) % duration;
			if (tintEnabled)
			{
				float colorG = Math.abs(random.nextInt()) % 41 + 215;
				float colorB = (Math.abs(random.nextInt()) % 20) + colorG;
				// colorG lies in 215..255 and colorB adds 0..19 to it, so it is clamped; for
				// example 250 + 10 = 260 becomes 255.
				if (colorB > 255) colorB = 255.0f;
				tintColor = Color.rgb(255, (int) colorG, (int) colorB); 
			}
		}

		return cont;
	}

	// Draws the visible layer
	public void drawLayers(int width, int height, int offset, int viewWidth, int viewHeight) {

		update(viewHeight);
		
		if (!available) {
			// Nicht verfueegbar
			return;
		}
		float scale = drawWidth / viewWidth;
		float percentage = getProgress();
		if (percentage < 0) {
			// Hide myself
			return;
		}
		
		if (frameCountdown > 0) // Frame Countdown
		{
			// Once the delay has passed, startTime moves forward by the delay, so the progress is
			// measured from the end of the wait.
			if (isWaiting(frameCountdown)) {
				return;
			}
			startTime += frameCountdown;

			frameCountdown = -1;
			percentage = getProgress();
		}
		float offset1 = 0.0f;
		float offset2 = 0.0f;
		if (percentage > 0.9f && !looping)
		{
			// Fade out
			offset2 = lastOffset;
			offset1 = lastDelta;
			// The fade maps progress 0.9..1.0 to startColor..0, so a progress of 0.95 gives half
			// of startColor.
			currentColor = (int) (startColor - startColor * (((double)percentage) - 0.9) / 0.1);
		} else {
			// Without looping, the progress is stretched so the full scale is reached at 0.9,
			// leaving the rest for the fade; for example, 0.45 gives 0.5 * scale.
			offset2 = (looping ? (percentage) : (float) (percentage / 0.9)) * scale;
			currentColor = startColor;
			// The second copy trails by one full scale width, so together the two copies cover the
			// gap left as the first one moves away.
			offset1 = offset2 - scale;
			lastOffset = offset2;
			lastDelta = offset1;
			offsetY = baseY;
		}
		
		offsetX = offset2;
		prepareDraw(width, height, offset, viewWidth, viewHeight);
		sprite.drawOffset(gl, 0, 0, drawX, drawY, drawWidth, drawHeight, (int) (255.0d * getAlpha()), color);
		// Each copy gets its own prepareDraw call after offsetX is set and before drawOffset.
		offsetX = offset1;
		prepareDraw(width, height, offset, viewWidth, viewHeight);
		sprite.drawOffset(gl, 0, 0, drawX, drawY, drawWidth, drawHeight, (int) (255.0d * getAlpha()), color);
	}
}
