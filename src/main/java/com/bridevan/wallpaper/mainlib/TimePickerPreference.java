/*
 * Preference that picks a time of day in a TimePicker dialog and shows the chosen time in its
 * widget frame. hour and minute are the shared state: onSetInitialValue parses them from a stored
 * or default "H:M" string, onBindDialogView copies them into the picker, and a positive close
 * reads them back, persists them and refreshes the label. toString formats them in 24-hour or
 * 12-hour form, following the device setting read at construction.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import de.norlerix.livewallpaper.spaceworld.StringResources;

public class TimePickerPreference extends DialogPreference
{
	protected int hour = 0;
	protected int minute = 0;
	protected boolean is24Hour = true;

	/**
	 * Class Constructor
	 *
	 * @param context context of the view
	 */
	public TimePickerPreference(Context context)
	{
		this(context, null);
	}

	/**
	 * Class overloaded Constructor
	 *
	 * @param context context of the view
	 * @param attrs   set of attributes for the view
	 */
	public TimePickerPreference(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Class overloaded Constructor
	 *
	 * @param context  context of the view
	 * @param attrs    set of attributes for the view
	 * @param defStyle style of the view
	 */
	public TimePickerPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// Read once, so a later change to the system clock setting shows only in new instances.
		this.is24Hour = DateFormat.is24HourFormat(context);
		this.setPositiveButtonText(StringResources.settime);
		this.setNegativeButtonText(StringResources.cancel);
	}

	protected TimePicker picker = null;

	@Override
	protected void onBindDialogView(View v)
	{
		super.onBindDialogView(v);

		// picker is set by onCreateDialogView, which runs before the dialog view is bound.
		this.picker.setIs24HourView(this.is24Hour);
		this.picker.setCurrentHour(this.hour);
		this.picker.setCurrentMinute(this.minute);
	}

	protected TextView summaryView = null;

	@Override
	public void onBindView(View view)
	{
		View widgetFrame;

		int i = 0;

		do
		{
			// Searches for the widget frame among direct children; without one this runs past the
			// end and widgetFrame becomes null.
			widgetFrame = ((ViewGroup) view).getChildAt(i++);
		} while (widgetFrame.getId() != android.R.id.widget_frame);

		((ViewGroup) widgetFrame).removeAllViews();

		// The frame's old content is replaced by a label showing toString(), before the base class
		// binds the rest of the row.
		this.summaryView = new TextView(widgetFrame.getContext());
		this.summaryView.setText(this.toString());
		this.summaryView.setTextSize(22);

		((ViewGroup) widgetFrame).addView(this.summaryView);

		super.onBindView(view);
	}

	@Override
	protected View onCreateDialogView()
	{
		this.picker = new TimePicker(this.getContext().getApplicationContext());
		return (this.picker);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);

		if (positiveResult)
		{
			// clearFocus commits any value still being typed in the picker before it is read.
			this.picker.clearFocus();
			this.hour = this.picker.getCurrentHour();
			this.minute = this.picker.getCurrentMinute();

			// Stored without zero padding, so 9:05 becomes "9:5"; the split and parseInt in
			// onSetInitialValue read it back unchanged.
			String time = String.valueOf(this.hour) + ":" + String.valueOf(this.minute);

			// A listener returning false vetoes the change: nothing is persisted and the label
			// keeps its old text, though hour and minute already hold the new values.
			if (callChangeListener(time))
			{
				persistString(time);
				this.summaryView.setText(this.toString());
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		// The XML default is kept as a string, expected in H:M form.
		return (a.getString(index));
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue)
	{
		String time = null;

		if (restoreValue)
		{
			// Without a default in the XML, 00:00 is used.
			if (defaultValue == null)
				time = getPersistedString("00:00");
			else
				time = getPersistedString(defaultValue.toString());
		}
		else
		{
			if (defaultValue == null)
				time = "00:00";
			else
				time = defaultValue.toString();

			if (shouldPersist())
				persistString(time);
		}

		// A value without a colon, or with parts that are not numbers, throws here.
		String[] timePart = time.split(":");
		this.hour = Integer.parseInt(timePart[0]);
		this.minute = Integer.parseInt(timePart[1]);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		final int twelve = 12;
		final int ten = 10;

		if (this.is24Hour)
		{
			builder.append((this.hour < ten) ? "0" : "");
			builder.append(Integer.toString(this.hour));
			builder.append(":");
			builder.append((this.minute < ten) ? "0" : "");
			builder.append(Integer.toString(this.minute));
		}
		else
		{
			// 12-hour form: hour 0 shows 12:xx AM, 12 shows 12:xx PM, 13 shows 01:xx PM.
			int displayHour = this.hour % twelve;

			if (displayHour == 0)
				builder.append("12");
			else
			{
				builder.append((displayHour < ten) ? "0" : "");
				builder.append(Integer.toString(displayHour));
			}

			builder.append(":");
			builder.append((this.minute < ten) ? "0" : "");
			builder.append(Integer.toString(this.minute));
			builder.append((this.hour >= twelve) ? " PM" : " AM");
		}

		return (builder.toString());
	}
}
