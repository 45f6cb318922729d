/*
 * One deny-list entry: a rider value plus the RiderDataType that says what kind of value it is,
 * with guiBrCode kept beside them; it is Serializable and filled either through the constructor or
 * through setters.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import java.io.Serializable;

public class RiderDenyListItemDTO implements Serializable {

    private String guiBrCode;
    private RiderDataType riderDataType;
    /**
     * Read together with riderDataType, which tells whether this string holds a wallet hash, CPF,
     * phone, email, device id or voucher.
     */
    private String riderData;

    /**
     * Leaves all three fields null; they are filled through the setters, or all at once through
     * the other constructor.
     */
    public RiderDenyListItemDTO() {
    }

    public RiderDenyListItemDTO(String guiBrCode, RiderDataType riderDataType, String riderData) {
        this.guiBrCode = guiBrCode;
        this.riderDataType = riderDataType;
        this.riderData = riderData;
    }

    public String getGuiBrCode() {
        return guiBrCode;
    }

    public void setGuiBrCode(String guiBrCode) {
        this.guiBrCode = guiBrCode;
    }

    public RiderDataType getRiderDataType() {
        return riderDataType;
    }

    public void setRiderDataType(RiderDataType riderDataType) {
        this.riderDataType = riderDataType;
    }

    public String getRiderData() {
        return riderData;
    }

    public void setRiderData(String riderData) {
        this.riderData = riderData;
    }
}
