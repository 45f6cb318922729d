// Stand-in for the USDK device service's device-manager interface (com.usdk.apiservice.aidl.device): the app only
// names the type when asking DeviceHelper for a service; none of its calls is used.
package com.usdk.apiservice.aidl.device;

import android.os.IInterface;

public interface UDeviceManager extends IInterface {
}
