package sdk4.jalrarix.libemvbinder;

import jalrarix.sdk4.emv.adp.AmexCAPKRevoke;

/**
 * The brand shares the AMEX record layout and entry point (EmvCore passes it to addRemovedCAPK_AMEX).
 */
public class DPASCAPKRevoke extends AmexCAPKRevoke {
    public DPASCAPKRevoke() {
        super();
    }
}
