// Stand-in for the vendor's device-service helper (com.ingenico.lar.apos.DeviceHelper) that binds
// the terminal's USDK service and hands out its interfaces. Here the "service" is in-process:
// bindService succeeds once init was given a context, and the terminal-management and RF reader
// interfaces are the stand-ins TmsStandIn and RfReaderStandIn, new for each context given to init
// (the other interfaces are not handed out).
package com.ingenico.lar.apos;

import android.content.Context;

import com.usdk.apiservice.aidl.device.UDeviceManager;
import com.usdk.apiservice.aidl.printer.UPrinter;
import com.usdk.apiservice.aidl.rfreader.URFReader;
import com.usdk.apiservice.aidl.system.keyboard.UKeyboard;
import com.usdk.apiservice.aidl.system.setting.USetting;
import com.usdk.apiservice.aidl.systemstatistics.USystemStatistics;
import com.usdk.apiservice.aidl.tms.UTMS;

public class DeviceHelper {
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    private Context context;
    private boolean bound;
    private TmsStandIn tms;
    private RfReaderStandIn rfReader;

    public static DeviceHelper me() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            tms = null;
            rfReader = null;
        }
    }

    public boolean bindService() {
        if (context == null) {
            return false;
        }
        if (tms == null) {
            tms = new TmsStandIn(context);
            rfReader = new RfReaderStandIn();
        }
        bound = true;
        return true;
    }

    public void unbindService() {
        bound = false;
    }

    public UTMS getTms() {
        return bound ? tms : null;
    }

    public URFReader getRfReader() {
        return bound ? rfReader : null;
    }

    public UDeviceManager getDeviceManager() {
        return null;
    }

    public USetting getSetting() {
        return null;
    }

    public UKeyboard getKeyboard() {
        return null;
    }

    public UPrinter getPrinter() {
        return null;
    }

    public USystemStatistics getSystemStatistics() {
        return null;
    }
}
