// Stand-in for FTDI's D2XX FT_Device (vendor d2xx.jar, not served): a plain device with an input queue that a
// run fills (responder).
package com.ftdi.j2xx;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Unlike the D2XX driver, read never waits out a read timeout: it returns at once with whatever
 * the responder has queued, possibly 0 bytes. The setters change nothing and only report whether
 * the device is open.
 */
public class FT_Device {

    /** Replies to each write: returns the bytes the device sends back (may be null). */
    public interface Responder {
        byte[] responder(byte[] recebido);
    }

    public static final byte PURGE_RX = 1;

    final int vendorId;
    final int productId;
    final int type;

    private boolean aberto;
    private final Deque<Byte> entrada = new ArrayDeque<Byte>();
    private Responder responder;

    public FT_Device(int vendorId, int productId, int type) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.type = type;
    }

    public synchronized void setResponder(Responder responder) {
        this.responder = responder;
    }

    synchronized void abrir() {
        aberto = true;
    }

    public synchronized boolean isOpen() {
        return aberto;
    }

    public synchronized void close() {
        aberto = false;
    }

    public boolean setBitMode(byte mask, byte mode) {
        return aberto;
    }

    public boolean setBaudRate(int baudRate) {
        return aberto;
    }

    public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
        return aberto;
    }

    public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
        return aberto;
    }

    public boolean setLatencyTimer(byte latency) {
        return aberto;
    }

    public synchronized int getQueueStatus() {
        return aberto ? entrada.size() : -1;
    }

    public synchronized int read(byte[] data, int length) {
        if (!aberto) {
            return -1;
        }
        int n = 0;
        while (n < length && n < data.length && !entrada.isEmpty()) {
            data[n++] = entrada.pollFirst();
        }
        return n;
    }

    public synchronized int write(byte[] data, int length) {
        if (!aberto) {
            return -1;
        }
        if (responder != null) {
            byte[] pedido = new byte[length];
            System.arraycopy(data, 0, pedido, 0, length);
            byte[] resposta = responder.responder(pedido);
            if (resposta != null) {
                for (byte b : resposta) {
                    entrada.addLast(b);
                }
            }
        }
        return length;
    }

    public synchronized boolean purge(byte flags) {
        if ((flags & PURGE_RX) != 0) {
            entrada.clear();
        }
        return aberto;
    }
}
