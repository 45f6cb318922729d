/*
 * Binds a list of Passageiros to rows of the view_holder_embarque_banco layout in a RecyclerView,
 * one row per list entry. Each row shows a trip id and a key, each with a bold label, built as
 * HTML and parsed with the Html.fromHtml form that suits the device's API level, plus a sync icon.
 * The adapter keeps the caller's list by reference, so changes to that list appear only after the
 * caller notifies the adapter.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderEmbarqueBanco;

import java.util.ArrayList;

public class AdapterEmbarque extends RecyclerView.Adapter {

    private ArrayList<Passageiros> listaPassageiros;
    private Context context;

    /**
     * Stores the caller's list reference, not a copy; getItemCount reads its size on each call.
     */
    public AdapterEmbarque(ArrayList<Passageiros> lista, Context context)
    {
        this.listaPassageiros = lista;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_embarque_banco, parent, false);
        return new ViewHolderEmbarqueBanco(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolderEmbarqueBanco viewHolderEmbarqueBanco = (ViewHolderEmbarqueBanco) holder;

        // API 24 (N) and later use the two-argument Html.fromHtml with compact mode, and older
        // devices use the one-argument form; both branches build the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A trip id of 0 prints as an empty value, so the row reads only the bold "Viagem:"
            // label; an id of 1520 gives "Viagem: 1520".
            viewHolderEmbarqueBanco.getTextViewViagem().setText(Html.fromHtml("<b>Viagem:</b> " + (listaPassageiros.get(position).getIdViagem() != 0 ? listaPassageiros.get(position).getIdViagem() : ""), Html.FROM_HTML_MODE_COMPACT));
            // When getChaveBPe is null, the key shown comes from getChaveBloco instead.
            viewHolderEmbarqueBanco.getTextViewChave().setText(Html.fromHtml("<b>Chave:</b> " + (listaPassageiros.get(position).getChaveBPe() != null ? listaPassageiros.get(position).getChaveBPe() : listaPassageiros.get(position).getChaveBloco()), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolderEmbarqueBanco.getTextViewViagem().setText(Html.fromHtml("<b>Viagem:</b> " + (listaPassageiros.get(position).getIdViagem() != 0 ? listaPassageiros.get(position).getIdViagem() : "")));
            viewHolderEmbarqueBanco.getTextViewChave().setText(Html.fromHtml("<b>Chave:</b> " + (listaPassageiros.get(position).getChaveBPe() != null ? listaPassageiros.get(position).getChaveBPe() : listaPassageiros.get(position).getChaveBloco())));
        }
        // Every row gets the not-synced icon, whatever the passenger's data holds.
        viewHolderEmbarqueBanco.getImageViewSync().setImageResource(R.drawable.ic_not_sync);
    }

    @Override
    public int getItemCount()
    {
        return listaPassageiros.size();
    }
}
