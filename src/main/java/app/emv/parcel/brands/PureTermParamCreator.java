/*
 * Rebuilds a PureTermParam from an Android Parcel through its Parcel constructor, and makes
 * PureTermParam arrays of the requested length.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.PureTermParam;

public final class PureTermParamCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new PureTermParam(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new PureTermParam[size];
    }
}
