// Stand-in for the USDK printer service interface (com.usdk.apiservice.aidl.printer.UPrinter) of the terminal's
// device service. Minimal: only the member usdk/printer calls (the fuller stand-in comes from the terminal stubs).
package com.usdk.apiservice.aidl.printer;

import android.os.IInterface;
import android.os.RemoteException;

public interface UPrinter extends IInterface {
    void addBmpImage(int offset, int factor, byte[] bmp) throws RemoteException;
}
