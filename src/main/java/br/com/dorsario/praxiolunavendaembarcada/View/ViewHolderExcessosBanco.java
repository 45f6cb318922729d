/*
 * Binds five text views and one image view of a row once, by id, and hands them out through
 * getters so binding code can fill them without repeated tree searches. The image view is found
 * under the id imageViewSync, the same id name used by the other holders here that carry a sync
 * image.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderExcessosBanco extends RecyclerView.ViewHolder {

    private final TextView textViewNumero;
    private final TextView textViewSerie;
    private final TextView textViewVolume;
    private final TextView textViewValor;
    private final TextView textViewTipoPagamento;
    private final ImageView imageViewSync;

    /**
     * A missing id leaves its field null rather than failing here, so the error surfaces only when
     * a caller first uses that getter's result.
     */
    public ViewHolderExcessosBanco(View view) {
        super(view);

        textViewNumero = (TextView) view.findViewById(R.id.textViewNumero);
        textViewSerie = (TextView) view.findViewById(R.id.textViewSerie);
        textViewVolume = (TextView) view.findViewById(R.id.textViewVolume);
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

    public TextView getTextViewValor() {
        return textViewValor;
    }

    public TextView getTextViewTipoPagamento() {
        return textViewTipoPagamento;
    }

    public ImageView getImageViewSync() {
        return imageViewSync;
    }

    public TextView getTextViewVolume() { return textViewVolume; }
}
