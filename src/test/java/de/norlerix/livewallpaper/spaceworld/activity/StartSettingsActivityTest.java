/*
 * Checks the two paths of the start screen, which depend on whether the app's live wallpaper is
 * the current wallpaper component. Without it, the screen shows a welcome text and a toast naming
 * the app, then asks for the live wallpaper chooser with request code 1 and closes once a result
 * comes back. With it, the screen starts the settings activity and closes at once.
 */
package de.norlerix.livewallpaper.spaceworld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import de.norlerix.livewallpaper.spaceworld.StringResources;

@RunWith(RobolectricTestRunner.class)
public class StartSettingsActivityTest {

	@Test
	public void withoutWallpaperShowsWelcomeAndOpensChooserThenClosesOnReturn() {
		Activity activity = Robolectric.buildActivity(StartSettingsActivity.class).setup().get();
		// The first child of android.R.id.content is the activity's content view, and its first
		// child must be the welcome text.
		ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(StringResources.welcome), ((TextView) main.getChildAt(0)).getText().toString());
		assertEquals(activity.getString(StringResources.wallpaper_choose, activity.getString(StringResources.app_name)),
				ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.intent.getAction());
		assertEquals(1, chooser.requestCode);
		// Feeding back RESULT_OK for the chooser request must make the activity finish.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withWallpaperActiveOpensSettingsAndCloses() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// setWallpaperComponent requires this permission. Granting it lets the test make the app's
		// wallpaper service current, which sends the start screen down its second path.
		shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		WallpaperManager.getInstance(app).setWallpaperComponent(
				new ComponentName(app, "de.norlerix.livewallpaper.spaceworld.DroidTecLiveWallpaper"));
		Activity activity = Robolectric.buildActivity(StartSettingsActivity.class).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DroidTecLiveWallpaperSettings.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
