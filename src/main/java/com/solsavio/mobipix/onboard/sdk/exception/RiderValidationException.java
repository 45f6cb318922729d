package com.solsavio.mobipix.onboard.sdk.exception;

/**
 * Carries a message key that the SDK hands to the app in the error response.
 */
public class RiderValidationException extends Exception {

    private String messageKey;

    public RiderValidationException(String message, String messageKey) {
        super(message);
        this.messageKey = messageKey;
    }

    public RiderValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RiderValidationException(String message, String messageKey, Throwable cause) {
        super(message, cause);
        this.messageKey = messageKey;
    }

    public String getMessageKey() {
        return messageKey;
    }
}
