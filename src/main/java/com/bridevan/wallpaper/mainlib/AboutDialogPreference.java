/*
 * Dialog preference that adds nothing to DialogPreference; its constructor only forwards the
 * context and XML attributes.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class AboutDialogPreference extends DialogPreference
{
	public AboutDialogPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
