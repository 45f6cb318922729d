package br.com.calnolio.posandroid.hal.api.mifare;

public interface MifareCardCallback {

    /**
     * @param uid the detected card's UID
     */
    void onSuccess(byte[] uid);

    void onError(int errorCode);
}
