/*
 * Rebuilds a JSpeedyException from an Android Parcel by passing the parcel to the JSpeedyException
 * constructor that takes one.
 */
package app.emv.parcel.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.jspeedy.JSpeedyException;

public final class JSpeedyExceptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new JSpeedyException(source);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
