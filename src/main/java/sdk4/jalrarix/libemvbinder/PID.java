package sdk4.jalrarix.libemvbinder;

/**
 * A program-ID (PID) entry for the kernel; epwp only creates one before sending the raw PID bytes
 * with EmvCore.addPID.
 */
public class PID {
    public PID() {
    }
}
