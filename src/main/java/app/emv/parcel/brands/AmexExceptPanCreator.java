/*
 * Rebuilds an AmexExceptPAN from an Android Parcel by passing the parcel to the AmexExceptPAN
 * constructor that takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.AmexExceptPAN;

public final class AmexExceptPanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AmexExceptPAN(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
