package com.bridevan.wallpaper.mainlib;

/**
 * Receives the outcome of a dialog, a web request or a message; subclasses override the forms
 * they take.
 */
public abstract class ResultCallback {

	public void onResult(boolean result) { }

	public void onResult(String result) { }

	public void onMessage(String message) { }
}
