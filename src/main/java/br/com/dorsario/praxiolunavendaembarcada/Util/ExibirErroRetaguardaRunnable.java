/*
 * Shows a long Toast on the task's activity reporting a back-office failure, built from a resource
 * prefix and the exception text.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.R;

class ExibirErroRetaguardaRunnable implements Runnable {
    final ProcessaVendaTask task;
    final Exception e;

    ExibirErroRetaguardaRunnable(ProcessaVendaTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        // The exception message is appended directly to the prefix, so a null message shows the
        // prefix followed by "null".
        Toast.makeText(task.activity, task.activity.getString(R.string.erroRetaguarda) + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
