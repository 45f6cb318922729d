package br.com.alvonia.gedi.enums;

/**
 * Where a file handed to the driver lives: the app's private storage or shared storage.
 */
public enum GEDI_FS_e_Storage {
    PRIVATE,
    PUBLIC
}
