/*
 * Shows an editable list of ExcessoBagagem entries in a RecyclerView, one
 * view_holder_excesso_bagagem row each. Each row holds the series, ticket number, volume, and
 * value, with the value formatted as currency in the device's default locale. Callers change the
 * list through addItem, removeItem and restoreItem, which update the held list and then notify the
 * adapter. verificaExcessoPassagem tells whether a given series and ticket pair is still free.
 * getListaExcessoBagagem hands back the same list object the adapter displays.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderExcessoBagagem;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AdapterExcessoBagagem extends RecyclerView.Adapter {

    private ArrayList<ExcessoBagagem> listaExcessoBagagem;
    private Context context;

    public AdapterExcessoBagagem(ArrayList<ExcessoBagagem> lista, Context context)
    {
        this.listaExcessoBagagem = lista;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_excesso_bagagem, parent, false);
        return new ViewHolderExcessoBagagem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolderExcessoBagagem viewholderExcessobagagem = (ViewHolderExcessoBagagem) holder;

        viewholderExcessobagagem.getTextViewSerie().setText(listaExcessoBagagem.get(position).getSerieBloco());
        viewholderExcessobagagem.getTextViewPassagem().setText(listaExcessoBagagem.get(position).getNumPassagem());
        // String.valueOf turns the numeric volume into text before it reaches setText.
        viewholderExcessobagagem.getTextViewVolume().setText(String.valueOf(listaExcessoBagagem.get(position).getVolume()));
        viewholderExcessobagagem.getTextViewValor().setText(NumberFormat.getCurrencyInstance().format(listaExcessoBagagem.get(position).getValor()));
    }

    /**
     * Position must lie in 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException before
     * any notification is sent.
     */
    public void removeItem(int position) {
        listaExcessoBagagem.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Appends at the end and redraws the whole list rather than announcing a single inserted row.
     */
    public void addItem(ExcessoBagagem excessoBagagem){
        listaExcessoBagagem.add(excessoBagagem);
        notifyDataSetChanged();
    }

    /**
     * Puts an item back at the given index and shifts later items one place right; position may
     * range from 0 to the current size.
     */
    public void restoreItem(ExcessoBagagem item, int position) {
        listaExcessoBagagem.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    /**
     * Returns false as soon as one entry matches both series and ticket number, and true when none
     * does, including on an empty list. With an entry for series "A" and ticket "10", asking for
     * ("A", "10") gives false, and asking for ("A", "11") gives true.
     */
    public boolean verificaExcessoPassagem(String serieBloco, String nroPassagem)
    {
        for(ExcessoBagagem excessoBagagem: listaExcessoBagagem) {
            if(excessoBagagem.getSerieBloco().equals(serieBloco) && excessoBagagem.getNumPassagem().equals(nroPassagem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live list, so edits made through it skip the notify calls made by the methods
     * above.
     */
    public ArrayList<ExcessoBagagem> getListaExcessoBagagem() {
        return this.listaExcessoBagagem;
    }

    @Override
    public int getItemCount()
    {
        return listaExcessoBagagem.size();
    }
}
