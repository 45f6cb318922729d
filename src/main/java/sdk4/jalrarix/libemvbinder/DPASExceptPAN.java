package sdk4.jalrarix.libemvbinder;

import jalrarix.sdk4.emv.adp.AmexExceptPAN;

/**
 * The brand shares the AMEX record layout and entry point (EmvCore passes it to addExceptPAN_AMEX).
 */
public class DPASExceptPAN extends AmexExceptPAN {
    public DPASExceptPAN() {
        super();
    }
}
