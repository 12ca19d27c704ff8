package com.bridevan.wallpaper.mainlib.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;

/**
 * Remind me later
 *
 */
class RemindLaterClickListener implements View.OnClickListener {
	final RateDialogActivity activity;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	RemindLaterClickListener(RateDialogActivity owner,
			SharedPreferences.Editor editor, Dialog dialog) {
		this.activity = owner;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Analytics.trackEvent("rate_remind_later");
		// Caps the stored count one below the launch difference, so the prompt needs at least
		// laterPromptLaunches more launches, e.g. 10 and 3 give a stored count of at most 6.
		Long launch_count = RateDialogActivity.prefs.getLong("launch_count", 0);
		long count = launch_count;
		if (launch_count >= activity.ratePromptLaunches - activity.laterPromptLaunches) {
			count = activity.ratePromptLaunches - activity.laterPromptLaunches - 1;
		}
		editor.putLong("launch_count", count);
		Long date_firstLaunch = RateDialogActivity.prefs.getLong("date_firstlaunch", 0);
		// A zero date means no first launch was ever saved and is left alone.
		if (date_firstLaunch > 0) { 
			// Move the first launch date to now plus the threshold hours minus the later-prompt days
			date_firstLaunch = System.currentTimeMillis() + activity.promptThreshold * 60 * 60 * 1000 - activity.laterPromptDays * 24 * 60 * 60 * 1000;
			// With a 48 hour threshold and 1 later day this stores now plus 24 hours.
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		// Count and date are committed together in one write.
		editor.commit();

		activity.finish();
		dialog.dismiss();
	}

}
