/*
 * Converts an Android Bitmap into an in-memory BMP file with one bit per pixel. toBytes calls
 * write, which emits the 14-byte file header, the 40-byte info header, a two-color palette and
 * then the packed pixel rows. These go into a stream sized for exactly that total. Only pixels
 * equal to Color.BLACK become palette index 0 (black), and every other pixel becomes index 1
 * (white).
 */
package usdk.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;

import timber.log.Timber;

public final class Bmp {
  private static final int BF_TYPE = 0x4D42;
  private static final int HEADER_SIZE = 54;
  private static final int COLOR_PALETTE_SIZE = 8;

  private final int width;
  private int height;
  private Bitmap bitmap;
  private final int lineByteCount;
  private final int dataSize;
  private ByteArrayOutputStream stream;

  public Bmp(Bitmap bitmap) {
    this.bitmap = bitmap;
    width = bitmap.getWidth();
    height = bitmap.getHeight();

    // Row stride in bytes is one bit per pixel, rounded up to a 4-byte boundary; for example,
    // width 100 gives (131 >> 5) << 2 = 16 bytes.
    lineByteCount = (((width + 31) >> 5) << 2);
    dataSize = lineByteCount * height;

    stream = new ByteArrayOutputStream(dataSize + HEADER_SIZE + COLOR_PALETTE_SIZE);
  }

  private void write() throws IOException {
    writeHeader();
    writeData();
    stream.close();
  }

  private void writeHeader() throws IOException {
    writeWord(BF_TYPE);
    writeDword(HEADER_SIZE + COLOR_PALETTE_SIZE + dataSize);
    writeWord(0);
    writeWord(0);
    // Offset of the pixel data is the 54 header bytes plus the 8-byte palette, which is 62.
    writeDword(HEADER_SIZE + COLOR_PALETTE_SIZE);
    // Bitmap information header (BITMAPINFOHEADER)
    writeDword(40); // Size of this header (40 bytes)
    writeDword(width); // bmWidth
    writeDword(height); // bmHeight
    writeWord(1); // biPlanes
    writeWord(1); // biBitCount
    writeDword(0); // Compression (none)
    writeDword(0); // Image size (0 for uncompressed)
    writeDword(0); // Horizontal Resolution (0)
    writeDword(0); // Vertical Resolution (0)
    writeDword(0); // Palette size
    writeDword(0); // Number of significant colors
    // The color palette (8 bytes)
    writeDword(0);
    // Index 0 is all-zero bytes (black), and index 1 is written as -1, which is four 0xFF bytes
    // (white).
    writeDword(-1);
  }

  private void writeData() throws IOException {
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

    byte[] buffer = new byte[dataSize];

    // With a positive height, BMP rows are stored bottom-up, so destination row i takes source row
    // height - 1 - i; with height 3, the top source row fills row 2.
    for (int i = height - 1; i >= 0; --i) {
      for (int j = 0; j < width; ++j) {
        int color = 0;

        // Transparent, grey and every other non-black pixel count as white.
        if (pixels[(height - 1 - i) * width + j] != Color.BLACK) {
          color = 1;
        }

        int pos = j / 8;
        // Bits are packed most significant first, so pixel 10 sets bit 5 of byte 1.
        int bit = 7 - j % 8;
        if (color == 1) {
          buffer[i * lineByteCount + pos] |= (1 << bit);
        }
      }
    }
    stream.write(buffer);
  }

  private void writeWord(int word) throws IOException {
    byte[] buffer = new byte[2];

    // BMP header fields are little-endian.
    buffer[0] = (byte) (word & 0xFF);
    buffer[1] = (byte) ((word >> 8) & 0xFF);

    stream.write(buffer);
  }

  private void writeDword(long dWord) throws IOException {
    byte[] buffer = new byte[4];

    buffer[0] = (byte) (dWord & 0xFF);
    buffer[1] = (byte) ((dWord >> 8) & 0xFF);
    buffer[2] = (byte) ((dWord >> 16) & 0xFF);
    buffer[3] = (byte) ((dWord >> 24) & 0xFF);

    stream.write(buffer);
  }

  public byte[] toBytes() throws IOException {
    long startTime = Calendar.getInstance().getTimeInMillis();

    write();
    byte[] bytes = stream.toByteArray();
    stream.close();

    Timber.d("Printer: makeBmp [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

    return bytes;
  }
}
