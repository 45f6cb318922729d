package jalrarix.sdk4.emv.mir;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.mir.MirCapkRevokeCreator;

/**
 * The EMV CAPK revocation data.
 *
 *
 */
public class MirCAPKRevoke implements Parcelable {
    /**
     * Android finds this public static CREATOR by name when unmarshalling.
     */
    public static final Creator<MirCAPKRevoke> CREATOR = new MirCapkRevokeCreator();

    public String capki; // CAPK index
    public String certSerial; // the digital certificate serial number
    /**
     * rid is declared last but written first; writeToParcel alone sets the parcel order.
     */
    public String rid;// Application provider identification.

    public MirCAPKRevoke() {
    }

    /**
     * This is to obtain CAPK index.
     *
     * @return CAPK index.
     */
    public String getCapki() {
        return capki;
    }

    /**
     * This is to obtain CAPK certificate serial number.
     *
     * @return CAPK certificate serial number.
     */
    public String getCertSerial() {
        return certSerial;
    }

    /**
     * This is to obtain application identifier.
     *
     * @return Application identifier.
     */
    public String getRid() {
        return rid;
    }

    /**
     * Set CAPK index.
     *
     * @param capKi CAPK index.
     */
    public void setCapki(String capKi) {
        // Stores the value as given, and null is kept.
        capki = capKi;
    }

    /**
     * Set CAPK certificate serial.
     *
     * @param certSerialNo CAPK certificate serial.
     */
    public void setCertSerial(String certSerialNo) {
        certSerial = certSerialNo;
    }

    /**
     * Set application identifier.
     *
     * @param rid Application identifier.
     */
    public void setRid(String rid) {
        this.rid = rid;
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
    public void writeToParcel(Parcel parcel, int flag) {
        // The order is rid, capki, certSerial, and the Parcel constructor must read in exactly
        // this order. The flag is never consulted.
        parcel.writeString(rid);
        parcel.writeString(capki);
        parcel.writeString(certSerial);
    }

    /**
     * Mirrors writeToParcel; any field written as null comes back null.
     */
    public MirCAPKRevoke(Parcel in) {
        rid = in.readString();
        capki = in.readString();
        certSerial = in.readString();
    }
}
