/*
 * Rebuilds an AmexAID from an Android Parcel by passing the parcel to the AmexAID constructor that
 * takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.AmexAID;

public final class AmexAidCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AmexAID(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
