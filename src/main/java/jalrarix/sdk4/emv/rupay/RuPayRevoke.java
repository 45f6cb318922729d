/*
 * Holds three strings, rid, capki and certSerial, with plain accessors and Parcel support.
 * writeToParcel emits rid first even though it is declared last, and the Parcel constructor reads
 * them in the written order rid, capki, certSerial.
 */
package jalrarix.sdk4.emv.rupay;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.rupay.RuPayRevokeCreator;

public class RuPayRevoke implements Parcelable {
    public static final Parcelable.Creator<RuPayRevoke> CREATOR = new RuPayRevokeCreator();
    public String capki;
    public String certSerial;
    public String rid;

    public RuPayRevoke() {
    }

    public String getCapki() {
        return capki;
    }

    public String getCertSerial() {
        return certSerial;
    }

    public String getRid() {
        return rid;
    }

    public void setCapki(String capki) {
        this.capki = capki;
    }

    public void setCertSerial(String certSerial) {
        this.certSerial = certSerial;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any field may be null, since writeString and readString carry null through, so a
        // default-built object round-trips with all three values still null.
        parcel.writeString(this.rid);
        parcel.writeString(this.capki);
        parcel.writeString(this.certSerial);
    }

    // Reads fields in the same order as writeToParcel writes them.
    public RuPayRevoke(Parcel parcel) {
        this.rid = parcel.readString();
        this.capki = parcel.readString();
        this.certSerial = parcel.readString();
    }
}
