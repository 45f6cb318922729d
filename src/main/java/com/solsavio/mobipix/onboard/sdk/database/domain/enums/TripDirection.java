/*
 * Two trip directions; @SuppressWarnings("ALL") silences every warning for this type.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

@SuppressWarnings("ALL")
public enum TripDirection
{
    INBOUND,
    OUTBOUND
}
