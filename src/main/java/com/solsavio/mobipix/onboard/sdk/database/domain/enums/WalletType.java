/*
 * Sixteen wallet kinds: six named ones followed by GENERIC_1 to GENERIC_10; ChargeRiderDTO stores
 * its wallet type as a plain String, not as this enum.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

public enum WalletType
{
    REGULAR,
    STUDENT,
    WORKER,
    STUDENT_FREE,
    ELDERLY,
    SPECIAL,
    GENERIC_1,
    GENERIC_2,
    GENERIC_3,
    GENERIC_4,
    GENERIC_5,
    GENERIC_6,
    GENERIC_7,
    GENERIC_8,
    GENERIC_9,
    GENERIC_10
}
