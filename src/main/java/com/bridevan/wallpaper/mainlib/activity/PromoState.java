package com.bridevan.wallpaper.mainlib.activity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppInfoProvider;

import de.norlerix.livewallpaper.spaceworld.StringResources;

/**
 * Whether promotions are shown and whether the full version is installed.
 */
public final class PromoState {

	public static boolean showPromo = false;
	/** True while a promotion is on screen; the start screen then holds back the chooser. */
	public static boolean active = false;
	public static boolean fullVersionInstalled = false;

	public static void init(Context context, AppInfoProvider provider) {
		AppConfig config = provider.getConfig();
		try {
			context.getPackageManager().getPackageInfo(context.getString(StringResources.app_package_full_id), 0);
			fullVersionInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			fullVersionInstalled = false;
		}
		showPromo = config.showsPromotions() && !config.isPromoHidden();
	}
}
