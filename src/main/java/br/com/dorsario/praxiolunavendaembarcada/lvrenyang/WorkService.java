package br.com.dorsario.praxiolunavendaembarcada.lvrenyang;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one Bluetooth printer work thread shared by every screen and the handlers that want
 * to hear from it. Screens create workThread on first use, register their handler with
 * addHandler and remove it with delHandler when they leave.
 */
public class WorkService {

    /**
     * Shared by every screen; null until the first screen creates and starts it.
     */
    public static WorkThread workThread = null;

    private static final List<Handler> targetsHandler = new ArrayList<>();

    private WorkService() {
    }

    /**
     * A handler is registered once; registering it again has no effect. A null handler is ignored.
     */
    public static void addHandler(Handler handler) {
        if (handler == null)
            return;
        synchronized (targetsHandler) {
            if (!targetsHandler.contains(handler))
                targetsHandler.add(handler);
        }
    }

    public static void delHandler(Handler handler) {
        if (handler == null)
            return;
        synchronized (targetsHandler) {
            targetsHandler.remove(handler);
        }
    }

    /**
     * Sends a copy of the message to every registered handler, so each one owns its own Message.
     */
    static void notifyHandlers(Message msg) {
        List<Handler> handlers;
        synchronized (targetsHandler) {
            handlers = new ArrayList<>(targetsHandler);
        }
        for (Handler handler : handlers) {
            Message copia = Message.obtain(msg);
            copia.setTarget(handler);
            handler.sendMessage(copia);
        }
    }
}
