package de.norlerix.livewallpaper.spaceworld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.widget.ListView;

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
		for (String key : new String[] {"toggleevent0", "listevent0", "seekbarevent0", "sunset_type", "sunrise_time",
				"mood_color", "flag_color", "flag_type", "suntime", "fps", "brightness", "analytics_enabled"}) {
			assertNotNull(key, activity.findPreference(key));
		}
		ListView list = activity.getListView();
		assertTrue(list.getAdapter().getCount() > 30);

		activity.findPreference("falling_enabled").performClick(activity.getPreferenceScreen());
		activity.findPreference("sunset_type").performClick(activity.getPreferenceScreen());
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 4, 4);

		SharedPreferences prefs = activity.getSharedPreferences(
				"de.norlerix.livewallpaper.spaceworld.free.settings", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("falling_enabled", false));
		assertEquals("4", prefs.getString("sunset_type", null));
	}
}
