/*
 * Collects a card payment through the Safra payment integration for either a seat sale or an
 * excess-baggage charge, depending on whether an excess-baggage list is present. onCreateView
 * shows the total, resets the card fields of the chosen PassagemBO record and builds the
 * installment and card-brand widgets. The send button checks that a brand is set, then
 * initTransaction builds a debit or credit request from the toggle text and the total in cents and
 * hands it to enviaTransacao. The integration reports back through a TransacaoListenerCallback,
 * which on approval stores the NSU, authorization and installments and starts PassagemBO
 * processing; other results only show a toast.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.gridlayout.widget.GridLayout;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Safra.IntegracaoSafra;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.setis.safra.integracaosafra.entidades.EntradaTransacao;
import br.com.setis.safra.integracaosafra.entidades.Operacoes;
import br.com.setis.safra.integracaosafra.entidades.RequestApi;
import br.com.setis.safra.integracaosafra.entidades.SaidaTransacao;
import br.com.setis.safra.integracaosafra.listeners.TransacaoListenerCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each step reads or writes one of two shared PassagemBO records, chosen by excessoBagagem, so
 * both branches of every if must stay in step.
 */
public class PgtoCartaoFragmentSafra extends Fragment {

    private GridLayout gridLayout;
    final TipoFragmento tipo = TipoFragmento.PGTO_CARTAO;
    private ToggleButton toggle;
    private Spinner installmentsSpinner, stoneCodeSpinner;
    private Button sendTransactionButton;
    private TextView stoneCodeTextView;
    /**
     * Taken from PassagemBO when the view is created; if it is null the send button is hidden, so
     * enviaTransacao is only reachable with a non-null instance.
     */
    private IntegracaoSafra integracaoSafra = null;
    /**
     * Replaced with a new callback on every enviaTransacao call.
     */
    private TransacaoListenerCallback callbackTransacaoIntegracao = null;
    /**
     * Fixed in onCreateView and used afterwards to pick between the excess-baggage record and the
     * seat-sale record.
     */
    private boolean excessoBagagem = false;

