/*
 * Holds a PAN string, a length and a sequence number for one Amex exception entry, and carries
 * them through an Android Parcel in the order string, length, sequence.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.AmexExceptPanCreator;

public class AmexExceptPAN implements Parcelable {
    public String inPANASCII;
    /**
     * Set separately from inPANASCII; nothing keeps it equal to that string's length, so a caller
     * changing one must update the other.
     */
    public int inPANASCIILen;
    public int inPANSeq;

    public AmexExceptPAN() {

    }


    public String getInPANASCII() {
        return inPANASCII;
    }

    public int getInPANASCIILen() {
        return inPANASCIILen;
    }

    public int getInPANSeq() {
        return inPANSeq;
    }

    public void setInPANASCII(String inPANASCII) {
        this.inPANASCII = inPANASCII;
    }

    public void setInPANASCIILen(int inPANASCIILen) {
        this.inPANASCIILen = inPANASCIILen;
    }

    public void setInPANSeq(int inPANSeq) {
        this.inPANSeq = inPANSeq;
    }


    public static final Parcelable.Creator<AmexExceptPAN> CREATOR =
            new AmexExceptPanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads the string first and then two ints, matching this order.
        dest.writeString(this.inPANASCII);
        dest.writeInt(this.inPANASCIILen);
        dest.writeInt(this.inPANSeq);
    }

    public AmexExceptPAN(Parcel in) {
        this.inPANASCII = in.readString();
        this.inPANASCIILen = in.readInt();
        this.inPANSeq = in.readInt();
    }
}
