/*
 * Passes the picker's Done click to onFriendsPicked with the fragment given at construction, not
 * the one in the event, so the selection is read from that fragment.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.PickerFragment;

class FriendPickerDoneListener implements PickerFragment.OnDoneButtonClickedListener {
    final FacebookShareActivity owner;
    private final FriendPickerFragment fragment;

    FriendPickerDoneListener(FacebookShareActivity owner, FriendPickerFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onDoneButtonClicked(PickerFragment pickerFragment) {
        this.owner.onFriendsPicked(this.fragment);
    }
}
