package sdk4.jalrarix.libemvbinder;

import jalrarix.sdk4.emv.adp.AmexCAPK;

/**
 * The brand shares the AMEX record layout and entry point (EmvCore passes it to addCAPK_AMEX).
 */
public class PureCapk extends AmexCAPK {
    public PureCapk() {
        super();
    }
}
