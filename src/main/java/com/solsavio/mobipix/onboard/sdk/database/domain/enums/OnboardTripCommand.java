/*
 * The two commands a TripEvent can carry in its onboardTripCommand field.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

public enum OnboardTripCommand
{
    START_TRIP,
    END_TRIP
}
