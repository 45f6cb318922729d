package br.com.calnolio.posandroid.hal.api.printer;

import android.graphics.Bitmap;

import br.com.calnolio.posandroid.hal.api.printer.customize.PrinterCustomizedText;

import java.util.ArrayList;
import java.util.List;

/**
 * One print job: bitmaps, plain strings and customized texts in print order, followed by the
 * number of blank steps to feed at the end.
 */
public class PrinterBuffer {

    private final List<Object> buffer = new ArrayList<>();
    private int step;

    public PrinterBuffer addText(String text) {
        buffer.add(text);
        return this;
    }

    public PrinterBuffer addText(PrinterCustomizedText text) {
        buffer.add(text);
        return this;
    }

    public PrinterBuffer addBitmap(Bitmap bitmap) {
        buffer.add(bitmap);
        return this;
    }

    public List<Object> getBuffer() {
        return buffer;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
