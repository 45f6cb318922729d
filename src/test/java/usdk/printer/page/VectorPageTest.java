/*
 * Tests that VectorPage turns a list of VectorLine rows into one BMP and hands it to a UPrinter.
 * The first two tests use a reflective proxy printer that records each image passed to
 * addBmpImage, and then read the standard little-endian BMP header of that image. The third test
 * sends a ready-made BMP through DeviceServiceStandIn's printer and checks the line it leaves in
 * PrintedOutput. Each test calls VectorPrinting.init first with a width of 384, which the first
 * test reads back from the header.
 */
package usdk.printer.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Layout;

import com.usdk.apiservice.DeviceServiceStandIn;
import com.usdk.apiservice.aidl.printer.OnPrintListener;
import com.usdk.apiservice.aidl.printer.UPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.PrintedOutput;
import usdk.printer.VectorFormat;
import usdk.printer.VectorPrinting;
import usdk.printer.line.TextLine;
import usdk.printer.line.TwoColumnLine;
import usdk.printer.line.VectorLine;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VectorPageTest {

    /** The printer as the page sees it: every addBmpImage call is kept. */
    private static UPrinter impressora(List<byte[]> impressos) {
        // Every interface call returns null, and only the third argument of addBmpImage, the image
        // bytes, is kept, in call order.
        return (UPrinter) Proxy.newProxyInstance(UPrinter.class.getClassLoader(), new Class<?>[]{UPrinter.class},
                (proxy, metodo, args) -> {
                    if (metodo.getName().equals("addBmpImage")) {
                        impressos.add((byte[]) args[2]);
                    }
                    return null;
                });
    }

    @Test
    public void renderizaAsLinhasNumaPaginaEEnviaAImpressora() throws Exception {
        // The 384 set here is the image width that the assertion on header offset 18 expects.
        VectorPrinting.init(384, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        List<byte[]> impressos = new ArrayList<>();
        List<VectorLine> linhas = Arrays.asList(
                new TextLine("BILHETE DE PASSAGEM", new VectorFormat(Layout.Alignment.ALIGN_CENTER)),
                new DivisionLine(),
                new TwoColumnLine("POLTRONA", "12"),
                new TextLine("VALOR R$ 123,40", new VectorFormat(32, true)));

        // prepare() renders off the caller and blockingGet waits for the page, so push sees a
        // finished image and adds exactly one image to the list.
        VectorPage pagina = new VectorPage(impressora(impressos), linhas).prepare().blockingGet();
        pagina.push();

        assertEquals(1, impressos.size());
        // BMP header integers are little-endian: offset 18 holds the width and offset 22 the
        // height in pixels.
        ByteBuffer bmp = ByteBuffer.wrap(impressos.get(0)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals('B', bmp.get(0));
        assertEquals('M', bmp.get(1));
        assertEquals(384, bmp.getInt(18));
        int altura = bmp.getInt(22);
        assertTrue("altura " + altura, altura > 8);
        // 62 is the 14-byte file header plus the 40-byte info header plus a two-colour palette of
        // 8 bytes; a 1-bit row of 384 pixels is 48 bytes, already a multiple of 4, so it has no
        // padding; a height of 100 gives 62 + 4800 = 4862 bytes.
        assertEquals(62 + 48 * altura, impressos.get(0).length);
    }

    @Test
    public void linhaDeDuasColunasComEspacamentoOcupaOMesmoQueUmaLinhaDeTexto() throws Exception {
        VectorPrinting.init(384, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        // Every line on both pages uses this one format, so the two page heights can differ only
        // because of the first row.
        VectorFormat formato = new VectorFormat(24, 6, false, Layout.Alignment.ALIGN_NORMAL);
        List<byte[]> impressos = new ArrayList<>();

        new VectorPage(impressora(impressos), Arrays.<VectorLine>asList(
                new TextLine("POLTRONA", formato), new TextLine("VALOR", formato))).prepare().blockingGet().push();
        // Both pages add their images to the same list, so index 0 is the text-only page and index
        // 1 is the two-column page.
        new VectorPage(impressora(impressos), Arrays.<VectorLine>asList(
                new TwoColumnLine("POLTRONA", "12", formato, formato), new TextLine("VALOR", formato))).prepare().blockingGet().push();

        // "12" fits beside "POLTRONA", so the row is as tall as the text line and VALOR is not cut off
        int altura = ByteBuffer.wrap(impressos.get(0)).order(ByteOrder.LITTLE_ENDIAN).getInt(22);
        assertEquals(altura, ByteBuffer.wrap(impressos.get(1)).order(ByteOrder.LITTLE_ENDIAN).getInt(22));
    }

    @Test
    public void paginaDeImagemProntaChegaAImpressoraDoTerminal() throws Exception {
        VectorPrinting.init(384, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        PrintedOutput.clear();
        // An image already encoded as BMP (here a drawn text line) goes out as its own page, without prepare.
        byte[] imagem = new TextLine("LOGO", new VectorFormat(48, true)).generateBmpImage();
        DeviceServiceStandIn.Impressora impressora = new DeviceServiceStandIn.Impressora();
        // A one-element array lets the anonymous listener set a flag the test can read afterwards.
        boolean[] fim = new boolean[1];

        // Goes straight to push without prepare: the bytes are already a BMP.
        new VectorPage(impressora, 1, imagem).push();
        impressora.startPrint(new OnPrintListener.Stub() {
            @Override
            public void onFinish() {
                fim[0] = true;
            }

            @Override
            public void onError(int erro) {
                // Throwing here fails the test on any error code the printer reports.
                throw new AssertionError("erro " + erro);
            }
        });

        assertTrue(fim[0]);
        List<String> impresso = PrintedOutput.lines("usdk");
        assertEquals(1, impresso.size());
        // The printed line must end with the size of the image that was sent, which shows the
        // whole BMP reached the printer.
        assertTrue(impresso.get(0), impresso.get(0).endsWith(" " + imagem.length + " bytes]"));
    }
}
