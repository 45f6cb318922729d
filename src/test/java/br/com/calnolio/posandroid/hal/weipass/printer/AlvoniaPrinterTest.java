/*
 * Checks that the printer from WeipassDeviceProvider turns a PrinterBuffer into one print job, and
 * that a missing-paper state reaches the caller as an error code. Each test prints through the
 * PrintCallback recorder Resultado. The first test then inspects the newest job PrinterImpl
 * recorded: its lines, the text file, the PNG and the page size. The second test sets
 * PrinterImpl's paper flag off, expects code -53, and sets the flag back on.
 */
package br.com.calnolio.posandroid.hal.weipass.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alvonia.gedi.PrinterImpl;
import br.com.calnolio.posandroid.hal.api.printer.PrintCallback;
import br.com.calnolio.posandroid.hal.api.printer.Printer;
import br.com.calnolio.posandroid.hal.api.printer.PrinterBuffer;
import br.com.calnolio.posandroid.hal.api.printer.customize.PrinterCustomizedText;
import br.com.calnolio.posandroid.hal.weipass.provider.WeipassDeviceProvider;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaPrinterTest {

    /**
     * Builds the printer the way the provider expects, with the Android context under
     * "KEY_CONTEXT" (here Robolectric's application).
     */
    private static Printer impressora() {
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", RuntimeEnvironment.getApplication());
        return new WeipassDeviceProvider().getPrinter(props);
    }

    /** Records the outcome: 0 for onSuccess, the code for onError, 1 while none came. */
    private static class Resultado implements PrintCallback {
        /**
         * Starting at 1 means the assertion of 0 fails if print never called onSuccess.
         */
        int codigo = 1;

        @Override
        public void onSuccess() {
            codigo = 0;
        }

        @Override
        public void onError(int errorCode) {
            codigo = errorCode;
        }
    }

    @Test
    public void imprimeReciboNaImpressoraDoTerminal() throws Exception {
        PrinterBuffer recibo = new PrinterBuffer()
                .addText("VIACAO EXEMPLO LTDA")
                .addText(new PrinterCustomizedText("TOTAL R$ 42,50", PrinterCustomizedText.Alignment.CENTER,
                        PrinterCustomizedText.TextSize.BIG_16_COLUMNS))
                .addBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // A step of 115 dots; below, the page must be at least 115 + 40 = 155 pixels high, the
        // bitmap's 40 plus this feed.
        recibo.setStep(115);
        Resultado resultado = new Resultado();

        impressora().print(recibo, resultado);

        assertEquals(0, resultado.codigo);
        // The newest entry in PrinterImpl's job list is taken as the job this print produced.
        List<PrinterImpl.Job> jobs = PrinterImpl.getJobs();
        PrinterImpl.Job job = jobs.get(jobs.size() - 1);
        // The bitmap is recorded as a line giving its width and height, 100x40, in buffer order
        // after the two texts.
        assertEquals(Arrays.asList("VIACAO EXEMPLO LTDA", "TOTAL R$ 42,50", "[picture 100x40]"), job.lines);
        // The text file holds every line followed by "\n", the last line included.
        assertEquals("VIACAO EXEMPLO LTDA\nTOTAL R$ 42,50\n[picture 100x40]\n",
                new String(Files.readAllBytes(job.textFile.toPath()), StandardCharsets.UTF_8));
        assertTrue(job.pngFile.isFile());
        // The feed of 115 dots follows the content on the page.
        assertTrue(job.page.getHeight() >= 115 + 40);
        // The page width is PrinterImpl.PAGE_WIDTH, not the 100-pixel width of the bitmap.
        assertEquals(PrinterImpl.PAGE_WIDTH, job.page.getWidth());
    }

    @Test
    public void semPapelInformaErroMenos53() {
        // The paper flag is static in PrinterImpl, so the finally block restores it for the tests
        // that follow.
        PrinterImpl.setPaperLoaded(false);
        try {
            Resultado resultado = new Resultado();
            impressora().print(new PrinterBuffer().addText("NADA"), resultado);
            assertEquals(-53, resultado.codigo);
        } finally {
            PrinterImpl.setPaperLoaded(true);
        }
    }
}
