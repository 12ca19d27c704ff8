package com.bridevan.wallpaper.mainlib.ambilwarna.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.bridevan.wallpaper.mainlib.IdResources;
import com.bridevan.wallpaper.mainlib.ambilwarna.ColorPickerDialog;
import de.norlerix.livewallpaper.spaceworld.LayoutIds;

/**
 * Colour preference: shows the stored colour as a swatch and opens the colour picker on a click.
 */
public class AmbilWarnaPreference extends Preference
{
	int value;

	public AmbilWarnaPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWidgetLayoutResource(LayoutIds.ambilwarna_pref_widget);
	}

	// Overridden so that AmbilWarnaPrefListener, in this package, may call them.
	@Override
	protected boolean callChangeListener(Object newValue)
	{
		return super.callChangeListener(newValue);
	}

	@Override
	protected boolean persistInt(int value)
	{
		return super.persistInt(value);
	}

	@Override
	protected void notifyChanged()
	{
		super.notifyChanged();
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		View box = view.findViewById(IdResources.ambilwarna_pref_widget_kotak);
		if (box != null)
		{
			box.setBackgroundColor(value);
		}
	}

	@Override
	protected void onClick()
	{
		new ColorPickerDialog(getContext(), value, new AmbilWarnaPrefListener(this)).show();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		return a.getInteger(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue)
	{
		if (restoreValue)
		{
			value = getPersistedInt(value);
		}
		else
		{
			value = (Integer) defaultValue;
			persistInt(value);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		final Parcelable superState = super.onSaveInstanceState();
		if (isPersistent())
		{
			return superState;
		}
		final SavedState myState = new SavedState(superState);
		myState.value = value;
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		if (!(state instanceof SavedState))
		{
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		value = myState.value;
		notifyChanged();
	}

	static class SavedState extends BaseSavedState
	{
		int value;

		public SavedState(Parcel source)
		{
			super(source);
			value = source.readInt();
		}

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(value);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
