/*
 * Checks that BluetoothPrinter writes ESC/POS bytes to the RFCOMM socket of the device it was
 * given, and that with no device the connection reports failure through its listener. Each test
 * waits on a latch that either callback counts down. The wait is bounded at 5 seconds, so a
 * listener that is never called fails the test instead of hanging it.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {

    @Test
    public void reciboSaiComoEscPosPeloSocketDaImpressoraEscolhida() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        // The test takes the socket for the same device and SPP UUID the printer uses, so that
        // afterwards it can read, from this socket's output sink, what the printer wrote.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothPrinter.SPP_UUID);

        final BluetoothPrinter printer = new BluetoothPrinter(device);
        final CountDownLatch fim = new CountDownLatch(1);
        printer.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
            @Override
            public void onConnected() {
                printer.setAlign(BluetoothPrinter.ALIGN_CENTER);
                printer.setBold(true);
                printer.printText("Excesso Bagagem");
                printer.addNewLine();
                printer.finish();
                fim.countDown();
            }

            @Override
            public void onFailed() {
                fim.countDown();
            }
        });
        assertTrue(fim.await(5, TimeUnit.SECONDS));

        ByteArrayOutputStream esperado = new ByteArrayOutputStream();
        // ESC @ initialises the printer, ESC a 1 centres and ESC E 1 turns bold on; then come the
        // text and the newline from addNewLine. Comparing against the whole sink means finish must
        // add no further bytes.
        esperado.write(new byte[]{0x1B, 0x40, 0x1B, 0x61, 0x01, 0x1B, 0x45, 0x01});
        esperado.write("Excesso Bagagem\n".getBytes(StandardCharsets.ISO_8859_1));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] recebido = new byte[sink.available()];
        sink.read(recebido);
        assertArrayEquals(esperado.toByteArray(), recebido);
    }

    @Test
    public void semDispositivoAConexaoFalha() throws Exception {
        // The flag is held in an array because the anonymous listener can only capture effectively
        // final locals.
        final boolean[] falhou = {false};
        final CountDownLatch fim = new CountDownLatch(1);
        new BluetoothPrinter(null).connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
            @Override
            public void onConnected() {
                fim.countDown();
            }

            @Override
            public void onFailed() {
                falhou[0] = true;
                fim.countDown();
            }
        });
        assertTrue(fim.await(5, TimeUnit.SECONDS));
        assertTrue(falhou[0]);
    }
}
