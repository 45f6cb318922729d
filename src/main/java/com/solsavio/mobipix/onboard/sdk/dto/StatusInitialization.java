/*
 * The three initialization states; the factories of InitResponseDTO produce only INITIALIZED and
 * ERROR.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

public enum  StatusInitialization {
    INITIALIZED,
    ERROR,
    NOT_INITIALIZED;
}
