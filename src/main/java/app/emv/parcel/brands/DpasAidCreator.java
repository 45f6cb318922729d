/*
 * Rebuilds a DPASAID from an Android Parcel through its Parcel constructor, and makes DPASAID
 * arrays of the requested length.
 */
package app.emv.parcel.brands;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.adp.DPASAID;

public final class DpasAidCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new DPASAID(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new DPASAID[size];
    }
}
