/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook.widget;

import android.widget.CheckBox;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the test user's one friend as a check box, checked at first.
 */
public class FriendPickerFragment extends PickerFragment<GraphUser> {
    private final GraphUser friend = new GraphUser("2", "Test Friend", "Test");
    private CheckBox friendBox;

    /**
     * Ignores forceReload, while the SDK fetches the friend list.
     */
    @Override
    public void loadData(boolean forceReload) {
        friendBox = new CheckBox(getActivity());
        friendBox.setText(friend.getName());
        friendBox.setChecked(true);
        layout.addView(friendBox);
    }

    public List<GraphUser> getSelection() {
        List<GraphUser> selection = new ArrayList<GraphUser>();
        if (friendBox != null && friendBox.isChecked()) {
            selection.add(friend);
        }
        return selection;
    }
}
