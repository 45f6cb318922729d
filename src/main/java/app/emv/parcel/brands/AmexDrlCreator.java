/*
 * Rebuilds an AmexDRL from an Android Parcel by passing the parcel to the AmexDRL constructor that
 * takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.AmexDRL;

public final class AmexDrlCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AmexDRL(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
