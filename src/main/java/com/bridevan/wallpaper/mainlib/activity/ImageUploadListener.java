/*
 * Stores the uploaded image link on the activity, closes the progress dialog and moves the flow
 * from uploading to publishing.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.bridevan.wallpaper.mainlib.UploadCallback;

class ImageUploadListener extends UploadCallback {
    final FacebookShareActivity owner;

    ImageUploadListener(FacebookShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onUploaded(String link) {
        this.owner.setImageLink(link);
        this.owner.hideProgress();
        this.owner.publishPhoto();
    }
}
