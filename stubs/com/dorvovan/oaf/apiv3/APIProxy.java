// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.APIProxy (vendor SDK, not served): hands out
// the terminal's device engine.
package com.dorvovan.oaf.apiv3;

import android.content.Context;

public final class APIProxy {

    private static DeviceEngine deviceEngine;

    public static synchronized DeviceEngine getDeviceEngine(Context context) {
        if (deviceEngine == null)
            deviceEngine = new DeviceEngine();
        return deviceEngine;
    }
}
