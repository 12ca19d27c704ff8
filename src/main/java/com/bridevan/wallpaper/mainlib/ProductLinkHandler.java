/*
 * Opens the store page for pkg, with the config's referrer and campaign, when a result arrives.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.Context;

/**
 * Opens the store page of a product.
 */
class ProductLinkHandler extends ResultCallback {

	private final String pkg;
	private final AppConfig config;
	private final Context context;

	ProductLinkHandler(String pkg, AppConfig config, Context context) {
		this.pkg = pkg;
		this.config = config;
		this.context = context;
	}

	/**
	 * The value is ignored, so true and false both open the page.
	 */
	@Override
	public void onResult(boolean result) {
		AppUtils.openMarketPage(context, pkg, config.getMarketReferrer(), config.getMarketCampaign());
	}
}
