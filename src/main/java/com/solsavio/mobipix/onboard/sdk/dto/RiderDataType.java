/*
 * Kinds of rider data, used to tell how the riderData string in a deny-list item is to be read.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

public enum RiderDataType {
    WALLET_HASH,
    CPF,
    PHONE,
    EMAIL,
    DEVICE_ID,
    VOUCHER
}
