/*
 * Renders one text line to monochrome BMP bytes. createBitmap lays the text out with the
 * VectorPrinting helpers at full paper width and draws it into a bitmap as tall as the layout.
 * generateBmpImage converts that bitmap through Bmp and recycles it even if the conversion throws.
 */
package usdk.printer.line;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;

import usdk.printer.Bmp;
import usdk.printer.VectorFormat;
import usdk.printer.VectorPrinting;

public class TextLine extends VectorLine {
  public String text;

  public VectorFormat format = new VectorFormat();

  public TextLine(String text, VectorFormat format) {
    this.text = text;
    this.format = format;
  }

  public TextLine(String text) {
    this(text, new VectorFormat());
  }

  public byte[] generateBmpImage() throws IOException {
    Bitmap bitmap = createBitmap();
    try {
      return new Bmp(bitmap).toBytes();
    } finally {
      VectorPrinting.recycleBitmap(bitmap);
    }
  }

  @Override
  public boolean isEmpty() {
    // A null text is replaced by an empty string here, so isEmpty also leaves the line with
    // non-null text for later layout calls.
    if (text == null) {
      text = "";
    }
    return text.isEmpty();
  }

  private Bitmap createBitmap() {
    Canvas canvas = new Canvas();
    TextPaint textPaint = VectorPrinting.createTextPaint(format);

    int width = VectorPrinting.getPaperWidth();
    StaticLayout layout = VectorPrinting.buildStaticLayout(text, format, width, textPaint);

    // The bitmap height equals the laid-out text height, so text that wraps onto several lines
    // gives a taller image.
    Bitmap bitmap = Bitmap.createBitmap(VectorPrinting.getPaperWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bitmap);
    layout.draw(canvas);

    return bitmap;
  }
}
