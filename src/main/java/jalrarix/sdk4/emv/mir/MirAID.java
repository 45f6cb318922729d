/*
 * MirAID carries one application's terminal settings as public fields with plain getters and
 * setters, and lets Android copy them across processes as a Parcel. writeToParcel stores all
 * sixteen fields in a fixed order, and the MirAID(Parcel) constructor reads them back in that same
 * order, so the two methods must always change together. New instances start with null strings and
 * zero numbers until the setters fill them.
 */
package jalrarix.sdk4.emv.mir;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.mir.MirAidCreator;

public class MirAID implements Parcelable {
    /**
     * Returns the one shared CREATOR instance instead of building a new creator on each call.
     */
    public static Creator<MirAID> getCreator() {
        return CREATOR;
    }
    /**
     * Android finds the unparcelling factory through a public static field named CREATOR, so this
     * field must keep that name and those modifiers.
     */
    public static final Creator<MirAID> CREATOR = new MirAidCreator();

    /**
     * The limits are stored exactly as given; this class does no unit conversion or range
     * checking.
     */
    public long clLimitNonCdcvm;
    public long noCvmLimit;
    public long clLimitCdcvm;
    public long floorLimit;
    /**
     * Byte fields travel as single bytes through writeByte and readByte, so they stay in the
     * signed range -128 to 127; a setting of 200 must be passed as (byte) 200 and reads back as
     * -56.
     */
    public byte transRecoveryLimit;
    public String tacDenial;
    public String tacOnline;
    public String tacDefault;
    public byte dataExchangeList;
    public String countryCode;
    public String terminalTpmCpb;
    /**
     * Here terminalType is a byte, while JSpeedyAID keeps its terminal type as a String.
     */
    public byte terminalType;
    public String transType;
    public String merCateCode;
    public String aid; // application ID
    public String appVersion;


    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Zero signals that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Leaves every field at its default; writeString accepts null, so an empty instance can still
     * be parcelled.
     */
    public MirAID() {
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getClLimitCdcvm() {
        return clLimitCdcvm;
    }

    public void setClLimitCdcvm(long clLimitCdcvm) {
        this.clLimitCdcvm = clLimitCdcvm;
    }

    public long getClLimitNonCdcvm() {
        return clLimitNonCdcvm;
    }

    public void setClLimitNonCdcvm(long clLimitNonCdcvm) {
        this.clLimitNonCdcvm = clLimitNonCdcvm;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public byte getDataExchangeList() {
        return dataExchangeList;
    }

    public void setDataExchangeList(byte dataExchangeList) {
        this.dataExchangeList = dataExchangeList;
    }

    public long getFloorLimit() {
        return floorLimit;
    }

    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public String getMerCateCode() {
        return merCateCode;
    }

    public void setMerCateCode(String merCateCode) {
        this.merCateCode = merCateCode;
    }

    public long getNoCvmLimit() {
        return noCvmLimit;
    }

    public void setNoCvmLimit(long noCvmLimit) {
        this.noCvmLimit = noCvmLimit;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public void setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    public String getTerminalTpmCpb() {
        return terminalTpmCpb;
    }

    public void setTerminalTpmCpb(String terminalTpmCpb) {
        this.terminalTpmCpb = terminalTpmCpb;
    }

    public byte getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(byte terminalType) {
        this.terminalType = terminalType;
    }

    public byte getTransRecoveryLimit() {
        return transRecoveryLimit;
    }

    public void setTransRecoveryLimit(byte transRecoveryLimit) {
        this.transRecoveryLimit = transRecoveryLimit;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // This order is the wire format, and the constructor below reads it field by field.
        // Swapping floorLimit and noCvmLimit here alone would silently exchange the two limits on
        // the receiving side, and a new field has to be added at the same place in both methods.
        parcel.writeString(aid);
        parcel.writeString(transType);
        parcel.writeLong(floorLimit);
        parcel.writeLong(noCvmLimit);
        parcel.writeLong(clLimitNonCdcvm);
        parcel.writeLong(clLimitCdcvm);
        parcel.writeString(terminalTpmCpb);
        parcel.writeByte(transRecoveryLimit);
        parcel.writeString(tacDenial);
        parcel.writeString(tacOnline);
        parcel.writeString(tacDefault);
        parcel.writeByte(dataExchangeList);
        parcel.writeString(countryCode);
        parcel.writeString(appVersion);
        parcel.writeByte(terminalType);
        parcel.writeString(merCateCode);
    }

    /**
     * Reads the fields in the exact order and types that writeToParcel wrote them, starting at the
     * parcel's current read position.
     */
    public MirAID(Parcel parcel) {
        aid = parcel.readString();
        transType = parcel.readString();
        floorLimit = parcel.readLong();
        noCvmLimit = parcel.readLong();
        clLimitNonCdcvm = parcel.readLong();
        clLimitCdcvm = parcel.readLong();
        terminalTpmCpb = parcel.readString();
        transRecoveryLimit = parcel.readByte();
        tacDenial = parcel.readString();
        tacOnline = parcel.readString();
        tacDefault = parcel.readString();
        dataExchangeList = parcel.readByte();
        countryCode = parcel.readString();
        appVersion = parcel.readString();
        terminalType = parcel.readByte();
        merCateCode = parcel.readString();
    }
}
