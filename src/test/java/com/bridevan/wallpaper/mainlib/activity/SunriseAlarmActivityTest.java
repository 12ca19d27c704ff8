/*
 * Runs the sunrise alarm with a one-minute suntime. It checks that screen brightness climbs
 * linearly from 0.1 to 1.0 over the alarm time and that the main-looper updater writes the clock
 * onto the dismiss button. It also checks that dismissing clears the global alarm flag, finishes
 * the activity and stops the updater.
 */
package com.bridevan.wallpaper.mainlib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.bridevan.wallpaper.mainlib.AlarmState;
import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;
import de.norlerix.livewallpaper.spaceworld.activity.TransparentLightAlarmActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SunriseAlarmActivityTest {

	@Test
	public void brightensOverSuntimeAndDismissStops() {
		RuntimeEnvironment.getApplication().getSharedPreferences(new SpaceWorldConfig().getPrefsName(), 0)
				.edit().putFloat("suntime", 1.0f).commit();
		SunriseAlarmActivity a = Robolectric.buildActivity(TransparentLightAlarmActivity.class).setup().get();
		assertTrue(AlarmState.active);
		// suntime counts minutes: 1.0 × 60,000 = 60,000 ms.
		assertEquals(60000, a.alarmMillis);
		assertEquals(0.1f, a.getWindow().getAttributes().screenBrightness, 0.01f);
		Button button = (Button) a.findViewById(IdResources.dismiss_button);
		// The updater writes the time above the label.
		assertTrue(button.getText().toString().matches("\\d{1,2}:\\d{2}.*\nDismiss alarm"));

		// Half the minute has passed: half way from 0.1 to 1.0.
		a.startTime = System.currentTimeMillis() - 30000;
		// Setting startTime back fakes elapsed time; idling 500 ms of looper time lets the updater
		// tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0.55f, a.getWindow().getAttributes().screenBrightness, 0.05f);
		// At 90 s into a 60 s alarm the brightness is capped at exactly 1.0.
		a.startTime = System.currentTimeMillis() - 90000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1.0f, a.getWindow().getAttributes().screenBrightness, 0f);

		button.performClick();
		assertFalse(AlarmState.active);
		assertTrue(a.isFinishing());
		// The loop has stopped: nothing writes the time any more.
		button.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", button.getText().toString());
	}
}
