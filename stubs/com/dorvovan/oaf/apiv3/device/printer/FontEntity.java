// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.device.printer.FontEntity (vendor SDK, not
// served): the fonts for the two character sets of a line (taken and not kept).
package com.dorvovan.oaf.apiv3.device.printer;

public class FontEntity {

    public FontEntity(DotMatrixFontEnum fonteAscii, DotMatrixFontEnum fonteOutros) {
    }
}
