package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;

/**
 * How a bar code is drawn: its symbology and its size in dots.
 */
public class GEDI_PRNTR_st_BarCodeConfig {
    public GEDI_PRNTR_e_BarCodeType barCodeType;
    public int width;
    public int height;

    public GEDI_PRNTR_st_BarCodeConfig() {
    }

    public GEDI_PRNTR_st_BarCodeConfig(GEDI_PRNTR_e_BarCodeType barCodeType, int width, int height) {
        this.barCodeType = barCodeType;
        this.width = width;
        this.height = height;
    }
}
