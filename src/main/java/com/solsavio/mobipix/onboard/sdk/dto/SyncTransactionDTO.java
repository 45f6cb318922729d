/*
 * Serializable record of one ride transaction. It holds rider and trip identification, line, fare,
 * driver, transport modal, location, offline time and balance, origin status and message, and the
 * same discount and reconciliation fields as ChargeRiderResponseDTO. Every field is a reference or
 * boxed value that starts null and is filled through setters. equals and hashCode look at only
 * four fields, so two records with the same rider QR data, fare, local auth code and driver count
 * as one, even if their trip, time or location differ.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicyType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class SyncTransactionDTO implements Serializable {
    private String guiBrCode;
    private String riderQrCodeData;
    /**
     * tripId is an Integer while lineId is a Long; neither takes part in equals or hashCode.
     */
    private Integer tripId;
    private String lineName;
    private Long lineId;
    private Integer rideFare;
    private String driverIdentification;
    private String localAuthCode;
    private String transportModal;
    /**
     * Held as an Integer rather than a Long, so it can store at most 2147483647 seconds; null when
     * unset.
     */
    private Integer offlineCreatedAtInSecs;
    /**
     * The origin status, message and message key are plain Strings, not tied here to any of the
     * status enums used by the other DTOs.
     */
    private String originStatus;
    private String originMsg;
    private String originMsgKey;
    /**
     * Like every field outside the four compared in equals, a different balance does not make two
     * records unequal.
     */
    private Integer offlineCalculatedBalance;
    private String identificationMethodType;
    /**
     * Latitude and longitude are nullable Doubles; toString prints them unquoted, so a missing
     * position shows as null.
     */
    private Double lat;
    private Double lng;
    /**
     * A String here, unlike FarePriceDTO, which types the wallet as the WalletType enum; any
     * conversion between the two is left to callers.
     */
    private String walletType;
    /**
     * The free-text policy sits beside the DiscountPolicyType enum and the BigDecimal multiplier,
     * matching the discount fields of ChargeRiderResponseDTO.
     */
    private String discountPolicy;
    private DiscountPolicyType discountPolicyType;
    private BigDecimal discountPolicyPercentageMultiplier;
    private Integer discountValue;
    private Integer grossValue;
    private Integer discountPercentage;
    private String reconciliationCode;

    public String getGuiBrCode() {
        return guiBrCode;
    }

    public void setGuiBrCode(String guiBrCode) {
        this.guiBrCode = guiBrCode;
    }

    public String getRiderQrCodeData() {
        return riderQrCodeData;
    }

    public void setRiderQrCodeData(String riderQrCodeData) {
        this.riderQrCodeData = riderQrCodeData;
    }

    public Integer getRideFare() {
        return rideFare;
    }

    public void setRideFare(Integer rideFare) {
        this.rideFare = rideFare;
    }

    public Integer getTripId() {
        return tripId;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public Long getLineId() {
        return lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getLocalAuthCode() {
        return localAuthCode;
    }

    public void setLocalAuthCode(String localAuthCode) {
        this.localAuthCode = localAuthCode;
    }

    public String getDriverIdentification() {
        return driverIdentification;
    }

    public void setDriverIdentification(String driverIdentification) {
        this.driverIdentification = driverIdentification;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getTransportModal() {
        return transportModal;
    }

    public void setTransportModal(String transportModal) {
        this.transportModal = transportModal;
    }

    public Integer getOfflineCreatedAtInSecs() {
        return offlineCreatedAtInSecs;
    }

    public void setOfflineCreatedAtInSecs(Integer offlineCreatedAtInSecs) {
        this.offlineCreatedAtInSecs = offlineCreatedAtInSecs;
    }

    public String getOriginStatus() {
        return originStatus;
    }

    public void setOriginStatus(String originStatus) {
        this.originStatus = originStatus;
    }

    public String getOriginMsg() {
        return originMsg;
    }

    public void setOriginMsg(String originMsg) {
        this.originMsg = originMsg;
    }

    public String getOriginMsgKey() {
        return originMsgKey;
    }

    public void setOriginMsgKey(String originMsgKey) {
        this.originMsgKey = originMsgKey;
    }

    public Integer getOfflineCalculatedBalance() {
        return offlineCalculatedBalance;
    }

    public void setOfflineCalculatedBalance(Integer offlineCalculatedBalance) {
        this.offlineCalculatedBalance = offlineCalculatedBalance;
    }

    public String getIdentificationMethodType() {
        return identificationMethodType;
    }

    public void setIdentificationMethodType(String identificationMethodType) {
        this.identificationMethodType = identificationMethodType;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getDiscountPolicy() {
        return discountPolicy;
    }

    public void setDiscountPolicy(String discountPolicy) {
        this.discountPolicy = discountPolicy;
    }

    public DiscountPolicyType getDiscountPolicyType() {
        return discountPolicyType;
    }

    public void setDiscountPolicyType(DiscountPolicyType discountPolicyType) {
        this.discountPolicyType = discountPolicyType;
    }

    public BigDecimal getDiscountPolicyPercentageMultiplier() {
        return discountPolicyPercentageMultiplier;
    }

    public void setDiscountPolicyPercentageMultiplier(BigDecimal discountPolicyPercentageMultiplier) {
        this.discountPolicyPercentageMultiplier = discountPolicyPercentageMultiplier;
    }

    public Integer getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Integer discountValue) {
        this.discountValue = discountValue;
    }

    public Integer getGrossValue() {
        return grossValue;
    }

    public void setGrossValue(Integer grossValue) {
        this.grossValue = grossValue;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getReconciliationCode() {
        return reconciliationCode;
    }

    public void setReconciliationCode(String reconciliationCode) {
        this.reconciliationCode = reconciliationCode;
    }

    /**
     * Compares only riderQrCodeData, rideFare, localAuthCode and driverIdentification, null-safely
     * through Objects.equals. Because it uses getClass rather than instanceof, a subclass instance
     * never equals a plain one. Example: two records with identical values in those four fields
     * but tripId 1 and 2 are equal, and a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SyncTransactionDTO that = (SyncTransactionDTO) o;
        return Objects.equals(riderQrCodeData, that.riderQrCodeData) && Objects.equals(rideFare, that.rideFare) && Objects.equals(localAuthCode, that.localAuthCode) && Objects.equals(driverIdentification, that.driverIdentification);
    }

    /**
     * Hashes the same four fields that equals compares, so equal records share a hash; a change to
     * either method must be made in both. Changing one of these fields after a record goes into a
     * HashSet or becomes a HashMap key leaves it in the wrong bucket, so lookups stop finding it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(riderQrCodeData, rideFare, localAuthCode, driverIdentification);
    }

    /**
     * Lists every field. Strings, the discount policy type and the multiplier are single-quoted;
     * numbers and coordinates are not, so a null shows as null in both cases.
     */
    @Override
    public String toString() {
        return "SyncTransactionDTO{" +
                "guiBrCode='" + guiBrCode + '\'' +
                ", riderQrCodeData='" + riderQrCodeData + '\'' +
                ", tripId=" + tripId +
                ", lineName='" + lineName + '\'' +
                ", lineId=" + lineId +
                ", rideFare=" + rideFare +
                ", driverIdentification='" + driverIdentification + '\'' +
                ", localAuthCode='" + localAuthCode + '\'' +
                ", transportModal='" + transportModal + '\'' +
                ", offlineCreatedAtInSecs=" + offlineCreatedAtInSecs +
                ", originStatus='" + originStatus + '\'' +
                ", originMsg='" + originMsg + '\'' +
                ", originMsgKey='" + originMsgKey + '\'' +
                ", offlineCalculatedBalance=" + offlineCalculatedBalance +
                ", identificationMethodType='" + identificationMethodType + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", walletType='" + walletType + '\'' +
                ", discountPolicy='" + discountPolicy + '\'' +
                ", discountPolicyType='" + discountPolicyType + '\'' +
                ", discountPolicyPercentageMultiplier='" + discountPolicyPercentageMultiplier + '\'' +
                ", discountValue=" + discountValue +
                ", grossValue=" + grossValue +
                ", discountPercentage=" + discountPercentage +
                ", reconciliationCode='" + reconciliationCode + '\'' +
                '}';
    }
}
