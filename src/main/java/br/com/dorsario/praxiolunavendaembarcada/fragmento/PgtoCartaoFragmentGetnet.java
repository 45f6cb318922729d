package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import stone.database.transaction.TransactionObject;
import stone.user.UserModel;
import stone.utils.Stone;

public class PgtoCartaoFragmentGetnet extends Fragment {

    /**
     * Sent with the payment intent and checked again in onActivityResult, so replies from other
     * launched activities are ignored.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * Keys of the extras read from the reply intent returned by the payment app.
     */
    private final String ARG_RESULT = "result";
    private final String ARG_RESULT_DETAILS = "resultDetails";
    private final String ARG_NSU = "nsu";
    private final String ARG_AUTORIZACAO = "authorizationCode";

    private TextView logTextView;
    private TextView textViewValorTotal;
    private View custonDialog;
    private Dialog dialog;
    private Spinner installmentsSpinner, stoneCodeSpinner;
    private TextView stoneCodeTextView;
    private Button sendTransactionButton;
    private GridLayout gridLayout;

    private ToggleButton toggle;

    protected final TransactionObject transactionObject = new TransactionObject();

    /**
     * Comunicação entre minha Activities e outro Fragment
    * */
    protected ComunicacaoFragmento comunicacaoFragmentoListener;

