/*
 * Checks the sunrise and sunset time preferences on the settings screen. The picker opens on the
 * stored time, OK writes the picked time back, and the shown text follows the device's 12- or
 * 24-hour setting. start sets Settings.System.TIME_12_24, stores a sunrise time and builds a new
 * settings activity, so each call gives a fresh screen over the same preferences.
 */
package com.bridevan.wallpaper.mainlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import de.norlerix.livewallpaper.spaceworld.activity.DroidTecLiveWallpaperSettings;

@RunWith(RobolectricTestRunner.class)
public class TimePickerPreferenceTest {

	private static final String SETTINGS = "de.norlerix.livewallpaper.spaceworld.free.settings";

	private PreferenceActivity start(String hours, String time) {
		Context app = RuntimeEnvironment.getApplication();
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, hours);
		app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putString("sunrise_time", time).commit();
		return Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();
	}

	@Test
	public void pickerOpensOnStoredTimeAndOkStoresAndShowsPickedTime() {
		PreferenceActivity activity = start("24", "7:5");
		TimePickerPreference pref = (TimePickerPreference) activity.findPreference("sunrise_time");
		ListView list = activity.getListView();
		// summaryView is set only once the row has a view, so the loop scrolls the row into view
		// and idle lets the list lay it out before the click.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) == pref) list.setSelection(i); // scrolls the row into view
		}
		shadowOf(Looper.getMainLooper()).idle();
		pref.performClick(activity.getPreferenceScreen());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = pref.picker;
		// The stored "7:5" has no padding and is read as 7 hours and 5 minutes.
		assertEquals(7, (int) picker.getCurrentHour());
		assertEquals(5, (int) picker.getCurrentMinute());
		picker.setCurrentHour(21);
		picker.setCurrentMinute(30);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = activity.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		// The picked time is stored as hours and minutes joined by a colon.
		assertEquals("21:30", prefs.getString("sunrise_time", null));
		assertEquals("21:30", pref.summaryView.getText().toString());
	}

	@Test
	public void textFollowsTheDevicesTwelveOrTwentyFourHourSetting() {
		// In 12-hour mode 21:5 shows as 09:05 PM and 0:7 as 12:07 AM: midnight is hour 12, and the
		// hours are zero-padded.
		assertEquals("09:05 PM", start("12", "21:5").findPreference("sunrise_time").toString());
		assertEquals("12:07 AM", start("12", "0:7").findPreference("sunrise_time").toString());
		PreferenceActivity activity = start("24", "21:5");
		// In 24-hour mode the same stored time shows as 21:05, with the minutes padded to two
		// digits.
		assertEquals("21:05", activity.findPreference("sunrise_time").toString());
		// With none stored, sunset shows the time that the engine then takes.
		assertEquals("18:00", activity.findPreference("sunset_time").toString());
	}
}
