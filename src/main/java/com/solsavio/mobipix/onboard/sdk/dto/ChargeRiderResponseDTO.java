/*
 * Carries the result of charging a rider: remote and local transaction status, sync state,
 * message, the charged, discounted and gross amounts, discount policy data, wallet balance, and
 * auth, reconciliation and fare table codes. Instances start empty and are filled through setters,
 * or come from error(), which sets only the sync status and message. toJson builds the JSON text
 * by hand and toString gives a debug view. The two cover different field sets, so a new field must
 * be added to each method that should show it.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import static com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils.escapeJson;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicyType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Being Serializable, any field added here must hold a serializable type or be marked transient.
 */
public class ChargeRiderResponseDTO implements Serializable {
    private String transactionId;
    private RemoteTransactionStatus transactionStatus;
    private String localAuthCode;
    private LocalTransactionStatus localTransactionStatus;
    /**
     * Starts as PENDING, so a response that never gets a status reports PENDING rather than null;
     * error() replaces it with ERROR.
     */
    private SynchronizationStatus synchronizationStatus = SynchronizationStatus.PENDING;
    private String message;
    private String messageKey;
    /**
     * The amounts are boxed Integers, so each may be null when unset, and toJson then writes a
     * bare JSON null for it.
     */
    private Integer chargedValue;
    private Integer discountValue;
    private Integer grossValue;
    private Integer discountPercentage;
    /**
     * Marked deprecated beside discountPolicyType, but its accessors still read and write it, and
     * toJson includes it whenever it is non-null.
     */
    @Deprecated
    private String discountPolicy;
    private DiscountPolicyType discountPolicyType;
    /**
     * When set, toJson writes this as a quoted string, so a multiplier of 0.5 arrives as "0.5"
     * rather than as a JSON number.
     */
    private BigDecimal discountPolicyPercentageMultiplier;
    private Integer walletBalance;
    private String validationQuestion;
    private String reconciliationCode;
    private Long fareTableId;

    /**
     * Shortcut for a failed charge: only synchronizationStatus and message are set and every other
     * field stays null. For example, toJson on error("x") gives "transactionId": "null" and
     * "chargedValue": null.
     */
    public static ChargeRiderResponseDTO error(String message){
        ChargeRiderResponseDTO chargeRiderResponseDTO = new ChargeRiderResponseDTO();
        chargeRiderResponseDTO.setSynchronizationStatus(SynchronizationStatus.ERROR);
        chargeRiderResponseDTO.setMessage(message);
        return chargeRiderResponseDTO;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public RemoteTransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(RemoteTransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public LocalTransactionStatus getLocalTransactionStatus() {
        return localTransactionStatus;
    }

    public void setLocalTransactionStatus(LocalTransactionStatus localTransactionStatus) {
        this.localTransactionStatus = localTransactionStatus;
    }

    public String getLocalAuthCode() {
        return localAuthCode;
    }

    public void setLocalAuthCode(String localAuthCode) {
        this.localAuthCode = localAuthCode;
    }

    public SynchronizationStatus getSynchronizationStatus() {
        return synchronizationStatus;
    }

    public void setSynchronizationStatus(SynchronizationStatus synchronizationStatus) {
        this.synchronizationStatus = synchronizationStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setChargedValue(Integer chargedValue) {
        this.chargedValue = chargedValue;
    }

    public Integer getChargedValue() {
        return chargedValue;
    }

    public Integer getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(Integer walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getValidationQuestion() {
        return validationQuestion;
    }

    public void setValidationQuestion(String validationQuestion) {
        this.validationQuestion = validationQuestion;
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

    public String getReconciliationCode() {
        return reconciliationCode;
    }

    public void setReconciliationCode(String reconciliationCode) {
        this.reconciliationCode = reconciliationCode;
    }

    public Long getFareTableId() {
        return fareTableId;
    }

    public void setFareTableId(Long fareTableId) {
        this.fareTableId = fareTableId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the other fields are printed as they are;
        // discountPolicyPercentageMultiplier is not among the fields listed here.
        return "ChargeRiderResponseDTO{" +
                "transactionId='" + transactionId + '\'' +
                ", transactionStatus=" + transactionStatus +
                ", localAuthCode='" + localAuthCode + '\'' +
                ", localTransactionStatus=" + localTransactionStatus +
                ", synchronizationStatus=" + synchronizationStatus +
                ", message='" + message + '\'' +
                ", messageKey='" + messageKey + '\'' +
                ", chargedValue=" + chargedValue +
                ", discountValue=" + discountValue +
                ", grossValue=" + grossValue +
                ", discountPercentage=" + discountPercentage +
                ", discountPolicy='" + discountPolicy + '\'' +
                ", discountPolicyType='" + discountPolicyType + '\'' +
                ", walletBalance=" + walletBalance +
                ", validationQuestion='" + validationQuestion + '\'' +
                ", reconciliationCode='" + reconciliationCode + '\'' +
                ", fareTableId='" + fareTableId + '\'' +
                '}';
    }

    /**
     * Builds the JSON by string concatenation rather than through a library. Only message is
     * passed through escapeJson and the other values are inserted as they are. messageKey is not
     * written at all.
     */
    public String toJson() {
        // The three discount-policy entries are optional. Each becomes an empty string when its
        // field is null, so its key is left out; otherwise it carries its own leading comma so it
        // fits between discountPercentage and walletBalance. Example: a null discountPolicyType
        // and a multiplier of 0.5 give ..."discountPercentage": 10,
        // "discountPolicyPercentageMultiplier": "0.5", "walletBalance": ...
        String discountPolicyJson = discountPolicy == null ? "" : ", \"discountPolicy\": " + "\"" + discountPolicy + "\"";
        String discountPolicyTypeJson = discountPolicyType == null ? "" : ", \"discountPolicyType\": " + "\"" + discountPolicyType + "\"";
        String discountPolicyPercentageMultiplierJson = discountPolicyPercentageMultiplier == null ? "" : ", \"discountPolicyPercentageMultiplier\": " + "\"" + discountPolicyPercentageMultiplier + "\"";
        // Quoted fields turn a null into the text "null": a null transactionId gives
        // "transactionId": "null". The numeric fields are unquoted and give a real JSON null.
        // fareTableId is a Long but is quoted, so 42 arrives as "42".
        return "{" +
                "\"transactionId\": " + "\"" + transactionId + "\"" +
                ", \"localTransactionStatus\": " + "\"" + localTransactionStatus + "\"" +
                ", \"transactionStatus\": " + "\"" + transactionStatus + "\"" +
                ", \"synchronizationStatus\": " + "\"" + synchronizationStatus + "\"" +
                ", \"message\": " + "\"" + escapeJson(message) + "\"" +
                ", \"chargedValue\": " + chargedValue +
                ", \"discountValue\": " + discountValue +
                ", \"grossValue\": " + grossValue +
                ", \"discountPercentage\": " + discountPercentage +
                discountPolicyJson +
                discountPolicyTypeJson +
                discountPolicyPercentageMultiplierJson +
                ", \"walletBalance\": " + walletBalance +
                ", \"localAuthCode\": " + "\"" + localAuthCode + "\"" +
                ", \"validationQuestion\": " + "\"" + validationQuestion + "\"" +
                ", \"reconciliationCode\": " + "\"" + reconciliationCode + "\"" +
                ", \"fareTableId\": " + "\"" + fareTableId + "\"" +
                '}';
    }

}
