/*
 * Carries one fare transaction as a mutable bean with no logic beyond its text forms: local and
 * remote status and messages, sync and retry data, fare and discount amounts, line, driver and
 * location details, and the rider data. Getters and setters store and return values unchanged.
 * equals and hashCode look at only five identifying fields. toString, toJson and
 * toStringForEventLog each render a different set of fields: all of them for debugging, all of
 * them as JSON with String values passed through escapeJson, and a short subset built around
 * status.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain;

import static com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils.escapeJson;

import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicyType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class MobiPixTransaction implements Serializable {


    private Integer id;
    /**
     * The status fields are free strings; this class neither checks their values nor moves them
     * from one state to another.
     */
    private String syncStatus;
    private Integer createdAt;
    private Integer updatedAt;
    private String localStatus;
    private String localAuthCode;
    private String localMsg;
    /**
     * Each message field has a matching key field; the two are set, stored and printed
     * independently of each other.
     */
    private String localMsgKey;
    private String transactionType;
    private String transactionReferenceId;
    private String expectedAnswer;
    private String remoteStatus;
    private String remoteId;
    private String serverMsg;
    private String serverMsgKey;
    private String riderData;
    /**
     * httpStatusCode and retries are boxed Integers, so they stay null until set and print as null
     * in all three text forms.
     */
    private Integer httpStatusCode;
    private Integer retries;
    /**
     * rideFare, discountPercentage, grossValue and discountValue are stored independently; no
     * method here derives one from another, so any relation among them is kept by the code that
     * sets them.
     */
    private Integer rideFare;
    private Integer discountPercentage;
    private Integer grossValue;
    private Integer discountValue;
    private String lineName;
    /**
     * lineId is a Long while the other ids are Integer; toJson writes it as a bare number.
     */
    private Long lineId;
    private String driverIdentification;
    private String transportModal;
    private String identificationMethodType;
    private String walletType;
    private String guiBrCode;
    /**
     * latitude and longitude are boxed Doubles written through Double.toString, so a value of
     * -23.5 appears as -23.5 in both toString and toJson, and an unset one as null.
     */
    private Double latitude;
    private Double longitude;
    /**
     * offlineBalance appears in toString and toJson but not in toStringForEventLog.
     */
    private Integer offlineBalance;
    /**
     * Although deprecated, this field is still handled by its accessors and printed by toString,
     * toJson and toStringForEventLog, next to the typed discountPolicyType and its multiplier.
     */
    @Deprecated
    private String discountPolicy;
    private DiscountPolicyType discountPolicyType;
    /**
     * BigDecimal keeps the exact decimal digits and scale, and each text form prints it through
     * its toString, so a multiplier of 0.50 is written as 0.50, not 0.5.
     */
    private BigDecimal discountPolicyPercentageMultiplier;
    private Integer tripId;
    /**
     * reconciliationCode is a String, so toJson passes it through escapeJson like the other text
     * fields.
     */
    private String reconciliationCode;


    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public String getSyncStatus() {
        return syncStatus;
    }
    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }
    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLocalStatus() {
        return localStatus;
    }
    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public String getLocalAuthCode() {
        return localAuthCode;
    }
    public void setLocalAuthCode(String localAuthCode) {
        this.localAuthCode = localAuthCode;
    }

    public String getLocalMsg() {
        return localMsg;
    }
    public void setLocalMsg(String localMsg) {
        this.localMsg = localMsg;
    }

    public String getLocalMsgKey() {
        return localMsgKey;
    }
    public void setLocalMsgKey(String localMsgKey) {
        this.localMsgKey = localMsgKey;
    }

    public String getTransactionType() {
        return transactionType;
    }
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }
    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    public String getExpectedAnswer() {
        return expectedAnswer;
    }
    public void setExpectedAnswer(String expectedAnswer) {
        this.expectedAnswer = expectedAnswer;
    }

    public String getRemoteStatus() {
        return remoteStatus;
    }
    public void setRemoteStatus(String remoteStatus) {
        this.remoteStatus = remoteStatus;
    }

    public String getRemoteId() {
        return remoteId;
    }
    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getServerMsg() {
        return serverMsg;
    }
    public void setServerMsg(String serverMsg) {
        this.serverMsg = serverMsg;
    }

    public String getServerMsgKey() {
        return serverMsgKey;
    }
    public void setServerMsgKey(String serverMsgKey) {
        this.serverMsgKey = serverMsgKey;
    }

    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }
    public void setHttpStatusCode(Integer httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public Integer getRetries() {
        return retries;
    }
    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public String getRiderData() {
        return riderData;
    }
    public void setRiderData(String riderData) {
        this.riderData = riderData;
    }

    public Integer getTripId() {
        return tripId;
    }
    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public Long getLineId() {
        return lineId;
    }
    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }
    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDriverIdentification() {
        return driverIdentification;
    }
    public void setDriverIdentification(String driverIdentification) {
        this.driverIdentification = driverIdentification;
    }

    public String getTransportModal() {
        return transportModal;
    }
    public void setTransportModal(String transportModal) {
        this.transportModal = transportModal;
    }

    public Integer getRideFare() {
        return rideFare;
    }
    public void setRideFare(Integer rideFare) {
        this.rideFare = rideFare;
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

    public String getGuiBrCode() {
        return guiBrCode;
    }
    public void setGuiBrCode(String guiBrCode) {
        this.guiBrCode = guiBrCode;
    }

    public Double getLatitude() {
        return latitude;
    }
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getOfflineBalance() {
        return offlineBalance;
    }
    public void setOfflineBalance(Integer offlineBalance) {
        this.offlineBalance = offlineBalance;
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
     * Only id, remoteId, localStatus, riderData and rideFare decide equality. Two copies with id
     * 5, the same remoteId, status, rider data and a rideFare of 450 are equal even if one has
     * retries 0 and the other retries 3, or their syncStatus values differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MobiPixTransaction mobiPixTransaction = (MobiPixTransaction) obj;
        return Objects.equals(id, mobiPixTransaction.id)
                && Objects.equals(remoteId, mobiPixTransaction.remoteId)
                && Objects.equals(localStatus, mobiPixTransaction.localStatus)
                && Objects.equals(riderData, mobiPixTransaction.riderData)
                && Objects.equals(rideFare, mobiPixTransaction.rideFare);
    }
    /**
     * Uses the same five fields as equals, so equal transactions share a hash code. Changing any
     * of those five fields while the object sits in a HashSet or serves as a HashMap key leaves it
     * filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, remoteId, localStatus, riderData, rideFare);
    }


    /**
     * Lists every field in one line for debugging; String and enum values appear in single quotes,
     * while numbers, coordinates and the timestamps appear bare.
     */
    @Override
    public String toString() {
        return "MobiPixTransaction"+
                "{id="+id+
                ", syncStatus='"+syncStatus+'\''+
                ", createdAt="+createdAt+
                ", updatedAt="+updatedAt+
                ", localStatus='"+localStatus+'\''+
                ", localAuthCode='"+localAuthCode+'\''+
                ", localMsg='"+localMsg+'\''+
                ", localMsgKey='"+localMsgKey+'\''+
                ", transactionType='"+transactionType+'\''+
                ", transactionReferenceId='"+transactionReferenceId+'\''+
                ", expectedAnswer='"+expectedAnswer+'\''+
                ", remoteStatus='"+remoteStatus+'\''+
                ", remoteId='"+remoteId+'\''+
                ", serverMsg='"+serverMsg+'\''+
                ", serverMsgKey='"+serverMsgKey+'\''+
                ", httpStatusCode="+httpStatusCode+
                ", retries="+retries+
                ", riderData='"+riderData+'\''+
                ", rideFare="+rideFare+
                ", discountValue="+discountValue+
                ", grossValue="+grossValue+
                ", discountPercentage="+discountPercentage+
                ", lineName='"+lineName+'\''+
                ", lineId="+lineId+
                ", driverIdentification='"+driverIdentification+'\''+
                ", transportModal='"+transportModal+'\''+
                ", identificationMethodType='"+identificationMethodType+'\''+
                ", latitude="+latitude+
                ", longitude="+longitude+
                ", offlineBalance="+offlineBalance+
                ", reconciliationCode='"+reconciliationCode+
                "', discountPolicy='"+discountPolicy+'\''+
                ", discountPolicyType='"+ discountPolicyType+ '\''+
                ", discountPolicyPercentageMultiplier='"+discountPolicyPercentageMultiplier+ '\''+
                ", guiBrCode='"+guiBrCode+'\''+
                '}';
    }

    /**
     * Assembles JSON by hand in a fixed key order: String fields pass through escapeJson inside
     * double quotes, and numeric fields are written bare. discountPolicyType and the multiplier
     * are quoted but printed through their own toString without escapeJson. A transaction with id
     * 7, retries 0 and rideFare 450 yields "id": 7, "retries": 0 and "rideFare": 450. Each literal
     * segment first closes the previous value's quote and then opens the next one, so adding a
     * field means keeping those quote pairs balanced.
     */
    public String toJson() {
        return  "{"+
                "\"id\": "+ id +
                ", \"syncStatus\": \"" + escapeJson(syncStatus) +
                "\", \"createdAt\": "+ createdAt +
                ", \"updatedAt\": "+ updatedAt +
                ", \"localStatus\": \"" + escapeJson(localStatus) +
                "\", \"localAuthCode\": \"" + escapeJson(localAuthCode) +
                "\", \"localMsg\": \"" + escapeJson(localMsg) +
                "\", \"localMsgKey\": \"" + escapeJson(localMsgKey) +
                "\", \"transactionType\": \"" + escapeJson(transactionType) +
                "\", \"transactionReferenceId\": \"" + escapeJson(transactionReferenceId) +
                "\", \"expectedAnswer\": \"" + escapeJson(expectedAnswer) +
                "\", \"remoteStatus\": \"" + escapeJson(remoteStatus) +
                "\", \"remoteId\": \"" + escapeJson(remoteId) +
                "\", \"serverMsg\": \"" + escapeJson(serverMsg) +
                "\", \"serverMsgKey\": \"" + escapeJson(serverMsgKey) +
                "\", \"httpStatusCode\": "+ httpStatusCode +
                ", \"retries\": "+ retries +
                ", \"riderData\": \"" + escapeJson(riderData) +
                "\", \"rideFare\": "+ rideFare +
                ", \"discountPolicy\": \"" + escapeJson(discountPolicy) +
                "\", \"discountPolicyType\": \"" + discountPolicyType +
                "\", \"discountPolicyPercentageMultiplier\": \"" + discountPolicyPercentageMultiplier +
                "\", \"discountValue\": "+ discountValue +
                ", \"grossValue\": "+ grossValue +
                ", \"discountPercentage\": " + discountPercentage +
                ", \"lineName\": \"" + escapeJson(lineName) +
                "\", \"lineId\": "+ lineId +
                ", \"driverIdentification\": \"" + escapeJson(driverIdentification) +
                "\", \"transportModal\": \"" + escapeJson(transportModal) +
                "\", \"identificationMethodType\": \"" + escapeJson(identificationMethodType) +
                "\", \"guiBrCode\": \"" + escapeJson(guiBrCode) +
                "\", \"latitude\": "+ latitude +
                ", \"longitude\": "+ longitude +
                ", \"offlineBalance\": "+ offlineBalance +
                ", \"reconciliationCode\": \"" + escapeJson(reconciliationCode) +
                "\"}";
    }

    /**
     * Gives a shorter one-line form with the id, auth code, the three status fields,
     * identification method, discount policy fields, reconciliation code, HTTP status and retry
     * count. Rider data, amounts, line, driver and location are left out. reconciliationCode is
     * labelled with a colon rather than an equals sign.
     */
    public String toStringForEventLog() {
        return  "{"+
                "id="+id+
                ", localAuthCode='"+localAuthCode+'\''+
                ", syncStatus='"+syncStatus+'\''+
                ", localStatus='"+localStatus+'\''+
                ", remoteStatus='"+remoteStatus+'\''+
                ", identificationMethodType='"+identificationMethodType+'\''+
                ", discountPolicy='"+discountPolicy+'\''+
                ", discountPolicyType='"+ discountPolicyType+ '\''+
                ", discountPolicyPercentageMultiplier='"+discountPolicyPercentageMultiplier+ '\''+
                ", reconciliationCode:'"+reconciliationCode+ '\''+
                ", httpStatusCode="+httpStatusCode+
                ", retries="+retries+
                '}';
    }
}
