/*
 * Holds the three text views of one row, found once by id in the constructor, so code that fills
 * the row can set their text through the getters without repeated lookups.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderMapaViagemResumido extends RecyclerView.ViewHolder {

    private final TextView textViewOrigem;
    private final TextView textViewDestino;
    private final TextView textViewQtd;

    public ViewHolderMapaViagemResumido(View view) {
        super(view);
        textViewOrigem = (TextView) view.findViewById(R.id.textViewOrigem);
        textViewDestino = (TextView) view.findViewById(R.id.textViewDestino);
        // Lookups run against the given row view only; an id absent from it leaves that field
        // null.
        textViewQtd = (TextView) view.findViewById(R.id.textViewQtd);

    }

    public TextView getTextViewOrigem() { return textViewOrigem; }

    public TextView getTextViewDestino() {
        return textViewDestino;
    }

    public TextView getTextViewQtd() {
        return textViewQtd;
    }

}
