/*
 * Holds one key record as string fields plus an int length, with plain getters and setters. Its
 * Parcel support writes keyID, modul, exponent, checkSum and rid as strings, then modulusLen as an
 * int, and reads them back in that same order.
 */
package jalrarix.sdk4.emv.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.rupay.RuPayCapkCreator;

public class RuPayCAPK implements Parcelable {
    public static final Parcelable.Creator<RuPayCAPK> CREATOR = new RuPayCapkCreator();
    public String checkSum;
    public String exponent;
    public String keyID;
    public String modul;
    /**
     * Set on its own: nothing here derives it from modul or checks the two against each other, so
     * callers that change modul must update this length themselves.
     */
    public int modulusLen;
    public String rid;

    public RuPayCAPK() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.keyID);
        parcel.writeString(this.modul);
        parcel.writeString(this.exponent);
        parcel.writeString(this.checkSum);
        parcel.writeString(this.rid);
        // The int goes last, after all five strings, and the Parcel constructor reads it last too;
        // swapping it with a string read would misalign every value after it.
        parcel.writeInt(this.modulusLen);
    }

    // Reads fields in the same order as writeToParcel writes them.
    public RuPayCAPK(Parcel parcel) {
        this.keyID = parcel.readString();
        this.modul = parcel.readString();
        this.exponent = parcel.readString();
        this.checkSum = parcel.readString();
        this.rid = parcel.readString();
        this.modulusLen = parcel.readInt();
    }
}
