/*
 * Opens the wallpaper settings screen, clicks a seek-bar preference and checks the dialog it
 * shows. open finds the dialog's SeekBar by a depth-first search of its views, and valueText reads
 * the value label shown beside the bar. The tests move the bar by calling onProgressChanged
 * directly and confirm with the dialog's positive button.
 */
package com.bridevan.wallpaper.mainlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.norlerix.livewallpaper.spaceworld.activity.DroidTecLiveWallpaperSettings;

@RunWith(RobolectricTestRunner.class)
public class SeekBarPreferenceTest {

	private PreferenceActivity activity;

	private SeekBar open(String key) {
		activity = Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();
		activity.findPreference(key).performClick(activity.getPreferenceScreen());
		// The click opens the dialog, so the latest alert dialog is the one for this preference.
		return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
	}

	private static SeekBar find(View v) {
		if (v instanceof SeekBar) return (SeekBar) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			SeekBar s = find(((ViewGroup) v).getChildAt(i));
			if (s != null) return s;
		}
		return null;
	}

	private static String valueText(SeekBar bar) {
		// The label is the second child of the second child of the bar's parent, so this depends
		// on the dialog's layout.
		return ((TextView) ((ViewGroup) ((ViewGroup) bar.getParent()).getChildAt(1)).getChildAt(1)).getText().toString();
	}

	@Test
	public void dialogShowsStoredValueDragChangesItOkStoresIt() {
		SeekBar bar = open("suntime");
		SeekBarPreference pref = (SeekBarPreference) activity.findPreference("suntime");
		// For suntime the label is the progress plus one: progress 2 shows 3 and, below, progress
		// 9 shows 10.
		assertEquals(2, bar.getProgress());
		assertEquals("3", valueText(bar));
		pref.onProgressChanged(bar, 9, true);
		assertEquals("10", valueText(bar));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK stores the shown value, 10, as a float in the app's settings file and puts it in the
		// summary.
		assertEquals(10f, activity.getSharedPreferences("de.norlerix.livewallpaper.spaceworld.free.settings",
				Context.MODE_PRIVATE).getFloat("suntime", 0f), 0f);
		assertTrue(pref.getSummary().toString().contains("10"));
	}

	@Test
	public void progressCountsStepsFromMinimumAtTheDecimalScale() {
		SeekBar bar = open("sway");
		// For sway a maximum of 200 and progress 75 showing 0.75 mean the value is the progress
		// divided by 100.
		assertEquals(200, bar.getMax());
		assertEquals(75, bar.getProgress());
		assertEquals("0.75", valueText(bar));
		((SeekBarPreference) activity.findPreference("sway")).onProgressChanged(bar, 125, true);
		assertEquals("1.25", valueText(bar));
		((SeekBarPreference) activity.findPreference("sway")).onProgressChanged(bar, 10, false);
		assertEquals("1.25", valueText(bar));
	}
}
