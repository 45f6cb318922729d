/*
 * Serializable holder for one fare price: an Integer amount tied to a TimeControl and a
 * WalletType, filled through setters and shown only through toString, with no JSON method of its
 * own.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TimeControl;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.WalletType;

import java.io.Serializable;

public class FarePriceDTO implements Serializable {
    private TimeControl timeControl;
    /**
     * Boxed, so null means no price was set; the class itself checks no sign or range and applies
     * no unit.
     */
    private Integer value;
    private WalletType walletType;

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

    @Override
    public String toString() {
        return "FarePriceDTO{" +
                "timeControl=" + timeControl +
                ", value=" + value +
                ", walletType=" + walletType +
                '}';
    }
}
