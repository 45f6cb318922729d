/*
 * Rebuilds a PureAID from an Android Parcel through its Parcel constructor, and makes PureAID
 * arrays of the requested length.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.PureAID;

public final class PureAidCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new PureAID(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new PureAID[size];
    }
}
