// Stand-in for the Cielo LIO SDK's cielo.sdk.printer.PrinterManager (vendor SDK, not served): the LIO printer. Each
// call prints at once through standin.PrintedOutput under printer "cielo" (text lines, columns joined by " | ",
// images and QR codes (drawn with ZXing) as PNGs; folder: system property "stubs.printer.dir", default
// target/printer; lines kept in memory) and then tells the listener onPrintSuccess; with the system property
// "stubs.printer.semPapel"=true nothing is printed and it tells onWithoutPaper; a null text or image gives onError.
package cielo.sdk.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

import cielo.sdk.order.PrinterListener;
import standin.PrintedOutput;
import standin.QrCodeBitmap;

public class PrinterManager {

    private static final String PRINTER = "cielo";

    public PrinterManager(Context context) {
    }

    private boolean semPapel(PrinterListener listener) {
        if (Boolean.getBoolean("stubs.printer.semPapel")) {
            listener.onWithoutPaper();
            return true;
        }
        return false;
    }

    public void printText(String text, Map<String, Integer> style, PrinterListener listener) {
        if (semPapel(listener))
            return;
        if (text == null) {
            listener.onError(new IllegalArgumentException("texto nulo"));
            return;
        }
        PrintedOutput.line(PRINTER, text);
        listener.onPrintSuccess();
    }

    public void printMultipleColumnText(String[] columns, List<Map<String, Integer>> styles, PrinterListener listener) {
        if (semPapel(listener))
            return;
        if (columns == null) {
            listener.onError(new IllegalArgumentException("colunas nulas"));
            return;
        }
        PrintedOutput.line(PRINTER, String.join(" | ", columns));
        listener.onPrintSuccess();
    }

    public void printImage(Bitmap bitmap, Map<String, Integer> style, PrinterListener listener) {
        if (semPapel(listener))
            return;
        if (bitmap == null || bitmap.isRecycled()) {
            listener.onError(new IllegalArgumentException("imagem invalida"));
            return;
        }
        PrintedOutput.image(PRINTER, bitmap);
        listener.onPrintSuccess();
    }

    public void printQrCode(String content, int align, int size, PrinterListener listener) {
        if (semPapel(listener))
            return;
        if (content == null || content.isEmpty()) {
            listener.onError(new IllegalArgumentException("QR code vazio"));
            return;
        }
        PrintedOutput.line(PRINTER, "[qrcode " + content + "]");
        PrintedOutput.image(PRINTER, QrCodeBitmap.draw(content, size));
        listener.onPrintSuccess();
    }
}
