/*
 * Draws a horizontal rule as a bitmap the width of the paper and converts it to BMP bytes. A black
 * bar thickness pixels tall is centered vertically in a strip height pixels tall. VectorPage reads
 * thickness and height directly when it lays the rule out inside its own page bitmap.
 */
package usdk.printer.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;

import java.io.IOException;

import usdk.printer.Bmp;
import usdk.printer.VectorPrinting;
import usdk.printer.line.VectorLine;

public class DivisionLine extends VectorLine {
  public int thickness = 2;

  /**
   * The initializer runs with thickness still 2, before any constructor body, so height is 8
   * unless the two-argument constructor sets it. For example, DivisionLine(4) gives a 4-pixel bar
   * inside an 8-pixel strip.
   */
  public int height = thickness + 6;

  public DivisionLine() {}

  /**
   * Create page horizontal line.
   * @param thickness the horizontal line thickness
   */
  public DivisionLine(int thickness) {
    this.thickness = thickness;
  }

  /**
   * Create page horizontal line.
   * @param thickness the horizontal line thickness
   * @param height the line container height
   */
  public DivisionLine(int thickness, int height) {
    this.thickness = thickness;
    this.height = height;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  public byte[] generateBmpImage() throws IOException {
    Bitmap bitmap = createBitmap();
    try {
      return new Bmp(bitmap).toBytes();
    } finally {
      VectorPrinting.recycleBitmap(bitmap);
    }
  }

  private Bitmap createBitmap() {
    Canvas canvas = new Canvas();
    TextPaint paint = new TextPaint();
    paint.setAntiAlias(false);
    paint.setColor(Color.BLACK);

    Bitmap bitmap = Bitmap.createBitmap(VectorPrinting.getPaperWidth(), height, Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bitmap);
    // Centers the bar: with height 8 and thickness 2, the offset is 3 and the bar covers rows 3
    // and 4.
    int offset = (height - thickness) / 2;
    canvas.drawRect(new Rect(0, offset, VectorPrinting.getPaperWidth(), offset + thickness), paint);

    return bitmap;
  }
}
