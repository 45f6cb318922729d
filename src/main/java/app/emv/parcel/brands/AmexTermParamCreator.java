/*
 * Rebuilds an AmexTermParam from an Android Parcel by passing the parcel to the AmexTermParam
 * constructor that takes one.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.AmexTermParam;

public final class AmexTermParamCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AmexTermParam(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
