package br.com.alvonia.gedi.enums;

/**
 * Control numbers kept by the device: serial number, chassis number, product number.
 */
public enum GEDI_INFO_e_ControlNumber {
    SN,
    CHASSIS,
    PN;

    public int getValue() {
        return ordinal();
    }
}
