package br.com.tellevia.framework.mobile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.UUID;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Paired printer for the fiscal jobs: like a real device it hands out a new RFCOMM socket on each
 * request (Robolectric's device shadow keeps one socket, which cannot connect again once closed),
 * and everything written to any of its sockets is kept, in order, for the test to read. It answers
 * the paper-sensor status request (DLE EOT 4) with "paper present" (0x12), as the printer does.
 */
@Implements(BluetoothDevice.class)
public class ShadowImpressoraBluetooth extends ShadowBluetoothDevice {

    static final ByteArrayOutputStream impresso = new ByteArrayOutputStream();

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Shadows.shadowOf(socket).setOutputStream(new PipedOutputStream() {
            private int ultimos;

            @Override
            public void write(int b) throws IOException {
                synchronized (impresso) {
                    impresso.write(b);
                }
                ultimos = ((ultimos << 8) | (b & 0xFF)) & 0xFFFFFF;
                if (ultimos == 0x100404) {
                    Shadows.shadowOf(socket).getInputStreamFeeder().write(0x12);
                    Shadows.shadowOf(socket).getInputStreamFeeder().flush();
                }
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                for (int i = off; i < off + len; i++) {
                    write(b[i]);
                }
            }
        });
        return socket;
    }
}
