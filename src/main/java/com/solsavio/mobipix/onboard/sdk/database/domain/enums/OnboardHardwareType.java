/*
 * Four hardware kinds, with UNKNOWN as the value when none of the other three applies.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

public enum OnboardHardwareType
{
    VALIDATOR,
    MOBIPIX_APP,
    TURNSTILE_IOT,
    UNKNOWN
}
