// Stand-in for the USDK device service's printer interface (com.usdk.apiservice.aidl.printer).
// Smallest version for the Landi helper only: the fuller one belongs to helper "stubs".
package com.usdk.apiservice.aidl.printer;

import android.os.IInterface;

public interface UPrinter extends IInterface {
}
