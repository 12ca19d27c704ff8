/*
 * Color-picker callback that applies the picked color to the given text field. Cancelling leaves
 * the field as it was, and a pick changes only how the text looks, not its content.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.widget.EditText;

import com.bridevan.wallpaper.mainlib.ambilwarna.ColorPickerDialog;
import com.bridevan.wallpaper.mainlib.ambilwarna.OnAmbilWarnaListener;

/**
 * Listens to color picker 
 *
 */
class ColorTextListener implements OnAmbilWarnaListener {

	final TextDisplayDialogActivity activity;
	private final EditText text;

	ColorTextListener(TextDisplayDialogActivity owner, EditText text) {
		activity = owner;
		this.text = text;
	}

	@Override
	public void onCancel(ColorPickerDialog dialog) {
		// nothing to do 
	}

	@Override
	public void onOk(ColorPickerDialog dialog, int color) {
		text.setTextColor(color);
	}

};
