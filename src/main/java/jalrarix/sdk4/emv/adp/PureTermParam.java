/*
 * Carries terminal-level settings as a Parcelable for Binder calls: strings, bytes, two ints and
 * one byte array, each reachable through public fields and matching getters and setters.
 * writeToParcel and the Parcel constructor handle the eleven fields in one fixed order that starts
 * with kernelId and differs from declaration order, so the two methods must change together. The
 * byte array goes through writeValue and readValue, which tag the value with its type, while every
 * other field uses a typed write and read. CREATOR comes from an external creator class and is
 * what the framework uses to rebuild instances.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.PureTermParamCreator;

public class PureTermParam implements Parcelable {
    public static final Creator<PureTermParam> CREATOR = new PureTermParamCreator();
    public String mAcquierId;
    public byte authTrans;
    public String countryCode;
    public byte implOptions;
    public byte kernelId;
    public String merCateCode;
    public String merchName;
    /**
     * The getter and setter hand out and store the same array reference, so later changes to that
     * array through either side show up in this object.
     */
    public byte[] propKernelConfig;
    public int termCapab;
    public int terminalType;
    public String terminalVersionNum;

    public PureTermParam() {
    }

    public String getAcquierId() {
        return this.mAcquierId;
    }

    public byte getAuthTrans() {
        return this.authTrans;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public byte getImplOptions() {
        return this.implOptions;
    }

    public byte getKernelId() {
        return this.kernelId;
    }

    public String getMerCateCode() {
        return this.merCateCode;
    }

    public String getMerchName() {
        return this.merchName;
    }

    public byte[] getPropKernelConfig() {
        return this.propKernelConfig;
    }

    public int getTermCapab() {
        return this.termCapab;
    }

    public int getTerminalType() {
        return this.terminalType;
    }

    public String getTerminalVersionNum() {
        return this.terminalVersionNum;
    }

    public void setAcquierId(String acquierId) {
        this.mAcquierId = acquierId;
    }

    public void setAuthTrans(byte authTrans) {
        this.authTrans = authTrans;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setImplOptions(byte implOptions) {
        this.implOptions = implOptions;
    }

    public void setKernelId(byte kernelId) {
        this.kernelId = kernelId;
    }

    public void setMerCateCode(String merCateCode) {
        this.merCateCode = merCateCode;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setPropKernelConfig(byte[] propKernelConfig) {
        this.propKernelConfig = propKernelConfig;
    }

    public void setTermCapab(int termCapab) {
        this.termCapab = termCapab;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setTerminalVersionNum(String terminalVersionNum) {
        this.terminalVersionNum = terminalVersionNum;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is kernelId, the five strings, the two ints, the array, then the two
        // remaining bytes; the constructor below must read the same sequence.
        dest.writeByte(this.kernelId);
        dest.writeString(this.countryCode);
        dest.writeString(this.mAcquierId);
        dest.writeString(this.terminalVersionNum);
        dest.writeString(this.merCateCode);
        dest.writeString(this.merchName);
        // terminalType is written before termCapab, the reverse of their declaration order, and is
        // read back in that same order.
        dest.writeInt(this.terminalType);
        dest.writeInt(this.termCapab);
        // writeValue records a type tag before the array and also accepts null, so an unset config
        // round-trips as null.
        dest.writeValue(this.propKernelConfig);
        dest.writeByte(this.implOptions);
        dest.writeByte(this.authTrans);
    }

    public PureTermParam(Parcel in) {
        this.kernelId = in.readByte();
        this.countryCode = in.readString();
        this.mAcquierId = in.readString();
        this.terminalVersionNum = in.readString();
        this.merCateCode = in.readString();
        this.merchName = in.readString();
        this.terminalType = in.readInt();
        this.termCapab = in.readInt();
        // readValue returns Object, hence the cast to byte[], which matches the tag that
        // writeValue wrote at this position.
        this.propKernelConfig = (byte[]) in.readValue(byte[].class.getClassLoader());
        this.implOptions = in.readByte();
        this.authTrans = in.readByte();
    }
}
