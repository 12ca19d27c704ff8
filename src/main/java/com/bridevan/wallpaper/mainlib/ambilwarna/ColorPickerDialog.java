/*
 * Builds an HSV colour picker inside an AlertDialog and keeps the chosen colour in the hsv array,
 * which the touch listeners write and getColor turns back into a packed colour. The constructor
 * fills hsv from the starting colour, inflates the layout, and wires the hue strip and the
 * saturation/brightness square to their touch listeners and the buttons to the click listeners. It
 * then registers a LayoutListener. Placing the markers needs measured view sizes, so
 * updateHueCursor and updateSatBriTarget first run from that layout callback and again after each
 * touch. show displays the dialog built in the constructor.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.LayoutIds;

/**
 * This is the dialog to default AmbilWarna widget class.
 */
public class ColorPickerDialog
{
    /**
     * Shared picker state: index 0 is hue in degrees, 1 saturation, 2 brightness, in the ranges
     * that Color.colorToHSV fills and Color.HSVToColor reads.
     */
    final float hsv[] = new float[3];

    	/**
    	 * May be null; the cancel, negative and positive listeners each check it before calling.
    	 */
    	final OnAmbilWarnaListener listener;
        final View hueView;
        final AmbilWarnaKotak satBriView;
        final ImageView cursor;
        final View oldColorView;
        final View newColorView;
        final ImageView target;
        final ViewGroup container;
        final AlertDialog dialog;

	/**
	 * Creates a new instance of <code>ColorPickerDialog</code>.
	 * 
	 * @param context
	 *        current Context
	 * @param color
	 *        current color
	 * @param listener
	 *        an OnAmbilWarnaListener to communicate back the selected color
	 */
	public ColorPickerDialog(Context context, int color, OnAmbilWarnaListener listener)
	{
		this.listener = listener;
		Color.colorToHSV(color, hsv);

        // Inflates ambilwarna_dialog.xml into it's ViewGroup
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view = inflater.inflate(LayoutIds.ambilwarna_dialog, null);
		
		hueView = view.findViewById(IdResources.ambilwarna_viewHue);
		satBriView = (AmbilWarnaKotak) view.findViewById(IdResources.ambilwarna_viewSatBri);
		cursor = (ImageView) view.findViewById(IdResources.ambilwarna_cursor);
		oldColorView = view.findViewById(IdResources.ambilwarna_warnaLama);
		newColorView = view.findViewById(IdResources.ambilwarna_warnaBaru);
		target = (ImageView) view.findViewById(IdResources.ambilwarna_target);
		container = (ViewGroup) view.findViewById(IdResources.ambilwarna_viewContainer);
		
		// The square is shaded for the starting hue, and both swatches begin as the given colour.
		// Only newColorView is repainted by the touch listeners, so oldColorView keeps the
		// starting colour for comparison.
		satBriView.setHue(getHue());
		oldColorView.setBackgroundColor(color);
		newColorView.setBackgroundColor(color);
		
		hueView.setOnTouchListener(new HueTouchListener(this));
		satBriView.setOnTouchListener(new SatBriTouchListener(this));
		
		// Creates the dialog
		dialog = new AlertDialog.Builder(context)
		.setPositiveButton(android.R.string.ok, new PositiveClickListener(this))
		.setNegativeButton(android.R.string.cancel, new NegativeClickListener(this))
		.setOnCancelListener(new CancelClickListener(this))
		.create();
		dialog.setView(view, 0, 0, 0, 0);
		
		// Measured sizes are still zero before the first layout, so the markers are placed from
		// this one-shot listener rather than here.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));
	}

	final void setHue(float angle)
	{
		hsv[0] = angle;
	}
	
	final void setSaturation(float saturation)
	{
		hsv[1] = saturation;
	}
	
	final void setBrightness(float brightness)
	{
		hsv[2] = brightness;
	}
	
	final int getColor()
	{
		return Color.HSVToColor(hsv);
	}
	
	final float getHue()
	{
		return hsv[0];
	}
	
	private float getSaturation()
	{
		return hsv[1];
	}
	
	private float getBrightness()
	{
		return hsv[2];
	}

	/**
	 * Updates the position of the hue cursor in the colour picker.
	 */
	protected void updateHueCursor()
	{
		// Hue 0 sits at the bottom and 360 at the top: on a 300 px strip, hue 90 gives y = 300 -
		// 75 = 225.
		float y = hueView.getMeasuredHeight() - (getHue() * hueView.getMeasuredHeight() / 360.f);
		// Hue 0 would land at y = 300, the bottom edge; it is moved to the top, where hue 360
		// would be, since both are the same hue.
		if (y == hueView.getMeasuredHeight()) y = 0.f; 
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
		// Margins are relative to the container's content area, so its padding is subtracted; half
		// the cursor size is subtracted to centre it on the strip's left edge and on y.
		layoutParams.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth()/2) - container.getPaddingLeft());
		layoutParams.topMargin = (int) (y + hueView.getTop() - Math.floor(cursor.getMeasuredHeight()/2) - container.getPaddingTop());
		cursor.setLayoutParams(layoutParams);
	}
	
	/**
	 * Updates the position of the saturation/brightness target in the colour picker.
	 */
	protected void updateSatBriTarget()
	{
		// Saturation runs left to right and brightness is inverted top to bottom: in a 200 px
		// square, saturation 0.25 and brightness 0.75 put the target at x = 50, y = 50, which it
		// is then centred on like the hue cursor.
		float x = getSaturation() * satBriView.getMeasuredWidth();
		float y = (1.f - getBrightness()) * satBriView.getMeasuredHeight();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.leftMargin = (int) (satBriView.getLeft()
                        + x - Math.floor(target.getMeasuredWidth()/2) - container.getPaddingLeft());
        layoutParams.topMargin = (int) (satBriView.getTop()
                        + y - Math.floor(target.getMeasuredHeight()/2) - container.getPaddingTop());
        target.setLayoutParams(layoutParams);
	}
	
	/**
	 * Shows the dialog.
	 */
	public void show()
	{
		dialog.show();
	}
}
