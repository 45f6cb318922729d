/*
 * Collects a voucher payment for either a pending ticket sale or a pending excess-baggage charge,
 * both held in PassagemBO singletons. When the view is built, it picks one of the two by checking
 * whether the excess-baggage list has entries, shows that total and fills an autocomplete with
 * Gerenciamento entries loaded through GerenciamentoDAO. Choosing entry -98 reprices every seat
 * from the route's tariff history, and choosing any other entry restores the saved partidas and
 * recomputes the seats. The pay button checks the selection and the voucher number, writes voucher
 * payment fields onto the chosen singleton and hands off to ProcessaVenda or
 * ProcessaExcessoBagagem.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterGerenciamento;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GerenciamentoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento;
import br.com.dorsario.praxiolunavendaembarcada.DTO.HistoricoTarifas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PgtoVoucherFragment extends Fragment {

    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private TipoFragmento tipo = TipoFragmento.PGTO_VOUCHER;
    /**
     * Set once in onCreateView and then read by the total display and the pay button, so every
     * later step of this view works on the same singleton.
     */
    private boolean excessoBagagem = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_pgto_voucher, container, false);

        // True only when the list exists and holds at least one entry; a null or empty list sends
        // the screen down the ticket-sale path.
        excessoBagagem = (PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0);

        final ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.frameLayoutVoucher);
        final TextView textViewValorTotal = (TextView)view.findViewById(R.id.textViewValorTotal);
        if(excessoBagagem)
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        else
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));

        final EditText editTextNumVoucher = (EditText) view.findViewById(R.id.editTextNumVoucher);
        final AutoCompleteTextView autoCompleteGerenciamento = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewGerenciamento);
        GerenciamentoDAO gerenciamentoDAO = new GerenciamentoDAO(getActivity());
        // The DAO gets the gerenciamentoTarifaPos parameter and whether a connection is available
        // right now; its result is copied into a new list that the adapter receives.
        List<Gerenciamento> listaGerenciamentos = new ArrayList<>(gerenciamentoDAO.selectAllGerenciamentos(PassagemBO.parametrosaGetInstance().getGerenciamentoTarifaPos(), Utilitario.VerificaConexao(requireActivity())));
        // With a threshold of 1, suggestions appear after one typed character; the image listener
        // below opens the whole list without typing.
        autoCompleteGerenciamento.setThreshold(1);
        final AdapterGerenciamento adapterGerenciamento = new AdapterGerenciamento(getActivity(), R.layout.activity_main, R.id.lbl_name, listaGerenciamentos);
        autoCompleteGerenciamento.setAdapter(adapterGerenciamento);

        ImageView imageViewGreenciamento = (ImageView) view.findViewById(R.id.imageViewGerenciamento);
        imageViewGreenciamento.setOnClickListener(v -> autoCompleteGerenciamento.showDropDown());

        // A one-element array, so the lambdas can change the value; -1 means nothing chosen yet,
        // and the pay button refuses both -1 and 0.
        final int[] idSelecionado = new int[] {-1};
        autoCompleteGerenciamento.setOnItemClickListener((parent, v, position, id1) -> {
            Gerenciamento gerenciamentoSpinner = adapterGerenciamento.getItem(position);
            if(gerenciamentoSpinner != null) {
                idSelecionado[0] = gerenciamentoSpinner.getIdGerenciamento();
                if(idSelecionado[0] == -98){
                    // The history is looked up by line code, origin and destination; when it
                    // returns null, nothing changes, including the seat prices, the total and the
                    // backup.
                    HistoricoTarifas historicoTarifas = new HistoricoTarifasConvenioDAO(getActivity()).RetornaHistoricoTarifasConvenio(PassagemBO.linhaGetInstance().getIDCodigoLinha(), PassagemBO.passagemVendaGetInstance().getPartidas().getIdOrigem(), PassagemBO.passagemVendaGetInstance().getPartidas().getIdDestino());
                    if(historicoTarifas != null) {
                        // A copy of the current partidas goes to setPartidasbkp before its tariff
                        // fields are overwritten. The non -98 branch reads it back through
                        // getPartidasbkp.
                        PassagemBO.passagemVendaGetInstance().setPartidasbkp(new Gson().fromJson(new Gson().toJson(PassagemBO.passagemVendaGetInstance().getPartidas()), Partidas.class));

                        PassagemBO.passagemVendaGetInstance().getPartidas().setValorTarifa(historicoTarifas.TARIFA);
                        PassagemBO.passagemVendaGetInstance().getPartidas().setValorDesconto(historicoTarifas.DESCONTO);
                        PassagemBO.passagemVendaGetInstance().getPartidas().setValorPegagio(historicoTarifas.PEDAGIO);
                        PassagemBO.passagemVendaGetInstance().getPartidas().setValorSeguro(historicoTarifas.SEGURO);
                        PassagemBO.passagemVendaGetInstance().getPartidas().setValorTxEmb(historicoTarifas.TX_EMBARQUE);
                        PassagemBO.passagemVendaGetInstance().getPartidas().setDataTarifa(historicoTarifas.DT_INI_VALID);
                        // Each seat becomes history tariff + boarding tax if flagged "S" +
                        // insurance if flagged "S" + toll − history discount, using the partidas
                        // fields just overwritten; e.g. tariff 50, tax 5 (S), insurance 2 (not S),
                        // toll 3, discount 10 gives 50 + 5 + 0 + 3 − 10 = 48.
                        for (Poltrona poltrona : PassagemBO.passagemVendaGetInstance().getListaPoltrona())
                        {
                            poltrona.setValor((historicoTarifas.TARIFA + ((poltrona.getTxEmbarque().equals("S")?PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb():0) +
                                    (poltrona.getSeguro().equals("S")?PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro():0) +
                                    PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio())) - PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto());
                        }

                        // The total is summed again from the seat values just written.
                        textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
                    }
                }else {
                    // Without a backup, seat prices and the total stay as they are; this covers
                    // the cases where -98 was never chosen or found no history.
                    if(PassagemBO.passagemVendaGetInstance().getPartidasbkp() != null) {
                        // The backup object itself becomes the current partidas; choosing -98
                        // again first stores a fresh copy before overwriting the tariff fields.
                        PassagemBO.passagemVendaGetInstance().setPartidas(PassagemBO.passagemVendaGetInstance().getPartidasbkp());

                        for (Poltrona poltrona : PassagemBO.passagemVendaGetInstance().getListaPoltrona())
                        {
                            // The price uses the restored tariff, boarding tax, insurance and
                            // toll, but subtracts each seat's own getDesconto instead of the
                            // partidas discount; e.g. tariff 50, tax 5 (S), toll 3 and a seat
                            // discount of 8 gives 50.
                            poltrona.setValor((PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() + (
                                    (poltrona.getTxEmbarque().equals("S") ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() : 0) +
                                            (poltrona.getSeguro().equals("S") ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() : 0) +
                                            PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio())) - poltrona.getDesconto());
                        }
                        textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
                    }
                }
            }
        });

        Button buttonPagar = (Button) view.findViewById(R.id.buttonPagar);
        buttonPagar.setOnClickListener(v -> {

            // Checks run in this order: a real selection (neither 0 nor -1), then a voucher
            // number that is a valid integer, then a connection for id -99. Only the first
            // failing check is reported.
            if(idSelecionado[0] == 0 || idSelecionado[0] == -1)
                Snackbar.make(layout, getString(R.string.erroPgtoGerenciamento), Snackbar.LENGTH_LONG).show();
            else if(!numVoucherValido(editTextNumVoucher.getText().toString()))
                Snackbar.make(layout, getString(R.string.erroPgtoNumVoucher), Snackbar.LENGTH_LONG).show();
            else if(idSelecionado[0] == -99 && !Utilitario.VerificaConexao(requireActivity()))
                Snackbar.make(layout, getString(R.string.erroPgtoConexaoGerenciamento), Snackbar.LENGTH_LONG).show();
            else {
                // For id -99, the payment is refused when more than one excess-baggage entry is
                // pending; other ids go on to the payment fields.
                if(excessoBagagem) {
                    if (idSelecionado[0] == -99 && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 1)
                        Snackbar.make(layout, getString(R.string.erroPgtoExcessoGerenciamento), Snackbar.LENGTH_LONG).show();
                    else {
                        // A voucher uses no card, so the card type becomes NENHUM, the numeric
                        // card fields become 0 and the card and NSU strings become empty before
                        // processing starts.
                        PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.VOUCHER);
                        PassagemBO.excessoBagagemGetInstance().setIdGerenciamento(idSelecionado[0]);
                        // Text that is not a plain integer is rejected above, so
                        // Integer.parseInt succeeds here.
                        PassagemBO.excessoBagagemGetInstance().setNumVoucher(Integer.parseInt(editTextNumVoucher.getText().toString()));
                        PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.NENHUM);
                        PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
                        PassagemBO.excessoBagagemGetInstance().setParcelas(0);
                        PassagemBO.excessoBagagemGetInstance().setCartao("");
                        PassagemBO.excessoBagagemGetInstance().setNsu("");

                        PassagemBO.ProcessaExcessoBagagem(getActivity());
                    }
                }else {
                    // The same -99 rule applies to the seats: the sale goes ahead only when the
                    // list holds one seat.
                    if (idSelecionado[0] == -99 && PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() > 1)
                        Snackbar.make(layout, getString(R.string.erroPgtoPoltronaGerenciamento), Snackbar.LENGTH_LONG).show();
                    else {
                        PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.VOUCHER);
                        PassagemBO.passagemVendaGetInstance().setIdGerenciamento(idSelecionado[0]);
                        // This parse cannot fail, because numVoucherValido has already accepted
                        // the same text.
                        PassagemBO.passagemVendaGetInstance().setNumVoucher(Integer.parseInt(editTextNumVoucher.getText().toString()));
                        PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.NENHUM);
                        PassagemBO.passagemVendaGetInstance().setIdBandeira(0);
                        PassagemBO.passagemVendaGetInstance().setParcelas(0);
                        PassagemBO.passagemVendaGetInstance().setCartao("");
                        PassagemBO.passagemVendaGetInstance().setNsu("");

                        PassagemBO.ProcessaVenda(getActivity());
                    }
                }
            }
        });

        return view;
    }

    /**
     * Returns true only when Integer.parseInt accepts the text: empty text, spaces, decimals and
     * values beyond int range such as "3000000000" give false, while a sign such as "-5" gives
     * true.
     */
    private static boolean numVoucherValido(String texto) {
        try {
            Integer.parseInt(texto);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Função para garantir que a actitivty contenha a nossa interface criada
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try
        {
            comunicacaoFragmentoListener = (ComunicacaoFragmento)context;
        }
        catch (ClassCastException e)
        {
            // The cast failure is rethrown with the context's description, so attaching this
            // fragment to a host without ComunicacaoFragmento stops with that exception.
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    // Função onDetach. Quando o fragmento está sendo devastado, somos removidos do
    // Listener.
    @Override
    public void onDetach() {
        super.onDetach();

        comunicacaoFragmentoListener = null;
    }
}
