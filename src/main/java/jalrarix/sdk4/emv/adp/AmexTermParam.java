/*
 * Holds one set of Amex terminal parameters (bytes, ints, longs, strings and two byte arrays) in
 * public fields with matching getters and setters. writeToParcel flattens them in one fixed order
 * and the Parcel constructor reads that same order back. The byte arrays go through writeValue and
 * readValue rather than the primitive writers, so each carries a type tag and a null array comes
 * back as null. The static CREATOR is an instance of a creator class from another package.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.AmexTermParamCreator;

public class AmexTermParam implements Parcelable {

    public byte kernelId;
    public int terminalType;

    public long terFloorLimit;

    public String countryCode;
    public String exTermCapab;
    public int termCapab;

    /**
     * The getters and setters pass these array references straight through. A caller that edits
     * the array after setting or getting it also changes this object's contents.
     */
    public byte[] enhCLCapa;
    public byte[] propKernelConfig;

    public byte kernel4ReaderCapa;

    /**
     * These are three default limits. Nothing here relates them to terFloorLimit or checks that
     * any of them is non-negative.
     */
    public long floorLimitDefault, cvmReqLimitDefault, transLimitDefault;

    public AmexTermParam() {
    }


    public String getCountryCode() {
        return countryCode;
    }

    public long getCvmReqLimitDefault() {
        return cvmReqLimitDefault;
    }

    public byte[] getEnhCLCapa() {
        return enhCLCapa;
    }

    public String getExTermCapab() {
        return exTermCapab;
    }

    public long getFloorLimitDefault() {
        return floorLimitDefault;
    }

    public byte getKernel4ReaderCapa() {
        return kernel4ReaderCapa;
    }

    public byte getKernelId() {
        return kernelId;
    }

    public byte[] getPropKernelConfig() {
        return propKernelConfig;
    }

    public long getTerFloorLimit() {
        return terFloorLimit;
    }

    public int getTermCapab() {
        return termCapab;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public long getTransLimitDefault() {
        return transLimitDefault;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCvmReqLimitDefault(long cvmReqLimitDefault) {
        this.cvmReqLimitDefault = cvmReqLimitDefault;
    }

    public void setEnhCLCapa(byte[] enhCLCapa) {
        this.enhCLCapa = enhCLCapa;
    }

    public void setExTermCapab(String exTermCapab) {
        this.exTermCapab = exTermCapab;
    }

    public void setFloorLimitDefault(long floorLimitDefault) {
        this.floorLimitDefault = floorLimitDefault;
    }

    public void setKernel4ReaderCapa(byte kernel4ReaderCapa) {
        this.kernel4ReaderCapa = kernel4ReaderCapa;
    }

    public void setKernelId(byte kernelId) {
        this.kernelId = kernelId;
    }

    public void setPropKernelConfig(byte[] propKernelConfig) {
        this.propKernelConfig = propKernelConfig;
    }

    public void setTerFloorLimit(long terFloorLimit) {
        this.terFloorLimit = terFloorLimit;
    }

    public void setTermCapab(int termCapab) {
        this.termCapab = termCapab;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setTransLimitDefault(long transLimitDefault) {
        this.transLimitDefault = transLimitDefault;
    }

    public static final Parcelable.Creator<AmexTermParam> CREATOR =
            new AmexTermParamCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.kernelId);
        dest.writeInt(this.terminalType);
        dest.writeLong(this.terFloorLimit);
        dest.writeString(this.countryCode);
        dest.writeString(this.exTermCapab);
        dest.writeInt(this.termCapab);
        // writeValue records a type tag before the bytes and also accepts null, which readValue in
        // the constructor turns back into null.
        dest.writeValue(this.enhCLCapa);
        dest.writeValue(this.propKernelConfig);
        dest.writeByte(this.kernel4ReaderCapa);
        dest.writeLong(this.floorLimitDefault);
        dest.writeLong(this.cvmReqLimitDefault);
        dest.writeLong(this.transLimitDefault);
    }

    /**
     * Reads in the exact order that writeToParcel used. A mismatch shifts every later field; for
     * example, reading termCapab before exTermCapab would misread string data as an int.
     */
    public AmexTermParam(Parcel in) {
        this.kernelId = in.readByte();
        this.terminalType = in.readInt();
        this.terFloorLimit = in.readLong();
        this.countryCode = in.readString();
        this.exTermCapab = in.readString();
        this.termCapab = in.readInt();
        // The class loader of byte[] is enough because a byte array needs no app class to rebuild.
        // The cast holds only while the writer stores a byte array or null in this position.
        this.enhCLCapa = (byte[]) in.readValue(byte[].class.getClassLoader());
        this.propKernelConfig = (byte[]) in.readValue(byte[].class.getClassLoader());
        this.kernel4ReaderCapa = in.readByte();
        this.floorLimitDefault = in.readLong();
        this.cvmReqLimitDefault = in.readLong();
        this.transLimitDefault = in.readLong();
    }
}
