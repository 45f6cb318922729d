/*
 * Carries one application's terminal and merchant settings as a plain mutable object and flattens
 * them to an Android Parcel, so the settings can travel through a Binder call or an Intent.
 * Callers fill it through the public fields or the matching setters. writeToParcel then emits all
 * 26 fields in a fixed order, and the Parcel constructor reads them back in that same order. That
 * order is the only wire format: twenty strings, four longs and two bytes, interleaved as listed
 * in writeToParcel. The getters and setters do no checking, so any string (including null) and any
 * long or byte value passes through unchanged.
 */
package jalrarix.sdk4.emv.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.rupay.RuPayAidCreator;

public class RuPayAID implements Parcelable {
    /**
     * Android finds this field by the exact name CREATOR, and it must stay public static final or
     * unparceling this type fails at run time. The object it holds is what rebuilds instances on
     * the receiving side.
     */
    public static final Parcelable.Creator<RuPayAID> CREATOR = new RuPayAidCreator();
    public String acquirerID;
    public String addTermCap;
    public String aid;
    public String appVer;
    /**
     * The four long amounts start at zero, so a default-built object parcels zeros for them. Every
     * String field starts null, and the byte fields start at zero.
     */
    public long clCVMLimit = 0L;
    public long clEMVFloorLimit = 0L;
    public long clTransLimit = 0L;
    public String countryCode;
    public String ifdSerialNumber;
    public String isFullMatch;
    /**
     * Stored as a signed Java byte, so only -128 to 127 survive; a percentage assigned as (byte)
     * 200 is held and read back as -56.
     */
    public byte maxTargetPercentage;
    public String merchantCode;
    public String merchantID;
    public String merchantName;
    public String posEntryMode;
    public String tacDecline;
    public String tacDefault;
    public String tacOnline;
    public byte targetPercentage;
    public String termCap;
    public String termIdentification;
    public String terminalType;
    public long thresholdValue = 0L;
    public String transCurrencyCode;
    public String transCurrencyExponen;
    public String transType;

    /**
     * Leaves strings null and numbers zero. Parcel.writeString accepts null and readString returns
     * null for it, so an unfilled object still round-trips.
     */
    public RuPayAID() {
    }

    public String getAcquirerID() {
        return acquirerID;
    }

    public String getAddTermCap() {
        return addTermCap;
    }

    public String getAid() {
        return aid;
    }

    /**
     * Named getAppVersion though it returns the field appVer; setAppVersion is its pair.
     */
    public String getAppVersion() {
        return appVer;
    }

    public long getClCVMLimit() {
        return clCVMLimit;
    }

    public long getClEMVFloorLimit() {
        return clEMVFloorLimit;
    }

