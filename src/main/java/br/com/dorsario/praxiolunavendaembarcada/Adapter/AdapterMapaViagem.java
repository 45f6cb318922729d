/*
 * Shows one card per passenger of a trip, with name, document, seat, series, ticket number, and
 * boarding and alighting points. Each card also carries the line and vehicle, which are shared by
 * all rows. The adicionais flag, fixed at construction, picks the larger layout and is passed to
 * ViewHolderMapaViagem, so the holder and onBindViewHolder agree on whether value, sales operator
 * and issue date and time are present. Each field is a bold label followed by its value, parsed
 * with Html.fromHtml.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Passageiro;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderMapaViagem;

import java.util.List;

public class AdapterMapaViagem extends RecyclerView.Adapter {
    private List<Passageiro> listaPassageiros;
    private Context context;
    /**
     * linha and carro are the same text on every row.
     */
    private String linha;
    private String carro;
    /**
     * Must be non-null: it is unboxed in both onCreateViewHolder and onBindViewHolder.
     */
    private Boolean adicionais;

    public AdapterMapaViagem(List<Passageiro> passageiroList, Context context, String linha, String carro, Boolean adicionais) {
        this.listaPassageiros = passageiroList;
        this.context = context;
        this.linha = linha;
        this.carro = carro;
        this.adicionais = adicionais;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // All holders of this adapter use the same layout, since the flag never changes and
        // viewType is ignored.
        if (adicionais)
            view = LayoutInflater.from(context).inflate(R.layout.view_holder_mapa_viagem_adicionais, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.view_holder_mapa_viagem, parent, false);

        return new ViewHolderMapaViagem(view, adicionais);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderMapaViagem view = (ViewHolderMapaViagem) holder;
        // Html.FROM_HTML_MODE_COMPACT exists only from API 24 (Android N), hence the two branches
        // with the same labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.getTextViewNome().setText(Html.fromHtml("<b>Nome:</b> " + listaPassageiros.get(position).getNome(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewDoc().setText(Html.fromHtml("<b>Doc:</b> " + listaPassageiros.get(position).getDocumento(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewPoltrona().setText(Html.fromHtml("<b>Poltrona:</b> " + listaPassageiros.get(position).getPoltrona(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + listaPassageiros.get(position).getSerie(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewNumPassagem().setText(Html.fromHtml("<b>Nº Passag:</b> " + listaPassageiros.get(position).getNumPassagem(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewLinha().setText(Html.fromHtml("<b>Linha:</b> " + linha, Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewVeiculo().setText(Html.fromHtml("<b>Veiculo:</b> " + carro, Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewEmbarque().setText(Html.fromHtml("<b>Emb:</b> " + listaPassageiros.get(position).getEmbarque(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewDesembarque().setText(Html.fromHtml("<b>Desemb:</b> " + listaPassageiros.get(position).getDesembarque(), Html.FROM_HTML_MODE_COMPACT));
            // These views exist only in the additional layout, so they are set only when
            // adicionais is true; getValorPago must be non-null because doubleValue is called on
            // it.
            if (adicionais) {
                view.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor(listaPassageiros.get(position).getValorPago().doubleValue(), false), Html.FROM_HTML_MODE_COMPACT));
                view.getTextViewOperador().setText(Html.fromHtml("<b>Op:</b> " + listaPassageiros.get(position).getOperadorVenda(), Html.FROM_HTML_MODE_COMPACT));
                view.getTextViewDataHoraEmissao().setText(Html.fromHtml("<b>DT:</b> " + Utilitario.FormataData(listaPassageiros.get(position).getDataVenda()) + " " + listaPassageiros.get(position).getHoraVenda(), Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            view.getTextViewNome().setText(Html.fromHtml("<b>Nome:</b> " + listaPassageiros.get(position).getNome()));
            view.getTextViewDoc().setText(Html.fromHtml("<b>Doc:</b> " + listaPassageiros.get(position).getDocumento()));
            view.getTextViewPoltrona().setText(Html.fromHtml("<b>Poltrona:</b> " + listaPassageiros.get(position).getPoltrona()));
            view.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + listaPassageiros.get(position).getSerie()));
            view.getTextViewNumPassagem().setText(Html.fromHtml("<b>Nº Passag:</b> " + listaPassageiros.get(position).getNumPassagem()));
            view.getTextViewLinha().setText(Html.fromHtml("<b>Linha:</b> " + linha));
            view.getTextViewVeiculo().setText(Html.fromHtml("<b>Veiculo:</b> " + carro));
            view.getTextViewEmbarque().setText(Html.fromHtml("<b>Emb:</b> " + listaPassageiros.get(position).getEmbarque()));
            view.getTextViewDesembarque().setText(Html.fromHtml("<b>Desemb:</b> " + listaPassageiros.get(position).getDesembarque()));
            if (adicionais) {
                view.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor(listaPassageiros.get(position).getValorPago().doubleValue(), false)));
                view.getTextViewOperador().setText(Html.fromHtml("<b>Op:</b> " + listaPassageiros.get(position).getOperadorVenda()));
                view.getTextViewDataHoraEmissao().setText(Html.fromHtml("<b>DT:</b> " + Utilitario.FormataData(listaPassageiros.get(position).getDataVenda()) + " " + listaPassageiros.get(position).getHoraVenda()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the passenger list passed to the constructor.
        return listaPassageiros.size();
    }
}
