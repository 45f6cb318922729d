// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.printer.PrinterStatus (vendor SDK, not served).
package br.com.setis.safra.integracaosafra.printer;

public enum PrinterStatus {
    OK,
    SEM_PAPEL
}
