// Stand-in for the Getnet POS Digital SDK's com.getnet.posdigital.PosDigital (vendor SDK, not served): register
// binds the terminal service (onConnected on the main thread); getInstance().getPrinter() is its printer, usable
// once registered.
package com.getnet.posdigital;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.getnet.posdigital.printer.Printer;

public class PosDigital {

    public interface BindCallback {
        void onError(Exception e);

        void onConnected();

        void onDisconnected();
    }

    private static final PosDigital instance = new PosDigital();

    private final Printer printer = new Printer();
    private volatile boolean connected;

    private PosDigital() {
    }

    public static PosDigital getInstance() {
        return instance;
    }

    public static void register(Context context, BindCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                callback.onError(new IllegalArgumentException("Context nulo"));
                return;
            }
            instance.connected = true;
            callback.onConnected();
        });
    }

    public Printer getPrinter() {
        if (!connected)
            throw new IllegalStateException("Servico POS Digital nao conectado");
        return printer;
    }
}
