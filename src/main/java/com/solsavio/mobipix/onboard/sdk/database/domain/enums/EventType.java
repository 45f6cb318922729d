/*
 * Four event levels; ordinal() follows the declared order, DEBUG first and ERROR last.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

public enum EventType {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
