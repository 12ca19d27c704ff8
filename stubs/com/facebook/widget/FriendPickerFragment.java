/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the test user's one friend as a check box, checked at first.
 */
public class FriendPickerFragment extends PickerFragment<GraphUser> {
    private final List<GraphUser> selection = new ArrayList<GraphUser>();

    public FriendPickerFragment() {
    }

    @Override
    public void loadData(boolean forceReload) {
        final GraphUser friend = new GraphUser("2", "Test Friend", "Test");
        selection.add(friend);
        CheckBox box = new CheckBox(getActivity());
        box.setText(friend.getName());
        box.setChecked(true);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    selection.add(friend);
                } else {
                    selection.remove(friend);
                }
            }
        });
        layout.addView(box);
    }

    public List<GraphUser> getSelection() {
        return selection;
    }
}
