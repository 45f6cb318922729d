package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.os.Binder;
import android.os.RemoteException;

import com.usdk.apiservice.aidl.UDeviceService;
import com.usdk.apiservice.aidl.printer.UPrinter;

/**
 * The usdk terminal's device service as the app uses it: registering this app as a client,
 * switching the service's debug log, reading its version and reaching its printer.
 */
public class DeviceService {

    private final UDeviceService deviceService;

    public DeviceService(UDeviceService deviceService) {
        this.deviceService = deviceService;
    }

    public void register() throws RemoteException {
        deviceService.register(null, new Binder());
    }

    public void debugLog(boolean open, boolean close) throws RemoteException {
        deviceService.debugLog(open, close);
    }

    public String getVersion() throws RemoteException {
        return deviceService.getVersion();
    }

    public UPrinter getPrinter() throws RemoteException {
        return UPrinter.Stub.asInterface(deviceService.getPrinter());
    }
}
