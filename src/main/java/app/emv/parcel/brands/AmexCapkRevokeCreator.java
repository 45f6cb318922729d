/*
 * Rebuilds an AmexCAPKRevoke from an Android Parcel by passing the parcel to the AmexCAPKRevoke
 * constructor that takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.AmexCAPKRevoke;

public final class AmexCapkRevokeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AmexCAPKRevoke(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
