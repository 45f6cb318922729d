/*
 * Holds one application's settings as a Parcelable so they can be passed over Binder: strings, two
 * byte flags and four long limits, exposed as public fields plus plain getters and setters.
 * writeToParcel and the Parcel constructor handle the same fifteen fields in the same fixed order,
 * transType first and then the rest in declaration order, so an object written on one side comes
 * back field for field on the other. The static CREATOR, supplied by an external creator class, is
 * what the framework uses to rebuild instances from a parcel. Because the fields are public, the
 * accessors add no checks and any field can also be read or written directly.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.PureAidCreator;

public class PureAID implements Parcelable {
    /**
     * Parcelable requires this public static field named CREATOR; the framework looks it up when
     * unparcelling.
     */
    public static final Creator<PureAID> CREATOR = new PureAidCreator();
    public String aid;
    public String termTransQuali;
    /**
     * Both flags are stored as given; no value range is checked here.
     */
    public byte statusCheckSupportFlg;
    public byte zeroAmountAllowedFlg;
    public String TACDenial;
    public String TACOnline;
    public String TACDefault;
    public String mATOL;
    public String mMTOL;
    public String mCTLSAppCapa;
    /**
     * The four limits are plain longs with no bounds enforced by this class, so zero or negative
     * values are stored unchanged.
     */
    public long transLimit;
    public long floorLimit;
    public long cvmReqLimit;
    public long terFloorLimit;
    /**
     * Declared last but written and read first in the parcel, so moving it in the field list does
     * not change the wire order.
     */
    public String  transType;

    /**
     * Leaves every String null and every flag and limit 0 until setters or direct field writes
     * fill them.
     */
    public PureAID() {
    }

    public String getATOL() {
        return this.mATOL;
    }

    public String getAid() {
        return this.aid;
    }

    public String getCTLSAppCapa() {
        return this.mCTLSAppCapa;
    }

    public long getCvmReqLimit() {
        return this.cvmReqLimit;
    }

    public long getFloorLimit() {
        return this.floorLimit;
    }

    public String getMTOL() {
        return this.mMTOL;
    }

    public byte getStatusCheckSupportFlg() {
        return this.statusCheckSupportFlg;
    }

    public String getTACDefault() {
        return this.TACDefault;
    }

    public String getTACDenial() {
        return this.TACDenial;
    }

    public String getTACOnline() {
        return this.TACOnline;
    }

    public long getTerFloorLimit() {
        return this.terFloorLimit;
    }

    public String getTermTransQuali() {
        return this.termTransQuali;
    }

    public long getTransLimit() {
        return this.transLimit;
    }

    public String getTransType() {
        return this.transType;
    }

    public byte getZeroAmountAllowedFlg() {
        return this.zeroAmountAllowedFlg;
    }

    public void setATOL(String atol) {
        this.mATOL = atol;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCTLSAppCapa(String ctlsAppCapa) {
        this.mCTLSAppCapa = ctlsAppCapa;
    }

    public void setCvmReqLimit(long cvmReqLimit) {
        this.cvmReqLimit = cvmReqLimit;
    }

    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setMTOL(String mtol) {
        this.mMTOL = mtol;
    }

    public void setStatusCheckSupportFlg(byte statusCheckSupportFlg) {
        this.statusCheckSupportFlg = statusCheckSupportFlg;
    }

    public void setTACDefault(String tacDefault) {
        this.TACDefault = tacDefault;
    }

    public void setTACDenial(String tacDenial) {
        this.TACDenial = tacDenial;
    }

    public void setTACOnline(String tacOnline) {
        this.TACOnline = tacOnline;
    }

    public void setTerFloorLimit(long terFloorLimit) {
        this.terFloorLimit = terFloorLimit;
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

    public void setZeroAmountAllowedFlg(byte zeroAmountAllowedFlg) {
        this.zeroAmountAllowedFlg = zeroAmountAllowedFlg;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. It must stay in step with the Parcel constructor,
        // because a Parcel stores values by position, not by name, and any mismatch shifts every
        // later field.
        dest.writeString(this.transType);
        // writeString accepts null, so unset string fields travel as null and read back as null.
        dest.writeString(this.aid);
        dest.writeString(this.termTransQuali);
        dest.writeByte(this.statusCheckSupportFlg);
        dest.writeByte(this.zeroAmountAllowedFlg);
        dest.writeString(this.TACDenial);
        dest.writeString(this.TACOnline);
        dest.writeString(this.TACDefault);
        dest.writeString(this.mATOL);
        dest.writeString(this.mMTOL);
        dest.writeString(this.mCTLSAppCapa);
        // The longs follow all strings and flags; a reader that dropped one string would read
        // these limits from the wrong position.
        dest.writeLong(this.transLimit);
        dest.writeLong(this.floorLimit);
        dest.writeLong(this.cvmReqLimit);
        dest.writeLong(this.terFloorLimit);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field has to be added at
     * the same position in both methods.
     */
    public PureAID(Parcel in) {
        this.transType = in.readString();
        this.aid = in.readString();
        this.termTransQuali = in.readString();
        this.statusCheckSupportFlg = in.readByte();
        this.zeroAmountAllowedFlg = in.readByte();
        this.TACDenial = in.readString();
        this.TACOnline = in.readString();
        this.TACDefault = in.readString();
        this.mATOL = in.readString();
        this.mMTOL = in.readString();
        this.mCTLSAppCapa = in.readString();
        this.transLimit = in.readLong();
        this.floorLimit = in.readLong();
        this.cvmReqLimit = in.readLong();
        this.terFloorLimit = in.readLong();
    }
}
