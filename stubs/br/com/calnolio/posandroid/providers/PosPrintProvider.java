// Stand-in for the Stone POS SDK's br.com.calnolio.posandroid.providers.PosPrintProvider (vendor SDK, not served):
// the terminal printer. execute prints the added bitmaps as PNGs through standin.PrintedOutput under printer
// "stone" (folder: system property "stubs.printer.dir", default target/printer; lines kept in memory). Nothing
// added gives PRINTER_GENERIC_ERROR; the system property "stubs.printer.semPapel"=true gives
// PRINTER_OUT_OF_PAPER_ERROR.
package br.com.calnolio.posandroid.providers;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import standin.PrintedOutput;
import stone.application.enums.ErrorsEnum;
import stone.providers.BaseProvider;

public class PosPrintProvider extends BaseProvider {

    private final List<Bitmap> bitmaps = new ArrayList<>();

    public PosPrintProvider(Context context) {
        super(context);
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    @Override
    protected boolean run() {
        if (Boolean.getBoolean("stubs.printer.semPapel")) {
            errorsList.add(ErrorsEnum.PRINTER_OUT_OF_PAPER_ERROR);
            return false;
        }
        if (bitmaps.isEmpty()) {
            errorsList.add(ErrorsEnum.PRINTER_GENERIC_ERROR);
            return false;
        }
        for (Bitmap bitmap : bitmaps)
            PrintedOutput.image("stone", bitmap);
        bitmaps.clear();
        return true;
    }
}
