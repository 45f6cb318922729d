/*
 * Holds five strings and one int for one Amex CAPK record and passes them through an Android
 * Parcel. writeToParcel and the Parcel constructor share one field order: keyID, modul, exponent,
 * checkSum, rid, then modulusLen.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.AmexCapkCreator;

public class AmexCAPK implements Parcelable {
    public String keyID, modul, exponent, checkSum, rid;
    /**
     * Stored independently of modul; nothing here checks that this length agrees with the modul
     * string, so a caller changing one must keep the other in step.
     */
    public int modulusLen;

    public AmexCAPK() {
    }


    public String getCheckSum() {
        return checkSum;
    }

    public String getExponent() {
        return exponent;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getModul() {
        return modul;
    }

    public int getModulusLen() {
        return modulusLen;
    }

    public String getRid() {
        return rid;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public void setModul(String modul) {
        this.modul = modul;
    }

    public void setModulusLen(int modulusLen) {
        this.modulusLen = modulusLen;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }


    /**
     * The static creator required by the Parcelable contract, supplied by a class in another
     * package.
     */
    public static final Parcelable.Creator<AmexCAPK> CREATOR = new AmexCapkCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyID);
        dest.writeString(this.modul);
        dest.writeString(this.exponent);
        dest.writeString(this.checkSum);
        dest.writeString(this.rid);
        // The int goes last, and the constructor reads it last with readInt. The five strings
        // before it must therefore stay in the same order on both sides.
        dest.writeInt(this.modulusLen);
    }

    public AmexCAPK(Parcel in) {
        this.keyID = in.readString();
        this.modul = in.readString();
        this.exponent = in.readString();
        this.checkSum = in.readString();
        this.rid = in.readString();
        this.modulusLen = in.readInt();
    }
}
