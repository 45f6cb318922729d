/*
 * Maps the payload's discount policies onto a local enum that also carries the fare discount rate.
 * FARE_* constants hold a fraction (FARE_18 holds 0.18), while FINANCIAL_* constants hold null.
 * from() returns null for null, UNRECOGNIZED, NO_DISCOUNT or any unmatched value.
 */
package com.solsavio.mobipix.onboard.sdk.controller.userdata;

import com.solsavio.evom.wallet.data.X4PayloadModel;

import java.math.BigDecimal;

public enum DiscountPolicy {
    FINANCIAL_10(X4PayloadModel.X4Wallet.DiscountPolicy.FINANCIAL_10, null),
    FINANCIAL_20(X4PayloadModel.X4Wallet.DiscountPolicy.FINANCIAL_20, null),
    FINANCIAL_30(X4PayloadModel.X4Wallet.DiscountPolicy.FINANCIAL_30, null),
    FARE_10(X4PayloadModel.X4Wallet.DiscountPolicy.FARE_10, new BigDecimal("0.10")),
    FARE_20(X4PayloadModel.X4Wallet.DiscountPolicy.FARE_20, new BigDecimal("0.20")),
    FARE_30(X4PayloadModel.X4Wallet.DiscountPolicy.FARE_30, new BigDecimal("0.30")),
    FINANCIAL_18(X4PayloadModel.X4Wallet.DiscountPolicy.FINANCIAL_18, null),
    FARE_18(X4PayloadModel.X4Wallet.DiscountPolicy.FARE_18, new BigDecimal("0.18")),
    ;

    /**
     * Links each constant to one payload value; this is the field from() compares against.
     */
    private X4PayloadModel.X4Wallet.DiscountPolicy discountPolicy;
    private BigDecimal discountPercentage;
    public static final BigDecimal CEM = new BigDecimal("100");

    DiscountPolicy(X4PayloadModel.X4Wallet.DiscountPolicy discountPolicy, BigDecimal discountPercentage) {
        this.discountPolicy = discountPolicy;
        this.discountPercentage = discountPercentage;
    }

    /**
     * Returns null for the FINANCIAL_* constants, so callers must check for null before doing
     * arithmetic with it.
     */
    public BigDecimal getDiscountPercentage() {
        return discountPercentage;
    }

    public static DiscountPolicy from(X4PayloadModel.X4Wallet.DiscountPolicy discountPolicy) {
        if (discountPolicy == null || X4PayloadModel.X4Wallet.DiscountPolicy.UNRECOGNIZED.equals(discountPolicy) || X4PayloadModel.X4Wallet.DiscountPolicy.NO_DISCOUNT.equals(discountPolicy)) {
            return null;
        }
        // Linear search over the eight constants; the first whose payload value equals the
        // argument is returned.
        for (DiscountPolicy dp : values()) {
            if (dp.discountPolicy.equals(discountPolicy)) {
                return dp;
            }
        }
        return null;
    }
}
