// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.printer.PrinterTextSize (vendor SDK, not
// served).
package br.com.setis.safra.integracaosafra.printer;

public enum PrinterTextSize {
    MEDIUM,
    LARGE,
    EXTRA_LARGE
}
