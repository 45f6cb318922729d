/*
 * Caches five text views of one row, found by id when the holder is built, and exposes them
 * through getters for the code that fills the row.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderMapaViagemResumidoModelo2 extends RecyclerView.ViewHolder {

    private final TextView textViewOrigem;
    private final TextView textViewHorario;
    private final TextView textViewEmbarque;
    private final TextView textViewDesembarque;
    private final TextView textViewQtd;

    public ViewHolderMapaViagemResumidoModelo2(View view) {
        super(view);
        textViewOrigem = (TextView) view.findViewById(R.id.textViewOrigem);
        textViewHorario = (TextView) view.findViewById(R.id.textViewHorario);
        textViewEmbarque = (TextView) view.findViewById(R.id.textViewEmbarque);
        textViewDesembarque = (TextView) view.findViewById(R.id.textViewDesembarque);
        // The field and getter are named Qtd, but the lookup uses the id textViewTotal. A layout
        // that only has textViewQtd therefore leaves this field null, and getTextViewQtd returns
        // null.
        textViewQtd = (TextView) view.findViewById(R.id.textViewTotal);

    }

    public TextView getTextViewOrigem() { return textViewOrigem; }

    public TextView getTextViewQtd() {
        return textViewQtd;
    }

    public TextView getTextViewHorario() {
        return textViewHorario;
    }

    public TextView getTextViewEmbarque() { return textViewEmbarque; }

    public TextView getTextViewDesembarque() { return textViewDesembarque; }
}
