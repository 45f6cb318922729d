package br.com.calnolio.posandroid.hal.api.printer;

/**
 * Outcome of a print job. Error codes: -50 printer not ready, -52 printer error, -53 out of paper,
 * -56 font path too long.
 */
public interface PrintCallback {

    void onSuccess();

    void onError(int errorCode);
}
