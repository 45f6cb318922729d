package br.com.dorsario.praxiolunavendaembarcada.lvrenyang;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Worker thread that owns the Bluetooth connection to an ESC/POS printer. connectBt and handleCmd
 * only queue work; the connection and every command run on this thread, one after another, in the
 * order they were queued. Results are posted to the handlers registered in WorkService.
 */
public class WorkThread extends Thread {

    /**
     * Serial Port Profile, the RFCOMM service the receipt printers listen on.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // Comandos aceitos por handleCmd (os mesmos números usados pelas classes de impressão)
    public static final int CMD_WRITE = 100100;
    public static final int CMD_TEXT_OUT = 100110;
    public static final int CMD_ALIGN = 100112;
    public static final int CMD_LINE_HEIGHT = 100114;
    public static final int CMD_RIGHT_SPACE = 100116;
    public static final int CMD_CHARSET_CODEPAGE = 100118;
    public static final int CMD_QRCODE = 100125;

    // Mensagens enviadas aos handlers registrados
    public static final int MSG_CONNECT_RESULT = 100001;
    public static final int MSG_DISCONNECTED = 100002;
    public static final int MSG_CMD_RESULT = 100003;

    private static final int QUIT = 1;
    private static final int CONNECT = 2;
    private static final int DISCONNECT = 3;
    private static final int COMMAND = 4;

    private final Context context;
    private final CountDownLatch pronto = new CountDownLatch(1);
    private volatile Handler workHandler;
    private volatile BluetoothSocket socket;
    private volatile OutputStream outputStream;

    /**
     * The handler is registered with WorkService, so it receives the connection results as well.
     */
    public WorkThread(Handler handler, Context context) {
        super("WorkThread");
        this.context = context;
        WorkService.addHandler(handler);
    }

