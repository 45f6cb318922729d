/*
 * Replaces the task's progress dialog text with the contingency-printing message; it changes a
 * dialog, so it must run on the main thread.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import br.com.dorsario.praxiolunavendaembarcada.R;

class AtualizarMensagemContingenciaRunnable implements Runnable {
    final ProcessaVendaTask task;

    AtualizarMensagemContingenciaRunnable(ProcessaVendaTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressDialog.setMessage(task.activity.getString(R.string.aguardeImpressaoContingencia));
    }
}
