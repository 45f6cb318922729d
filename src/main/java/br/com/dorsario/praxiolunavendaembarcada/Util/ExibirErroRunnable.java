/*
 * Shows a long Toast on the task's activity with only the exception's own message, without any
 * prefix text.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.widget.Toast;

class ExibirErroRunnable implements Runnable {
    final ProcessaVendaTask task;
    final Exception e;

    ExibirErroRunnable(ProcessaVendaTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
