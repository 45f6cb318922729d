/*
 * Holds a byte id and three long limits for one Amex DRL entry and carries them through an Android
 * Parcel. writeToParcel and the Parcel constructor handle the fields in the order id, floor, CVM,
 * transaction.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.AmexDrlCreator;

public class AmexDRL implements Parcelable {

    public byte id;
    /**
     * The setters accept any long value, including zero and negatives, and no ordering between the
     * three limits is enforced.
     */
    public long floorLimitDRL, cvmReqLimiDRL, transLimitDRL;

    public AmexDRL() {
    }

    public long getCvmReqLimiDRL() {
        return cvmReqLimiDRL;
    }

    public long getFloorLimitDRL() {
        return floorLimitDRL;
    }

    public byte getId() {
        return id;
    }

    public long getTransLimitDRL() {
        return transLimitDRL;
    }

    public void setCvmReqLimiDRL(long cvmReqLimiDRL) {
        this.cvmReqLimiDRL = cvmReqLimiDRL;
    }

    public void setFloorLimitDRL(long floorLimitDRL) {
        this.floorLimitDRL = floorLimitDRL;
    }

    public void setId(byte id) {
        this.id = id;
    }

    public void setTransLimitDRL(long transLimitDRL) {
        this.transLimitDRL = transLimitDRL;
    }


    public static final Parcelable.Creator<AmexDRL> CREATOR =
            new AmexDrlCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The three limits follow id in this order, which the constructor mirrors with three
        // readLong calls.
        dest.writeLong(this.floorLimitDRL);
        dest.writeLong(this.cvmReqLimiDRL);
        dest.writeLong(this.transLimitDRL);
    }

    public AmexDRL(Parcel in) {
        this.id = in.readByte();
        this.floorLimitDRL = in.readLong();
        this.cvmReqLimiDRL = in.readLong();
        this.transLimitDRL = in.readLong();
    }
}
