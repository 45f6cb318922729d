package usdk.printer.line;

/**
 * Holds already-encoded image bytes. The one-argument constructor keeps offset 0 and factor 1.
 */
public class ImageLine extends Line {
  public byte[] bmpBytes;

  public int offset = 0;

  public int factor = 1;

  /**
   * Create bitmap to be printed.
   * @param bmpBytes bitmap byte array
   */
  public ImageLine(byte[] bmpBytes) {
    this.bmpBytes = bmpBytes;
  }

  /**
   * Create bitmap to be printed.
   * @param offset the offset from the left
   * @param factor the factor
   * @param bmpBytes bitmap byte array
   */
  public ImageLine(int offset, int factor, byte[] bmpBytes) {
    this.bmpBytes = bmpBytes;
    this.offset = offset;
    this.factor = factor;
  }

  @Override
  public boolean isEmpty() {
    // Both a null array and a zero-length array count as empty.
    return bmpBytes == null || bmpBytes.length == 0;
  }
}
