package usdk.printer;

import android.text.Layout;

/**
 * Text style used when rendering lines to bitmaps. The setters return this, so calls can be
 * chained.
 */
public class VectorFormat {
  /**
   * These defaults are public and not final. Changing them affects only formats created
   * afterwards, because fields take their values at construction.
   */
  public static int DEFAULT_SIZE = 24;

  public static int DEFAULT_LINE_SPACE = 0;

  public int size = DEFAULT_SIZE;

  public int lineSpace = DEFAULT_LINE_SPACE;

  public boolean isBold = false;

  public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

  public VectorFormat() {}

  public VectorFormat(int size) {
    this.size = size;
  }

  public VectorFormat(boolean isBold) {
    this.isBold = isBold;
  }

  public VectorFormat(int size, boolean isBold) {
    this.size = size;
    this.isBold = isBold;
  }

  public VectorFormat(int size, int lineSpace, boolean isBold, Layout.Alignment alignment) {
    this.size = size;
    this.lineSpace = lineSpace;
    this.isBold = isBold;
    this.alignment = alignment;
  }

  public VectorFormat(Layout.Alignment alignment) {
    this.alignment = alignment;
  }

  /**
   * Copies all four fields, so later changes to the copy leave the source unchanged.
   */
  public VectorFormat(VectorFormat vectorFormat) {
    this.lineSpace = vectorFormat.lineSpace;
    this.alignment = vectorFormat.alignment;
    this.isBold = vectorFormat.isBold;
    this.size = vectorFormat.size;
  }

  /**
   * Set format size (font size).
   * @param size the font size
   */
  public VectorFormat setSize(int size) {
    this.size = size;
    return this;
  }

  /**
   * Set line space.
   * @param lineSpace the line space
   */
  public VectorFormat setLineSpace(int lineSpace) {
    this.lineSpace = lineSpace;
    return this;
  }

  /**
   * Set text to bold or normal.
   * @param isBold if true, text is bold
   */
  public VectorFormat setBold(boolean isBold) {
    this.isBold = isBold;
    return this;
  }

  /**
   * Set text alignment.
   * @param alignment text alignment
   */
  public VectorFormat setAlignment(Layout.Alignment alignment) {
    this.alignment = alignment;
    return this;
  }
}
