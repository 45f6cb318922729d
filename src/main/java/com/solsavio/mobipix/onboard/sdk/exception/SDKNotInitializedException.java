/*
 * Unchecked, message-only exception; methods may throw it without declaring it.
 */
package com.solsavio.mobipix.onboard.sdk.exception;

public class SDKNotInitializedException extends RuntimeException {

    public SDKNotInitializedException(String message) {
        super(message);
    }
}