    public long getClTransLimit() {
        return clTransLimit;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIfdSerialNumber() {
        return ifdSerialNumber;
    }

    public String getIsFullMatch() {
        return isFullMatch;
    }

    public byte getMaxTargetPercentage() {
        return maxTargetPercentage;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPosEntryMode() {
        return posEntryMode;
    }

    public String getTacDecline() {
        return tacDecline;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public byte getTargetPercentage() {
        return targetPercentage;
    }

    public String getTermCap() {
        return termCap;
    }

    public String getTermIdentification() {
        return termIdentification;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public long getThresholdValue() {
        return thresholdValue;
    }

    public String getTransCurrencyCode() {
        return transCurrencyCode;
    }

    public String getTransCurrencyExponen() {
        return transCurrencyExponen;
    }

    public String getTransType() {
        return transType;
    }

    public void setAcquirerID(String acquirerID) {
        this.acquirerID = acquirerID;
    }

    public void setAddTermCap(String addTermCap) {
        this.addTermCap = addTermCap;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppVersion(String appVer) {
        this.appVer = appVer;
    }

    public void setClCVMLimit(long clCVMLimit) {
        this.clCVMLimit = clCVMLimit;
    }

    public void setClEMVFloorLimit(long clEMVFloorLimit) {
        this.clEMVFloorLimit = clEMVFloorLimit;
    }

    public void setClTransLimit(long clTransLimit) {
        this.clTransLimit = clTransLimit;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIfdSerialNumber(String ifdSerialNumber) {
        this.ifdSerialNumber = ifdSerialNumber;
    }

    public void setIsFullMatch(String isFullMatch) {
        this.isFullMatch = isFullMatch;
    }

    public void setMaxTargetPercentage(byte maxTargetPercentage) {
        this.maxTargetPercentage = maxTargetPercentage;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPosEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    public void setTacDecline(String tacDecline) {
        this.tacDecline = tacDecline;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    public void setTargetPercentage(byte targetPercentage) {
        this.targetPercentage = targetPercentage;
    }

    public void setTermCap(String termCap) {
        this.termCap = termCap;
    }

    public void setTermIdentification(String termIdentification) {
        this.termIdentification = termIdentification;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setThresholdValue(long thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    public void setTransCurrencyCode(String transCurrencyCode) {
        this.transCurrencyCode = transCurrencyCode;
    }

    public void setTransCurrencyExponen(String transCurrencyExponen) {
        this.transCurrencyExponen = transCurrencyExponen;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel needs no special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Fields are written by value in a sequence that does not
     * follow their declaration order, and the Parcel constructor must mirror it exactly, because a
     * Parcel keeps no field names and a read out of step takes the bytes meant for another field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.transType);
        parcel.writeString(this.aid);
        // The three limits go out as transaction, CVM, then floor limit, unlike their declaration
        // order of CVM, floor, transaction; the reader takes them in this written order.
        parcel.writeLong(this.clTransLimit);
        parcel.writeLong(this.clCVMLimit);
        parcel.writeLong(this.clEMVFloorLimit);
        parcel.writeString(this.appVer);
        parcel.writeString(this.tacDecline);
        parcel.writeString(this.tacOnline);
        parcel.writeString(this.tacDefault);
        parcel.writeLong(this.thresholdValue);
        // Both percentage bytes are written here, between thresholdValue and acquirerID; moving
        // either would shift every string read after it.
        parcel.writeByte(this.targetPercentage);
        parcel.writeByte(this.maxTargetPercentage);
        parcel.writeString(this.acquirerID);
        parcel.writeString(this.merchantCode);
        parcel.writeString(this.merchantName);
        parcel.writeString(this.transCurrencyCode);
        parcel.writeString(this.transCurrencyExponen);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.terminalType);
        parcel.writeString(this.termCap);
        parcel.writeString(this.addTermCap);
        parcel.writeString(this.posEntryMode);
        parcel.writeString(this.ifdSerialNumber);
        parcel.writeString(this.merchantID);
        parcel.writeString(this.termIdentification);
        // isFullMatch is written last, so appending a new field after it is the one change that
        // leaves all earlier reads in place, provided the constructor appends the matching read.
        parcel.writeString(this.isFullMatch);
    }

    // Reads fields in the same order as writeToParcel writes them.
    public RuPayAID(Parcel parcel) {
        this.transType = parcel.readString();
        this.aid = parcel.readString();
        this.clTransLimit = parcel.readLong();
        this.clCVMLimit = parcel.readLong();
        this.clEMVFloorLimit = parcel.readLong();
        this.appVer = parcel.readString();
        this.tacDecline = parcel.readString();
        this.tacOnline = parcel.readString();
        this.tacDefault = parcel.readString();
        this.thresholdValue = parcel.readLong();
        this.targetPercentage = parcel.readByte();
        this.maxTargetPercentage = parcel.readByte();
        this.acquirerID = parcel.readString();
        this.merchantCode = parcel.readString();
        this.merchantName = parcel.readString();
        this.transCurrencyCode = parcel.readString();
        this.transCurrencyExponen = parcel.readString();
        this.countryCode = parcel.readString();
        this.terminalType = parcel.readString();
        this.termCap = parcel.readString();
        this.addTermCap = parcel.readString();
        this.posEntryMode = parcel.readString();
        this.ifdSerialNumber = parcel.readString();
        this.merchantID = parcel.readString();
        this.termIdentification = parcel.readString();
        this.isFullMatch = parcel.readString();
    }
}