    /**
    * Variaves Locais do meu Objeto
    * */
    private TipoFragmento tipo = TipoFragmento.PGTO_CARTAO;
    /**
     * Decides, for the whole life of the view, whether every read and write goes to the
     * excess-baggage singleton or to the seat-sale singleton.
     */
    private boolean excessoBagagem = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pgto_cartao, container, false);

        // True only when the excess-baggage list exists and has at least one entry; a null or
        // empty list falls back to the seat sale.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        textViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);

        if (excessoBagagem) {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }

        stoneCodeTextView = (TextView) view.findViewById(R.id.stoneCodeTextView);
        installmentsSpinner = (Spinner) view.findViewById(R.id.installmentsSpinner);
        stoneCodeSpinner = (Spinner) view.findViewById(R.id.stoneCodeSpinner);

        sendTransactionButton = (Button) view.findViewById(R.id.sendTransactionButton);
        logTextView = (TextView) view.findViewById(R.id.logTextView);
        gridLayout = (GridLayout) view.findViewById(R.id.gridLayoutCartao);

        toggle = (ToggleButton) view.findViewById(R.id.toggleTipoCartao);

        // The loading dialog content is inflated once here and reused by ExibirMsg, which looks up
        // its message TextView.
        custonDialog = inflater.inflate(R.layout.custom_cartao, container, false);

        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(custonDialog);
        // Not cancelable, so the user cannot dismiss the loading dialog with back or an outside
        // touch.
        dialog.setCancelable(false);

        // Both helpers need the views found above, so they must run after the findViewById calls.
        spinnerAction();
        clickAction();

        // Loads the card flags with mode 0, the same value the unchecked (credit) toggle branch
        // passes.
        Utilitario.RetornaBandeiras(getActivity(), getResources(), 0, gridLayout, excessoBagagem);

        // Clears card, NSU and installments (set back to 1) on the chosen singleton, so values
        // left from an earlier payment are not reused.
        if (excessoBagagem) {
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

        return view;
    }

    private void clickAction() {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Debit does not allow installments: the spinner is forced to position 0 ("A
                // Vista") and disabled, and the flags grid is reloaded with mode 1.
                if (isChecked) {
                    toggle.setTextOn(getString(R.string.transaction_debit));
                    installmentsSpinner.setSelection(0);
                    installmentsSpinner.setEnabled(false);
                    Utilitario.RetornaBandeiras(getActivity(), getResources(), 1, gridLayout, excessoBagagem);

                } else {
                    // The toggle label set here is what initTransaction compares against the debit
                    // and credit strings to choose the payment type.
                    toggle.setTextOff(getString(R.string.transaction_credit));
                    installmentsSpinner.setEnabled(true);
                    Utilitario.RetornaBandeiras(getActivity(), getResources(), 0, gridLayout, excessoBagagem);
                }
            }
        });

        sendTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (excessoBagagem) {
                    // An id of zero or less means no card flag has been picked in the grid, so the
                    // payment is blocked with a toast.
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

                // The payment app is opened only when Utilitario.testClique(4000) returns true;
                // otherwise the click is dropped.
                if (Utilitario.testClique(4000)) {
                    initTransaction();
                }
            }
        });

    }

    /**
     * Builds the installment choices so that spinner position p means p + 1 installments: position
     * 0 is "A Vista", position 1 is "2x", and so on.
     */
    private void spinnerAction() {

        List<String> items = new ArrayList<>();
        items.add("A Vista");

        // Defaults to 12 entries; when getParcelasPos() is 1 the limit comes from
        // getQtdParcelasPos(). A limit below 2 leaves only "A Vista".
        int maxItems = 12;

        if (PassagemBO.parametrosaGetInstance().getParcelasPos() == 1) {
            maxItems = PassagemBO.parametrosaGetInstance().getQtdParcelasPos();
        }

        for (int i = 2; i <= maxItems; i++) {
            items.add(i + "x");
        }

        ArrayAdapter<String> stringArrayAdapter =
                new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, items);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        installmentsSpinner.setAdapter(stringArrayAdapter);

        // The stone code controls are hidden and get no adapter here.
        stoneCodeTextView.setVisibility(View.INVISIBLE);
        stoneCodeSpinner.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the payment request bundle from the chosen total, card type and installments, records
     * card type and installments on the active singleton, then opens the payment app.
     */
    public void initTransaction() {

        Bundle bundle = new Bundle();
        // The total as a digit-only string without separators, padded to 12 characters with
        // Utilitario.PadLeftZeros before it is sent as "amount".
        String stringValor = ObterValorCentavosTranscao();

        bundle.putString("amount", Utilitario.PadLeftZeros(stringValor, 12));

        if (toggle.getText().equals(getString(R.string.transaction_debit))) {
            bundle.putString("paymentType", "debit");
            if (excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.DEBITO);
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.DEBITO);
            }
        } else if (toggle.getText().equals(getString(R.string.transaction_credit))) {
            bundle.putString("paymentType", "credit");
            // Any selection past "A Vista" marks the credit payment with creditType
            // creditMerchant.
            if (installmentsSpinner.getSelectedItemPosition() > 0){
                bundle.putString("creditType", "creditMerchant");
            }
            if (excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.CREDITO);
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.CREDITO);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.falha_forma_pgto), Toast.LENGTH_LONG).show();
            return;
        }

        // Spinner position plus one is the installment count; for example position 2 ("3x") sends
        // "3" and stores 3.
        bundle.putString("installments", String.valueOf(installmentsSpinner.getSelectedItemPosition() + 1));
        if (excessoBagagem) {
            PassagemBO.excessoBagagemGetInstance().setParcelas(installmentsSpinner.getSelectedItemPosition() + 1);
        } else {
            PassagemBO.passagemVendaGetInstance().setParcelas(installmentsSpinner.getSelectedItemPosition() + 1);
        }
        bundle.putString("currencyPosition", "CURRENCY_AFTER_AMOUNT");
        bundle.putString("currencyCode","986");
        // The caller id is built from the cashier id, the BPe series and the current PASSAGEM and
        // BLOCOELETRONICO ids, each plus one.
        bundle.putString("callerId",
                String.valueOf(PassagemBO.operadorGetInstance().getIdCaixa() +
                        Utilitario.ObterSerieBPe(requireActivity()) +
                        (Utilitario.IDCorrente(requireActivity(), "PASSAGEM")+1) +
                        (Utilitario.IDCorrente(requireActivity(), "BLOCOELETRONICO")+1)
                )
        );

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("getnet://pagamento/v3/payment"));
        intent.putExtras(bundle);
        // The reply returns to onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handling is posted to the UI thread because it updates singletons, runs sale processing
        // and shows dialogs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Verifica se o pagamento foi aprovado.
                if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {

                    String result = data.getStringExtra(ARG_RESULT);
                    String resultDetails = data.getStringExtra(ARG_RESULT_DETAILS);
                    String nsu = data.getStringExtra(ARG_NSU);
                    String authorizationCode = data.getStringExtra(ARG_AUTORIZACAO);

                    // A result of "0" counts as approved; NSU and authorization are saved before
                    // processing so the processing step can use them.
                    if (result.equals("0")) {
                        if (excessoBagagem) {
                            PassagemBO.excessoBagagemGetInstance().setNsu(nsu);
                            PassagemBO.excessoBagagemGetInstance().setAutorizacao(authorizationCode);
                            PassagemBO.ProcessaExcessoBagagem(getActivity());
                        } else {
                            PassagemBO.passagemVendaGetInstance().setNsu(nsu);
                            PassagemBO.passagemVendaGetInstance().setAutorizacao(authorizationCode);
                            PassagemBO.ProcessaVenda(getActivity());
                        }

                    } else {
                        // A non-approved result shows the app's resultDetails text to the user.
                        MsgInformation msgWarning = new MsgInformation(getActivity(), getString(R.string.app_name), resultDetails);
                        msgWarning.Execute();
                    }

                    // Pagamento cancelado.
                } else {
                    // Any other request code or a result other than RESULT_OK, such as a
                    // cancellation, gets a generic error message.
                    MsgInformation msgWarning = new MsgInformation(getActivity(), getString(R.string.app_name), "Erro!");
                    msgWarning.Execute();
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {

            /**
             * A Activity hospedeira precisa implementar ComunicacaoFragmento
             * */
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;

        } catch (ClassCastException e) {

            // Fails at attach time with a clearer message when the host activity does not
            // implement the interface.
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Imprimir uma Mensagem na Tela no Loading
     */
    public void ExibirMsg(String msg) {
        TextView txtStatus = (TextView) custonDialog.findViewById(R.id.textViewMsg);
        txtStatus.setText(msg);
        txtStatus.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        dialog.show();
    }

    /**
     * Rounds the total to two decimals with half-even rounding and strips every non-digit. For
     * example 35.5 becomes "35.50" and then "3550"; values of 1 or less, such as 0.50 giving
     * "050", also pass through Utilitario.removeLeadingZeroes.
     */
    public String ObterValorCentavosTranscao() {
        BigDecimal bigDecimal;
        if (excessoBagagem) {
            bigDecimal = new BigDecimal(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        } else {
            bigDecimal = new BigDecimal(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        if (bigDecimal.doubleValue() > 1) {
            return bigDecimal.toString().replaceAll("\\D+","");
        } else {
            return Utilitario.removeLeadingZeroes(bigDecimal.toString().replaceAll("\\D+","") );
        }
    }

    /**
     * Retorna o UserModel da posição selecionada na spinner
     */
    protected UserModel getSelectedUserModel() {
        return Stone.getUserModel(stoneCodeSpinner.getSelectedItemPosition());
    }

    /**
     * Exibir msg toast
     * */
    protected void showToastOnUiThread(final String message) {
        showToastOnUiThread(message, Toast.LENGTH_SHORT);
    }

    /**
     * Exibir msg toast na Thread
     * */
    protected void showToastOnUiThread(final String message, final int tempo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, tempo).show();
            }
        });
    }
}
