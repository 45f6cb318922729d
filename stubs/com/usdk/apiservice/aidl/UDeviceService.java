// Stand-in for the USDK terminal service's AIDL com.usdk.apiservice.aidl.UDeviceService (vendor SDK, not served): the
// device service the app binds by the action "com.usdk.apiservice"; a local binder (Stub.asInterface). The stand-in
// service is com.usdk.apiservice.DeviceServiceStandIn.
package com.usdk.apiservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UDeviceService extends IInterface {

    void register(Bundle param, IBinder client) throws RemoteException;

    String getVersion() throws RemoteException;

    void debugLog(boolean logcat, boolean logFile) throws RemoteException;

    /** The printer's binder, for com.usdk.apiservice.aidl.printer.UPrinter.Stub.asInterface. */
    IBinder getPrinter() throws RemoteException;

    abstract class Stub extends Binder implements UDeviceService {
        private static final String DESCRIPTOR = "com.usdk.apiservice.aidl.UDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UDeviceService asInterface(IBinder binder) {
            return binder == null ? null : (UDeviceService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
