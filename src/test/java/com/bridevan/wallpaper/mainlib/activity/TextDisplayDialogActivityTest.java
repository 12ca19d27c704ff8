/*
 * Opens the text editor dialog the way the settings screen does. It checks that the editor loads
 * the stored texts and colour, stores edits only on OK, and leaves preferences untouched on
 * Cancel. setUp builds the settings activity from a null config, clicks its text row and keeps the
 * started intent, which each test replays to build the editor; it then seeds text 1 and its
 * colour.
 */
package com.bridevan.wallpaper.mainlib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.EditText;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.StringResources;
import de.norlerix.livewallpaper.spaceworld.activity.DroidTecLiveWallpaperSettings;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextDisplayDialogActivityTest {
	private SharedPreferences prefs;
	private Intent row;

	@Before
	public void setUp() {
		// A fresh process: the settings screen sets the config, and its row opens the editor.
		AppConfig.RenderConfig = null;
		PreferenceActivity settings = Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();
		Preference editText = settings.findPreference("displaytextdialog");
		assertEquals(settings.getString(StringResources.displaytextdialog_title), editText.getTitle());
		editText.performClick(settings.getPreferenceScreen());
		// The intent the row started; open() builds the editor from it, so the editor gets the
		// same extras it would get from the real screen.
		row = shadowOf(settings).getNextStartedActivity();
		assertEquals(TextDisplayDialogActivity.class.getName(), row.getComponent().getClassName());
		prefs = AppUtils.getPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("user_text1", "Hello").putInt("text1color", Color.RED).commit();
	}

	private TextDisplayDialogActivity open() {
		return Robolectric.buildActivity(TextDisplayDialogActivity.class, row).setup().get();
	}

	/**
	 * Clicks the first view in the window whose text matches, so buttons can be found by their
	 * label.
	 */
	static void click(TextDisplayDialogActivity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void opensWithStoredTextsAndStoresOnOk() {
		TextDisplayDialogActivity a = open();
		EditText t1 = (EditText) a.findViewById(IdResources.editUserText1);
		EditText t2 = (EditText) a.findViewById(IdResources.editUserText2);
		assertEquals("Hello", t1.getText().toString());
		// Text 2 was never stored, so the editor shows its default.
		assertEquals("World", t2.getText().toString());
		assertEquals(Color.RED, t1.getCurrentTextColor());

		// The free build shows the full-version teaser instead of the picker.
		click(a, "Colour");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Default sets text 1 to the config's default colour without going through the picker.
		click(a, "Default");
		// The default colour is opaque, so the text shows.
		assertEquals(255, Color.alpha(t1.getCurrentTextColor()));
		t2.setText("Moon");
		click(a, "OK");

		assertTrue(a.isFinishing());
		assertEquals("Moon", prefs.getString("user_text2", null));
		// OK wrote the default colour over the seeded red, stored the edited text 2 and turned the
		// user text on.
		assertEquals(AppConfig.RenderConfig.getDefaultTextColor(), prefs.getInt("text1color", 0));
		assertTrue(prefs.getBoolean("user_text_enabled", false));
	}

	@Test
	public void cancelStoresNothing() {
		TextDisplayDialogActivity a = open();
		((EditText) a.findViewById(IdResources.editUserText1)).setText("Changed");
		click(a, "Cancel");

		assertTrue(a.isFinishing());
		assertEquals("Hello", prefs.getString("user_text1", null));
		// Cancel writes nothing, so the enable flag never appears.
		assertFalse(prefs.contains("user_text_enabled"));
	}
}
