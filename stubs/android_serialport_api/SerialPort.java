// Stand-in for the device's serial port (android_serialport_api.SerialPort, the terminal's JNI serial library).
// The port is the file at the device path: what is written is appended to it, where a run can read it; reads
// come from the same file. The baud rate and flags have no meaning for a file and are only kept.
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final int baudrate;
    private final FileInputStream input;
    private final FileOutputStream output;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        this.baudrate = baudrate;
        this.output = new FileOutputStream(device, true);
        this.input = new FileInputStream(device);
    }

    public InputStream getInputStream() {
        return input;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void close() {
        try {
            input.close();
            output.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
