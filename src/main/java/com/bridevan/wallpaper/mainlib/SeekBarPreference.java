/*
 * Preference that edits a float through a seek bar dialog. Values map to integer seek bar steps by
 * multiplying by decimalScale, a power of ten: onCreateDialogView builds the layout and sets max
 * and progress from the persisted value, onProgressChanged turns user steps back into currentValue
 * and redraws the label, and onDialogClosed persists currentValue only on a positive result. The
 * summary is the base summary used as a format string for the persisted float.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

/**
 * Implements the Android SeekBar as a Preference. The min, max and default
 * values are read as floats.
 * <p>
 * Customization attributes: minValue, maxValue, defaultValue, decimals, suffix
 * and dialogMessage. If omitted, they default to a min of 1, a max of 10,
 * a default of 3, 1 decimal and an empty suffix.
 */
public class SeekBarPreference extends DialogPreference implements
		OnSeekBarChangeListener
{
	/**
	 * Namespace under which the custom attributes minValue, maxValue, defaultValue, decimals and
	 * suffix are read.
	 */
	private final String namespace = "com.bridevan.wallpaper.mainlib";
	private final float minValue;
	private final float maxValue;
	private final float defaultValue;

	private final Context context;

	private String dialogMessage;
	private String suffix;

	/**
	 * Steps per unit, 10 to the power of the decimals attribute: decimals 2 gives 100, decimals 0
	 * gives 1 and integer display.
	 */
	private final int decimalScale;

	private SeekBar seekBar;
	private TextView valueView;
	private TextView messageView;

	/**
	 * Value shown in the dialog; loaded from storage when the dialog view is made and persisted
	 * only when it closes positively.
	 */
	private float currentValue;

	/**
	 * Parses a SeekBarPreference specified in an XML resource file and creates
	 * from that an object.
	 *
	 * @param context of the application to use to create the Preference
	 * @param attrs   an attribute set reader for parsing the XML resource
	 */
	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		this.dialogMessage = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage");

		if (this.dialogMessage != null)
		{
			// A value starting with @ is taken as a numeric resource id and resolved to its
			// string; parseInt throws if the rest is not a number.
			if (this.dialogMessage.startsWith("@"))
			{
				int resId = Integer.parseInt(this.dialogMessage.substring(1, this.dialogMessage.length()));
				this.dialogMessage = context.getResources().getString(resId);
			}
		}

		this.minValue = attrs.getAttributeFloatValue(namespace, "minValue", 1.0f);
		this.decimalScale = (int) Math.pow(10, attrs.getAttributeIntValue(namespace, "decimals", 1));
		this.maxValue = attrs.getAttributeFloatValue(namespace, "maxValue", 10f);
		this.defaultValue = attrs.getAttributeFloatValue(namespace, "defaultValue", 3.0f);
		this.suffix = attrs.getAttributeValue(namespace, "suffix");
		if (this.suffix == null)
			this.suffix = "";
	}

	private void updateValueText()
	{
		// Rounds to the step size: with decimalScale 10, 3.14 gives round(31.4) = 31, then 3.1.
		float rounded = (float) (Math.round((this.currentValue) * this.decimalScale)) / this.decimalScale;

		// decimalScale 1 means zero decimals, so an integer is shown without a trailing .0.
		String value = (this.decimalScale > 1) ? Float.toString(rounded) : Integer.toString((int) rounded);

		this.valueView.setText(value + this.suffix);
	}

	@Override
	public CharSequence getSummary()
	{
		// The base summary must be set, and any format specifier in it must accept a float
		// argument, or this throws.
		return String.format(super.getSummary().toString(), this.getPersistedFloat(this.defaultValue));
	}

	@Override
	protected void onBindDialogView(View v)
	{
		super.onBindDialogView(v);
	}

	@Override
	protected View onCreateDialogView()
	{
		final int leftMargin = 6;
		final int topMargin = 6;
		final int rightMargin = 6;
		final int bottomMargin = 6;
		final int chinColour = 0xffcccccc;
		final int edgeColour = 0xff00ff00;
		final float fontSize = 32.0f;
		final float edgeFontSize = 16.0f;
		final float edgeWeight = 1.0f;
		final float chinWeight = 10.0f;
		final int alignLeft = Gravity.LEFT;
		final int alignRight = Gravity.RIGHT;

		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(this.context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);

		this.messageView = new TextView(this.context);
		this.messageView.setTextColor(chinColour);
		if (this.dialogMessage != null)
			this.messageView.setText(this.dialogMessage);
		layout.addView(this.messageView);

		this.valueView = new TextView(this.context);
		this.valueView.setTextSize(fontSize);
		this.valueView.setTextColor(chinColour);
		this.valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = chinWeight;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		this.valueView.setLayoutParams(params);

		TextView minView = new TextView(this.context);
		minView.setTextSize(edgeFontSize);
		minView.setTextColor(edgeColour);
		minView.setGravity(alignLeft);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = edgeWeight;
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		minView.setLayoutParams(params);

		TextView maxView = new TextView(this.context);
		maxView.setTextSize(edgeFontSize);
		maxView.setTextColor(edgeColour);
		maxView.setGravity(alignRight);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = edgeWeight;
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		maxView.setLayoutParams(params);

		LinearLayout chinLayout = new LinearLayout(this.context);
		chinLayout.setOrientation(LinearLayout.HORIZONTAL);
		chinLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		chinLayout.addView(minView);
		chinLayout.addView(this.valueView);
		chinLayout.addView(maxView);
		layout.addView(chinLayout);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.seekBar = new SeekBar(this.context);
		this.seekBar.setOnSeekBarChangeListener(this);
		layout.addView(this.seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Reloaded on each opening, so a change left by an earlier cancelled dialog is discarded.
		this.currentValue = this.getPersistedFloat(this.defaultValue);

		// Edge labels follow the same integer-or-float rule as the value label.
		minView.setText((this.decimalScale > 1) ? Float.toString(this.minValue) : Integer.toString((int) this.minValue));
		maxView.setText((this.decimalScale > 1) ? Float.toString(this.maxValue) : Integer.toString((int) this.maxValue));

		// The seek bar range starts at 0: min 1, max 10 and decimalScale 10 give max 90, and a
		// persisted 3.0 gives progress 20.
		this.seekBar.setMax((int) ((this.maxValue - this.minValue) * this.decimalScale));
		this.seekBar.setProgress((int) ((this.currentValue - this.minValue) * this.decimalScale));
		this.seekBar.setOnSeekBarChangeListener(this);
		this.updateValueText();
		return layout;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);

		if (positiveResult)
		{
			// shouldPersist is false without a key or with persistence turned off; notifyChanged
			// still runs so the row is redrawn.
			if (shouldPersist())
				persistFloat(this.currentValue);

			notifyChanged();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch)
	{
		// Progress set by code in onCreateDialogView arrives with fromTouch false and is ignored,
		// so it does not overwrite currentValue.
		if (fromTouch)
		{
			// Inverse of the progress mapping, with the minimum truncated to whole steps first:
			// min 1, decimalScale 10 and progress 25 give (10 + 25) / 10 = 3.5.
			this.currentValue = (float) (((int) (this.minValue * this.decimalScale)) + progress) / this.decimalScale;

			this.updateValueText();
			// The change listener gets the raw step count, not the float value, and its return
			// value is ignored.
			callChangeListener(new Integer(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
