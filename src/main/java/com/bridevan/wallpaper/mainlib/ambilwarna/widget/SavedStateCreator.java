/*
 * A Parcelable creator that rebuilds AmbilWarnaPreference.SavedState through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator  implements Parcelable.Creator<AmbilWarnaPreference.SavedState> {

        @Override
        public AmbilWarnaPreference.SavedState createFromParcel(Parcel in) {
            return new AmbilWarnaPreference.SavedState(in);
        }

        @Override
        public AmbilWarnaPreference.SavedState[] newArray(int size) {
            return new AmbilWarnaPreference.SavedState[size];
        }

    }
