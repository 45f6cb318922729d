/*
 * Rebuilds a RuPayAID from an Android Parcel by passing the parcel to the RuPayAID constructor
 * that takes one.
 */
package app.emv.parcel.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.rupay.RuPayAID;

public final class RuPayAidCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new RuPayAID(source);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
