/*
 * Keeps the five text views of one row, looked up by id once in the constructor and returned by
 * getters, so code that fills the row sets their text without searching the tree on each bind.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderPoltrona extends RecyclerView.ViewHolder {

    private final TextView textViewLinhaNumPoltrona;
    private final TextView textViewTxEmbarque;
    private final TextView textViewSeguro;
    private final TextView textViewValorPoltrona;
    private final TextView textViewTipoPassageiro;

    /**
     * Each field is final and assigned exactly once here. The getters never change which view they
     * return, so a caller may keep a reference for the holder's life.
     */
    public ViewHolderPoltrona(View view) {
        super(view);

        textViewLinhaNumPoltrona = (TextView) view.findViewById(R.id.textViewLinhaNumPoltrona);
        textViewTxEmbarque = (TextView) view.findViewById(R.id.textViewTxEmbarque);
        textViewSeguro = (TextView) view.findViewById(R.id.textViewSeguro);
        textViewValorPoltrona = (TextView) view.findViewById(R.id.textViewValorPoltrona);
        textViewTipoPassageiro = (TextView) view.findViewById(R.id.textViewTipoPassageiro);
    }

    public TextView getTextViewLinhaNumPoltrona() {
        return textViewLinhaNumPoltrona;
    }

    public TextView getTextViewTxEmbarque() {
        return textViewTxEmbarque;
    }

    public TextView getTextViewSeguro() {
        return textViewSeguro;
    }

    public TextView getTextViewValorPoltrona() {
        return textViewValorPoltrona;
    }

    public TextView getTextViewTipoPassageiro() {
        return textViewTipoPassageiro;
    }
}
