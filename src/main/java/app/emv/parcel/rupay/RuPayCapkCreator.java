/*
 * Rebuilds a RuPayCAPK from an Android Parcel by passing the parcel to the RuPayCAPK constructor
 * that takes one.
 */
package app.emv.parcel.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.rupay.RuPayCAPK;

public final class RuPayCapkCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new RuPayCAPK(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
