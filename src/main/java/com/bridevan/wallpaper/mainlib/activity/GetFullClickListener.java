/*
 * Rate-dialog button that logs an analytics event and opens the market listing for the full
 * package id, using the configured market URLs. It then finishes the activity and dismisses the
 * dialog.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;

/**
 * Get full
 *
 */
class GetFullClickListener implements View.OnClickListener {
	final RateDialogActivity activity;
	private final Context context;
	private final Dialog dialog;

	GetFullClickListener(RateDialogActivity owner, Context context, Dialog dialog) {
		this.activity = owner;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Analytics.trackEvent("rate_get_full");
		// Unlike the rate and never-again buttons, it stores no dontshowagain preference.
		AppUtils.openMarket(context, RateDialogActivity.packageFullId, AppConfig.RenderConfig.getMarketUrl(), AppConfig.RenderConfig.getMarketWebUrl());
		activity.finish();
		dialog.dismiss();
	}

}
