/*
 * Rebuilds a TransInput from an Android Parcel by passing the parcel to the TransInput constructor
 * that takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.TransInput;

public final class TransInputCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new TransInput(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
