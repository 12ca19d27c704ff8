/*
 * Turns touches on the hue strip into a hue, stores it in the dialog, and refreshes the square's
 * hue, the cursor and the new-colour swatch.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.view.MotionEvent;
import android.view.View;

class HueTouchListener implements View.OnTouchListener
{

	final ColorPickerDialog dialog;

        HueTouchListener(ColorPickerDialog dialog) {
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
			// y is clamped to the strip, and a value past the bottom stops just short of it. On a
			// 360 px strip, y = 90 gives hue 360 - 90 = 270, and y = 0 gives 360, which wraps to
			// 0.
			float y = event.getY();
			if (y < 0.f) y = 0.f;
			if (y > dialog.hueView.getMeasuredHeight()){
                y = dialog.hueView.getMeasuredHeight() - 0.001f; // to avoid outofbounds
            }
			float hue = 360.f - 360.f / dialog.hueView.getMeasuredHeight() * y;
			if (hue == 360.f) hue = 0.f; 
			dialog.setHue(hue);
			
			// update view
			dialog.satBriView.setHue(dialog.getHue());
			
			dialog.updateHueCursor();
			dialog.newColorView.setBackgroundColor(dialog.getColor());
			
			valueHasChanged = true;
		}
		return valueHasChanged; // if valueHasChanged, the event is considered being consumed (and no further actions such as scrolling continue)
	}
	
}
