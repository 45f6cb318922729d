// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.device.printer.DotMatrixFontEnum (vendor SDK,
// not served): the printer's built-in fonts.
package com.dorvovan.oaf.apiv3.device.printer;

public enum DotMatrixFontEnum {
    ASC_MYuen_12X24,
    ASC_MYuen_BOLD_12X24,
    ASC_MYuen_BOLD_16X32,
    ASC_MYuen_BOLD_16X48
}
