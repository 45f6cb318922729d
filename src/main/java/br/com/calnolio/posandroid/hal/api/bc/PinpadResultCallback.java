/*
 * Receives the PinpadResult of a command that the pinpad started and finished later.
 */
package br.com.calnolio.posandroid.hal.api.bc;

public interface PinpadResultCallback {

    void onPinpadResult(PinpadResult result);
}
