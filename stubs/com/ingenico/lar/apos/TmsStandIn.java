// Stand-in for the terminal-management (TMS) part of the vendor's USDK device service: install
// takes a package file that must exist and be readable and keeps its path in installed; uninstall
// removes packages that the device's package manager knows and keeps their names in uninstalled,
// or, given a package file path ("filePath", as for a certification authority), removes that path
// from installed and keeps it in uninstalled.
package com.ingenico.lar.apos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.usdk.apiservice.aidl.tms.OnResultListener;
import com.usdk.apiservice.aidl.tms.UTMS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TmsStandIn extends UTMS.Stub {
    public static final int ERROR_FILE_NOT_FOUND = 1;
    public static final int ERROR_PACKAGE_NOT_FOUND = 2;

    private final Context context;
    public final List<String> installed = new ArrayList<>();
    public final List<String> uninstalled = new ArrayList<>();

    public TmsStandIn(Context context) {
        this.context = context;
    }

    @Override
    public void install(Bundle param, OnResultListener listener) throws RemoteException {
        String path = param.getString("filePath");
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            listener.onError(ERROR_FILE_NOT_FOUND, "file not found: " + path);
            return;
        }
        installed.add(file.getAbsolutePath());
        listener.onSuccess();
    }

    @Override
    public void uninstall(Bundle param, OnResultListener listener) throws RemoteException {
        String path = param.getString("filePath");
        if (path != null) {
            String file = new File(path).getAbsolutePath();
            if (!installed.remove(file)) {
                listener.onError(ERROR_FILE_NOT_FOUND, "not installed: " + path);
                return;
            }
            uninstalled.add(file);
            listener.onSuccess();
            return;
        }
        ArrayList<String> names = param.getStringArrayList("packageNames");
        if (names == null || names.isEmpty()) {
            listener.onError(ERROR_PACKAGE_NOT_FOUND, "no package names");
            return;
        }
        for (String name : names) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
            } catch (PackageManager.NameNotFoundException e) {
                listener.onError(ERROR_PACKAGE_NOT_FOUND, "package not installed: " + name);
                return;
            }
        }
        uninstalled.addAll(names);
        listener.onSuccess();
    }
}
