/*
 * Checks the promotion row and the ad row of the settings list. Each test first runs the start
 * screen, then builds the settings activity. It finds a row by its preference class with the
 * helper at the end and asks that preference for its view, as the list would. The promo view is
 * walked by child index, so any change to its layout breaks these paths.
 */
package de.norlerix.livewallpaper.spaceworld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevan.wallpaper.mainlib.AdPreference;
import com.bridevan.wallpaper.mainlib.ProductInfoPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsPromoTest {

	@Test
	public void promoEntryShowsTwoProductsAndOpensTheStorePage() {
		// The start screen decides whether promotions are shown, then the settings list them.
		Robolectric.buildActivity(StartSettingsActivity.class).setup();
		PreferenceActivity settings = Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();
		// A null convertView makes the preference build a new view instead of filling a recycled
		// one.
		ViewGroup box = (ViewGroup) preference(settings, ProductInfoPreference.class).getView(null, settings.getListView());

		assertEquals(2, box.getChildCount());
		// The second section starts with a heading text and then a row whose second child is a
		// text naming another wallpaper.
		ViewGroup second = (ViewGroup) box.getChildAt(1);
		assertEquals("More live wallpapers:", ((TextView) second.getChildAt(0)).getText().toString());
		assertTrue(((TextView) ((ViewGroup) second.getChildAt(1)).getChildAt(1)).getText().toString().contains("Tropical Beach"));

		((ViewGroup) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
		assertEquals("market://details?id=de.norlerix.livewallpaper.spaceworld.full&referrer=utm_source%3Ddetoarlivewallpaperspaceworld"
				+ "%26utm_medium%3Dprefsteaser%26utm_campaign%3Dscpromo",
				shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void adSlotShowsThePlaceholderAdView() {
		Robolectric.buildActivity(StartSettingsActivity.class).setup();
		PreferenceActivity settings = Robolectric.buildActivity(DroidTecLiveWallpaperSettings.class).setup().get();

		assertEquals(LinearLayout.class, preference(settings, AdPreference.class).getView(null, settings.getListView()).getClass());
	}

	/**
	 * Walks the adapter from position 0 and returns the first item of the given type. The loop
	 * stops only on a match, so the type must be in the list. Past the last row, the adapter's
	 * getItem decides what happens.
	 */
	private static Preference preference(PreferenceActivity settings, Class type) {
		for (int i = 0; ; i++) {
			Object item = settings.getListView().getAdapter().getItem(i);
			if (type.isInstance(item))
				return (Preference) item;
		}
	}
}
