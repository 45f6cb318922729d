/*
 * Single process-wide logger: log hands each message to every registered listener whose check
 * accepts its level and tag, and, when active, to the Android log. Registration and the active
 * flag are guarded by the instance lock, and delivery works on a copy of the listener list.
 */
package br.com.tellevia.framework.mobile.log;

import android.util.Log;

import br.com.tellevia.framework.mobile.log.listeners.ITraceListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Logger unico do framework. Niveis sao bits (1 entrada, 0x10 saida, 0x10000 erro, ...): cada
 * mensagem vai para os ouvintes registrados que a aceitam e, quando ativo, para o log do Android.
 */
public final class TelleviaLogger {

    private static final TelleviaLogger reference = new TelleviaLogger();

    private final List<ITraceListener> listeners = new ArrayList<ITraceListener>();
    private boolean active = false;

    private TelleviaLogger() {
    }

    public static TelleviaLogger getReference() {
        return reference;
    }

    /**
     * Ignores null and listeners already registered, so each listener gets a message once.
     */
    public synchronized void addTraceListener(ITraceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTraceListener(ITraceListener listener) {
        listeners.remove(listener);
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public void log(int level, String tag, String message) {
        ITraceListener[] atuais;
        synchronized (this) {
            // With logging inactive and no listeners, it returns before doing any work.
            if (!active && listeners.isEmpty()) {
                return;
            }
            // The copy lets listeners run outside the lock and add or remove listeners during
            // delivery.
            atuais = listeners.toArray(new ITraceListener[0]);
        }
        String origem = tag == null ? "" : tag;
        Date agora = new Date();
        for (ITraceListener l : atuais) {
            if (l.check(level, origem)) {
                l.traceOcurred(level, origem, message, agora);
            }
        }
        if (active) {
            // Only the 0x10000 bit sends to the error log; e.g. level 0x10010 goes to Log.e and
            // 0x10 to Log.d.
            if ((level & 0x10000) != 0) {
                Log.e(origem, String.valueOf(message));
            } else {
                Log.d(origem, String.valueOf(message));
            }
        }
    }
}
