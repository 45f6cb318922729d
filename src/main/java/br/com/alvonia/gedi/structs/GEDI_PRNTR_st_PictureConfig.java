package br.com.alvonia.gedi.structs;

import android.graphics.Paint;

/**
 * How a picture is drawn: alignment, left offset in dots, and the size to scale it to (0 keeps the
 * picture's own size).
 */
public class GEDI_PRNTR_st_PictureConfig {
    public Paint.Align alignment = Paint.Align.LEFT;
    public int offset;
    public int width;
    public int height;
}
