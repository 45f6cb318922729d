/*
 * Caches the text views of one row in two forms, chosen by a flag at construction. Nine views are
 * always looked up by id, and three more only when the flag is true. Code that fills the row reads
 * each view from its getter. For a holder built with the flag false, the three extra getters
 * return null, so callers must check for null or know which form they hold. Every field is final,
 * so the flag fixes the form for the holder's whole life.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderMapaViagem extends RecyclerView.ViewHolder {

    private final TextView textViewNome;
    private final TextView textViewDoc;
    private final TextView textViewPoltrona;
    private final TextView textViewSerie;
    private final TextView textViewNumPassagem;
    private final TextView textViewLinha;
    private final TextView textViewVeiculo;
    private final TextView textViewEmbarque;
    private final TextView textViewDesembarque;
    private final TextView textViewValor;
    private final TextView textViewOperador;
    private final TextView textViewDataHoraEmissao;

    /**
     * detalhado is a boxed Boolean that the if unboxes, so passing null throws
     * NullPointerException before the extra lookups run.
     */
    public ViewHolderMapaViagem(View view, Boolean detalhado) {
        super(view);

        textViewNome = (TextView) view.findViewById(R.id.textViewNome);
        textViewDoc = (TextView) view.findViewById(R.id.textViewDoc);
        textViewPoltrona = (TextView) view.findViewById(R.id.textViewPoltrona);
        textViewSerie = (TextView) view.findViewById(R.id.textViewSerie);
        textViewNumPassagem = (TextView) view.findViewById(R.id.textViewNumPassagem);
        textViewLinha = (TextView) view.findViewById(R.id.textViewLinha);
        textViewVeiculo = (TextView) view.findViewById(R.id.textViewVeiculo);
        textViewEmbarque = (TextView) view.findViewById(R.id.textViewEmbarque);
        textViewDesembarque = (TextView) view.findViewById(R.id.textViewDesembarque);
        // With true, textViewValor, textViewOperador and textViewDataHoraEmissao are looked up, so
        // the inflated layout must have those ids or the fields end up null anyway.
        if (detalhado) {
            textViewValor = (TextView) view.findViewById(R.id.textViewValor);
            textViewOperador = (TextView) view.findViewById(R.id.textViewOperador);
            textViewDataHoraEmissao = (TextView) view.findViewById(R.id.textViewDataHoraEmissao);
        } else {
            textViewValor = null;
            textViewOperador = null;
            textViewDataHoraEmissao = null;
        }
    }

    public TextView getTextViewNome() {
        return textViewNome;
    }

    public TextView getTextViewDoc() {
        return textViewDoc;
    }

    public TextView getTextViewPoltrona() {
        return textViewPoltrona;
    }

    public TextView getTextViewSerie() {
        return textViewSerie;
    }

    public TextView getTextViewNumPassagem() {
        return textViewNumPassagem;
    }

    public TextView getTextViewLinha() {
        return textViewLinha;
    }

    public TextView getTextViewVeiculo() {
        return textViewVeiculo;
    }

    public TextView getTextViewEmbarque() {
        return textViewEmbarque;
    }

    public TextView getTextViewDesembarque() {
        return textViewDesembarque;
    }

    /**
     * Null when the holder was built with detalhado false, as are the two getters below.
     */
    public TextView getTextViewValor() {
        return textViewValor;
    }

    public TextView getTextViewOperador() {
        return textViewOperador;
    }

    public TextView getTextViewDataHoraEmissao() {
        return textViewDataHoraEmissao;
    }
}
