/*
 * Direction of a crypto operation, convertible to and from its ordinal.
 */
package br.com.alvonia.gedi.enums;

public enum GEDI_CRYPT_e_Op {
    ENCRYPTION,
    DECRYPTION;

    public int getValue() {
        return ordinal();
    }

    public static GEDI_CRYPT_e_Op valueOf(int value) {
        // Every number other than 1 maps to ENCRYPTION, negatives included.
        return value == DECRYPTION.ordinal() ? DECRYPTION : ENCRYPTION;
    }
}
