package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * One ESC/POS print job over a Bluetooth RFCOMM (Serial Port Profile) socket: connectPrinter opens
 * the socket, the print methods write to it and finish closes it.
 */
public class BluetoothPrinter {

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int ALIGN_CENTER = 100;
    public static final int ALIGN_RIGHT = 101;
    public static final int ALIGN_LEFT = 102;

    private static final byte[] NEW_LINE = {0x0A};
    private static final byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    private static final byte[] ESC_ALIGN_RIGHT = {0x1B, 0x61, 0x02};
    private static final byte[] ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    private static final byte[] ESC_INIT = {0x1B, 0x40};

    private final BluetoothDevice printer;
    private BluetoothSocket btSocket = null;
    private OutputStream btOutputStream = null;

    public BluetoothPrinter(BluetoothDevice printer) {
        this.printer = printer;
    }

    public interface PrinterConnectListener {
        void onConnected();

        void onFailed();
    }

    /**
     * Connects on a new thread. The listener runs on that thread, so onConnected may print and
     * sleep without blocking the screen. A null device fails at once.
     */
    public void connectPrinter(final PrinterConnectListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean conectado = false;
                try {
                    if (printer != null) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (adapter != null)
                            adapter.cancelDiscovery();
                        btSocket = printer.createRfcommSocketToServiceRecord(SPP_UUID);
                        btSocket.connect();
                        btOutputStream = btSocket.getOutputStream();
                        btOutputStream.write(ESC_INIT);
                        conectado = true;
                    }
                } catch (Exception e) {
                    finish();
                }
                if (conectado)
                    listener.onConnected();
                else
                    listener.onFailed();
            }
        }).start();
    }

    public boolean isConnected() {
        return btSocket != null && btOutputStream != null && btSocket.isConnected();
    }

    /**
     * Takes ALIGN_CENTER, ALIGN_RIGHT or ALIGN_LEFT; any other value aligns left.
     */
    public boolean setAlign(int alinhamento) {
        switch (alinhamento) {
            case ALIGN_CENTER:
                return printUnicode(ESC_ALIGN_CENTER);
            case ALIGN_RIGHT:
                return printUnicode(ESC_ALIGN_RIGHT);
            default:
                return printUnicode(ESC_ALIGN_LEFT);
        }
    }

    public boolean setBold(boolean negrito) {
        return printUnicode(new byte[]{0x1B, 0x45, (byte) (negrito ? 1 : 0)});
    }

    /**
     * Sends the text as ISO-8859-1 bytes without a line feed; addNewLine ends the line.
     */
    public boolean printText(String texto) {
        if (texto == null)
            return false;
        return printUnicode(texto.getBytes(Charset.forName("ISO-8859-1")));
    }

    public boolean addNewLine() {
        return printUnicode(NEW_LINE);
    }

    public boolean printUnicode(byte[] dados) {
        if (btOutputStream == null)
            return false;
        try {
            btOutputStream.write(dados);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Flushes what was written and closes the socket. Safe to call when never connected.
     */
    public void finish() {
        try {
            if (btOutputStream != null)
                btOutputStream.flush();
        } catch (IOException ignored) {
        }
        try {
            if (btSocket != null)
                btSocket.close();
        } catch (IOException ignored) {
        }
        btOutputStream = null;
        btSocket = null;
    }
}
