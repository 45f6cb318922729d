/*
 * Shows a summary of a trip as one row per TotaisLocalidade: the locality, the destination
 * description and a quantity. Every value goes through Html.fromHtml, so any markup in the
 * locality or destination text is rendered rather than shown. The compact mode is used on Android
 * N and newer, and the older overload before that.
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

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.TotaisLocalidade;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderMapaViagemResumido;

import java.util.List;

public class AdapterMapaViagemResumido extends RecyclerView.Adapter {
    private List<TotaisLocalidade> totaisLocalidadeList;
    private Context context;

    public AdapterMapaViagemResumido(List<TotaisLocalidade> totaisLocalidadeList, Context context) {
        this.totaisLocalidadeList = totaisLocalidadeList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_mapa_viagem_resumido, parent, false);

        return new ViewHolderMapaViagemResumido(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderMapaViagemResumido view = (ViewHolderMapaViagemResumido) holder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.getTextViewOrigem().setText(Html.fromHtml(totaisLocalidadeList.get(position).getLocalidade(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewDestino().setText(Html.fromHtml(totaisLocalidadeList.get(position).getDescDestino(), Html.FROM_HTML_MODE_COMPACT));
            // The quantity is turned into a string before parsing, since fromHtml takes text.
            view.getTextViewQtd().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtd()), Html.FROM_HTML_MODE_COMPACT));
        } else {
            // Sets the same three fields for systems before N, so keep both branches in step.
            view.getTextViewOrigem().setText(Html.fromHtml(totaisLocalidadeList.get(position).getLocalidade()));
            view.getTextViewDestino().setText(Html.fromHtml(totaisLocalidadeList.get(position).getDescDestino()));
            view.getTextViewQtd().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtd())));
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list given to the constructor.
        return totaisLocalidadeList.size();
    }
}
