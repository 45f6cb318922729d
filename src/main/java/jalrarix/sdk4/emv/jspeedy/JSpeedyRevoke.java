package jalrarix.sdk4.emv.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.jspeedy.JSpeedyRevokeCreator;

/**
 * The EMV CAPK revocation data.
 *
 *
 */
public class JSpeedyRevoke implements Parcelable {
	/**
	 * Android finds this public static CREATOR by name when unmarshalling.
	 */
	public static final Creator<JSpeedyRevoke> CREATOR = new JSpeedyRevokeCreator();

    public String capki; // CAPK index
	public String certSerial; // the digital certificate serial number
	/**
	 * rid is declared last but written first; writeToParcel alone sets the parcel order.
	 */
	public String rid;// Application provider identification.

    public JSpeedyRevoke() {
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
     * @param capki CAPK index.
     */
    public void setCapki(String capki) {
		this.capki = capki;
	}

    /**
     * Set CAPK certificate serial.
     *
     * @param certSerial CAPK certificate serial.
     */
    public void setCertSerial(String certSerial) {
		this.certSerial = certSerial;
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
    public void writeToParcel(Parcel out, int flags) {
        // The order is rid, capki, certSerial, and the Parcel constructor must read in exactly
        // this order. The flags are never consulted.
        out.writeString(rid);
        out.writeString(capki);
        out.writeString(certSerial);
    }

    /**
     * Mirrors writeToParcel; any field written as null comes back null.
     */
    public JSpeedyRevoke(Parcel in) {
        rid = in.readString();
        capki = in.readString();
        certSerial = in.readString();
    }
}
