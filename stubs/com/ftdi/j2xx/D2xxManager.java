// Stand-in for FTDI's D2XX Android driver (vendor d2xx.jar, not served): the list of attached FTDI devices.
// A run attaches devices with attach(); none is attached by default.
package com.ftdi.j2xx;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * createDeviceInfoList lists only the devices passed to attach whose ids match the last setVIDPID
 * pair (0x0403/0x6001 until set). getDeviceInfoList and openByIndex read the list that call built,
 * so it must come first.
 */
public class D2xxManager {

    public static class D2xxException extends Exception {
    }

    public static class FtDeviceInfoListNode {
        public int type;
    }

    private static D2xxManager instance;
    private static final List<FT_Device> anexados = new ArrayList<FT_Device>();

    private int vid = 0x0403;
    private int pid = 0x6001;
    private final List<FT_Device> lista = new ArrayList<FT_Device>();

    private D2xxManager() {
    }

    public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
        if (instance == null) {
            instance = new D2xxManager();
        }
        return instance;
    }

    /** Conecta um dispositivo ao barramento simulado. */
    public static synchronized void attach(FT_Device device) {
        anexados.add(device);
    }

    public static synchronized void detachAll() {
        anexados.clear();
    }

    public boolean setVIDPID(int vendorId, int productId) {
        this.vid = vendorId;
        this.pid = productId;
        return true;
    }

    public synchronized int createDeviceInfoList(Context context) {
        lista.clear();
        synchronized (D2xxManager.class) {
            for (FT_Device d : anexados) {
                if (d.vendorId == vid && d.productId == pid) {
                    lista.add(d);
                }
            }
        }
        return lista.size();
    }

    public synchronized int getDeviceInfoList(int count, FtDeviceInfoListNode[] nodes) {
        int n = Math.min(count, lista.size());
        for (int i = 0; i < n; i++) {
            FtDeviceInfoListNode no = new FtDeviceInfoListNode();
            no.type = lista.get(i).type;
            nodes[i] = no;
        }
        return n;
    }

    public synchronized FT_Device openByIndex(Context context, int index) {
        if (index < 0 || index >= lista.size()) {
            return null;
        }
        FT_Device d = lista.get(index);
        d.abrir();
        return d;
    }
}
