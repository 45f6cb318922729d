// Stand-in for the USDK device service's contact-less search listener
// (com.usdk.apiservice.aidl.rfreader): onActivate with the card's activation data, or onFail with
// a reader status.
package com.usdk.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnPassAndActiveListener extends IInterface {
    void onActivate(byte[] responseData) throws RemoteException;

    void onFail(int error) throws RemoteException;

    abstract class Stub extends Binder implements OnPassAndActiveListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
