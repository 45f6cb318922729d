package jalrarix.sdk4.emv.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.jspeedy.JSpeedyExceptionCreator;

/**
 * Contains EMV EXCEPTION file data for use by internal kernels.
 */
public class JSpeedyException implements Parcelable {
    /**
     * Android finds this public static CREATOR by name when unmarshalling.
     */
    public static final Creator<JSpeedyException> CREATOR = new JSpeedyExceptionCreator();
    public String pan;
    /**
     * A signed byte that stays 0 when no index is set.
     */
    public byte panIndex;

    public JSpeedyException() {
    }

    /**
     * Get card number.
     *
     * @return card number.
     */
    public String getPAN() {
        return pan;
    }

    /**
     * Get card number index.
     *
     * @return card number index.
     */
    public byte getPANIndex() {
        return panIndex;
    }

    /**
     * Set card number.
     *
     * @param pan Card number.
     */
    public void setPAN(String pan) {
        this.pan = pan;
    }

    /**
     * Set card number index
     *
     * @param panIndex Card number index.
     */
    public void setPANIndex(byte panIndex) {
        this.panIndex = panIndex;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // pan is written first, then panIndex. The Parcel constructor reads them in the same
        // order, and a null pan is read back as null.
        out.writeString(pan);
        out.writeByte(panIndex);
    }

    public JSpeedyException(Parcel in) {
        pan = in.readString();
        panIndex = in.readByte();
    }
}
