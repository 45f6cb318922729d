// Stand-in for the USDK device service's system-statistics interface (com.usdk.apiservice.aidl.systemstatistics): the app only
// names the type when asking DeviceHelper for a service; none of its calls is used.
package com.usdk.apiservice.aidl.systemstatistics;

import android.os.IInterface;

public interface USystemStatistics extends IInterface {
}
