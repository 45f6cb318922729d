/*
 * Rebuilds an AmexCAPK from an Android Parcel by passing the parcel to the AmexCAPK constructor
 * that takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.AmexCAPK;

public final class AmexCapkCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AmexCAPK(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
