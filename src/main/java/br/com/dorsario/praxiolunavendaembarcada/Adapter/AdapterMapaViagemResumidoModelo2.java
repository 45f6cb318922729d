/*
 * Renders a second form of the trip summary. Each TotaisLocalidade row shows the locality, its
 * departure time, how many board there, how many get off there and a total quantity. The layout
 * view_holder_mapa_viagem_resumido_modelo2 and its holder provide the five text views. Values are
 * parsed with Html.fromHtml in compact mode from Android N and with the older overload on earlier
 * versions.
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
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderMapaViagemResumidoModelo2;

import java.util.List;

public class AdapterMapaViagemResumidoModelo2 extends RecyclerView.Adapter {
    private List<TotaisLocalidade> totaisLocalidadeList;
    private Context context;

    public AdapterMapaViagemResumidoModelo2(List<TotaisLocalidade> totaisLocalidadeList, Context context) {
        this.totaisLocalidadeList = totaisLocalidadeList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_mapa_viagem_resumido_modelo2, parent, false);

        return new ViewHolderMapaViagemResumidoModelo2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderMapaViagemResumidoModelo2 view = (ViewHolderMapaViagemResumidoModelo2) holder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.getTextViewOrigem().setText(Html.fromHtml(totaisLocalidadeList.get(position).getLocalidade(), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewHorario().setText(Html.fromHtml(totaisLocalidadeList.get(position).getHoraPartida(), Html.FROM_HTML_MODE_COMPACT));
            // Counts are converted with String.valueOf before parsing, as fromHtml takes a String;
            // the locality and departure time are passed as received.
            view.getTextViewEmbarque().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtdEmbarque()), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewDesembarque().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtdDesembarque()), Html.FROM_HTML_MODE_COMPACT));
            view.getTextViewQtd().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtd()), Html.FROM_HTML_MODE_COMPACT));
        } else {
            // This legacy branch sets the same five fields, so any field added above must also be
            // added here.
            view.getTextViewOrigem().setText(Html.fromHtml(totaisLocalidadeList.get(position).getLocalidade()));
            view.getTextViewHorario().setText(Html.fromHtml(totaisLocalidadeList.get(position).getHoraPartida()));
            view.getTextViewEmbarque().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtdEmbarque())));
            view.getTextViewDesembarque().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtdDesembarque())));
            view.getTextViewQtd().setText(Html.fromHtml(String.valueOf(totaisLocalidadeList.get(position).getQtd())));
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the size of the list held since construction.
        return totaisLocalidadeList.size();
    }
}
