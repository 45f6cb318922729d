// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.PrinterIntegracao (vendor SDK, not served):
// the terminal printer. addStringLine and addBitmap queue content; print prints it through standin.PrintedOutput
// under printer "safra" (text lines; bitmaps as PNGs; folder: system property "stubs.printer.dir", default
// target/printer; lines kept in memory) and tells eventoSaida(OK); with the system property
// "stubs.printer.semPapel"=true it prints nothing and tells eventoSaida(SEM_PAPEL); an empty job tells eventoException.
package br.com.setis.safra.integracaosafra;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import br.com.setis.safra.integracaosafra.listeners.PrinterListener;
import br.com.setis.safra.integracaosafra.printer.PrinterStatus;
import br.com.setis.safra.integracaosafra.printer.PrinterTextAlignment;
import br.com.setis.safra.integracaosafra.printer.PrinterTextSize;
import br.com.setis.safra.integracaosafra.printer.PrinterTextStyle;
import standin.PrintedOutput;

public class PrinterIntegracao {

    private final List<Object> job = new ArrayList<>();

    public void addStringLine(String text, PrinterTextSize size, PrinterTextStyle style, PrinterTextAlignment alignment,
                              boolean invertido) {
        job.add(text);
    }

    public void addBitmap(Bitmap bitmap, PrinterTextAlignment alignment) {
        job.add(bitmap);
    }

    public void print(PrinterListener listener) {
        if (Boolean.getBoolean("stubs.printer.semPapel")) {
            listener.eventoSaida(PrinterStatus.SEM_PAPEL);
            return;
        }
        if (job.isEmpty()) {
            listener.eventoException(new IllegalStateException("Nada a imprimir"));
            return;
        }
        for (Object item : job) {
            if (item instanceof Bitmap)
                PrintedOutput.image("safra", (Bitmap) item);
            else
                PrintedOutput.line("safra", String.valueOf(item));
        }
        job.clear();
        listener.eventoSaida(PrinterStatus.OK);
    }
}
