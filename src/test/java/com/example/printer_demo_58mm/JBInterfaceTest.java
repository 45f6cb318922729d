package com.example.printer_demo_58mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ctrl.gpio.Ioctl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class JBInterfaceTest {

    @Test
    public void aTelaDeDemonstracaoImprimeOTextoNaSerialDaImpressora() throws Exception {
        File porta = File.createTempFile("ttyS", ".prn");
        porta.deleteOnExit();
        C.printPort_58mm = porta.getPath();
        C.printSerialPortTools = null;

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tela = controller.get();
        assertEquals(1, Ioctl.level(JBInterface.PRINTER_POWER_PIN));
        ((EditText) tela.findViewById(R.id.et_content)).setText("Olá");
        tela.findViewById(R.id.bold).performClick();
        tela.findViewById(R.id.printer).performClick();

        long fim = System.currentTimeMillis() + 5000;
        while (porta.length() == 0 && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(200);
        controller.pause().stop().destroy();

        assertEquals(0, Ioctl.level(JBInterface.PRINTER_POWER_PIN));
        String impresso = new String(Files.readAllBytes(porta.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(impresso, impresso.startsWith("\u001b@\u001bE\u0001Olá\n"));
    }

    @Test
    public void imprimeAsLinhasDeTesteEOQrCodeDosAssets() throws Exception {
        File porta = File.createTempFile("ttyS", ".prn");
        porta.deleteOnExit();
        C.printPort_58mm = porta.getPath();
        C.printSerialPortTools = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tela = controller.get();

        tela.findViewById(R.id.printer2).performClick();
        aguardaMaisQue(porta, 2);
        // the screen refuses a second print within a second of the first
        Thread.sleep(1100);
        long antes = porta.length();
        tela.findViewById(R.id.printer3).performClick();
        aguardaMaisQue(porta, antes);
        Thread.sleep(200);
        controller.pause().stop().destroy();

        byte[] impresso = Files.readAllBytes(porta.toPath());
        String texto = new String(impresso, StandardCharsets.ISO_8859_1);
        assertTrue(texto, texto.contains("================================\n"));
        // qrcode.bmp (200 x 200 dots) as an ESC/POS raster: 25 bytes a row, 200 rows
        int raster = texto.indexOf("\u001dv0\u0000");
        assertTrue(raster > 0);
        assertEquals(25, impresso[raster + 4]);
        assertEquals(200, impresso[raster + 6] & 0xFF);
        assertEquals(8 + 25 * 200 + 3, impresso.length - raster);
    }

    @Test
    public void pedidoFeitoDuranteAImpressaoTambemSaiImpresso() throws Exception {
        CountDownLatch liberada = new CountDownLatch(1);
        ByteArrayOutputStream impresso = new ByteArrayOutputStream();
        // a printer that takes its time: nothing is written until the test lets it go
        C.printSerialPortTools = new SerialPortTools("", 115200) {
            @Override
            public boolean write(byte[] data) {
                try {
                    liberada.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return false;
                }
                impresso.write(data, 0, data.length);
                return true;
            }
        };
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tela = controller.get();

        tela.findViewById(R.id.printer2).performClick();
        Thread.sleep(1100);
        tela.findViewById(R.id.printer3).performClick();
        liberada.countDown();
        for (int i = 0; i < 250 && !impresso.toString("ISO-8859-1").contains("\u001dv0\u0000"); i++) {
            Thread.sleep(20);
        }
        controller.pause().stop().destroy();
        C.printSerialPortTools = null;

        String texto = impresso.toString("ISO-8859-1");
        assertTrue(texto.contains("================================\n"));
        assertTrue("the QR code asked for during the test page", texto.contains("\u001dv0\u0000"));
    }

    private static void aguardaMaisQue(File porta, long tamanho) throws InterruptedException {
        long fim = System.currentTimeMillis() + 10000;
        while (porta.length() <= tamanho && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }
}
