package com.bridevan.wallpaper.mainlib;

/**
 * Receives the outcome of an upload or post.
 */
public abstract class UploadCallback {

	public void onUploadResult(String result, String status) { }

	public void onUploaded(String link) { }
}
