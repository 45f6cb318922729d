// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.listeners.PrinterListener (vendor SDK, not
// served).
package br.com.setis.safra.integracaosafra.listeners;

import br.com.setis.safra.integracaosafra.printer.PrinterStatus;

public interface PrinterListener {
    void eventoSaida(PrinterStatus printerStatus);

    void eventoException(Exception exception);
}
