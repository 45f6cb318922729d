/*
 * Chooses which of a Mifare Classic sector's two keys, A or B, authenticateSector presents.
 */
package br.com.calnolio.posandroid.hal.api.mifare;

public enum MifareKeyType {
    TypeA,
    TypeB
}
