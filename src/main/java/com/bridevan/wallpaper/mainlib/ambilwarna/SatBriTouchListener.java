/*
 * Turns touches on the saturation/brightness square into those two values, then moves the target
 * and repaints the new-colour swatch; the hue is left unchanged.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.view.MotionEvent;
import android.view.View;

class SatBriTouchListener implements View.OnTouchListener
{

	final ColorPickerDialog dialog;
	
        SatBriTouchListener(ColorPickerDialog dialog) {
            this.dialog = dialog;
        }
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
        boolean valueHasChanged = false;

		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP)
		{
			// The point is clamped into the square, so dragging outside pins the value at an edge.
			// In a 200 px square, touching (50, 150) gives saturation 50/200 = 0.25 and brightness
			// 1 - 150/200 = 0.25.
			float x = event.getX();
			float y = event.getY();
			if (x < 0.f) x = 0.f;
			if (x > dialog.satBriView.getMeasuredWidth()) x = dialog.satBriView.getMeasuredWidth();
			if (y < 0.f) y = 0.f;
			if (y > dialog.satBriView.getMeasuredHeight()) y = dialog.satBriView.getMeasuredHeight();
			
			dialog.setSaturation(1.f / dialog.satBriView.getMeasuredWidth() * x);
			dialog.setBrightness(1.f - (1.f / dialog.satBriView.getMeasuredHeight() * y));
			
			// update view
			dialog.updateSatBriTarget();
			dialog.newColorView.setBackgroundColor(dialog.getColor());
			
			valueHasChanged = true;
		}
		return valueHasChanged; // if valueHasChanged, the event is considered being consumed (and no further actions such as scrolling continue)

	}
	
}
