/*
 * Adapts an upload result for a caller's callback: only a non-null link with status "200" goes on
 * to onUploaded, and any other result is just logged, so the caller is never told of a failure.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.UploadCallback;

class AnonUploadListener extends UploadCallback {
    final FacebookShareActivity owner;
    private final UploadCallback callback;

    AnonUploadListener(FacebookShareActivity owner, UploadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onUploadResult(String link, String status) {
        if (link != null && status != null && status.compareTo("200") == 0) {
            this.callback.onUploaded(link);
        } else {
            AppUtils.log("AnonUpload failed: " + link + " " + status);
        }

    }
}
