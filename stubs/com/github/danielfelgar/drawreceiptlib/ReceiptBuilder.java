// Stand-in for the drawreceiptlib library's com.github.danielfelgar.drawreceiptlib.ReceiptBuilder (not served by a
// registry we reach): lays receipt text, images and rules out top to bottom and draws them with android.graphics
// onto a white Bitmap of the given width (build). Text takes the current alignment, colour, size and typeface
// (a font file under the app's assets); addText(text, true) ends the line, false continues it; addParagraph adds an
// empty line; addLine(n) ends the line and draws a rule n pixels thick.
package com.github.danielfelgar.drawreceiptlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * build first lays every item out: each moves the shared y, x and alturaLinha cursor and stores
 * its own drawing position. It then sizes the bitmap from the final y plus the bottom margin and
 * draws the items in order. Text that continues a line follows the earlier text only when
 * left-aligned, since centred and right-aligned text take a fixed anchor.
 */
public class ReceiptBuilder {

    private static final Map<String, Typeface> fontes = new HashMap<>();

    private interface Item {
        /** Height this item adds below the current line top, or 0 when it continues the line. */
        float layout(ReceiptBuilder b);

        void draw(ReceiptBuilder b, Canvas canvas);
    }

    private final int width;
    private int marginHorizontal = 0;
    private int marginVertical = 0;
    private Paint.Align align = Paint.Align.LEFT;
    private int color = Color.BLACK;
    private float textSize = 20;
    private Typeface typeface = Typeface.DEFAULT;
    private final List<Item> items = new ArrayList<>();

    // layout state
    private float y;
    private float x;
    private float alturaLinha;

    public ReceiptBuilder(int width) {
        this.width = width;
    }

    public ReceiptBuilder setMargin(int horizontal, int vertical) {
        this.marginHorizontal = horizontal;
        this.marginVertical = vertical;
        return this;
    }

    public ReceiptBuilder setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    public ReceiptBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public ReceiptBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public ReceiptBuilder setTypeface(Context context, String assetPath) {
        synchronized (fontes) {
            Typeface tf = fontes.get(assetPath);
            if (tf == null) {
                tf = Typeface.createFromAsset(context.getAssets(), assetPath);
                fontes.put(assetPath, tf);
            }
            this.typeface = tf;
        }
        return this;
    }

    private Paint paint(Paint.Align a, int c, float size, Typeface tf) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(a);
        p.setColor(c);
        p.setTextSize(size);
        p.setTypeface(tf);
        return p;
    }

    public ReceiptBuilder addText(String text, boolean newLine) {
        final Paint p = paint(align, color, textSize, typeface);
        final float[] pos = new float[2];
        items.add(new Item() {
            public float layout(ReceiptBuilder b) {
                float h = alturaTexto(p);
                b.alturaLinha = Math.max(b.alturaLinha, h);
                float areaEsq = b.marginHorizontal, areaDir = b.width - b.marginHorizontal;
                if (p.getTextAlign() == Paint.Align.CENTER)
                    pos[0] = (areaEsq + areaDir) / 2;
                else if (p.getTextAlign() == Paint.Align.RIGHT)
                    pos[0] = areaDir;
                else
                    pos[0] = areaEsq + b.x;
                pos[1] = b.y + h - p.getFontMetrics().descent;
                b.x += p.measureText(text);
                if (newLine)
                    return b.quebraLinha();
                return 0;
            }

            public void draw(ReceiptBuilder b, Canvas canvas) {
                canvas.drawText(text, pos[0], pos[1], p);
            }
        });
        return this;
    }

    /** Height of a text line: the font's, or the text size where the font reports none. */
    private static float alturaTexto(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, p.getTextSize());
    }

    /** Ends the current line; the height it took. */
    private float quebraLinha() {
        float h = alturaLinha;
        y += h;
        x = 0;
        alturaLinha = 0;
        return h;
    }

    public ReceiptBuilder addParagraph() {
        final Paint p = paint(align, color, textSize, typeface);
        items.add(new Item() {
            public float layout(ReceiptBuilder b) {
                float h = b.quebraLinha();
                b.y += alturaTexto(p);
                return h + alturaTexto(p);
            }

            public void draw(ReceiptBuilder b, Canvas canvas) {
            }
        });
        return this;
    }

    public ReceiptBuilder addImage(Bitmap bitmap) {
        final Paint.Align a = align;
        final float[] pos = new float[2];
        items.add(new Item() {
            public float layout(ReceiptBuilder b) {
                float h = b.quebraLinha();
                float areaEsq = b.marginHorizontal, areaDir = b.width - b.marginHorizontal;
                if (a == Paint.Align.CENTER)
                    pos[0] = (areaEsq + areaDir - bitmap.getWidth()) / 2;
                else if (a == Paint.Align.RIGHT)
                    pos[0] = areaDir - bitmap.getWidth();
                else
                    pos[0] = areaEsq;
                pos[1] = b.y;
                b.y += bitmap.getHeight();
                return h + bitmap.getHeight();
            }

            public void draw(ReceiptBuilder b, Canvas canvas) {
                canvas.drawBitmap(bitmap, pos[0], pos[1], null);
            }
        });
        return this;
    }

    public ReceiptBuilder addLine(int thickness) {
        final Paint p = paint(align, color, textSize, typeface);
        final float[] top = new float[1];
        items.add(new Item() {
            public float layout(ReceiptBuilder b) {
                float h = b.quebraLinha();
                top[0] = b.y;
                b.y += thickness;
                return h + thickness;
            }

            public void draw(ReceiptBuilder b, Canvas canvas) {
                if (thickness > 0)
                    canvas.drawRect(b.marginHorizontal, top[0], b.width - b.marginHorizontal, top[0] + thickness, p);
            }
        });
        return this;
    }

    public Bitmap build() {
        y = marginVertical;
        x = 0;
        alturaLinha = 0;
        for (Item item : items)
            item.layout(this);
        quebraLinha();
        // Example: a vertical margin of 10 and one 24-pixel text line give y 34 after the final
        // break, so the bitmap is 44 pixels high. An empty builder still gets height 20, or 1 when
        // both margins are 0.
        int height = Math.max(1, (int) Math.ceil(y + marginVertical));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (Item item : items)
            item.draw(this, canvas);
        return bitmap;
    }
}
