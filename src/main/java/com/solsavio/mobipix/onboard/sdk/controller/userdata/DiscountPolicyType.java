/*
 * Mirrors the payload's discount policy type as a local enum. from() returns null for a null or
 * UNRECOGNIZED input or an unmatched value, and otherwise the constant wrapping an equal payload
 * value. NONE maps to NONE, whereas DiscountPolicy.from turns NO_DISCOUNT into null.
 */
package com.solsavio.mobipix.onboard.sdk.controller.userdata;

import com.solsavio.evom.wallet.data.X4PayloadModel;

public enum DiscountPolicyType {
    NONE(X4PayloadModel.X4Wallet.DiscountPolicyType.NONE),
    FINANCIAL(X4PayloadModel.X4Wallet.DiscountPolicyType.FINANCIAL),
    FARE(X4PayloadModel.X4Wallet.DiscountPolicyType.FARE),
    ;

    private final X4PayloadModel.X4Wallet.DiscountPolicyType discountPolicyType;

    DiscountPolicyType(X4PayloadModel.X4Wallet.DiscountPolicyType discountPolicyType) {
        this.discountPolicyType = discountPolicyType;
    }

    public static DiscountPolicyType from(X4PayloadModel.X4Wallet.DiscountPolicyType discountPolicyType) {
        if (discountPolicyType == null || X4PayloadModel.X4Wallet.DiscountPolicyType.UNRECOGNIZED.equals(discountPolicyType)) {
            return null;
        }
        for (DiscountPolicyType dpt : values()) {
            if (dpt.discountPolicyType.equals(discountPolicyType)) {
                return dpt;
            }
        }
        return null;
    }
}
