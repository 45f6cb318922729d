/*
 * Rebuilds a DPASTermParam from an Android Parcel through its Parcel constructor, and makes
 * DPASTermParam arrays of the requested length.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.DPASTermParam;

public final class DpasTermParamCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new DPASTermParam(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new DPASTermParam[size];
    }
}
