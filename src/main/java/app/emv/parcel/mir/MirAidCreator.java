/*
 * Rebuilds a MirAID from an Android Parcel by passing the parcel to the MirAID constructor that
 * takes one.
 */
package app.emv.parcel.mir;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.mir.MirAID;

public final class MirAidCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new MirAID(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
