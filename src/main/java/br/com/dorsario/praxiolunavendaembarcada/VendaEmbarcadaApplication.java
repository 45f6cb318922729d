/*
 * Binds to the service with action and package com.usdk.apiservice as soon as the process starts.
 * It wraps the returned binder in a DeviceService stored in a static field, and exposes that field
 * and the application context through static getters. A binder death callback binds again, so the
 * field is refilled after the service restarts. onCreate also starts the Stone SDK for two
 * device-type values and always sets the Stone app name.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.dorsario.praxiolunavendaembarcada.Util.DeviceService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.usdk.apiservice.aidl.UDeviceService;

import stone.application.StoneStart;
import stone.utils.Stone;

public class VendaEmbarcadaApplication extends Application {

    private static final String USDK_PACKAGE_NAME = "com.usdk.apiservice";
    private static final String USDK_ACTION_NAME = "com.usdk.apiservice";

    private static final String TAG = "VendaEmbarApplication";

    private static Context context;
    private static DeviceService deviceService;
    /**
     * The service connection shared by every bind. Disconnection nulls the static field, so
     * getDeviceService throws instead of returning a wrapper around a dead binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "SDK service disconnected.");
            deviceService = null;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "SDK service connected.");
            try {
                // Any RemoteException during register or setup becomes a RuntimeException, which
                // ends the process instead of leaving a half-initialised service.
                deviceService = new DeviceService(UDeviceService.Stub.asInterface(service));
                deviceService.register();

                // tips for 'enable/disable' internal debug log in sdk. ONLY for advance debug!
                deviceService.debugLog(true, true);

                Log.d(TAG, "SDK deviceService initiated version:" + deviceService.getVersion() + ".");
            } catch (RemoteException e) {
                throw new RuntimeException("SDK deviceService initiating failed.", e);
            }
            try {
                linkToDeath(service);
            } catch (RemoteException e) {
                throw new RuntimeException("SDK service link to death error.", e);
            }
        }

        // The death recipient, registered with flags 0, calls bindSdkDeviceService on a binder
        // thread, which is how the connection is re-established.
        private void linkToDeath(IBinder service) throws RemoteException {
            service.linkToDeath(() -> {
                Log.d(TAG, "SDK service is dead. Reconnecting...");
                bindSdkDeviceService();
            }, 0);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 取得全局context
        context = getApplicationContext();
        // Make an AIDL call to bind Device service when application starts
        bindSdkDeviceService();
        // Stone is only initialised when ObterTipoDispositivo returns 7 or 9, but setAppName below
        // runs for every device type.
        if (Utilitario.ObterTipoDispositivo(this) == 7 || Utilitario.ObterTipoDispositivo(this) == 9) {
            StoneStart.init(this);
        }
        Stone.setAppName(getString(R.string.app_name));
    }

    /**
     * 取得应用的全局context
     *
     * @return 应用的context
     */
    public static Context getContext() {
        // Throws until onCreate has stored the context.
        if (context == null) {
            throw new RuntimeException("Initiate context failed");
        }
        return context;
    }

    public static DeviceService getDeviceService() {
        // Binding is asynchronous, so calls made before onServiceConnected arrives, or after a
        // disconnect, throw here.
        if (deviceService == null) {
            throw new RuntimeException("SDK service is still not connected.");
        }
        return deviceService;
    }

    public void bindSdkDeviceService() {
        Intent intent = new Intent();
        intent.setAction(USDK_ACTION_NAME);
        intent.setPackage(USDK_PACKAGE_NAME);

        Log.d(TAG, "binding sdk device service...");
        // bindService only reports whether binding started; the result is logged and nothing
        // retries on failure.
        boolean result = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (result) {
            Log.d(TAG, "SDK service binding successfully.");
        } else {
            Log.d(TAG, "SDK service binding failed.");
        }
    }
}
