/*
 * Holds the DPAS terminal settings (five strings, four long limits and seven byte values) and
 * carries them through an Android Parcel. Callers fill the public fields directly or through
 * setters. writeToParcel then writes every field in one fixed sequence, and the Parcel constructor
 * reads the same sequence back with matching byte, string and long calls. Changing one side
 * without the other misaligns every field after the change. The static CREATOR required by
 * Parcelable is an instance of a creator class from another package.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.DpasTermParamCreator;

public class DPASTermParam implements Parcelable {
    public byte kernelId;
    public String countryCode;
    public String currencyCode;

    /**
     * Written to the parcel in declaration order, transLimit first and terFloorLimit last. No
     * ordering between the four values is checked.
     */
    public long transLimit, floorLimit, cvmReqLimit, terFloorLimit;

    /**
     * Stored as a raw byte. The code gives no meaning to particular values, so whatever a caller
     * sets is passed through as is.
     */
    public byte statusCheckSupportFlag;

    public byte zeroAmountAllowedFlag;

    public String terminalVersionNum;

    public String terminalCapa, ttq;

    /**
     * As Java bytes these hold -128 to 127. A value above 127 cast into one comes back negative
     * from the getter, for example 200 reads back as -56, and it travels through the parcel
     * unchanged as that byte.
     */
    public byte timeOutValue, onlineRequestsCounter;

    /**
     * A byte here, whereas AmexTermParam uses an int for its terminalType, so the same narrowing
     * applies when a caller casts a larger value into it.
     */
    public byte terminalType;

    public byte extendedSelection;

    public DPASTermParam() {
    }


    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getCvmReqLimit() {
        return cvmReqLimit;
    }

    public byte getExtendedSelection() {
        return extendedSelection;
    }

    public long getFloorLimit() {
        return floorLimit;
    }

    public byte getKernelId() {
        return kernelId;
    }

    public byte getOnlineRequestsCounter() {
        return onlineRequestsCounter;
    }

    public byte getStatusCheckSupportFlag() {
        return statusCheckSupportFlag;
    }

    public long getTerFloorLimit() {
        return terFloorLimit;
    }

    public String getTerminalCapa() {
        return terminalCapa;
    }

    public byte getTerminalType() {
        return terminalType;
    }

    public String getTerminalVersionNum() {
        return terminalVersionNum;
    }

    public byte getTimeOutValue() {
        return timeOutValue;
    }

    public long getTransLimit() {
        return transLimit;
    }

    public String getTtq() {
        return ttq;
    }

    public byte getZeroAmountAllowedFlag() {
        return zeroAmountAllowedFlag;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCvmReqLimit(long cvmReqLimit) {
        this.cvmReqLimit = cvmReqLimit;
    }

    public void setExtendedSelection(byte extendedSelection) {
        this.extendedSelection = extendedSelection;
    }

    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setKernelId(byte kernelId) {
        this.kernelId = kernelId;
    }

    public void setOnlineRequestsCounter(byte onlineRequestsCounter) {
        this.onlineRequestsCounter = onlineRequestsCounter;
    }

    public void setStatusCheckSupportFlag(byte statusCheckSupportFlag) {
        this.statusCheckSupportFlag = statusCheckSupportFlag;
    }

    public void setTerFloorLimit(long terFloorLimit) {
        this.terFloorLimit = terFloorLimit;
    }

    public void setTerminalCapa(String terminalCapa) {
        this.terminalCapa = terminalCapa;
    }

    public void setTerminalType(byte terminalType) {
        this.terminalType = terminalType;
    }

    public void setTerminalVersionNum(String terminalVersionNum) {
        this.terminalVersionNum = terminalVersionNum;
    }

    public void setTimeOutValue(byte timeOutValue) {
        this.timeOutValue = timeOutValue;
    }

    public void setTransLimit(long transLimit) {
        this.transLimit = transLimit;
    }

    public void setTtq(String ttq) {
        this.ttq = ttq;
    }

    public void setZeroAmountAllowedFlag(byte zeroAmountAllowedFlag) {
        this.zeroAmountAllowedFlag = zeroAmountAllowedFlag;
    }

    public static final Parcelable.Creator<DPASTermParam> CREATOR = new DpasTermParamCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: kernelId, two code strings, four limits, two flags,
        // three strings, then four trailing bytes.
        dest.writeByte(this.kernelId);
        dest.writeString(this.countryCode);
        dest.writeString(this.currencyCode);
        dest.writeLong(this.transLimit);
        dest.writeLong(this.floorLimit);
        dest.writeLong(this.cvmReqLimit);
        dest.writeLong(this.terFloorLimit);
        dest.writeByte(this.statusCheckSupportFlag);
        dest.writeByte(this.zeroAmountAllowedFlag);
        dest.writeString(this.terminalVersionNum);
        dest.writeString(this.terminalCapa);
        dest.writeString(this.ttq);
        dest.writeByte(this.timeOutValue);
        dest.writeByte(this.onlineRequestsCounter);
        dest.writeByte(this.terminalType);
        // extendedSelection is last on both sides, so a new field appended after it on both sides
        // leaves the earlier values in place.
        dest.writeByte(this.extendedSelection);
    }

    /**
     * Mirrors writeToParcel one call for one call. For example, reading ttq before terminalCapa
     * would swap those two strings without any error, because both are strings.
     */
    public DPASTermParam(Parcel in) {
        this.kernelId = in.readByte();
        this.countryCode = in.readString();
        this.currencyCode = in.readString();
        this.transLimit = in.readLong();
        this.floorLimit = in.readLong();
        this.cvmReqLimit = in.readLong();
        this.terFloorLimit = in.readLong();
        this.statusCheckSupportFlag = in.readByte();
        this.zeroAmountAllowedFlag = in.readByte();
        this.terminalVersionNum = in.readString();
        this.terminalCapa = in.readString();
        this.ttq = in.readString();
        this.timeOutValue = in.readByte();
        this.onlineRequestsCounter = in.readByte();
        this.terminalType = in.readByte();
        this.extendedSelection = in.readByte();
    }
}
