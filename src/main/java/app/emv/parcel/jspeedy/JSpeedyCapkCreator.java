/*
 * Rebuilds a JSpeedyCAPK from an Android Parcel by passing the parcel to the JSpeedyCAPK
 * constructor that takes one.
 */
package app.emv.parcel.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.jspeedy.JSpeedyCAPK;

public final class JSpeedyCapkCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new JSpeedyCAPK(in);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
