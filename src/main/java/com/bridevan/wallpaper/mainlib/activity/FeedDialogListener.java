/*
 * Turns a feed dialog's completion into onUploadResult(postId, errorMessage) on the wrapped
 * callback. An error gives a null post id and its message, or "<unknown>" when the message is
 * null. Otherwise the post id comes from the "post_id" value and is null when that value is
 * absent.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.bridevan.wallpaper.mainlib.UploadCallback;

class FeedDialogListener implements WebDialog.OnCompleteListener {
    final FacebookShareActivity owner;
    private final UploadCallback callback;

    FeedDialogListener(FacebookShareActivity owner, UploadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        String errorMessage = null;
        String postId = null;
        if (error != null) {
            errorMessage = error.getLocalizedMessage();
            if (errorMessage == null) {
                errorMessage = "<unknown>";
            }
        } else if (values != null) {
            postId = values.getString("post_id");
        }

        this.callback.onUploadResult(postId, errorMessage);
    }
}
