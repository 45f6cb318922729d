/*
 * Rebuilds a MirCAPKRevoke from an Android Parcel by passing the parcel to the MirCAPKRevoke
 * constructor that takes one.
 */
package app.emv.parcel.mir;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.mir.MirCAPKRevoke;

public final class MirCapkRevokeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new MirCAPKRevoke(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
