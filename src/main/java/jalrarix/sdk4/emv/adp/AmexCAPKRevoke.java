/*
 * Holds three strings for one Amex CAPK revocation entry and carries them through an Android
 * Parcel, using public fields alongside getters and setters.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.AmexCapkRevokeCreator;

public class AmexCAPKRevoke implements Parcelable {
    public String capki, certSerial;
    public String rid;

    public AmexCAPKRevoke() {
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



    public static final Parcelable.Creator<AmexCAPKRevoke> CREATOR =
            new AmexCapkRevokeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as rid, capki, certSerial, which is not the field declaration order. The Parcel
        // constructor reads the same sequence, so both sides must change together or values land
        // in the wrong fields.
        dest.writeString(this.rid);
        dest.writeString(this.capki);
        dest.writeString(this.certSerial);
    }

    public AmexCAPKRevoke(Parcel in) {
        this.rid = in.readString();
        this.capki = in.readString();
        this.certSerial = in.readString();
    }
}
