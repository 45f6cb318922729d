/*
 * Rebuilds a JSpeedyRevoke from an Android Parcel by passing the parcel to the JSpeedyRevoke
 * constructor that takes one.
 */
package app.emv.parcel.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import jalrarix.sdk4.emv.jspeedy.JSpeedyRevoke;

public final class JSpeedyRevokeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new JSpeedyRevoke(source);
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
