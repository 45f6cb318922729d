/*
 * Lists the departures of a route in a RecyclerView, one row per Partidas entry. Each row shows
 * the departure date and time, the total fare in the device currency format, and the origin and
 * destination codes and names. Tapping a row stores that departure in the static
 * PassagemBO.partidasSelecionadaListaTrechos. It then asks the ComunicacaoFragmento to open the
 * LISTA_VIAGEM fragment, so the next screen can read the selection from that field.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderListaTrechosViagem;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AdapterListaTrechosViagem extends RecyclerView.Adapter {
    private ArrayList<Partidas> listaPartidas;
    private Context context;
    private ComunicacaoFragmento comunicacaoFragmento;

    public AdapterListaTrechosViagem(ArrayList<Partidas> listaPartidas, Context context, ComunicacaoFragmento comunicacaoFragmento) {
        this.context = context;
        this.listaPartidas = listaPartidas;
        this.comunicacaoFragmento = comunicacaoFragmento;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.view_holder_lista_trechos_viagem, parent, false);
        return new ViewHolderListaTrechosViagem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolderListaTrechosViagem view = (ViewHolderListaTrechosViagem) holder;
        // The total fare is tariff plus boarding fee, toll, insurance and other charges, minus the
        // discount, all in float: 50 + 5 + 3 + 2 + 0 - 10 gives 50.
        float valorTotal = (listaPartidas.get(position).getValorTarifa() + listaPartidas.get(position).getValorTxEmb() + listaPartidas.get(position).getValorPegagio() +
                listaPartidas.get(position).getValorSeguro() + listaPartidas.get(position).getOutros()) - listaPartidas.get(position).getValorDesconto();
        // When arredondamento is 1, the total snaps to the nearest multiple of 0.05: 12.37 / 0.05
        // = 247.4 rounds to 247, giving 12.35, while 12.38 rounds to 248, giving 12.40.
        if (listaPartidas.get(position).getArredondamento() == 1)
            valorTotal = (float) ((Math.round(valorTotal / 0.05) * 0.05));
        // Reads dataPartida as YYYY-MM-DD hh:mm by character position and shows it as DD/MM/YYYY
        // hh:mm; a string shorter than 16 characters makes substring throw.
        view.getTextViewDataPartida().setText(listaPartidas.get(position).getDataPartida().substring(8, 10) +
                "/" + listaPartidas.get(position).getDataPartida().substring(5, 7) +
                "/" + listaPartidas.get(position).getDataPartida().substring(0, 4) + " " + listaPartidas.get(position).getDataPartida().substring(11, 16));
        // Uses the currency symbol and separators of the device's default locale.
        view.getTextViewVlrTarifa().setText(NumberFormat.getCurrencyInstance().format(valorTotal));
        view.getTextViewDescricaoTrecho().setText(listaPartidas.get(position).getIdOrigem() + " - " + listaPartidas.get(position).getDescOrigem() +
                " x " + listaPartidas.get(position).getIdDestino() + " - " + listaPartidas.get(position).getDescDestino());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The selection is set before navigating because the next fragment reads it from
                // this static field.
                PassagemBO.partidasSelecionadaListaTrechos = listaPartidas.get(position);
                comunicacaoFragmento.proximoFragmento(TipoFragmento.LISTA_VIAGEM);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listaPartidas.size();
    }
}
