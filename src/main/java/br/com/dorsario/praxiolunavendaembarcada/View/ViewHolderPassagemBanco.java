/*
 * Caches six text views and one image view of a row, found once by id when the holder is built, so
 * code that fills the row reaches them through getters instead of searching the view tree on each
 * bind. RecyclerView hands the same holder to other positions, so each view keeps whatever was
 * last set on it until the binding code sets it again. This includes the image shown in
 * imageViewSync.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderPassagemBanco extends RecyclerView.ViewHolder {

    private final TextView textViewNumero;
    private final TextView textViewSerie;
    private final TextView textViewChave;
    private final TextView textViewProtocolo;
    private final TextView textViewValor;
    private final TextView textViewTipoPagamento;
    private final ImageView imageViewSync;

    /**
     * A cast to the wrong widget type throws ClassCastException here, while an id with no matching
     * view leaves the field null.
     */
    public ViewHolderPassagemBanco(View view) {
        super(view);

        textViewNumero = (TextView) view.findViewById(R.id.textViewNumero);
        textViewSerie = (TextView) view.findViewById(R.id.textViewSerie);
        textViewChave = (TextView) view.findViewById(R.id.textViewChave);
        textViewProtocolo = (TextView) view.findViewById(R.id.textViewProtocolo);
        textViewValor = (TextView) view.findViewById(R.id.textViewValor);
        textViewTipoPagamento = (TextView) view.findViewById(R.id.textViewTipoPagamento);
        imageViewSync = (ImageView) view.findViewById(R.id.imageViewSync);
    }

    public TextView getTextViewNumero() {
        return textViewNumero;
    }

    public TextView getTextViewSerie() {
        return textViewSerie;
    }

    public TextView getTextViewChave() {
        return textViewChave;
    }

    public TextView getTextViewProtocolo() {
        return textViewProtocolo;
    }

    public TextView getTextViewValor() {
        return textViewValor;
    }

    public TextView getTextViewTipoPagamento() {
        return textViewTipoPagamento;
    }

    public ImageView getImageViewSync() {
        return imageViewSync;
    }
}
