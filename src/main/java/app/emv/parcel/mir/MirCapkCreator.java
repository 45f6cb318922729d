/*
 * Rebuilds a MirCAPK from an Android Parcel by passing the parcel to the MirCAPK constructor that
 * takes one.
 */
package app.emv.parcel.mir;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.mir.MirCAPK;

public final class MirCapkCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new MirCAPK(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
