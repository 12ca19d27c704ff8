/*
 * Writes a colour picked in the dialog back into its AmbilWarnaPreference.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna.widget;

import com.bridevan.wallpaper.mainlib.ambilwarna.ColorPickerDialog;
import com.bridevan.wallpaper.mainlib.ambilwarna.OnAmbilWarnaListener;

class AmbilWarnaPrefListener implements OnAmbilWarnaListener
{

	final AmbilWarnaPreference preference;
	
	AmbilWarnaPrefListener(AmbilWarnaPreference preference)
	{
		this.preference = preference;
	}
	
	@Override
	public void onOk(ColorPickerDialog dialog, int color)
	{
		// A change listener that returns false vetoes the colour and leaves value and storage
		// untouched; otherwise the value is set, persisted, and notifyChanged refreshes the
		// preference's view.
		if (preference.callChangeListener(color)) {
            preference.value = color;
            preference.persistInt(preference.value);
            preference.notifyChanged();
        }
	}
	
	/**
	 * Cancel leaves the stored colour as it was.
	 */
	@Override
	public void onCancel(ColorPickerDialog dialog)
	{
		// cancel has been touched
	}
	
}
