/*
 * Drives the Alvonia GEDI printer for the HAL Printer API. print walks a PrinterBuffer and turns
 * each Bitmap, String or PrinterCustomizedText entry into a GEDI draw call, then feeds blank lines
 * and outputs the page. The GEDI instance is looked up once, from the context passed in the
 * properties map. print and setPrinterDarkness both fetch the printer interface again into the
 * shared iprntr field. GEDI errors reach PrintCallback.onError as numeric codes, and a finished
 * page ends with onSuccess.
 */
package br.com.calnolio.posandroid.hal.weipass.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import br.com.calnolio.posandroid.hal.api.printer.DarknessLevel;
import br.com.calnolio.posandroid.hal.api.printer.PrintCallback;
import br.com.calnolio.posandroid.hal.api.printer.Printer;
import br.com.calnolio.posandroid.hal.api.printer.PrinterBuffer;
import br.com.calnolio.posandroid.hal.api.printer.customize.PrinterCustomizedText;

import java.util.List;
import java.util.Map;

public class AlvoniaPrinter extends Printer {

    Context context;
    IGEDI iGedi = null;
    Map<String, Object> properties;
    IPRNTR iprntr;
    /**
     * hasPrinterSupport compares the device model against this exact string.
     */
    final String MODEL_GPOS700_MINI = "GPOS700 MINI";

    public AlvoniaPrinter(Map<String, Object> properties) {
        super(properties);

        this.properties = properties;
        // The context must be stored under "KEY_CONTEXT". If the key is absent, null is passed to
        // GEDI.getInstance. Any other type stored there throws ClassCastException during
        // construction.
        context = (Context) this.properties.get("KEY_CONTEXT");
        iGedi = GEDI.getInstance(context);
    }

    @Override
    public boolean hasPrinterSupport() {
        // The match is exact and case-sensitive, so only a model string equal to "GPOS700 MINI" is
        // reported as unsupported; a null model counts as supported.
        return Build.MODEL == null || !Build.MODEL.equals(MODEL_GPOS700_MINI);
    }

    @Override
    public void print(PrinterBuffer buffer, PrintCallback callback) {

        try {

            List<Object> bufferList = buffer.getBuffer();
            // An empty buffer prints nothing and calls neither onSuccess nor onError.
            if (!bufferList.isEmpty()) {

                iprntr = iGedi.getPRNTR();
                // Init runs on every non-empty print, before any draw call for that page.
                iprntr.Init();

                for (int i = 0; i < bufferList.size(); i++) {

                    // Entries of any type other than these three are skipped without error.
                    if (bufferList.get(i) instanceof Bitmap) {

                        Bitmap bitmap = (Bitmap) bufferList.get(i);
                        GEDI_PRNTR_st_PictureConfig pictureConfig = new GEDI_PRNTR_st_PictureConfig();
                        iprntr.DrawPictureExt(pictureConfig, bitmap);

                    } else if (bufferList.get(i) instanceof String) {

                        String text = (String) bufferList.get(i);
                        // Plain strings are drawn with a default Paint, so they use its default
                        // alignment and size.
                        GEDI_PRNTR_st_StringConfig stringConfig = new GEDI_PRNTR_st_StringConfig(new Paint());
                        iprntr.DrawStringExt(stringConfig, text);

                    } else if (bufferList.get(i) instanceof PrinterCustomizedText) {

                        PrinterCustomizedText customizedText = (PrinterCustomizedText) bufferList.get(i);
                        String text = customizedText.getText();
                        GEDI_PRNTR_st_StringConfig stringConfig = new GEDI_PRNTR_st_StringConfig();

                        // Waits 300 ms before each customized entry. If the thread is interrupted,
                        // the InterruptedException handler prints the trace and invokes neither
                        // callback.
                        Thread.sleep(300);

                        Paint paint = new Paint();
                        // Any alignment not listed here falls back to LEFT.
                        switch (customizedText.getAlignment()) {
                            case RIGHT:
                                paint.setTextAlign(Paint.Align.RIGHT);
                                break;
                            case CENTER:
                                paint.setTextAlign(Paint.Align.CENTER);
                                break;
                            case LEFT:
                                paint.setTextAlign(Paint.Align.LEFT);
                                break;
                            default: paint.setTextAlign(Paint.Align.LEFT);
                        }

                        // Each column-width size maps to a fixed paint size; an unlisted size gets
                        // 22, the same as MEDIUM_32_COLUMNS.
                        switch (customizedText.getTextSize()) {
                            case HUGE_10_COLUMNS:
                                paint.setTextSize(70);
                                break;
                            case BIG_16_COLUMNS:
                                paint.setTextSize(45);
                                break;
                            case MEDIUM_32_COLUMNS:
                                paint.setTextSize(22);
                                break;
                            case SMALL_48_COLUMNS:
                                paint.setTextSize(17);
                                break;
                            default: paint.setTextSize(22);
                        }

                        stringConfig.paint = paint;

                        iprntr.DrawStringExt(stringConfig, text);
                    }
                }

                // The step count is fed as blank lines after all content; zero or a negative step
                // adds none.
                int step = buffer.getStep();
                if(step > 0){
                    iprntr.DrawBlankLine(step);
                }

                iprntr.Output();
                callback.onSuccess();
            }

        } catch (GediException e) {
            // PRNTR_ERROR and every unlisted error code share -52, so onError cannot tell them
            // apart.
            switch (e.getErrorCode()){
                case PRNTR_OUT_OF_PAPER:
                    callback.onError(-53);
                    break;
                case PRNTR_NOT_READY:
                    callback.onError(-50);
                    break;
                case PRNTR_FONT_PATH_LEN:
                    callback.onError(-56);
                    break;
                case PRNTR_ERROR:
                    callback.onError(-52);
                    break;
                default:
                    callback.onError(-52);
            }
        } catch (InterruptedException ie){
            ie.printStackTrace();
        }
    }

    @Override
    public int getStepsForMillimeter() {
        return 8;
    }

    @Override
    public int getStepsToCut() {
        // With getStepsForMillimeter at 8, these 115 steps come to about 14.4 mm of feed.
        return 115;
    }

    @Override
    public int setPrinterDarkness(DarknessLevel darknessLevel) {
        try{
            // Returns 0 only for HIGH, MEDIUM or LOW. Null or any other level returns -1 without
            // calling SetPrintDensity, and any exception also gives -1.
            iprntr = iGedi.getPRNTR();
            if (darknessLevel == DarknessLevel.HIGH) {
                iprntr.SetPrintDensity(GEDI_PRNTR_e_PrintDensity.HIGH);
            } else if (darknessLevel == DarknessLevel.MEDIUM) {
                iprntr.SetPrintDensity(GEDI_PRNTR_e_PrintDensity.MEDIUM);
            } else if (darknessLevel == DarknessLevel.LOW) {
                iprntr.SetPrintDensity(GEDI_PRNTR_e_PrintDensity.LOW);
            }else{
                return -1;
            }
            return 0;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }
}
