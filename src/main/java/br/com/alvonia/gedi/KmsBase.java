package br.com.alvonia.gedi;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IKMS;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;

/**
 * Base of the IKMS module (key store and secure PIN capture); the device implementation extends
 * it. The int methods are the native side's entry points and return 0 or a GEDI_e_Ret code.
 */
public abstract class KmsBase implements IKMS {

    public abstract void reset() throws GediException;

    public abstract int capturePin(int masterKey, int pinSubKeyIndex, int pinLengthMin, int pinLengthMax,
                                   boolean slowEcho, GEDI_KMS_st_Control.Callbacks callbacks, boolean cancelable,
                                   byte[] message, int[] pinLengthDigits);

    public abstract int pinBlockGet(int pinSubKeyIndex, int pinBlockFormat, byte[] accountNumber, int length,
                                    String pinBlock, byte[] data, byte[] out);

    public abstract int savePlainKey(int whichKey, int keyIndex, int keyType, byte[] key, byte[] checksum);

    public abstract int keyPresenceTest(int whichKey, int keyIndex, int keyType);

    public abstract int dukptKsnGet(int keyIndex, int ksnLengthBits, int keyUsage, byte[] ksn);

    public abstract int encryptData(int whichKey, int keyIndex, int keyType, int length, byte[] key, byte[] mode,
                                    byte[] iv, byte[] cipher, int[] size, byte[] kcv);
}
