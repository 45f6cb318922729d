/*
 * Pairs a PAN string with a byte index and parcels them in that order, pan then panIndex. Despite
 * its name it implements only Parcelable and is not a Throwable, so it cannot be thrown.
 */
package jalrarix.sdk4.emv.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.rupay.RuPayExceptionCreator;

public class RuPayException implements Parcelable {
    public static final Parcelable.Creator<RuPayException> CREATOR = new RuPayExceptionCreator();
    public String pan;
    /**
     * A signed byte, so indexes above 127 wrap negative; writeByte and readByte carry it through
     * unchanged.
     */
    public byte panIndex;

    public RuPayException() {
    }

    public String getPAN() {
        return pan;
    }

    public byte getPANIndex() {
        return panIndex;
    }

    public void setPAN(String pan) {
        this.pan = pan;
    }

    public void setPANIndex(byte panIndex) {
        this.panIndex = panIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.pan);
        parcel.writeByte(this.panIndex);
    }

    // Reads fields in the same order as writeToParcel writes them.
    public RuPayException(Parcel parcel) {
        this.pan = parcel.readString();
        this.panIndex = parcel.readByte();
    }
}
