package br.com.calnolio.posandroid.hal.api.network.exception;

/**
 * No SIM card information is available to build an APN from.
 */
public class SimCardNotFoundException extends Exception {

    public SimCardNotFoundException(String message) {
        super(message);
    }
}
