package br.com.calnolio.posandroid.hal.api.bc;

/**
 * Result of one pinpad command: the command name (e.g. "GCR", "GPN"), its output data and its
 * status (0 ok, 2 notification, 13 cancelled, 20 tables expired, else the pinpad's error code).
 */
public class PinpadResult {

    private final String command;
    private final String data;
    private final int status;

    public PinpadResult(String command, String data, int status) {
        this.command = command;
        this.data = data;
        this.status = status;
    }

    public String getCommand() {
        return command;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return command + "[" + status + "]: " + data;
    }
}
