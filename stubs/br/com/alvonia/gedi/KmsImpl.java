// Stand-in for the GEDI key store: this machine holds no keys, so every key operation answers
// NOT_AVAILABLE (PIN capture goes through the pinpad stand-in instead).
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;

public class KmsImpl extends KmsBase {

    private static final int NOT_AVAILABLE = GEDI_e_Ret.NOT_AVAILABLE.getValue();

    /**
     * The GEDI handle is ignored and no key is ever stored, so a key passed to savePlainKey is not
     * found by keyPresenceTest afterwards.
     */
    public KmsImpl(GEDI gedi) {
    }

    @Override
    public void reset() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public int capturePin(int masterKey, int pinSubKeyIndex, int pinLengthMin, int pinLengthMax, boolean slowEcho,
                          GEDI_KMS_st_Control.Callbacks callbacks, boolean cancelable, byte[] message, int[] pinLengthDigits) {
        return NOT_AVAILABLE;
    }

    @Override
    public int pinBlockGet(int pinSubKeyIndex, int pinBlockFormat, byte[] accountNumber, int length, String pinBlock, byte[] data, byte[] out) {
        return NOT_AVAILABLE;
    }

    @Override
    public int savePlainKey(int whichKey, int keyIndex, int keyType, byte[] key, byte[] checksum) {
        return NOT_AVAILABLE;
    }

    @Override
    public int keyPresenceTest(int whichKey, int keyIndex, int keyType) {
        return NOT_AVAILABLE;
    }

    @Override
    public int dukptKsnGet(int keyIndex, int ksnLengthBits, int keyUsage, byte[] ksn) {
        return NOT_AVAILABLE;
    }

    @Override
    public int encryptData(int whichKey, int keyIndex, int keyType, int length, byte[] key, byte[] mode, byte[] iv, byte[] cipher, int[] size, byte[] kcv) {
        return NOT_AVAILABLE;
    }
}
