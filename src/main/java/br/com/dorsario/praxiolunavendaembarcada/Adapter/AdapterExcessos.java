/*
 * Displays stored ExcessoBagagens records in a RecyclerView using the view_holder_excessos_banco
 * layout, one row per record. Binding writes the series, number, volume and value, each with a
 * bold label, through HTML, picking the Html.fromHtml form by API level. It then maps the numeric
 * payment type, and for cards the card type, to a string resource, and chooses a sync icon from
 * the record's synchronised flag. The list is held by reference and is only read here.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderExcessosBanco;

import java.util.ArrayList;

public class AdapterExcessos extends RecyclerView.Adapter {

    private ArrayList<ExcessoBagagens> listExcessosBagagens;
    private Context context;

    public AdapterExcessos(ArrayList<ExcessoBagagens> listExcessos, Context context)
    {
        this.listExcessosBagagens = listExcessos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_excessos_banco, parent, false);
        return new ViewHolderExcessosBanco(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolderExcessosBanco viewHolderExcessosBanco = (ViewHolderExcessosBanco) holder;

        // On API 24 (N) and later the two-argument fromHtml with compact mode is used; older
        // devices get the one-argument form for the same four labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolderExcessosBanco.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + listExcessosBagagens.get(position).getSerieBloco(), Html.FROM_HTML_MODE_COMPACT));
            viewHolderExcessosBanco.getTextViewNumero().setText(Html.fromHtml("<b>Número:</b> " + listExcessosBagagens.get(position).getNumPassagem(), Html.FROM_HTML_MODE_COMPACT));
            viewHolderExcessosBanco.getTextViewVolume().setText(Html.fromHtml("<b>Volume:</b> " + listExcessosBagagens.get(position).getVolumeBagagem(), Html.FROM_HTML_MODE_COMPACT));
            // The stored value is cast to float and passed with false to Utilitario.FormataValor;
            // the returned text follows the bold Valor label.
            viewHolderExcessosBanco.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor((float)listExcessosBagagens.get(position).getValorBagagem(), false), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolderExcessosBanco.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + listExcessosBagagens.get(position).getSerieBloco()));
            viewHolderExcessosBanco.getTextViewNumero().setText(Html.fromHtml("<b>Número:</b> " + listExcessosBagagens.get(position).getNumPassagem()));
            viewHolderExcessosBanco.getTextViewVolume().setText(Html.fromHtml("<b>Volume:</b> " + listExcessosBagagens.get(position).getVolumeBagagem()));
            viewHolderExcessosBanco.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor((float)listExcessosBagagens.get(position).getValorBagagem(),false)));
        }

        // Payment type codes. Both 5 and 8 show cortesia. Any code not listed, and any card type
        // other than 0 or 1, leaves the text empty.
        viewHolderExcessosBanco.getTextViewTipoPagamento().setText("");
        // Rows are recycled, so the blank text set just above keeps an earlier record's payment
        // label from staying on a row whose code is not listed.
        switch(listExcessosBagagens.get(position).getTipoPgto()) {
            case 0: // dinheiro
                viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.dinheiro));
                break;
            case 2: // voucher
                viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.voucher));
                break;
            case 5: // cortesia
            case 8:
                viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.cortesia));
                break;
            case 1: // vale transporte
                viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.vale_transporte));
                break;
            case 3: // cartao
                // For card payments (code 3), the card type alone picks between the credit and the
                // debit string.
                switch(listExcessosBagagens.get(position).getTipoCartao()) {
                    case 0:
                        viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.cartao_credito));
                        break;
                    case 1:
                        viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.cartao_debito));
                        break;
                }
                break;
            case 6: // pix
                viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.pix));
                break;
            case 7: // otimo
                viewHolderExcessosBanco.getTextViewTipoPagamento().setText(context.getString(R.string.otimo));
                break;
        }
        // A sincronizado value of 0 shows the not-synced icon, and any other value, such as 1,
        // shows the synced one. Both branches set the icon, so a recycled row never keeps the
        // previous record's state.
        if(listExcessosBagagens.get(position).getSincronizado() == 0) {
            viewHolderExcessosBanco.getImageViewSync().setImageResource(R.drawable.ic_not_sync);
        } else {
            viewHolderExcessosBanco.getImageViewSync().setImageResource(R.drawable.ic_sync);
        }
    }

    @Override
    public int getItemCount()
    {
        return listExcessosBagagens.size();
    }
}
