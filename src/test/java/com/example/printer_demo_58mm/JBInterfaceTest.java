package com.example.printer_demo_58mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ctrl.gpio.Ioctl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JBInterfaceTest {

    @Test
    public void imprimeTextoELinhasNaSerialDaImpressora() throws Exception {
        File porta = File.createTempFile("ttyS", ".prn");
        porta.deleteOnExit();
        C.printPort_58mm = porta.getPath();
        C.printSerialPortTools = null;

        JBInterface.initPrinter();
        JBInterface.openPrinter();
        assertEquals(1, Ioctl.level(JBInterface.PRINTER_POWER_PIN));
        JBInterface.setBold(true);
        JBInterface.printLatinText("Olá");
        JBInterface.testPrinter();
        JBInterface.closePrinter();

        assertEquals(0, Ioctl.level(JBInterface.PRINTER_POWER_PIN));
        String impresso = new String(Files.readAllBytes(porta.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(impresso.startsWith("\u001b@\u001bE\u0001Olá\n"));
        assertTrue(impresso.contains("\n" + "=".repeat(32) + "\n"));
        assertTrue(impresso.endsWith("\u001bd\u0003"));
    }
}
