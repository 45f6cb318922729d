/*
 * Shows stored tickets (Passagens) as cards with series, number, key, protocol, value, payment
 * type and sync status. Each bind first decides whether the ticket is non-fiscal, meaning a series
 * other than null or "-1", and whether it is an unsynced voucher. Those two flags choose which
 * fields and labels appear. The HTML labels are built twice: once with the flag-taking
 * Html.fromHtml on API 24 and later, and once with the single-argument form on older devices. Both
 * branches must be changed together when a label changes.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderPassagemBanco;

import java.util.ArrayList;

public class AdapterPassagem extends RecyclerView.Adapter {

    private ArrayList<Passagens> listaPassagens;
    private Context context;
    /**
     * When true, voucher tickets (getVoucher() == 1) show the V series and V number instead of the
     * regular ones.
     */
    private Boolean notSync;

    public AdapterPassagem(ArrayList<Passagens> listaPassagens, Context context, Boolean notSync) {
        this.listaPassagens = listaPassagens;
        this.context = context;
        this.notSync = notSync;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_passagem_banco, parent, false);

        return new ViewHolderPassagemBanco(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolderPassagemBanco viewHolderMapa = (ViewHolderPassagemBanco) holder;

        // True only for a non-null series other than "-1". Such tickets show ChaveBloco and an
        // empty protocol instead of the BPe key and protocol.
        boolean isNFCE = (listaPassagens.get(position).getSerieNaoFiscal() != null && !listaPassagens.get(position).getSerieNaoFiscal().equals("-1"));
        
        // Html.fromHtml(String, int) exists only from API 24 (N). The else branch builds the same
        // text with the older single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This test runs before isNFCE, so an unsynced voucher shows "Série V: @" even when it
            // also has a non-fiscal series.
            if (notSync && listaPassagens.get(position).getVoucher() == 1) {
                viewHolderMapa.getTextViewSerie().setText(Html.fromHtml("<b>Série V: @</b> ", Html.FROM_HTML_MODE_COMPACT));
            } else if (isNFCE) {
                viewHolderMapa.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + listaPassagens.get(position).getSerieNaoFiscal(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                // In every other case the label shows the numeric series from getSerie.
                viewHolderMapa.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + Integer.toString(listaPassagens.get(position).getSerie()), Html.FROM_HTML_MODE_COMPACT));
            }

            if (notSync && listaPassagens.get(position).getVoucher() == 1) {
                viewHolderMapa.getTextViewNumero().setText(Html.fromHtml("<b>Número V:</b> " + Integer.toString(listaPassagens.get(position).getNumPassagemV()), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolderMapa.getTextViewNumero().setText(Html.fromHtml("<b>Número:</b> " + Integer.toString(listaPassagens.get(position).getNumPassagem()), Html.FROM_HTML_MODE_COMPACT));
            }

            if (isNFCE) {
                // A null key is shown as a blank after the label rather than as the text "null".
                viewHolderMapa.getTextViewChave().setText(Html.fromHtml("<b>Chave:</b> " + (listaPassagens.get(position).getChaveBloco() != null ? listaPassagens.get(position).getChaveBloco() : " "), Html.FROM_HTML_MODE_COMPACT));
                // The protocol is cleared explicitly because the holder may be recycled from a
                // ticket that showed one.
                viewHolderMapa.getTextViewProtocolo().setText(Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolderMapa.getTextViewChave().setText(Html.fromHtml("<b>Chave:</b> " + (listaPassagens.get(position).getChaveBPe() != null ? listaPassagens.get(position).getChaveBPe() : " "), Html.FROM_HTML_MODE_COMPACT));
                viewHolderMapa.getTextViewProtocolo().setText(Html.fromHtml("<b>Protocolo:</b> " + (listaPassagens.get(position).getProtocolo() != null ? listaPassagens.get(position).getProtocolo() : " "), Html.FROM_HTML_MODE_COMPACT));
            }

            // Vouchers always show a value of 0.00 whatever getValor holds. This check ignores
            // notSync.
            if (listaPassagens.get(position).getVoucher() == 1) {
                viewHolderMapa.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor(0.00, false), Html.FROM_HTML_MODE_COMPACT));
            } else {
                // getValor is narrowed to float before formatting.
                viewHolderMapa.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor((float) listaPassagens.get(position).getValor(), false), Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            // Makes the same decisions as the API 24 branch above, using the single-argument
            // fromHtml.
            if (notSync && listaPassagens.get(position).getVoucher() == 1) {
                viewHolderMapa.getTextViewSerie().setText(Html.fromHtml("<b>Série V: @</b> "));
            } else if (isNFCE) {
                viewHolderMapa.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + listaPassagens.get(position).getSerieNaoFiscal()));
            } else {
                viewHolderMapa.getTextViewSerie().setText(Html.fromHtml("<b>Série:</b> " + Integer.toString(listaPassagens.get(position).getSerie())));
            }

            if (notSync && listaPassagens.get(position).getVoucher() == 1) {
                viewHolderMapa.getTextViewNumero().setText(Html.fromHtml("<b>Número V:</b> " + Integer.toString(listaPassagens.get(position).getNumPassagemV())));
            } else {
                viewHolderMapa.getTextViewNumero().setText(Html.fromHtml("<b>Número:</b> " + Integer.toString(listaPassagens.get(position).getNumPassagem())));
            }

            if (isNFCE) {
                viewHolderMapa.getTextViewChave().setText(Html.fromHtml("<b>Chave:</b> " + (listaPassagens.get(position).getChaveBloco() != null ? listaPassagens.get(position).getChaveBloco() : " ")));
                viewHolderMapa.getTextViewProtocolo().setText(Html.fromHtml(""));
            }else{
                viewHolderMapa.getTextViewChave().setText(Html.fromHtml("<b>Chave:</b> " + (listaPassagens.get(position).getChaveBPe() != null ? listaPassagens.get(position).getChaveBPe() : " ")));
                viewHolderMapa.getTextViewProtocolo().setText(Html.fromHtml("<b>Protocolo:</b> " + (listaPassagens.get(position).getProtocolo() != null ? listaPassagens.get(position).getProtocolo() : " ")));
            }

            if (listaPassagens.get(position).getVoucher() == 1) {
                viewHolderMapa.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor(0.00, false)));
            } else {
                viewHolderMapa.getTextViewValor().setText(Html.fromHtml("<b>Valor:</b> " + Utilitario.FormataValor((float) listaPassagens.get(position).getValor(), false)));
            }
        }

        // Voucher tickets show the voucher label regardless of their payment code.
        if (listaPassagens.get(position).getVoucher() == 1) {
            viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.voucher));
        } else {
            // Payment codes map to strings: 0 dinheiro, 1 vale_transporte, 2 voucher, 3 a card
            // type, 5 and 8 cortesia, 6 pix, 7 otimo. Any other code sets no text.
            switch (listaPassagens.get(position).getTipoPgto()) {
                case 0:
                    viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.dinheiro));
                    break;
                case 1:
                    viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.vale_transporte));
                    break;
                case 5:
                case 8:
                    viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.cortesia));
                    break;
                case 3:
                    // For cards, tipoCartao 0 selects cartao_credito and 1 selects cartao_debito.
                    // Any other value sets no text.
                    switch (listaPassagens.get(position).getTipoCartao()) {
                        case 0:
                            viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.cartao_credito));
                            break;
                        case 1:
                            viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.cartao_debito));
                            break;
                    }
                    break;
                case 2:
                    viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.voucher));
                    break;
                case 6:
                    viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.pix));
                    break;
                case 7:
                    viewHolderMapa.getTextViewTipoPagamento().setText(context.getString(R.string.otimo));
                    break;
            }
        }

        // Only 0 counts as not synced; any other value shows the synced icon.
        if (listaPassagens.get(position).getSincronizado() == 0) {
            viewHolderMapa.getImageViewSync().setImageResource(R.drawable.ic_not_sync);
        } else {
            viewHolderMapa.getImageViewSync().setImageResource(R.drawable.ic_sync);
        }

    }

    @Override
    public int getItemCount() {
        return listaPassagens.size();
    }
}
