/*
 * Shows a picker's load error in an alert titled with the error string and holding the exception's
 * message; the share state is left as it is.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.facebook.FacebookException;
import com.facebook.widget.PickerFragment;
import de.norlerix.livewallpaper.spaceworld.StringResources;

class PickerErrorListener implements PickerFragment.OnErrorListener {
    final FacebookShareActivity owner;

    PickerErrorListener(FacebookShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(PickerFragment fragment, FacebookException error) {
        this.owner.showAlert(this.owner.getString(StringResources.error), error.getMessage());
    }
}
