/*
 * Checks when the rate prompt opens and what each of its buttons stores, using the free build's
 * config and its lite-rate preferences file. launch() counts one app start through
 * maybeShowRateDialog and returns the activity it started, or null. openAndClick builds the dialog
 * activity, clicks a button by its text and checks that the activity finishes.
 */
package com.bridevan.wallpaper.mainlib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bridevan.wallpaper.mainlib.AppConfig;
import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogActivityTest {
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// A fresh config for each test, since a test below replaces this static field.
		AppConfig.RenderConfig = new SpaceWorldConfig();
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(AppConfig.RenderConfig.getLiteRatePrefsName(), 0);
	}

	private Intent launch() {
		RateDialogActivity.maybeShowRateDialog(app, AppConfig.RenderConfig);
		// Takes the started intent off the shadow's queue, so each call sees only what its own
		// launch started.
		return shadowOf(app).getNextStartedActivity();
	}

	private RateDialogActivity openAndClick(String text) {
		RateDialogActivity a = Robolectric.buildActivity(RateDialogActivity.class).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		assertTrue(a.isFinishing());
		return a;
	}

	@Test
	public void opensPastThresholdsAndRatesInTheStore() {
		// The free build asks after 3 launches once 4 days have passed, or after 7 days alone.
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 5 * DAY).commit();
		// First launch five days back: launches 1 and 2 stay below 3 and return null, and launch 3
		// opens the prompt.
		assertNull(launch());
		assertNull(launch());
		Intent rate = launch();
		assertEquals(RateDialogActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals(3, prefs.getLong("launch_count", 0));

		// The count is reset but eight days have passed, so the first launch opens the prompt on
		// days alone.
		prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis() - 8 * DAY).commit();
		assertNotNull(launch());

		openAndClick("Rate now");
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=de.norlerix.livewallpaper.spaceworld", market.getDataString());
		assertTrue(prefs.getBoolean("dontshowagain", false));
	}

	@Test
	public void forcedDialogOpensOnAnyLaunch() {
		AppConfig.RenderConfig = new SpaceWorldConfig() {
			@Override
			public boolean isDebugBuild() {
				return true;
			}
		};
		prefs.edit().putBoolean("dontshowagain", true).commit();
		assertNotNull(launch());
		assertNotNull(launch());
	}

	@Test
	public void remindLaterResetsTheCounters() {
		prefs.edit().putLong("launch_count", 5).putLong("date_firstlaunch", 1).commit();
		openAndClick("Remind");
		assertEquals(0, prefs.getLong("launch_count", -1));
		assertTrue(prefs.getLong("date_firstlaunch", 0) > System.currentTimeMillis() - 4 * DAY);
		// After the reset the next launch counts 1 at zero days, which is below both thresholds.
		assertNull(launch());
	}

	@Test
	public void neverAgainStopsThePrompts() {
		prefs.edit().putLong("date_firstlaunch", 1).commit();
		openAndClick("No, thanks");
		assertNull(launch());
		// Once the prompt is turned off, a launch no longer counts up.
		assertEquals(0, prefs.getLong("launch_count", 0));
	}
}
