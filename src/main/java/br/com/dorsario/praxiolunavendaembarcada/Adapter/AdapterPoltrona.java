/*
 * Lists the seats chosen for a sale, each row showing the seat number, boarding-tax and insurance
 * flags, passenger type and price. The adapter works directly on the list it was given.
 * removeItem, restoreItem and addItem change that list and notify the view, so rows and data stay
 * aligned. getListaPoltrona hands back that same list.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPassageiro;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderPoltrona;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

public class AdapterPoltrona extends RecyclerView.Adapter{

    private ArrayList<Poltrona> listaPoltrona;
    private Context context;

    public AdapterPoltrona(ArrayList<Poltrona> listaPoltrona, Context context) {
        this.listaPoltrona = listaPoltrona;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_poltrona, parent, false);

        return new ViewHolderPoltrona(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolderPoltrona viewHolderPoltrona = (ViewHolderPoltrona) holder;

        viewHolderPoltrona.getTextViewLinhaNumPoltrona().setText(Integer.toString(listaPoltrona.get(position).getPoltrona()));
        // Only the exact string "S" reads as yes. Anything else, including lowercase "s", shows
        // "Não".
        viewHolderPoltrona.getTextViewTxEmbarque().setText((listaPoltrona.get(position).getTxEmbarque().equals("S") ? "Tx. Emb.: Sim" : "Tx. Emb.: Não"));
        viewHolderPoltrona.getTextViewSeguro().setText((listaPoltrona.get(position).getSeguro().equals("S") ? "Seguro: Sim" : "Seguro: Não"));
        // requireNonNull throws a NullPointerException when the passenger type code has no
        // matching TipoPassageiro.
        viewHolderPoltrona.getTextViewTipoPassageiro().setText(Objects.requireNonNull(TipoPassageiro.idTipoPassageiro(listaPoltrona.get(position).getTipoPassageiro())).toString());
        // Formatted with the currency of the device's default locale.
        viewHolderPoltrona.getTextViewValorPoltrona().setText(NumberFormat.getCurrencyInstance().format(listaPoltrona.get(position).getValor()));

    }

    /**
     * notifyItemRemoved lets the view animate just this row instead of rebinding every row.
     */
    public void removeItem(int position) {
        listaPoltrona.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The seat is appended at the end, and notifyDataSetChanged rebinds every row.
     */
    public void addItem(Poltrona itemP) {
        listaPoltrona.add(itemP);
        notifyDataSetChanged();
    }

    /**
     * Puts a seat back at a given index. For example, after removeItem(2), restoreItem(p, 2)
     * returns p to the third row.
     */
    public void restoreItem(Poltrona itemP, int position) {
        listaPoltrona.add(position, itemP);
        notifyItemInserted(position);
    }

    /**
     * Returns true when no seat in the list has this number, and false at the first match.
     */
    public boolean verificaPoltrona(int numPoltrona){
        for(Poltrona poltrona: listaPoltrona){
            if(poltrona.getPoltrona() == numPoltrona) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<Poltrona> getListaPoltrona() {
        return listaPoltrona;
    }

    @Override
    public int getItemCount() {
        return listaPoltrona.size();
    }
}
