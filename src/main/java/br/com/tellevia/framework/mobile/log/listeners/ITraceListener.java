package br.com.tellevia.framework.mobile.log.listeners;

import java.util.Date;

/** Ouvinte das mensagens de log do framework. */
public interface ITraceListener {

    /** Recebe uma mensagem aceita por {@link #check(int, String)}. */
    void traceOcurred(int traceLevel, String tag, String message, Date date);

    /** Diz se a mensagem deste nivel e origem interessa ao ouvinte. */
    boolean check(int traceLevel, String tag);
}
