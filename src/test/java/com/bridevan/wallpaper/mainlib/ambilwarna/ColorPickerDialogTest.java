/*
 * Drives the colour picker dialog by touch and by its buttons. The first test opens it from the
 * settings screen's mood colour row, touches the hue strip and the saturation/brightness square,
 * and checks the preview and the value that OK writes. The second test opens it directly on a
 * plain activity and checks that both Cancel and Back reach only onCancel.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.activity.DroidTecLiveWallpaperSettings;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

	/**
	 * Idles the main looper first, so a pending show() has run before the latest dialog is
	 * fetched.
	 */
	private static AlertDialog shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void touchesPickColourAndOkStoresItInPreference() {
		PreferenceActivity activity = Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();
		activity.findPreference("mood_color").performClick(activity.getPreferenceScreen());
		AlertDialog dialog = shown();
		View hue = dialog.findViewById(IdResources.ambilwarna_viewHue);
		View square = dialog.findViewById(IdResources.ambilwarna_viewSatBri);
		// Half way down the hue strip is hue 180; the top right corner of the square is full saturation and brightness.
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / 2f, 0));
		square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0, 0));
		View newColour = dialog.findViewById(IdResources.ambilwarna_warnaBaru);
		// Hue 180 at full saturation and brightness gives red 0 and green and blue 255; with full
		// alpha that is 0xff00ffff.
		assertEquals(0xff00ffff, ((ColorDrawable) newColour.getBackground()).getColor());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK stores the picked colour as an int under the row's key in the free build's settings
		// file.
		assertEquals(0xff00ffff, activity.getSharedPreferences("de.norlerix.livewallpaper.spaceworld.free.settings",
				Context.MODE_PRIVATE).getInt("mood_color", 0));
	}

	@Test
	public void cancelAndBackHandNoColour() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final StringBuilder calls = new StringBuilder();
		OnAmbilWarnaListener listener = new OnAmbilWarnaListener() {
			public void onOk(ColorPickerDialog dialog, int color) { calls.append("ok "); }
			public void onCancel(ColorPickerDialog dialog) { calls.append("cancel "); }
		};
		new ColorPickerDialog(activity, 0xffff0000, listener).show();
		shown().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		new ColorPickerDialog(activity, 0xffff0000, listener).show();
		shown().onBackPressed();
		// Idles so that work posted by the back press runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Two cancels and no ok: neither path hands a colour to onOk.
		assertEquals("cancel cancel ", calls.toString());
	}
}
