/*
 * Shows a long Toast on the task's activity with the fixed save-ticket string resource; it has no
 * other state or effect.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.R;

class ExibirGravarPassagemRunnable implements Runnable {
    final ProcessaVendaTask task;

    ExibirGravarPassagemRunnable(ProcessaVendaTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, task.activity.getString(R.string.gravarPassagem), Toast.LENGTH_LONG).show();
    }
}
