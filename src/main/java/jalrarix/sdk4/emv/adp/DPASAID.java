/*
 * Holds five strings for one DPAS application entry and carries them through an Android Parcel.
 * writeToParcel and the Parcel constructor both use the order transType, aid, then the three TAC
 * strings.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.brands.DpasAidCreator;

public class DPASAID implements Parcelable {
    /**
     * Public fields alongside getters and setters. No format or length check is made, and null
     * values pass through the parcel as null.
     */
    public String transType, aid, TACDefault, TACDenial, TACOnline;

    public DPASAID() {
    }

    public String getAid() {
        return aid;
    }

    public String getTACDefault() {
        return TACDefault;
    }

    public String getTACDenial() {
        return TACDenial;
    }

    public String getTACOnline() {
        return TACOnline;
    }

    public String getTransType() {
        return transType;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setTACDefault(String TACDefault) {
        this.TACDefault = TACDefault;
    }

    public void setTACDenial(String TACDenial) {
        this.TACDenial = TACDenial;
    }

    public void setTACOnline(String TACOnline) {
        this.TACOnline = TACOnline;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public static final Parcelable.Creator<DPASAID> CREATOR = new DpasAidCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transType);
        dest.writeString(this.aid);
        dest.writeString(this.TACDefault);
        dest.writeString(this.TACDenial);
        dest.writeString(this.TACOnline);
    }

    /**
     * Every field is a string, so reading them out of order would not fail but would put each
     * value in the wrong field. This sequence must therefore match writeToParcel.
     */
    public DPASAID(Parcel in) {
        this.transType = in.readString();
        this.aid = in.readString();
        this.TACDefault = in.readString();
        this.TACDenial = in.readString();
        this.TACOnline = in.readString();
    }
}
