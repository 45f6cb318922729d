/*
 * Unchecked exception with just a message, so no throws clause needed.
 */
package com.solsavio.mobipix.onboard.sdk.exception;

public class MobiPixConfigurationException extends RuntimeException {

    public MobiPixConfigurationException(String message) {
        super(message);
    }
}
