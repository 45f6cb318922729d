/*
 * Five trip states, stored in TripEvent.status and compared there with ==.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

public enum TripStatus
{
    PENDING,
    ACTIVE,
    FINISHED,
    ERROR,
    NOT_DONE
}
