// Stand-in for the USDK device service's settings interface (com.usdk.apiservice.aidl.system.setting): the app only
// names the type when asking DeviceHelper for a service; none of its calls is used.
package com.usdk.apiservice.aidl.system.setting;

import android.os.IInterface;

public interface USetting extends IInterface {
}
