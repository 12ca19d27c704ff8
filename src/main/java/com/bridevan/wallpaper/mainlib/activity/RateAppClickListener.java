/*
 * Rate-dialog button that logs an event and opens the market page for the app's package id. It
 * then sets dontshowagain, so a user who went to rate is recorded.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;

/**
 * Rate app now
 *
 */
class RateAppClickListener implements View.OnClickListener {
	final RateDialogActivity activity;
	private final Context context;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	RateAppClickListener(RateDialogActivity owner, Context context,
			SharedPreferences.Editor editor, Dialog dialog) {
		this.activity = owner;
		this.context = context;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Analytics.trackEvent("rate_app");
		AppUtils.openMarket(context, RateDialogActivity.packageId,
				AppConfig.RenderConfig.getMarketUrl(), AppConfig.RenderConfig.getMarketWebUrl());
		// With a null editor the market still opens and the dialog closes, but nothing is stored.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		// Finishes the activity before dismissing the dialog, in the same order as the other rate
		// buttons.
		activity.finish();
		dialog.dismiss();
	}

}
