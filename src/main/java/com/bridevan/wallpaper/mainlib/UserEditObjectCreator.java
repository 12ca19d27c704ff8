package com.bridevan.wallpaper.mainlib;

import android.os.Parcel;
import android.os.Parcelable;

class UserEditObjectCreator implements Parcelable.Creator<UserEditObject>
{
    @Override
    public UserEditObject createFromParcel(Parcel in)
    {
        return new UserEditObject(in);
    }

    @Override
    public UserEditObject[] newArray(int size)
    {
        return new UserEditObject[size];
    }
}
