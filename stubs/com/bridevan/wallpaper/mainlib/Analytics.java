// Stand-in for the analytics service: every call writes one local log line and nothing is sent.
package com.bridevan.wallpaper.mainlib;

import android.content.Context;

public final class Analytics {

	private static Analytics instance;
	private final String trackingId;

	private Analytics(String trackingId) {
		this.trackingId = trackingId;
	}

	public static Analytics getInstance(AppInfoProvider provider) {
		if (instance == null)
			instance = new Analytics(provider.getConfig().analyticsTrackingId());
		return instance;
	}

	public void startSession(Context context) { AppUtils.log("Analytics session " + trackingId); }
	public static void stopSession() { AppUtils.log("Analytics session end"); }
	public static void trackScreen(String name) { AppUtils.log("Analytics screen " + name); }
	public static void trackPageView(String page) { AppUtils.log("Analytics page " + page); }
	public static void trackClick(String name) { AppUtils.log("Analytics click " + name); }
	public static void trackEvent(String name) { AppUtils.log("Analytics event " + name); }
	public static void logEvent(String name) { AppUtils.log("Analytics event " + name); }
	public static void trackEvent(String category, String action, String label, long value) {
		AppUtils.log("Analytics event " + category + " " + action + " " + label + " " + value);
	}
	public static void trackError(String category, String message) { AppUtils.log("Analytics error " + category + " " + message); }
	public static void trackResult(String name, String result) { AppUtils.log("Analytics result " + name + " " + result); }
	public static void reportNetwork(boolean connected) { AppUtils.log("Analytics network " + connected); }
}
