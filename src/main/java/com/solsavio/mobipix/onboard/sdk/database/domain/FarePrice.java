/*
 * Holds one price entry for a fare period: an integer value tied to a TimeControl and a
 * WalletType, plus the id of the period it belongs to. The bean is mutable, compares and hashes on
 * all five fields, and serializes through Gson.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain;

import com.google.gson.Gson;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TimeControl;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.WalletType;

import java.io.Serializable;
import java.util.Objects;

public class FarePrice implements Serializable {


    private Integer id;
    private TimeControl timeControl;
    private Integer value;
    private WalletType walletType;
    /**
     * Links back to the owning FarePeriod by id rather than by object reference, so serializing a
     * period together with its prices never loops back from price to period.
     */
    private Integer farePeriodId;

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public TimeControl getTimeControl() {
        return timeControl;
    }
    public void setTimeControl(TimeControl timeControl) {
        this.timeControl = timeControl;
    }

    public Integer getValue() {
        return value;
    }
    public void setValue(Integer value) {
        this.value = value;
    }

    public WalletType getWalletType() {
        return walletType;
    }
    public void setWalletType(WalletType walletType) {
        this.walletType = walletType;
    }

    public Integer getFarePeriodId() {
        return farePeriodId;
    }
    public void setFarePeriodId(Integer farePeriodId) {
        this.farePeriodId = farePeriodId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FarePrice farePrice = (FarePrice) obj;
        // The enum fields use == because each enum constant is a single instance; the check still
        // works when either side is null, since two nulls compare equal and a null never equals a
        // constant.
        return Objects.equals(id, farePrice.id)
                && timeControl == farePrice.timeControl
                && Objects.equals(value, farePrice.value)
                && walletType == farePrice.walletType
                && Objects.equals(farePeriodId, farePrice.farePeriodId);
    }
    @Override
    public int hashCode() {
        return Objects.hash(id, timeControl, value, walletType, farePeriodId);
    }
    @Override
    public String toString() {
        return "FarePrice"+
                "{id="+id+
                ", timeControl="+timeControl+
                ", value="+value+
                ", walletType="+walletType+
                ", farePeriodId="+farePeriodId+
                '}';
    }

    /**
     * Gson writes both enum fields by constant name and, under its default settings, omits any
     * field that is null.
     */
    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
