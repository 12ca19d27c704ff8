/*
 * Runnable that raises the alarm window's brightness linearly over the ramp time and puts the
 * current time on the dismiss button. It posts itself again every 500 ms while AlarmState.active
 * holds.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.view.WindowManager;
import android.widget.Button;

import com.bridevan.wallpaper.mainlib.AlarmState;
import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.StringResources;

import java.text.DateFormat;
import java.util.Date;

class BrightnessUpdater implements Runnable {
	final SunriseAlarmActivity owner;
	
	BrightnessUpdater(SunriseAlarmActivity owner) {
		this.owner = owner;
	}
	
	public void run() {
		if (!AlarmState.active)
			return;

		WindowManager.LayoutParams layout = owner.getWindow().getAttributes();
		// The first run records the ramp start, so setting startTime back to -1 restarts the ramp.
		if (owner.startTime < 0)
			owner.startTime = System.currentTimeMillis();
		// Remaining ms of the ramp; the next line turns it into the elapsed fraction, e.g.
		// alarmMillis 180000 with 45000 ms gone gives 0.25.
		float level = owner.alarmMillis - (System.currentTimeMillis() - owner.startTime);
		level = 1.0f - level / (float)owner.alarmMillis;
		// Half way through the ramp level is 0.5, giving 0.55 brightness.
		level = level * 0.9f + 0.1f; // from 0.1 to 1.0

		// Clamped because the elapsed fraction keeps growing past 1 after the ramp ends.
		layout.screenBrightness = (level > 1.0f) ? 1.0f : ((level < 0.1f) ? 0.1f : level);
		owner.getWindow().setAttributes(layout);

		Button btn = (Button) owner.getWindow().findViewById(
				IdResources.dismiss_button);
		if (btn != null) {
			CharSequence txt = owner.getResources().getText(StringResources.dismiss_light_alarm);
			Date d = new Date();
			DateFormat timeformatter = android.text.format.DateFormat.getTimeFormat(owner.getApplicationContext());
			// Landscape keeps the time and label on one line; portrait splits them over two.
			btn.setText(new StringBuilder().append(timeformatter.format(d)).append(owner.landscape ? " " : "\n").append(txt).toString());
		}
		// The loop ends only through the AlarmState.active check at the top.
		owner.handler.postDelayed(owner.updater, 500);

	}
}
