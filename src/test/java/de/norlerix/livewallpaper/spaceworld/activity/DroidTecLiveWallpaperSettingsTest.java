/*
 * Builds the wallpaper's settings screen under Robolectric. It checks that a sample of preference
 * keys exists and that the list has more than 30 rows. It then toggles one preference, picks an
 * item in a list dialog, and reads both values back from the shared preferences file.
 */
package de.norlerix.livewallpaper.spaceworld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DroidTecLiveWallpaperSettingsTest {

	@Test
	public void listsPreferencesAndWritesChangesToSettingsFile() {
		PreferenceActivity activity = Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();
		for (String key : new String[] {"toggleevent13", "listevent0", "seekbarevent0", "sunset_type", "sunrise_time",
				"mood_color", "flag_type", "brightness", "analytics_enabled"}) {
			assertNotNull(key, activity.findPreference(key));
		}
		assertTrue(activity.getListView().getAdapter().getCount() > 30);

		// This click must leave falling_enabled stored as true, because the first assertion below
		// reads it with false as its default.
		activity.findPreference("falling_enabled").performClick(activity.getPreferenceScreen());
		activity.findPreference("sunset_type").performClick(activity.getPreferenceScreen());
		// The list preference shows its choices in a dialog. Idling the main looper lets that
		// dialog appear before item 4 is clicked, and idling again lets the choice be written.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		shadowOf(Looper.getMainLooper()).idle();

		SharedPreferences prefs = activity.getSharedPreferences(
				"de.norlerix.livewallpaper.spaceworld.free.settings", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("falling_enabled", false));
		// Item 4 is expected to be stored as the string "4", so the entry value at that position
		// must equal its index.
		assertEquals("4", prefs.getString("sunset_type", null));
	}
}
