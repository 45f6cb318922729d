package com.example.printer_demo_58mm;

import android.util.Log;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The serial port of a printer: opened on demand, written to, closed.
 */
public class SerialPortTools {
    private static final String TAG = "SerialPortTools";

    private final String port;
    private final int baudrate;
    private SerialPort serialPort;
    private OutputStream output;

    public SerialPortTools(String port, int baudrate) {
        this.port = port;
        this.baudrate = baudrate;
    }

    /**
     * Opens the port unless it is open already; false when the port cannot be opened.
     */
    public synchronized boolean open() {
        if (serialPort != null) {
            return true;
        }
        if (port == null || port.isEmpty()) {
            Log.e(TAG, "no serial port set");
            return false;
        }
        try {
            serialPort = new SerialPort(new File(port), baudrate, 0);
            output = serialPort.getOutputStream();
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot open " + port, e);
            serialPort = null;
            return false;
        }
    }

    public synchronized boolean isOpen() {
        return serialPort != null;
    }

    /**
     * False when the port is closed or the write fails.
     */
    public synchronized boolean write(byte[] data) {
        if (output == null) {
            return false;
        }
        try {
            output.write(data);
            output.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write to " + port + " failed", e);
            return false;
        }
    }

    public synchronized void close() {
        if (serialPort != null) {
            serialPort.close();
        }
        serialPort = null;
        output = null;
    }
}
