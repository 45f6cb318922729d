/*
 * Wakes a thread that is waiting on the given Thread object once the back-office save reports
 * back, whatever the success flag says.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import br.com.dorsario.praxiolunavendaembarcada.BO.EmissaoBpeBO;

class AguardaRetarguardaCallback implements EmissaoBpeBO.GravaPassagemRetarguardaCallback {
    final ProcessaVendaTask task;
    final Thread threadOld;

    AguardaRetarguardaCallback(ProcessaVendaTask task, Thread thread) {
        this.task = task;
        threadOld = thread;
    }

    @Override
    public void onResponse(Boolean sucesso) {
        // notify() must be called while holding threadOld's monitor, or it throws
        // IllegalMonitorStateException; the waiting side has to wait on this same object.
        synchronized (threadOld) {
            threadOld.notify();
        }
    }
}
