// Stand-in for the Getnet POS Digital SDK's AIDL com.getnet.posdigital.printer.IPrinterCallback (vendor SDK, not
// served): a local binder; Stub is what the app extends.
package com.getnet.posdigital.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinterCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onError(int error) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterCallback {
        private static final String DESCRIPTOR = "com.getnet.posdigital.printer.IPrinterCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
