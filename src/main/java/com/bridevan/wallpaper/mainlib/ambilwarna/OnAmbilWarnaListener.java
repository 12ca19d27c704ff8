package com.bridevan.wallpaper.mainlib.ambilwarna;

/**
 * An interface to communicate with the caller if:
 * - the color has been picked (onOk)
 * - the color picking has been cancelled (onCancel)
 */
public interface OnAmbilWarnaListener
{
	/**
	 * color comes from Color.HSVToColor on a three-element array, so it is always fully opaque.
	 */
	public void onOk(ColorPickerDialog dialog, int color);
	public void onCancel(ColorPickerDialog dialog);
}
