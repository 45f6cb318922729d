// Stand-in for the USDK terminal service's AIDL com.usdk.apiservice.aidl.printer.UPrinter (vendor SDK, not served):
// the printer interface, a local binder (Stub.asInterface on UDeviceService.getPrinter()). The stand-in printer
// itself is com.usdk.apiservice.DeviceServiceStandIn.Impressora.
package com.usdk.apiservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UPrinter extends IInterface {

    int ERROR_PAPERENDED = 0xF0;
    int ERROR_NODATA = 0xF1;

    int getStatus() throws RemoteException;

    void addQrCode(int align, int size, int ecLevel, String content) throws RemoteException;

    void addBmpImage(int offset, int zoom, byte[] bmpBytes) throws RemoteException;

    void startPrint(OnPrintListener listener) throws RemoteException;

    abstract class Stub extends Binder implements UPrinter {
        private static final String DESCRIPTOR = "com.usdk.apiservice.aidl.printer.UPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UPrinter asInterface(IBinder binder) {
            return binder == null ? null : (UPrinter) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
