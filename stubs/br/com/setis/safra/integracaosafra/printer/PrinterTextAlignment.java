// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.printer.PrinterTextAlignment (vendor SDK,
// not served).
package br.com.setis.safra.integracaosafra.printer;

public enum PrinterTextAlignment {
    LEFT,
    CENTER
}
