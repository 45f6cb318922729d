// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.printer.PrinterTextStyle (vendor SDK, not
// served).
package br.com.setis.safra.integracaosafra.printer;

public enum PrinterTextStyle {
    NORMAL,
    BOLD
}