    @Override
    public void run() {
        Looper.prepare();
        workHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CONNECT:
                        conectar((String) msg.obj);
                        break;
                    case DISCONNECT:
                        desconectar();
                        break;
                    case COMMAND:
                        executar(msg.arg1, msg.getData());
                        break;
                    case QUIT:
                        desconectar();
                        Looper.myLooper().quit();
                        break;
                }
            }
        };
        pronto.countDown();
        Looper.loop();
    }

    /**
     * Queues a connection to the paired device with this MAC address. An open connection is
     * closed first.
     */
    public void connectBt(String mac) {
        enviar(Message.obtain(null, CONNECT, mac));
    }

    public void disconnectBt() {
        enviar(Message.obtain(null, DISCONNECT));
    }

    public boolean isConnected() {
        BluetoothSocket s = socket;
        return s != null && outputStream != null && s.isConnected();
    }

    /**
     * Queues one printer command. data holds its parameters under the keys intpara1..5,
     * strpara1..2 and bytespara1.
     */
    public void handleCmd(int cmd, Bundle data) {
        Message msg = Message.obtain(null, COMMAND);
        msg.arg1 = cmd;
        msg.setData(data == null ? new Bundle() : data);
        enviar(msg);
    }

    /**
     * Closes the connection and ends the thread once the commands already queued have run.
     */
    public void quit() {
        enviar(Message.obtain(null, QUIT));
    }

    private void enviar(Message msg) {
        try {
            // The thread may have been started a moment ago; wait until its queue exists.
            pronto.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Handler h = workHandler;
        if (h != null) {
            h.sendMessage(msg);
        }
    }

    private void conectar(String mac) {
        desconectar();
        boolean sucesso = false;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && mac != null) {
                BluetoothDevice device = adapter.getRemoteDevice(mac);
                adapter.cancelDiscovery();
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                try {
                    s.connect();
                } catch (IOException e) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                    throw e;
                }
                socket = s;
                outputStream = s.getOutputStream();
                sucesso = true;
            }
        } catch (Exception e) {
            desconectar();
        }
        Message msg = Message.obtain(null, MSG_CONNECT_RESULT, sucesso ? 1 : 0, 0, mac);
        WorkService.notifyHandlers(msg);
    }

    private void desconectar() {
        boolean estavaConectado = socket != null;
        try {
            if (outputStream != null)
                outputStream.close();
        } catch (IOException ignored) {
        }
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignored) {
        }
        outputStream = null;
        socket = null;
        if (estavaConectado) {
            WorkService.notifyHandlers(Message.obtain(null, MSG_DISCONNECTED));
        }
    }

    private void executar(int cmd, Bundle data) {
        boolean sucesso = false;
        try {
            byte[] bytes = montarComando(cmd, data);
            if (bytes != null && outputStream != null) {
                outputStream.write(bytes);
                outputStream.flush();
                sucesso = true;
            }
        } catch (IOException e) {
            desconectar();
        }
        WorkService.notifyHandlers(Message.obtain(null, MSG_CMD_RESULT, cmd, sucesso ? 1 : 0));
    }

    /**
     * Turns one command and its parameters into ESC/POS bytes. An unknown command gives null.
     */
    public static byte[] montarComando(int cmd, Bundle data) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (cmd) {
            case CMD_WRITE: {
                byte[] bytes = data.getByteArray("bytespara1");
                if (bytes != null) {
                    int offset = data.getInt("intpara1", 0);
                    int count = data.getInt("intpara2", bytes.length);
                    out.write(bytes, offset, count);
                }
                break;
            }
            case CMD_TEXT_OUT: {
                String texto = data.getString("strpara1", "");
                String encoding = data.getString("strpara2", "US-ASCII");
                int tamanho = data.getInt("intpara1", 0);
                int estilo = data.getInt("intpara2", 0);
                int escalaLargura = data.getInt("intpara3", 0);
                int escalaAltura = data.getInt("intpara4", 0);
                int destaque = data.getInt("intpara5", 0);
                // ESC ! n: bit 3 emphasized (destaque 8), bits 4 and 5 double height and width for
                // the large style.
                int modo = (destaque & 0x08) | (estilo == 1 ? 0x30 : 0x00);
                out.write(new byte[]{0x1B, 0x21, (byte) modo}, 0, 3);
                // GS ! n: character scale, width in the high nibble, height in the low nibble. A
                // font size adds to both.
                int largura = Math.min(7, Math.max(0, escalaLargura + tamanho));
                int altura = Math.min(7, Math.max(0, escalaAltura + tamanho));
                out.write(new byte[]{0x1D, 0x21, (byte) ((largura << 4) | altura)}, 0, 3);
                byte[] bytesTexto = texto.getBytes(encoding);
                out.write(bytesTexto, 0, bytesTexto.length);
                break;
            }
            case CMD_ALIGN:
                // ESC a n: 0 left, 1 center, 2 right.
                out.write(new byte[]{0x1B, 0x61, (byte) data.getInt("intpara1", 0)}, 0, 3);
                break;
            case CMD_LINE_HEIGHT:
                // ESC 3 n: line spacing in dots.
                out.write(new byte[]{0x1B, 0x33, (byte) data.getInt("intpara1", 32)}, 0, 3);
                break;
            case CMD_RIGHT_SPACE:
                // ESC SP n: spacing to the right of each character.
                out.write(new byte[]{0x1B, 0x20, (byte) data.getInt("intpara1", 0)}, 0, 3);
                break;
            case CMD_CHARSET_CODEPAGE:
                // ESC @ resets the printer, then ESC R n (character set) and ESC t n (code page).
                out.write(new byte[]{0x1B, 0x40}, 0, 2);
                out.write(new byte[]{0x1B, 0x52, (byte) data.getInt("intpara1", 0)}, 0, 3);
                out.write(new byte[]{0x1B, 0x74, (byte) data.getInt("intpara2", 0)}, 0, 3);
                break;
            case CMD_QRCODE: {
                byte[] conteudo = data.getString("strpara1", "").getBytes("UTF-8");
                int modulo = data.getInt("intpara1", 6);
                int correcao = data.getInt("intpara3", 4);
                // GS ( k: model 2, module size, error correction (1..4 = L, M, Q, H), store the
                // data, then print it.
                out.write(new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00}, 0, 9);
                out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) modulo}, 0, 8);
                out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) (0x2F + Math.min(4, Math.max(1, correcao)))}, 0, 8);
                int tamanho = conteudo.length + 3;
                out.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (tamanho & 0xFF), (byte) ((tamanho >> 8) & 0xFF), 0x31, 0x50, 0x30}, 0, 8);
                out.write(conteudo, 0, conteudo.length);
                out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30}, 0, 8);
                out.write(0x0A);
                break;
            }
            default:
                return null;
        }
        return out.toByteArray();
    }
}