    protected ComunicacaoFragmento comunicacaoFragmentoListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState)
    {

        // setando o layout da fragment com o xml fragment_pgto_cartao
        View view = inflater.inflate(R.layout.fragment_pgto_cartao, container, false);

        // True only for a non-null, non-empty excess-baggage list; a null list counts as a normal
        // seat sale.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        TextView textViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);

        if(excessoBagagem) {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }

        stoneCodeTextView = view.findViewById(R.id.stoneCodeTextView);
        TextView installmentsTextView = view.findViewById(R.id.installmentsTextView);
        installmentsSpinner = view.findViewById(R.id.installmentsSpinner);
        stoneCodeSpinner = view.findViewById(R.id.stoneCodeSpinner);
        sendTransactionButton = view.findViewById(R.id.sendTransactionButton);
        gridLayout = view.findViewById(R.id.gridLayoutCartao);
        toggle = (ToggleButton) view.findViewById(R.id.toggleTipoCartao);

        spinnerAction();
        clickAction();

        // The 0 here matches the credit state the toggle starts in; the toggle listener passes 1
        // when it is switched to debit.
        Utilitario.RetornaBandeiras(getActivity(), getResources(), 0, gridLayout, excessoBagagem);

        // Clears the card, installments and NSU left from an earlier attempt so a new transaction
        // starts with one installment and no card data.
        if(excessoBagagem) {
            PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.CARTAO);
            PassagemBO.excessoBagagemGetInstance().setCartao("");
            PassagemBO.excessoBagagemGetInstance().setParcelas(1);
            PassagemBO.excessoBagagemGetInstance().setNsu("");
        } else {
            PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.CARTAO);
            PassagemBO.passagemVendaGetInstance().setCartao("");
            PassagemBO.passagemVendaGetInstance().setParcelas(1);
            PassagemBO.passagemVendaGetInstance().setNsu("");
        }

        // The installment spinner stays invisible, so unless something else changes it the
        // selection stays at position 0, which initTransaction turns into one installment.
        installmentsSpinner.setVisibility(View.INVISIBLE);
        installmentsTextView.setVisibility(View.INVISIBLE);

        integracaoSafra = PassagemBO.RetornaIntegracaoSafra();

        // Without an integration instance the user cannot send a transaction at all; the toast
        // asks for an app restart.
        if(integracaoSafra == null) {
            showToastOnUiThread("Pagamento não disponivel, reinicie o aplicativo.", Toast.LENGTH_LONG);
            sendTransactionButton.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private void clickAction() {

        // The toggle's current text is what initTransaction compares against the debit and credit
        // strings, so these setTextOn and setTextOff calls decide the operation sent.
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Debit forces the spinner back to "A Vista" and locks it, so debit always goes with
            // position 0.
            if(isChecked) {
                toggle.setTextOn(getString(R.string.transaction_debit));
                installmentsSpinner.setSelection(0);
                installmentsSpinner.setEnabled(false);
                Utilitario.RetornaBandeiras(getActivity(), getResources(), 1, gridLayout, excessoBagagem);
            }
            else {
                toggle.setTextOff(getString(R.string.transaction_credit));
                installmentsSpinner.setEnabled(true);
                Utilitario.RetornaBandeiras(getActivity(), getResources(), 0, gridLayout, excessoBagagem);
            }
        });

        // A brand id of zero or less on the active record blocks the transaction with a toast
        // before anything is sent.
        sendTransactionButton.setOnClickListener(v -> {

            if(excessoBagagem) {
                if (PassagemBO.excessoBagagemGetInstance().getIdBandeira() <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.select_bandeira), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (PassagemBO.passagemVendaGetInstance().getIdBandeira() <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.select_bandeira), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            initTransaction();
        });
    }

    /**
     * Position 0 is "A Vista" and position n is n+1 installments, which is why initTransaction
     * adds 1 to the selected position.
     */
    private void spinnerAction()
    {
        List<String> spinnerArray =  new ArrayList<>();
        spinnerArray.add("A Vista");

        int qtdParcelas;

        // The POS limit from parameters applies only when getParcelasPos() is 1; otherwise the
        // list goes up to 12x.
        if (PassagemBO.parametrosaGetInstance().getParcelasPos() == 1) {
            qtdParcelas = PassagemBO.parametrosaGetInstance().getQtdParcelasPos();
        } else {
            qtdParcelas = 12;
        }

        // With a limit below 2 the loop adds nothing and only "A Vista" is offered; with 12 the
        // list is "A Vista", 2x … 12x.
        for(int i = 2; i <= qtdParcelas; i++)
            spinnerArray.add(i+"x");

        ArrayAdapter<String> adapter =  new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        installmentsSpinner.setAdapter(adapter);

        stoneCodeTextView.setVisibility(View.INVISIBLE);
        stoneCodeSpinner.setVisibility(View.INVISIBLE);
    }

    /**
     * The request is sent before the card type and installments are written to the record.
     */
    public void initTransaction()
    {
        Random rand = new Random();
        // If the toggle text matches neither the debit nor the credit string, nothing is sent and
        // the falha_forma_pgto toast is shown.
        if (toggle.getText().equals(getString(R.string.transaction_debit))) {
            // The amount is the digit string from obterValorCentavosTranscao parsed as a long, and
            // the third argument is a random number from 0 to 99 as text.
            EntradaTransacao entradaTransacao = new EntradaTransacao(Long.parseLong(obterValorCentavosTranscao()), Operacoes.VENDA_DEBITO, rand.nextInt(100) + "");
            RequestApi requestApi = new RequestApi(entradaTransacao);
            enviaTransacao(requestApi);

            if(excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.DEBITO);
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.DEBITO);
            }

        } else if (toggle.getText().equals(getString(R.string.transaction_credit))) {
            EntradaTransacao entradaTransacao = new EntradaTransacao(Long.parseLong(obterValorCentavosTranscao()), Operacoes.VENDA_CREDITO, rand.nextInt(100) + "");
            RequestApi requestApi = new RequestApi(entradaTransacao);
            enviaTransacao(requestApi);

            if(excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.CREDITO);
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.CREDITO);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.falha_forma_pgto), Toast.LENGTH_LONG).show();
            return;
        }

        // Spinner position plus one, so "A Vista" (position 0) stores 1 and "3x" (position 2)
        // stores 3; the approval callback later overwrites this value.
        if(excessoBagagem) {
            PassagemBO.excessoBagagemGetInstance().setParcelas((installmentsSpinner.getSelectedItemPosition() + 1));
        } else {
            PassagemBO.passagemVendaGetInstance().setParcelas((installmentsSpinner.getSelectedItemPosition() + 1));
        }

    }

    public void enviaTransacao(RequestApi requestApi) {

        // The integration calls back with a result or an exception; both paths may arrive off the
        // UI thread, hence every message goes through showToastOnUiThread.
        callbackTransacaoIntegracao = new TransacaoListenerCallback() {
            @Override
            public void transacaoFinalizada(SaidaTransacao saidaTransacao) {

                // A null result changes no stored payment data.
                if (saidaTransacao == null) {
                    showToastOnUiThread("Sem retorno do pagamento.", Toast.LENGTH_LONG);
                    return;
                }

                // Only result 1 writes anything to PassagemBO; every other code just shows a
                // message and leaves the record as reset in onCreateView.
                switch (saidaTransacao.obtemResultadoTransacao()) {
                    /* Transação aprovada */
                    case 1:
                        showToastOnUiThread("Pagamento aprovado!", Toast.LENGTH_LONG);

                        String auth = "";
                        // Authorization codes longer than 15 characters are cut to their first 15.
                        // A null code stays null.
                        if (saidaTransacao.obtemAut() != null && saidaTransacao.obtemAut().length() > 15) {
                            auth = saidaTransacao.obtemAut().substring(0, 15);
                        } else {
                            auth = saidaTransacao.obtemAut();
                        }

                        // A reported installment count of 0 is stored as 1, so an approved sale
                        // never records zero installments.
                        if(excessoBagagem) {
                            PassagemBO.excessoBagagemGetInstance().setNsu(saidaTransacao.obtemNsuTransacao());
                            PassagemBO.excessoBagagemGetInstance().setAutorizacao(auth);
                            PassagemBO.excessoBagagemGetInstance().setParcelas((saidaTransacao.obtemNumeroParcelas() != 0 ? saidaTransacao.obtemNumeroParcelas() : 1));

                            PassagemBO.ProcessaExcessoBagagem(getActivity());

                        } else {
                            PassagemBO.passagemVendaGetInstance().setNsu(saidaTransacao.obtemNsuTransacao());
                            PassagemBO.passagemVendaGetInstance().setAutorizacao(auth);
                            PassagemBO.passagemVendaGetInstance().setParcelas((saidaTransacao.obtemNumeroParcelas() != 0 ? saidaTransacao.obtemNumeroParcelas() : 1));

                            PassagemBO.ProcessaVenda(getActivity());
                        }
                        break;

                    /* Transação estornada */
                    case 3:
                        showToastOnUiThread("Pagamento estornado.", Toast.LENGTH_LONG);
                        break;

                    /* Timeout */
                    case -209:
                        showToastOnUiThread("Erro de timeout.", Toast.LENGTH_LONG);
                        break;

                    /* Transação cancelada */
                    case -210:
                        showToastOnUiThread("Pagamento cancelado.", Toast.LENGTH_LONG);
                        break;

                    /* Senha inválida */
                    case -2006:
                        showToastOnUiThread("Senha inválida.", Toast.LENGTH_LONG);
                        break;

                    /* Erro na leitura */
                    case -2007:
                        showToastOnUiThread("Erro na leitura.", Toast.LENGTH_LONG);
                        break;

                    /* Excesso de parcelas */
                    case -2020:
                        showToastOnUiThread("Excede parcelas.", Toast.LENGTH_LONG);
                        break;

                    /* Cartão inválido */
                    case -2002:
                        showToastOnUiThread("Cartão inválido.", Toast.LENGTH_LONG);
                        break;

                    /* Pagamento negado */
                    case -2074:
                    case -2073:
                        showToastOnUiThread("Pagamento negado.", Toast.LENGTH_LONG);
                        break;

                    /* Resultado genérico */
                    default:
                        showToastOnUiThread("Resultado genérico. ReturnCode: " + saidaTransacao.obtemResultadoTransacao(), Toast.LENGTH_LONG);
                        break;
                }
            }

            // Errors thrown by the integration are shown to the user with their message and
            // recorded in Crashlytics; no payment data is changed.
            @Override
            public void transacaoException(Exception exc) {
                showToastOnUiThread(exc.getMessage(), Toast.LENGTH_LONG);
                FirebaseCrashlytics.getInstance().log("Try processaSaidaTransacao Safra: ");
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        };

        // Uses the instance fetched in onCreateView; the click path to here only exists when that
        // instance was not null.
        integracaoSafra.realizaTransacao(requestApi, callbackTransacaoIntegracao);

    }

    /**
     * The host activity must implement ComunicacaoFragmento; otherwise attaching fails with a
     * ClassCastException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Returns the total as a string of digits in cents, taken from whichever record excessoBagagem
     * selects.
     */
    public String obterValorCentavosTranscao() {
        BigDecimal vlrTotal;

        if(excessoBagagem) {
            vlrTotal = BigDecimal.valueOf(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem());
        } else {
            vlrTotal = BigDecimal.valueOf(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona());
        }
        // Rounds to two decimals with half-even: 10.125 becomes 10.12, and 12.5 becomes 12.50.
        BigDecimal valor = vlrTotal.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        // Removing every non-digit turns "12.50" into "1250"; for totals up to 1, "0.50" gives
        // "050", whose leading zero from the integer part is passed to
        // Utilitario.removeLeadingZeroes.
        if(valor.doubleValue() > 1) {
            return valor.toString().replaceAll("\\D+","");
        } else {
            return Utilitario.removeLeadingZeroes(valor.toString().replaceAll("\\D+",""));
        }
    }

    /**
     * requireActivity throws when the fragment is no longer attached; that case, like any other
     * failure here, is logged to Crashlytics instead of crashing.
     */
    protected void showToastOnUiThread(String message, final int length) {

        try {
            final FragmentActivity activity = requireActivity();
            activity.runOnUiThread(() -> Toast.makeText(activity, message, length).show());
        } catch (Exception exc) {
            FirebaseCrashlytics.getInstance().log("showToastOnUiThread: " + exc.getMessage());
            FirebaseCrashlytics.getInstance().recordException(exc);
        }
    }
}
