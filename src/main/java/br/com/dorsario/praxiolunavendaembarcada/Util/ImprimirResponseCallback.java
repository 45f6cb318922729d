/*
 * Print callback that may record the print result on the task and then wakes the thread waiting on
 * the given Thread object.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

class ImprimirResponseCallback implements ImprimirCallback {
    final ProcessaVendaTask task;
    final Thread threadOld;

    ImprimirResponseCallback(ProcessaVendaTask task, Thread thread) {
        this.task = task;
        threadOld = thread;
    }

    @Override
    public void onResponse(Boolean sucesso, String bitmap) {
        // Only on device type 2 is the success flag copied into vendaProcessada; on any other type
        // the field keeps its earlier value.
        if(Utilitario.ObterTipoDispositivo(task.activity) == 2){
            task.vendaProcessada = sucesso;
        }
        // Notifying needs threadOld's monitor held; the waiter must wait on this same object.
        synchronized(threadOld) {
            threadOld.notify();
        }
    }
}
