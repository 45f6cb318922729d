// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.DeviceEngine (vendor SDK, not served).
package com.dorvovan.oaf.apiv3;

import com.dorvovan.oaf.apiv3.device.printer.Printer;

public class DeviceEngine {

    private final Printer printer = new Printer();

    public Printer getPrinter() {
        return printer;
    }
}
