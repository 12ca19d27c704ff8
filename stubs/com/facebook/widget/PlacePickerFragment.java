/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook.widget;

public class PlacePickerFragment extends PickerFragment<Object> {

    /**
     * Always null, while the SDK returns the chosen place.
     */
    public Object getSelection() {
        return null;
    }
}
