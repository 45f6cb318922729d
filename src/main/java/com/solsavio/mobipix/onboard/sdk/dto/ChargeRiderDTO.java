/*
 * Carries the data for one rider charge: the rider's QR code data, the trip and line, the fare
 * with its gross value, discount and percentage, the driver, wallet and identification method,
 * offline transaction details, coordinates and discount policy. Every field is plain mutable state
 * set through setters. toString gives a readable dump, and toJson builds a JSON object by hand
 * from nearly the same fields. toJson passes the free-text strings through
 * SdkStringUtils.escapeJson so that they can sit inside JSON quotes.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import static com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils.escapeJson;

import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicyType;

import java.math.BigDecimal;
import java.util.UUID;

public class ChargeRiderDTO
{
    /**
     * Rider identification (code) obtained in the QRCode.
     */
    private String riderQrCodeData;

    private String guiBrCode;

    /**
     * Integer controlling the trip id onboard.
     */
    private Integer tripId;

    /**
     * MobiPix Transit Hub Line Name.
     */
    private String lineName;

    /**
     * MobiPix Transit Hub Line Id.
     */
    private Long lineId;

    /**
     * Rider's fare.
     */
    private Integer rideFare;

    /**
     * Discount fare.
     */
    private Integer discountValue;


    /**
     * Gross value fare.
     */
    private Integer grossValue;

    /**
     * Kept alongside rideFare, discountValue and grossValue; no method here derives one from
     * another, so the caller sets each one itself.
     */
    private Integer discountPercentage;

    private String driverIdentification;

    private String identificationMethodType;

    /**
     * A String rather than the WalletType enum, so any text is accepted here; toJson writes it
     * escaped inside quotes.
     */
    private String walletType;

    /**
     * Transport modal
     */
    private String transportModal;

    /**
     * Offline transaction ID
     */
    private UUID offlineTransactionId;

    /**
     * Offline transaction creation time (in seconds)
     */
    private Integer offlineCreatedAtInSecs;

    /**
     * Balance calculated offline
     */
    private Integer offlineCalculatedBalance;

    /**
     * Appears in toString but is not written by toJson.
     */
    private String localAuthCode;

    /**
     * Coordinates as boxed Doubles; toJson writes them bare, so a null one comes out as the JSON
     * literal null.
     */
    private Double lat;
    private Double lng;

    @Deprecated
    private String discountPolicy;

    private DiscountPolicyType discountPolicyType;

    /**
     * BigDecimal keeps the multiplier exact; toJson writes it inside quotes using
     * BigDecimal.toString, which can give exponent notation such as 1E+1 instead of plain digits.
     */
    private BigDecimal discountPolicyPercentageMultiplier;

    private String reconciliationCode;

    /**
     * A Long here, while TripEvent keeps its fare table id as an Integer.
     */
    private Long fareTableId;

    public String getGuiBrCode()
    {
        return guiBrCode;
    }

    public void setGuiBrCode(String guiBrCode)
    {
        this.guiBrCode = guiBrCode;
    }

    public String getRiderQrCodeData()
    {
        return riderQrCodeData;
    }

    public void setRiderQrCodeData(String riderQrCodeData)
    {
        this.riderQrCodeData = riderQrCodeData;
    }

    public String getLineName()
    {
        return lineName;
    }

    public void setLineName(String lineName)
    {
        this.lineName = lineName;
    }

    public Long getLineId()
    {
        return lineId;
    }

    public void setLineId(Long lineId)
    {
        this.lineId = lineId;
    }

    public Integer getTripId()
    {
        return tripId;
    }

    public void setTripId(Integer tripId)
    {
        this.tripId = tripId;
    }

    public Integer getRideFare()
    {
        return rideFare;
    }

    public void setRideFare(Integer rideFare)
    {
        this.rideFare = rideFare;
    }

    public String getDriverIdentification()
    {
        return driverIdentification;
    }

    public void setDriverIdentification(String driverIdentification)
    {
        this.driverIdentification = driverIdentification;
    }

    public String getLocalAuthCode()
    {
        return localAuthCode;
    }

    public void setLocalAuthCode(String localAuthCode)
    {
        this.localAuthCode = localAuthCode;
    }

    public String getTransportModal()
    {
        return transportModal;
    }

    public void setTransportModal(String transportModal)
    {
        this.transportModal = transportModal;
    }

    public UUID getOfflineTransactionId()
    {
        return offlineTransactionId;
    }

    public void setOfflineTransactionId(UUID offlineTransactionId)
    {
        this.offlineTransactionId = offlineTransactionId;
    }

    public Integer getOfflineCreatedAtInSecs()
    {
        return offlineCreatedAtInSecs;
    }

    public void setOfflineCreatedAtInSecs(Integer offlineCreatedAtInSecs)
    {
        this.offlineCreatedAtInSecs = offlineCreatedAtInSecs;
    }

    public Integer getOfflineCalculatedBalance()
    {
        return offlineCalculatedBalance;
    }

    public void setOfflineCalculatedBalance(Integer offlineCalculatedBalance)
    {
        this.offlineCalculatedBalance = offlineCalculatedBalance;
    }

    public String getIdentificationMethodType()
    {
        return identificationMethodType;
    }

    public void setIdentificationMethodType(String identificationMethodType)
    {
        this.identificationMethodType = identificationMethodType;
    }

    public Double getLat()
    {
        return lat;
    }

    public void setLat(Double lat)
    {
        this.lat = lat;
    }

    public Double getLng()
    {
        return lng;
    }

    public void setLng(Double lng)
    {
        this.lng = lng;
    }

    public String getWalletType()
    {
        return walletType;
    }

    public void setWalletType(String walletType)
    {
        this.walletType = walletType;
    }

    public String getDiscountPolicy()
    {
        return discountPolicy;
    }

    public void setDiscountPolicy(String discountPolicy)
    {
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

    public Integer getDiscountValue()
    {
        return discountValue;
    }

    public void setDiscountValue(Integer discountValue)
    {
        this.discountValue = discountValue;
    }

    public Integer getGrossValue()
    {
        return grossValue;
    }

    public void setGrossValue(Integer grossValue)
    {
        this.grossValue = grossValue;
    }

    public Integer getDiscountPercentage()
    {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage)
    {
        this.discountPercentage = discountPercentage;
    }

    public String getReconciliationCode()
    {
        return reconciliationCode;
    }

    public void setReconciliationCode(String reconciliationCode)
    {
        this.reconciliationCode = reconciliationCode;
    }

    public Long getFareTableId() {
        return fareTableId;
    }

    public void setFareTableId(Long fareTableId) {
        this.fareTableId = fareTableId;
    }
    /**
     * Readable dump of every field. lineId and fareTableId are shown in single quotes although
     * they are Longs. localAuthCode appears only here and not in toJson.
     */
    @Override
    public String toString()
    {
        return "ChargeRiderDTO{" +
                "riderQrCodeData='" + riderQrCodeData + '\'' +
                ", guiBrCode='" + guiBrCode + '\'' +
                ", tripId=" + tripId +
                ", lineId='" + lineId + '\'' +
                ", lineName='" + lineName + '\'' +
                ", rideFare=" + rideFare +
                ", discountValue=" + discountValue +
                ", grossValue=" + grossValue +
                ", discountPercentage=" + discountPercentage +
                ", driverIdentification='" + driverIdentification + '\'' +
                ", localAuthCode='" + localAuthCode + '\'' +
                ", transportModal='" + transportModal + '\'' +
                ", offlineTransactionId=" + offlineTransactionId +
                ", offlineCreatedAtInSecs=" + offlineCreatedAtInSecs +
                ", offlineCalculatedBalance=" + offlineCalculatedBalance +
                ", identificationMethodType='" + identificationMethodType + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", walletType=" + walletType +
                ", discountPolicy=" + discountPolicy +
                ", discountPolicyType=" + discountPolicyType +
                ", discountPolicyPercentageMultiplier=" + discountPolicyPercentageMultiplier +
                ", reconciliationCode='" + reconciliationCode + '\'' +
                ", fareTableId='" + fareTableId + '\'' +
                '}';
    }

    /**
     * Builds the JSON text by concatenation in a fixed key order that differs from the field
     * order. Free-text fields go through escapeJson inside double quotes. Integer, Long and Double
     * fields are written bare, so a null one becomes JSON null. offlineTransactionId,
     * discountPolicyType, discountPolicyPercentageMultiplier and fareTableId are quoted without
     * escaping, so a null one becomes the string "null". Skipping escaping for these is enough
     * because a UUID string and an enum name contain no quote or backslash.
     */
    public String toJson() {
        // Example: tripId 42 and lineId null produce "tripId": 42 and "lineId": null, while
        // fareTableId 7 produces "fareTableId": "7" as a string.
        return "{" +
                "\"riderQrCodeData\": \"" + escapeJson(riderQrCodeData) + '\"' + "," +
                "\"tripId\": " + tripId + "," +
                "\"guiBrCode\": \"" + escapeJson(guiBrCode) + '\"' + "," +
                "\"lineName\": \"" + escapeJson(lineName) + '\"' + "," +
                "\"lineId\": " + lineId + "," +
                "\"rideFare\": " + rideFare + "," +
                "\"discountValue\": " + discountValue + "," +
                "\"grossValue\": " + grossValue + "," +
                "\"discountPercentage\": " + discountPercentage + "," +
                "\"driverIdentification\": \"" + escapeJson(driverIdentification) + '\"' + "," +
                "\"identificationMethodType\": \"" + escapeJson(identificationMethodType) + '\"' + "," +
                "\"transportModal\": \"" + escapeJson(transportModal) + '\"' + "," +
                "\"offlineTransactionId\": \"" + offlineTransactionId + '\"' + "," +
                "\"offlineCreatedAtInSecs\": " + offlineCreatedAtInSecs + "," +
                "\"offlineCalculatedBalance\": " + offlineCalculatedBalance + "," +
                "\"walletType\": \"" + escapeJson(walletType) + '\"' + "," +
                "\"discountPolicy\": \"" + escapeJson(discountPolicy) + '\"' + "," +
                "\"discountPolicyType\": \"" + discountPolicyType + '\"' + "," +
                "\"discountPolicyPercentageMultiplier\": \"" + discountPolicyPercentageMultiplier + '\"' + "," +
                "\"lat\": " + lat + ", " +
                "\"lng\": " + lng + ", " +
                "\"reconciliationCode\": \"" + escapeJson(reconciliationCode) + '\"' + "," +
                "\"fareTableId\": \"" + fareTableId + '\"' +
                "}";
    }
}
