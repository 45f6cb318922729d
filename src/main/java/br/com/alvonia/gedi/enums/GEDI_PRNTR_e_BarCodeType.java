package br.com.alvonia.gedi.enums;

/**
 * Bar code symbologies the printer draws, numbered from 0 (QR_CODE is 11).
 */
public enum GEDI_PRNTR_e_BarCodeType {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    UPC_EAN_EXTENSION;

    public int getValue() {
        return ordinal();
    }

    /**
     * @throws IllegalArgumentException when no type has this number
     */
    public static GEDI_PRNTR_e_BarCodeType valueOf(int value) {
        GEDI_PRNTR_e_BarCodeType[] types = values();
        if (value < 0 || value >= types.length) {
            throw new IllegalArgumentException("No bar code type " + value);
        }
        return types[value];
    }
}
