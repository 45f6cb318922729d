// Stand-in for the device's serial port (android_serialport_api.SerialPort, the terminal's JNI serial library).
// The port is the file at the device path: what is written is appended to it, where a run can read it.
// The baud rate and flags have no meaning for a file.
package android_serialport_api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SerialPort {
    private final FileOutputStream output;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        this.output = new FileOutputStream(device, true);
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public void close() {
        try {
            output.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
