/*
 * Rebuilds a JSpeedyAID from an Android Parcel by passing the parcel to the JSpeedyAID constructor
 * that takes one.
 */
package app.emv.parcel.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.jspeedy.JSpeedyAID;

public final class JSpeedyAidCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new JSpeedyAID(source);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
