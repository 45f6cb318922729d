// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.device.printer.FontEntity (vendor SDK, not
// served): the fonts for the two character sets of a line.
package com.dorvovan.oaf.apiv3.device.printer;

public class FontEntity {

    private final DotMatrixFontEnum fonteAscii;
    private final DotMatrixFontEnum fonteOutros;

    public FontEntity(DotMatrixFontEnum fonteAscii, DotMatrixFontEnum fonteOutros) {
        this.fonteAscii = fonteAscii;
        this.fonteOutros = fonteOutros;
    }

    public DotMatrixFontEnum getFonteAscii() {
        return fonteAscii;
    }

    public DotMatrixFontEnum getFonteOutros() {
        return fonteOutros;
    }
}
