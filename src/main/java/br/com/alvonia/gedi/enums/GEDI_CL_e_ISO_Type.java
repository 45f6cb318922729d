package br.com.alvonia.gedi.enums;

/**
 * Kind of card found by contactless polling; ERR when the card answered but could not be typed.
 */
public enum GEDI_CL_e_ISO_Type {
    A,
    B,
    ERR
}
