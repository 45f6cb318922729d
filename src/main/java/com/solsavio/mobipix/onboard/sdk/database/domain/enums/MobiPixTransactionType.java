/*
 * Two transaction kinds, GET_ON_TRANSPORT and ROLLBACK, with ordinals 0 and 1.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

public enum MobiPixTransactionType
{
    GET_ON_TRANSPORT,
    ROLLBACK
}
