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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
}
