/*
 * Renders text as a QR code bitmap with ZXing: it encodes to a bit matrix, maps each module to an
 * opaque black or white ARGB pixel, and builds a Bitmap of the matrix's size.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.graphics.Bitmap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QRCodeUtil {
    public static Bitmap encodeAsBitmap(String content, int width, int height) {
        try {
            // Width and height are size hints passed to the encoder; the pixel loop reads the
            // matrix's own dimensions.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, null);
            int offset = 0;

            int black = 0xff000000;
            int white = 0xFFFFFFFF;

            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            int pos;
            // Pixels are stored row by row at y * matrixWidth + x; with width 200, point (3, 2)
            // lands at index 403.
            for (int y = 0; y < matrixHeight; y++) {
                offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pos = offset + x;
                    pixels[pos] = matrix.get(x, y) ? black : white;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (IllegalArgumentException | WriterException iae) {
            FirebaseCrashlytics.getInstance().log("QrCode Imagem: ");
            FirebaseCrashlytics.getInstance().recordException(iae);
        }
        return null;
    }
}
