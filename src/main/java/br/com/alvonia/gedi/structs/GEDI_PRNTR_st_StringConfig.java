package br.com.alvonia.gedi.structs;

import android.graphics.Paint;

/**
 * How a text is drawn: the paint (size, alignment, typeface), the left offset in dots and the extra
 * space after the line in dots.
 */
public class GEDI_PRNTR_st_StringConfig {
    public Paint paint;
    public int offset;
    public int lineSpace;

    public GEDI_PRNTR_st_StringConfig() {
        this(new Paint());
    }

    public GEDI_PRNTR_st_StringConfig(Paint paint) {
        this.paint = paint;
    }
}
