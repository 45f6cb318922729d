// Stand-in for the USDK device service's TMS result listener (com.usdk.apiservice.aidl.tms): the
// service reports an install/uninstall as onSuccess, or onError with its code and message.
package com.usdk.apiservice.aidl.tms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnResultListener extends IInterface {
    void onSuccess() throws RemoteException;

    void onError(int errorCode, String message) throws RemoteException;

    abstract class Stub extends Binder implements OnResultListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
