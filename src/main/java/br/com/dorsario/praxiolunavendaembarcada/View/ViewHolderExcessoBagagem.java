/*
 * Caches eight text views of one row, found once by id when the holder is built, as four pairs: a
 * Desc view beside each value view for Serie, Passagem, Volume and Valor. Code that fills the row
 * gets each view from its getter and sets its content. RecyclerView reuses a holder for other
 * positions, so content set on these views stays until it is set again.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderExcessoBagagem extends RecyclerView.ViewHolder {

    /**
     * Each field is final and assigned once in the constructor. A pair's Desc view and value view
     * come from separate ids, so both must exist in the inflated layout or that field is null.
     */
    private final TextView textViewDescSerie, textViewSerie;
    private final TextView textViewDescPassagem, textViewPassagem;
    private final TextView textViewDescVolume, textViewVolume;
    private final TextView textViewDescValor, textViewValor;

    public ViewHolderExcessoBagagem(View view) {
        super(view);
        textViewDescSerie = (TextView) view.findViewById(R.id.textViewDescSerie);
        textViewSerie = (TextView) view.findViewById(R.id.textViewSerie);
        textViewDescPassagem = (TextView) view.findViewById(R.id.textViewDescPassagem);
        textViewPassagem = (TextView) view.findViewById(R.id.textViewPassagem);
        textViewDescVolume = (TextView) view.findViewById(R.id.textViewDescVolume);
        textViewVolume = (TextView) view.findViewById(R.id.textViewVolume);
        textViewDescValor = (TextView) view.findViewById(R.id.textViewDescValor);
        textViewValor = (TextView) view.findViewById(R.id.textViewValor);
    }

    public TextView getTextViewDescSerie() {
        return textViewDescSerie;
    }

    public TextView getTextViewSerie() {
        return textViewSerie;
    }

    public TextView getTextViewDescPassagem() {
        return textViewDescPassagem;
    }

    public TextView getTextViewPassagem() {
        return textViewPassagem;
    }

    public TextView getTextViewDescVolume() {
        return textViewDescVolume;
    }

    public TextView getTextViewVolume() {
        return textViewVolume;
    }

    public TextView getTextViewDescValor() {
        return textViewDescValor;
    }

    public TextView getTextViewValor() {
        return textViewValor;
    }
}
