/*
 * Unchecked exception holding only a message; callers need not declare it.
 */
package com.solsavio.mobipix.onboard.sdk.exception;

public class FarePeriodException extends RuntimeException {

    public FarePeriodException(String message) {
        super(message);
    }
}
