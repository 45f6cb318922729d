/*
 * Checks the Bluetooth printing worker against Robolectric's shadow RFCOMM socket. Once the worker
 * is connected, the commands given to handleCmd must reach the socket's output as one exact byte
 * sequence. With no address, the worker must tell its handler that the connection failed and that
 * the command was not written. setUp grants the connect permission, keeps the socket's far end for
 * reading, and clears the static WorkService.workThread so that tests never share a worker. Each
 * test starts its own worker and quits it at the end.
 */
package br.com.dorsario.praxiolunavendaembarcada.lvrenyang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkThreadTest {

    /**
     * Must be a well-formed Bluetooth address, because getRemoteDevice rejects any other format.
     */
    private static final String MAC = "00:11:22:33:44:55";
    private BluetoothSocket socket;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // Robolectric hands the same socket to every RFCOMM request, so this is the printer's end.
        socket = device.createRfcommSocketToServiceRecord(WorkThread.SPP_UUID);
        // The field is static, so without this reset a worker left by an earlier test would still
        // be visible here.
        WorkService.workThread = null;
    }

    /** Reads what reached the printer until n bytes arrived or 5 s passed. */
    private byte[] recebido(int n) throws Exception {
        // The sink yields whatever the worker wrote to the socket's output stream.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long limite = System.currentTimeMillis() + 5000;
        // Reads one byte at a time and sleeps 10 ms while nothing is there. On timeout it returns
        // fewer than n bytes, so the array comparison fails and shows what did arrive.
        while (out.size() < n && System.currentTimeMillis() < limite) {
            if (sink.available() > 0) out.write(sink.read()); else Thread.sleep(10);
        }
        return out.toByteArray();
    }

    @Test
    public void comandosDaImpressaoChegamComoEscPosPeloSocketBluetooth() throws Exception {
        // Its handler runs on the main looper, which this test never idles.
        WorkService.workThread = new WorkThread(new Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication());
        WorkService.workThread.start();
        // Same address as in setUp, so the worker gets the socket whose sink is read below.
        WorkService.workThread.connectBt(MAC);

        Bundle align = new Bundle();
        align.putInt("intpara1", 1);
        WorkService.workThread.handleCmd(100112, align);
        Bundle texto = new Bundle();
        texto.putString("strpara1", "BILHETE\n");
        texto.putString("strpara2", "US-ASCII");
        texto.putInt("intpara5", 8);
        WorkService.workThread.handleCmd(100110, texto);

        // Three three-byte sequences, then the text in US-ASCII: 3 + 3 + 3 + 8 = 17 bytes. They
        // are compared as one array, so order and count must both match.
        byte[] esperado = concat(new byte[]{0x1B, 0x61, 0x01}, new byte[]{0x1B, 0x21, 0x08}, new byte[]{0x1D, 0x21, 0x00},
                "BILHETE\n".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(esperado, recebido(esperado.length));
        assertTrue(WorkService.workThread.isConnected());
        WorkService.workThread.quit();
    }

    @Test
    public void semImpressoraEscolhidaAvisaOsHandlersEDescartaOsComandos() throws Exception {
        final List<Message> mensagens = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) keeps a copy, because the looper recycles the original once
                // handleMessage returns. Other message kinds are ignored, so the two asserted
                // below are the first two kept.
                if (msg.what == WorkThread.MSG_CONNECT_RESULT || msg.what == WorkThread.MSG_CMD_RESULT)
                    mensagens.add(Message.obtain(msg));
            }
        };
        WorkThread workThread = new WorkThread(handler, RuntimeEnvironment.getApplication());
        workThread.start();
        // No printer was picked on the sale, so there is no address to connect to.
        workThread.connectBt(null);
        // Sent while unconnected, so it must be dropped rather than written.
        workThread.handleCmd(100112, new Bundle());

        long limite = System.currentTimeMillis() + 5000;
        // Idles the main looper on every pass so the handler gets to run. The loop stops at two
        // messages or after 5 s.
        while (mensagens.size() < 2 && System.currentTimeMillis() < limite) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(workThread.isConnected());
        assertEquals(WorkThread.MSG_CONNECT_RESULT, mensagens.get(0).what);
        // arg1 0 marks the failed connect.
        assertEquals(0, mensagens.get(0).arg1);
        assertEquals(WorkThread.MSG_CMD_RESULT, mensagens.get(1).what);
        assertEquals("o comando não foi escrito", 0, mensagens.get(1).arg2);
        workThread.quit();
        WorkService.delHandler(handler);
    }

    private static byte[] concat(byte[]... partes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : partes) out.write(p, 0, p.length);
        return out.toByteArray();
    }
}
