/*
 * Rebuilds a RuPayRevoke from an Android Parcel by passing the parcel to the RuPayRevoke
 * constructor that takes one.
 */
package app.emv.parcel.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.rupay.RuPayRevoke;

public final class RuPayRevokeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new RuPayRevoke(source);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
