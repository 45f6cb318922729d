/*
 * Holds twelve string and three long settings for one Amex application entry in public fields,
 * which callers fill directly or through the matching setters, and carries them between processes
 * as an Android Parcelable. writeToParcel flattens the fields in one fixed sequence and the Parcel
 * constructor reads them back in that same sequence, so the two must be changed together. A field
 * added to one side but not the other shifts every later value. The static CREATOR that the
 * Parcelable contract requires is an instance of a creator class from another package.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.AmexAidCreator;

public class AmexAID implements Parcelable {
    /**
     * These fields are public and also have getters and setters, so direct assignment and the
     * setters change the same state. Nothing checks or normalises a value, and null stays null.
     */
    public String transType, aid, merCateCode, merchName, termTransQuali;
    public long floorLimit;
    /**
     * Declared with transLimit before cvmReqLimit, but serialised with cvmReqLimit first; the
     * reader depends on the parcel order, not on this declaration order.
     */
    public long transLimit, cvmReqLimit;

    public String TACDefault, TACDenial, TACOnline, IACDefault, IACDenial, IACOnline;

    public String appVersionNum;

    public AmexAID() {
    }

    public String getAid() {
        return aid;
    }

    public String getAppVersionNum() {
        return appVersionNum;
    }

    public long getCvmReqLimit() {
        return cvmReqLimit;
    }

    public long getFloorLimit() {
        return floorLimit;
    }

    public String getIACDefault() {
        return IACDefault;
    }

    public String getIACDenial() {
        return IACDenial;
    }

    public String getIACOnline() {
        return IACOnline;
    }

    public String getMerCateCode() {
        return merCateCode;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getTACDefault() {
        return TACDefault;
    }

    public String getTACDenial() {
        return TACDenial;
    }

    public String getTACOnline() {
        return TACOnline;
    }

    public String getTermTransQuali() {
        return termTransQuali;
    }

    public long getTransLimit() {
        return transLimit;
    }

    public String getTransType() {
        return transType;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppVersionNum(String appVersionNum) {
        this.appVersionNum = appVersionNum;
    }

    public void setCvmReqLimit(long cvmReqLimit) {
        this.cvmReqLimit = cvmReqLimit;
    }

    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setIACDefault(String IACDefault) {
        this.IACDefault = IACDefault;
    }

    public void setIACDenial(String IACDenial) {
        this.IACDenial = IACDenial;
    }

    public void setIACOnline(String IACOnline) {
        this.IACOnline = IACOnline;
    }

    public void setMerCateCode(String merCateCode) {
        this.merCateCode = merCateCode;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setTACDefault(String TACDefault) {
        this.TACDefault = TACDefault;
    }

    public void setTACDenial(String TACDenial) {
        this.TACDenial = TACDenial;
    }

    public void setTACOnline(String TACOnline) {
        this.TACOnline = TACOnline;
    }

    public void setTermTransQuali(String termTransQuali) {
        this.termTransQuali = termTransQuali;
    }

    public void setTransLimit(long transLimit) {
        this.transLimit = transLimit;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }


    /**
     * Android looks this static field up by name when it rebuilds an object from a parcel; its
     * creator class is defined outside this file.
     */
    public static final Parcelable.Creator<AmexAID> CREATOR =
            new AmexAidCreator();

    /**
     * Returns the same shared instance as CREATOR on every call.
     */
    public static Parcelable.Creator<AmexAID> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: five strings, then the three limits, then the
        // remaining seven strings. writeString accepts null and readString returns null for it, so
        // unset strings survive a round trip.
        dest.writeString(this.transType);
        dest.writeString(this.aid);
        dest.writeString(this.merCateCode);
        dest.writeString(this.merchName);
        dest.writeString(this.termTransQuali);
        // The limits go out as floor, CVM, transaction, which differs from the declaration order;
        // the constructor reads them in this same order.
        dest.writeLong(this.floorLimit);
        dest.writeLong(this.cvmReqLimit);
        dest.writeLong(this.transLimit);
        dest.writeString(this.appVersionNum);
        dest.writeString(this.TACDefault);
        dest.writeString(this.TACDenial);
        dest.writeString(this.TACOnline);
        dest.writeString(this.IACDefault);
        dest.writeString(this.IACDenial);
        dest.writeString(this.IACOnline);
    }

    /**
     * This constructor must read exactly the sequence that writeToParcel wrote. For example,
     * swapping the reads of cvmReqLimit and transLimit would silently exchange those two values
     * instead of failing.
     */
    public AmexAID(Parcel in) {
        this.transType = in.readString();
        this.aid = in.readString();
        this.merCateCode = in.readString();
        this.merchName = in.readString();
        this.termTransQuali = in.readString();
        this.floorLimit = in.readLong();
        this.cvmReqLimit = in.readLong();
        this.transLimit = in.readLong();
        this.appVersionNum = in.readString();
        this.TACDefault = in.readString();
        this.TACDenial = in.readString();
        this.TACOnline = in.readString();
        this.IACDefault = in.readString();
        this.IACDenial = in.readString();
        this.IACOnline = in.readString();
    }

}
