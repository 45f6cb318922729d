package jalrarix.sdk4.emv.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.jspeedy.JSpeedyCapkCreator;

/**
 * Contain the EMV CAPK parameters.
 *
 */
public class JSpeedyCAPK implements Parcelable {
	/**
	 * Android finds this public static CREATOR by name when unmarshalling, so it must keep that
	 * name.
	 */
	public static final Creator<JSpeedyCAPK> CREATOR = new JSpeedyCapkCreator();

	public String checkSum;
	public String exponent;
	public String keyID;
	public String modul;
    /**
     * The length is stored apart from modul, and neither setter derives one from the other, so
     * callers must keep the two consistent.
     */
    public int modulusLen;
	public String rid;

    /**
     * The constructor.
     */
	public JSpeedyCAPK() {
		// Same as Java's default; the String fields start as null.
		modulusLen = 0;
	}

    /*
     * The CAPK check-sum.
     */
    public String getCheckSum() {
		return checkSum;
	}

    /**
     * The CAPK exponent.
     */
    public String getExponent() {
		return exponent;
	}

    /**
     * The CAPK index.
     */
    public String getKeyID() {
		return keyID;
	}

    /**
     * The CAPK module.
     */
    public String getModul() {
		return modul;
	}

    /**
     * The CAPK module length.
     */
    public int getModulusLen() {
		return modulusLen;
	}

    /**
     * The application provider identify.
     */
    public String getRid() {
		return rid;
	}

    /**
     * Set the CAPK check-sum.
     *
     * @param checkSum The CAPK check-sum.
     */
    public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

    /**
     * Set the exponent data.
     *
     * @param exponent The exponent data.
     */
    public void setExponent(String exponent) {
		this.exponent = exponent;
	}

    /**
     * Set the key index.
     *
     * @param keyID The key index.
     */
    public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

    /**
     * Set the module data.
     *
     * @param modul The module data.
     */
    public void setModul(String modul) {
		this.modul = modul;
	}

    /**
     * Set the module length.
     *
     * @param modulusLen The module length.
     */
	public void setModulusLen(int modulusLen) {
		this.modulusLen = modulusLen;
	}

    /**
     * Set the application provider identify.
     *
     * @param rid The application provider identify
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
        // The wire order is keyID, modul, exponent, checkSum, rid, and then modulusLen as an int.
        // The Parcel constructor must read in this exact sequence. The flag is never consulted.
        parcel.writeString(keyID);
        parcel.writeString(modul);
        parcel.writeString(exponent);
        parcel.writeString(checkSum);
        parcel.writeString(rid);
        parcel.writeInt(modulusLen);
    }

    /**
     * Mirrors writeToParcel; a null string is written and read back as null.
     */
    public JSpeedyCAPK(Parcel in) {
        keyID = in.readString();
        modul = in.readString();
        exponent = in.readString();
        checkSum = in.readString();
        rid = in.readString();
        modulusLen = in.readInt();
    }
}
