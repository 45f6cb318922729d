/*
 * Holds one rider's wallet and fare-policy data as a plain mutable bean, with text renderings for
 * logs and JSON. Every field is a boxed or reference type, so null stands for "not set", and
 * nothing is validated or defaulted. toString prints every field, toJson hands the whole object to
 * Gson, and questionsToString renders only the questions map.
 */
package com.solsavio.mobipix.onboard.sdk.controller.userdata;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class UserDataDTO {

    private String brCodeContent;
    private String guiBrCode;
    private String pgPublicKey;
    private String riderWalletIdentification;
    private String riderWalletIdentificationType;
    private Long riderWalletTimestamp;
    private Long riderWalletExpireTimestamp;
    private Integer riderWalletBalance;
    /**
     * Free-form string pairs. questionsToString walks this map in its own key order, and a null
     * map stays null in every rendering.
     */
    private Map<String, String> questions;
    private String walletType;
    /**
     * The policy object and the text of its name() are both exposed; getDiscountPolicyStr is the
     * null-tolerant way to get the text.
     */
    private DiscountPolicy discountPolicy;
    private DiscountPolicyType discountPolicyType;
    /**
     * BigDecimal keeps the multiplier exact; nothing here bounds its range or scale.
     */
    private BigDecimal discountPolicyPercentageMultiplier;
    /**
     * May be null, empty, or hold repeated ids. The setter stores the given list itself, so later
     * changes made through the caller's reference show through the getter.
     */
    private List<Long> allowedRouteIds;
    private Integer minTransactionInterval;

    public String getBrCodeContent() {
        return brCodeContent;
    }

    public void setBrCodeContent(String brCodeContent) {
        this.brCodeContent = brCodeContent;
    }

    public String getGuiBrCode() {
        return guiBrCode;
    }

    public void setGuiBrCode(String guiBrCode) {
        this.guiBrCode = guiBrCode;
    }

    public String getPgPublicKey() {
        return pgPublicKey;
    }

    public void setPgPublicKey(String pgPublicKey) {
        this.pgPublicKey = pgPublicKey;
    }

    public String getRiderWalletIdentification() {
        return riderWalletIdentification;
    }

    public void setRiderWalletIdentification(String riderWalletIdentification) {
        this.riderWalletIdentification = riderWalletIdentification;
    }
    public Long getRiderWalletTimestamp() {
        return riderWalletTimestamp;
    }

    public void setRiderWalletTimestamp(Long riderWalletTimestamp) {
        this.riderWalletTimestamp = riderWalletTimestamp;
    }

    public Integer getRiderWalletBalance() {
        return riderWalletBalance;
    }

    public void setRiderWalletBalance(Integer riderWalletBalance) {
        this.riderWalletBalance = riderWalletBalance;
    }

    public Map<String, String> getQuestions() {
        return questions;
    }

    public void setQuestions(Map<String, String> questions) {
        this.questions = questions;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getRiderWalletIdentificationType() {
        return riderWalletIdentificationType;
    }

    public void setRiderWalletIdentificationType(String riderWalletIdentificationType) {
        this.riderWalletIdentificationType = riderWalletIdentificationType;
    }
    public Long getRiderWalletExpireTimestamp() {
        return riderWalletExpireTimestamp;
    }

    public void setRiderWalletExpireTimestamp(Long riderWalletExpireTimestamp) {
        this.riderWalletExpireTimestamp = riderWalletExpireTimestamp;
    }

    public DiscountPolicy getDiscountPolicy() {
        return discountPolicy;
    }

    public void setDiscountPolicy(DiscountPolicy discountPolicy) {
        this.discountPolicy = discountPolicy;
    }

    /**
     * Returns null instead of throwing when no policy is set; otherwise returns the result of
     * name() on it.
     */
    public String getDiscountPolicyStr() {
        return discountPolicy == null ? null : discountPolicy.name();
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

    public List<Long> getAllowedRouteIds() {
        return allowedRouteIds;
    }

    public void setAllowedRouteIds(List<Long> allowedRouteIds) {
        this.allowedRouteIds = allowedRouteIds;
    }

    public Integer getMinTransactionInterval() {
        return minTransactionInterval;
    }

    public void setMinTransactionInterval(Integer minTransactionInterval) {
        this.minTransactionInterval = minTransactionInterval;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null', while
        // null numbers, maps and lists print as a bare null.
        return "UserDataDTO{" +
                "brCodeContent='" + brCodeContent + '\'' +
                ", guiBrCode='" + guiBrCode + '\'' +
                ", pgPublicKey='" + pgPublicKey + '\'' +
                ", riderWalletIdentification='" + riderWalletIdentification + '\'' +
                ", riderWalletIdentificationType='" + riderWalletIdentificationType + '\'' +
                ", riderWalletTimestamp=" + riderWalletTimestamp +
                ", riderWalletExpireTimestamp=" + riderWalletExpireTimestamp +
                ", riderWalletBalance=" + riderWalletBalance +
                ", questions=" + questions +
                ", walletType='" + walletType + '\'' +
                ", discountPolicy=" + discountPolicy +
                ", discountPolicyType=" + discountPolicyType +
                ", discountPolicyPercentageMultiplier=" + discountPolicyPercentageMultiplier +
                ", allowedRouteIds=" + allowedRouteIds +
                ", minTransactionInterval=" + minTransactionInterval +
                '}';
    }

    /**
     * Gson reads the fields by reflection, so the JSON keys match the field names above. A default
     * Gson leaves null fields out, so an object with only walletType "X" set becomes
     * {"walletType":"X"}.
     */
    public String toJson() {
        // A new Gson is built on each call; nothing is cached between calls.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Builds "[key : value, ...]" with a separator after every entry, so {a=1, b=2} gives "[a : 1,
     * b : 2, ]" in the map's iteration order. An empty map gives "[]", and a null map gives null.
     */
    public String questionsToString() {
        if (questions == null) { return null; }
        String result = "[";
        for (String key : questions.keySet()) {
            // A key mapped to null prints as "key : null".
            result += key + " : " + questions.get(key) + ", ";
        }
        result += "]";
        return result;
    }
}
