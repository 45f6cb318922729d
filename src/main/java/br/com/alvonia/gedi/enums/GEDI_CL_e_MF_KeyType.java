/*
 * Tells whether a Mifare sector key is used as key A or key B.
 */
package br.com.alvonia.gedi.enums;

public enum GEDI_CL_e_MF_KeyType {
    KEY_A,
    KEY_B
}
