/*
 * Rebuilds a RuPayException from an Android Parcel by passing the parcel to the RuPayException
 * constructor that takes one.
 */
package app.emv.parcel.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.rupay.RuPayException;

public final class RuPayExceptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new RuPayException(source);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
