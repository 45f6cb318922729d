/*
 * Holds the five text views of one row, found by id when the holder is built, and returns them
 * through getters to the code that sets their text.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderViagem extends RecyclerView.ViewHolder {

    private final TextView textViewHorario;
    private final TextView textViewData;
    private final TextView textViewLinha;
    private final TextView textViewObs;
    private final TextView textViewSentido;

    /**
     * The given view must be the inflated row itself, since findViewById searches only it and its
     * descendants. Ids missing from it leave the matching field null, which a caller meets as a
     * NullPointerException when calling setText on it.
     */
    public ViewHolderViagem(View view) {
        super(view);

        textViewHorario = (TextView) view.findViewById(R.id.textViewHorario);
        textViewData = (TextView) view.findViewById(R.id.textViewData);
        textViewLinha = (TextView) view.findViewById(R.id.textViewLinha);
        textViewObs = (TextView) view.findViewById(R.id.textViewObs);
        textViewSentido = (TextView) view.findViewById(R.id.textViewSentido);
    }

    public TextView getTextViewHorario() {
        return textViewHorario;
    }

    public TextView getTextViewData() {
        return textViewData;
    }

    public TextView getTextViewLinha() {
        return textViewLinha;
    }

    public TextView getTextViewObs() {
        return textViewObs;
    }

    public TextView getTextViewSentido() {
        return textViewSentido;
    }
}
