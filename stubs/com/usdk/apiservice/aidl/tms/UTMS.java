// Stand-in for the USDK device service's terminal-management interface (com.usdk.apiservice.aidl.tms):
// installs a package file (bundle key "filePath") or uninstalls packages (key "packageNames") or an
// installed package file (key "filePath").
package com.usdk.apiservice.aidl.tms;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UTMS extends IInterface {
    void install(Bundle param, OnResultListener listener) throws RemoteException;

    void uninstall(Bundle param, OnResultListener listener) throws RemoteException;

    abstract class Stub extends Binder implements UTMS {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
