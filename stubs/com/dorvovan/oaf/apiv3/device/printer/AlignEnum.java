// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.device.printer.AlignEnum (vendor SDK, not served).
package com.dorvovan.oaf.apiv3.device.printer;

public enum AlignEnum {
    LEFT,
    CENTER
}
