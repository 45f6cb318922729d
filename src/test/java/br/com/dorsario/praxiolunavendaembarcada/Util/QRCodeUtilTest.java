/*
 * Checks the QR bitmap encoder under Robolectric in two ways. A ticket URL is encoded at 240 by
 * 240, its pixels are read back and ZXing's QRCodeReader decodes them, which proves the image
 * round-trips at the requested size. Empty content must return null while one exception and a log
 * line are recorded through FirebaseCrashlytics.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {

    @Test
    public void qrCodeDoBilheteLegivelNoTamanhoPedido() throws Exception {
        String conteudo = "https://dfe-portal.svrs.rs.gov.br/bpe/qrCode?chBPe=43191212345678000195630010000001231000001234&tpAmb=2";

        Bitmap qr = QRCodeUtil.encodeAsBitmap(conteudo, 240, 240);

        assertNotNull(qr);
        assertEquals(240, qr.getWidth());
        assertEquals(240, qr.getHeight());
        int[] pixels = new int[240 * 240];
        qr.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        // HybridBinarizer turns the ARGB pixels into black and white for the reader; an unreadable
        // image makes decode throw, so the test fails there rather than at the compare.
        String lido = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)))).getText();
        assertEquals(conteudo, lido);
    }

    @Test
    public void conteudoVazioDaNullERegistraNoCrashlytics() {
        // The count is taken first so the check below is relative to whatever was already
        // recorded.
        int antes = FirebaseCrashlytics.getInstance().getExceptions().size();

        assertNull(QRCodeUtil.encodeAsBitmap("", 240, 240));

        assertEquals(antes + 1, FirebaseCrashlytics.getInstance().getExceptions().size());
        // The newest log line is the label followed by the empty content.
        assertEquals("QrCode Imagem: ", FirebaseCrashlytics.getInstance().getLogs().get(FirebaseCrashlytics.getInstance().getLogs().size() - 1));
    }
}
