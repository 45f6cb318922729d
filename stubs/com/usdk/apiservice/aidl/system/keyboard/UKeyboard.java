// Stand-in for the USDK device service's keyboard interface (com.usdk.apiservice.aidl.system.keyboard): the app only
// names the type when asking DeviceHelper for a service; none of its calls is used.
package com.usdk.apiservice.aidl.system.keyboard;

import android.os.IInterface;

public interface UKeyboard extends IInterface {
}
