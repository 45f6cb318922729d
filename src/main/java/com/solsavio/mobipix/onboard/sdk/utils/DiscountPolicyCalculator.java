/*
 * BigDecimal helpers for fare discounts, all computed under Constants.DISCOUNT_MATH_CONTEXT. They
 * can be chained: the fare gives a percentage, the fare and percentage give a discount amount, and
 * the fare and that amount give the price to charge. The last step never returns a negative price.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import com.solsavio.mobipix.onboard.sdk.constants.Constants;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicy;

import java.math.BigDecimal;

public class DiscountPolicyCalculator {

    public static BigDecimal calculateDiscountPercentage(BigDecimal fareValue) {
        return fareValue.multiply(DiscountPolicy.CEM, Constants.DISCOUNT_MATH_CONTEXT);
    }

    public static BigDecimal calculateDiscountValue(BigDecimal fareValue, BigDecimal discountPercentage) {
        // setScale uses the context's precision as the number of decimal places, so the result's
        // scale equals that precision instead of the product's natural scale.
        return fareValue.multiply(discountPercentage, Constants.DISCOUNT_MATH_CONTEXT)
                .setScale(Constants.DISCOUNT_MATH_CONTEXT.getPrecision(), Constants.DISCOUNT_MATH_CONTEXT.getRoundingMode());
    }

    public static BigDecimal calculateDiscountedValue(BigDecimal fareValue, BigDecimal discountValue) {
        // If discounted price if below 0 then full price has to be used
        BigDecimal discountedValue = fareValue.subtract(discountValue, Constants.DISCOUNT_MATH_CONTEXT)
                .setScale(Constants.DISCOUNT_MATH_CONTEXT.getPrecision(), Constants.DISCOUNT_MATH_CONTEXT.getRoundingMode());
        // Example: fare 5.00 with discount 7.00 yields -2.00, so the full 5.00 is charged; a
        // result of exactly zero is kept. The fallback returns fareValue unscaled, so its scale
        // may differ from the scaled path.
        return discountedValue.compareTo(BigDecimal.ZERO) >= 0 ? discountedValue : fareValue;
    }

}
