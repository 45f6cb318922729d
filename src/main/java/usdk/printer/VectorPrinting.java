package usdk.printer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Settings shared by every vector line and page: the paper width in dots and the two typefaces,
 * plus the text paint and layout built from a VectorFormat.
 */
public final class VectorPrinting {
  private static int paperWidth = 384;

  private static Typeface normalTypeface = Typeface.DEFAULT;

  private static Typeface boldTypeface = Typeface.DEFAULT_BOLD;

  private VectorPrinting() {}

  /**
   * Set up vector printing.
   * @param paperWidth the printable width in dots
   * @param normal the typeface of normal text
   * @param bold the typeface of bold text
   */
  public static void init(int paperWidth, Typeface normal, Typeface bold) {
    VectorPrinting.paperWidth = paperWidth;
    VectorPrinting.normalTypeface = normal;
    VectorPrinting.boldTypeface = bold;
  }

  public static int getPaperWidth() {
    return paperWidth;
  }

  public static void recycleBitmap(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  /**
   * Black text without anti-aliasing, because only exactly black pixels print.
   */
  public static TextPaint createTextPaint(VectorFormat format) {
    TextPaint paint = new TextPaint();
    paint.setAntiAlias(false);
    paint.setColor(Color.BLACK);
    paint.setTextSize(format.size);
    paint.setTypeface(format.isBold ? boldTypeface : normalTypeface);
    return paint;
  }

  /**
   * Lays text out in the given width with the format's alignment; lineSpace is added between the
   * lines of a wrapped text.
   */
  public static StaticLayout buildStaticLayout(String text, VectorFormat format, int width, TextPaint paint) {
    return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
      .setAlignment(format.alignment)
      .setLineSpacing(format.lineSpace, 1f)
      .setIncludePad(false)
      .build();
  }
}
