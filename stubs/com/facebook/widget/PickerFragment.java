/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.FacebookException;

/**
 * Shows a "Done" button; the subclasses add their items below it. Loading never fails here and the
 * selection is read on Done, so no error or selection change is reported.
 */
public abstract class PickerFragment<T> extends Fragment {

    public interface OnDoneButtonClickedListener {
        void onDoneButtonClicked(PickerFragment<?> fragment);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(PickerFragment<?> fragment);
    }

    public interface OnErrorListener {
        void onError(PickerFragment<?> fragment, FacebookException error);
    }

    private OnDoneButtonClickedListener onDoneButtonClickedListener;
    LinearLayout layout;

    public void setOnDoneButtonClickedListener(OnDoneButtonClickedListener listener) {
        this.onDoneButtonClickedListener = listener;
    }

    /**
     * The listener is ignored, while the SDK calls it on each selection change.
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
    }

    /**
     * Also ignored, while the SDK reports load errors to it.
     */
    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void loadData(boolean forceReload) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button doneButton = new Button(getActivity());
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneButtonClickedListener.onDoneButtonClicked(PickerFragment.this);
            }
        });
        layout.addView(doneButton);
        return layout;
    }
}
