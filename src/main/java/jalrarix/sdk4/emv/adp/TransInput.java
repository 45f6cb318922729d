/*
 * Bundles a transaction's inputs (type, currency exponent, two amounts and four byte arrays) as a
 * Parcelable to pass across Binder. writeToParcel and the Parcel constructor use one fixed order:
 * the two bytes, then the two longs, then currencyCode, unpredictableNumber, arm and custom
 * through writeValue and readValue. The getters and setters expose the same public fields without
 * checks.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.TransInputCreator;

public class TransInput implements Parcelable {
    public static final Creator<TransInput> CREATOR = new TransInputCreator();
    /**
     * Amounts are stored as given, with no sign or range check, and currencyExponent is kept as a
     * separate field and not applied to them here.
     */
    public long amount;
    public long amountOther;
    public byte[] arm;
    public byte[] currencyCode;
    public byte currencyExponent;
    public byte[] custom;
    public byte transType;
    public byte[] unpredictableNumber;

    public TransInput() {
    }

    public long getAmount() {
        return this.amount;
    }

    public long getAmountOther() {
        return this.amountOther;
    }

    public byte[] getArm() {
        return this.arm;
    }

    public byte[] getCurrencyCode() {
        return this.currencyCode;
    }

    public byte getCurrencyExponent() {
        return this.currencyExponent;
    }

    public byte[] getCustom() {
        return this.custom;
    }

    public byte getTransType() {
        return this.transType;
    }

    public byte[] getUnpredictableNumber() {
        return this.unpredictableNumber;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountOther(long amountOther) {
        this.amountOther = amountOther;
    }

    public void setArm(byte[] arm) {
        this.arm = arm;
    }

    public void setCurrencyCode(byte[] currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyExponent(byte currencyExponent) {
        this.currencyExponent = currencyExponent;
    }

    public void setCustom(byte[] custom) {
        this.custom = custom;
    }

    public void setTransType(byte transType) {
        this.transType = transType;
    }

    public void setUnpredictableNumber(byte[] unpredictableNumber) {
        this.unpredictableNumber = unpredictableNumber;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.transType);
        dest.writeByte(this.currencyExponent);
        dest.writeLong(this.amount);
        dest.writeLong(this.amountOther);
        // Each array is written with a type tag and may be null; readValue restores null for a
        // null array.
        dest.writeValue(this.currencyCode);
        dest.writeValue(this.unpredictableNumber);
        dest.writeValue(this.arm);
        dest.writeValue(this.custom);
    }

    public TransInput(Parcel in) {
        this.transType = in.readByte();
        this.currencyExponent = in.readByte();
        this.amount = in.readLong();
        this.amountOther = in.readLong();
        // The four arrays are read in the order they were written. Since they share one type,
        // swapping two reads would not fail but would put each array into the wrong field.
        this.currencyCode = (byte[]) in.readValue(byte[].class.getClassLoader());
        this.unpredictableNumber = (byte[]) in.readValue(byte[].class.getClassLoader());
        this.arm = (byte[]) in.readValue(byte[].class.getClassLoader());
        this.custom = (byte[]) in.readValue(byte[].class.getClassLoader());
    }
}
