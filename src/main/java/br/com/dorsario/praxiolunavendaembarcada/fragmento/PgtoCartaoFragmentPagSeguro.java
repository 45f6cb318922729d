/*
 * Lets the operator charge either a seat sale or an excess-baggage charge to a card through the
 * PlugPag pin pad. onCreateView picks which PassagemBO singleton to work on, shows its total,
 * fills the installment spinner and resets its payment fields. The send button checks that a card
 * brand is selected and calls initTransaction. initTransaction maps the toggle and spinner to
 * PlugPag codes, opens a progress dialog and runs startPayment on a new thread. startPayment
 * activates the pin pad, streams its events into the dialog and, when the payment succeeds, stores
 * the NSU and authorization and hands off to PassagemBO on the UI thread.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagActivationData;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPaymentData;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterData;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PgtoCartaoFragmentPagSeguro extends Fragment {

    private View custonDialog;
    private Dialog dialog;
    private TextView textViewValorTotal;
    private TextView stoneCodeTextView;
    private Spinner installmentsSpinner;
    private Spinner stoneCodeSpinner;
    private Button sendTransactionButton;
    private TextView logTextView;
    private GridLayout gridLayout;
    private ToggleButton toggle;
    /**
     * Created by initTransaction before the payment thread starts; startPayment, its event
     * listener and mostraErro all use and dismiss it, so they depend on that order.
     */
    private ProgressDialog progressDialog;
    private MsgInformation erro;
    protected ComunicacaoFragmento comunicacaoFragmentoListener;
    /**
     * Number of PIN digits typed in the current payment: initTransaction and event 17 set it to
     * zero, event 16 adds one, and checkMessagePassword draws it as asterisks.
     */
    private int countPassword = 0;
    private TipoFragmento tipo = TipoFragmento.PGTO_CARTAO;
    /**
     * Set once in onCreateView; every later choice between the excess-baggage and seat-sale
     * singletons reads this flag.
     */
    private boolean excessoBagagem = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pgto_cartao, container, false);

        // True only when the excess-baggage list exists and has at least one item; a null or empty
        // list makes the screen work on the seat sale.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null
                && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        textViewValorTotal = view.findViewById(R.id.textViewValorTotal);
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
        toggle = view.findViewById(R.id.toggleTipoCartao);

        custonDialog = inflater.inflate(R.layout.custom_cartao, container, false);

        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(custonDialog);
        // Not cancelable, so only code can close it, not the back button or a tap outside.
        dialog.setCancelable(false);

        // Both helpers use the views found above, so they must run after the findViewById calls.
        spinnerAction();
        clickAction();

        // Sets the chosen sale to card, one installment and empty card and NSU, so values from an
        // earlier attempt are not kept.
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

    /**
     * Runs on the worker thread started by initTransaction and blocks on the pin-pad calls; amount
     * is in cents, as built by ObterValorCentavosTranscao. The pin pad is activated with the code
     * read from ParametrosDAO, and a non-zero activation result shows falha_forma_pgto. A zero
     * payment result saves the host NSU and the user reference on the chosen sale, then runs
     * ProcessaExcessoBagagem or ProcessaVenda. Any other result shows the terminal's message
     * through mostraErro.
     */
    public void startPayment(int amount, int installmentType, int paymentType, int installmentNumber) {
        String editTransactionItemId = "CODVENDA";

        PlugPagPaymentData plugPagPaymentData = new PlugPagPaymentData(
                paymentType, amount, installmentType, installmentNumber, editTransactionItemId, true);

        PlugPagAppIdentification plugPagAppIdentification = new PlugPagAppIdentification("ExemploPdvApp", "1.0.7");
        PlugPag plugPag = new PlugPag(getContext(), plugPagAppIdentification);
        ParametrosDAO paramDao = new ParametrosDAO(getActivity());
        PlugPagActivationData data = new PlugPagActivationData(paramDao.RetornaParametro().getCodPagSeguro());

        if (plugPag.initializeAndActivatePinpad(data).getResult() == 0) {
            // Each pin-pad event replaces the dialog text with the terminal's message followed by
            // the amount and masked PIN from checkMessagePassword, which also updates
            // countPassword.
            plugPag.setEventListener(plugPagEventData -> {
                progressDialog.setMessage(plugPagEventData.getCustomMessage() + "\n" + checkMessagePassword(plugPagEventData.getEventCode(), amount));

                // For events 6 and 17 the text is built again; event 6 leaves the counter
                // unchanged and event 17 sets it to zero both times, so the second call yields the
                // same text.
                if (plugPagEventData.getEventCode() == 6
                        || plugPagEventData.getEventCode() == 17) {
                    progressDialog.setMessage(plugPagEventData.getCustomMessage() + "\n" + checkMessagePassword(plugPagEventData.getEventCode(), amount));
                }

            });

            plugPag.setPrinterListener(new PlugPagPrinterListener() {
                @Override
                public void onError(PlugPagPrintResult plugPagPrintResult) {
                }

                @Override
                public void onSuccess(PlugPagPrintResult plugPagPrintResult) {
                }
            });

            PlugPagTransactionResult effectPayment = plugPag.doPayment(plugPagPaymentData);

            if (effectPayment.getResult() == 0) {
                progressDialog.dismiss();
                String autorizacao = effectPayment.getUserReference();
                String nsu = effectPayment.getHostNsu();

                if (excessoBagagem) {
                    PassagemBO.excessoBagagemGetInstance().setNsu(nsu);
                    PassagemBO.excessoBagagemGetInstance().setAutorizacao(autorizacao);
                    // Posted to the UI thread because this method runs on the worker thread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            PassagemBO.ProcessaExcessoBagagem(getActivity());
                        }
                    });
                } else {
                    PassagemBO.passagemVendaGetInstance().setNsu(nsu);
                    PassagemBO.passagemVendaGetInstance().setAutorizacao(autorizacao);
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            PassagemBO.ProcessaVenda(getActivity());
                        }
                    });

                }
            } else {
                // Shows the terminal's own message for the failed payment.
                mostraErro(effectPayment.getMessage());
            }
        } else {
            mostraErro(getString(R.string.falha_forma_pgto));
        }
    }

    /**
     * Closes the progress dialog and posts a MsgInformation box, titled with the app name, onto
     * the UI thread, so it can be called from the payment worker thread.
     */
    private void mostraErro(final String mensagem) {
        progressDialog.dismiss();
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                erro = new MsgInformation(
                        getActivity(),
                        getString(R.string.app_name),
                        mensagem
                );
                erro.Execute();
            }
        });
    }

    /**
     * Prints an image from the public Downloads folder through the given PlugPag instance. The
     * print callbacks only read the result message and code, and a zero result writes a line to
     * standard output.
     */
    public void printFile(PlugPag plugPag) {
        plugPag.setPrinterListener(new PlugPagPrinterListener() {
            @Override
            public void onError(PlugPagPrintResult plugPagPrintResult) {
                String message = plugPagPrintResult.getMessage();
                int errorCode = plugPagPrintResult.getErrorCode();
            }

            @Override
            public void onSuccess(PlugPagPrintResult plugPagPrintResult) {
                String message = plugPagPrintResult.getMessage();
                int errorCode = plugPagPrintResult.getErrorCode();
            }

        });

        File externalStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        PlugPagPrinterData printerData = new PlugPagPrinterData(externalStorage + "/goku.jpg", 4, 120);

        PlugPagPrintResult printResult = plugPag.printFromFile(printerData);

        if (printResult.getResult() == 0) {
            System.out.println("IMPRIMIU");
        }
    }

    /**
     * Builds the text shown under the terminal message: the amount in local currency, then one
     * asterisk per PIN digit typed. Example: amount 1550 after three events with code 16 gives
     * "VALOR: " with 15.50 in currency format and "SENHA: ***".
     */
    private String checkMessagePassword(int eventCode, int amount) {

        StringBuilder stringBuilder = new StringBuilder();
        // 16: digit typed on the PIN pad
        if (eventCode == 16) {
            countPassword++;
        }

        // 17: password entry cleared
        if (eventCode == 17) {
            countPassword = 0;
        }

        // Appends one asterisk per counted digit; a counter of zero leaves the password part
        // empty.
        for (int i = countPassword; i > 0; i--) {
            stringBuilder.append("*");
        }

        // amount is in cents, and dividing by 100.00 forces floating-point division, so 1550
        // becomes 15.5 rather than 15.
        String messageVALOR = "VALOR: " + NumberFormat.getCurrencyInstance().format(amount / 100.00);

        String amountMessage = String.format("%s", messageVALOR);
        String password = String.format("SENHA: %s", stringBuilder.toString());
        String passwordMessage = String.format("%s", password);
        return amountMessage + "\n" + passwordMessage;
    }

    private void clickAction() {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means debit and unchecked means credit. The labels set here are the
                // strings initTransaction compares against, and RetornaBandeiras gets 1 for debit
                // or 0 for credit along with the grid to fill.
                if (isChecked) {
                    toggle.setTextOn(getString(R.string.transaction_debit));
                    Utilitario.RetornaBandeiras(getActivity(), getResources(), 1, gridLayout, excessoBagagem);
                } else {
                    toggle.setTextOff(getString(R.string.transaction_credit));
                    Utilitario.RetornaBandeiras(getActivity(), getResources(), 0, gridLayout, excessoBagagem);
                }
            }
        });

        sendTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A brand id of zero or less on the chosen sale means no brand was picked, so the
                // payment is not started.
                if (excessoBagagem) {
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
            }
        });
    }

    /**
     * Position 0 is "A Vista" and position n is "(n+1)x"; initTransaction relies on this to turn
     * the selected position into an installment count.
     */
    private void spinnerAction() {
        List<String> parcelas = new ArrayList<>();
        parcelas.add("A Vista");

        // When getParcelasPos is 1, the list ends at getQtdParcelasPos, and a limit below 2 leaves
        // only "A Vista"; otherwise it ends at 12x.
        if (PassagemBO.parametrosaGetInstance().getParcelasPos() == 1) {
            for (int i = 2; i <= PassagemBO.parametrosaGetInstance().getQtdParcelasPos(); i++) {
                parcelas.add(i + "x");
            }
        } else {
            for (int i = 2; i <= 12; i++) {
                parcelas.add(i + "x");
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, parcelas);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        installmentsSpinner.setAdapter(dataAdapter);

        // INVISIBLE keeps the space these views take in the layout while hiding them.
        stoneCodeTextView.setVisibility(View.INVISIBLE);
        stoneCodeSpinner.setVisibility(View.INVISIBLE);
    }

    public void initTransaction() {
        String value = ObterValorCentavosTranscao();
        // The cents string has no separators, so for example a total of 45.9 becomes "4590" and
        // parses to 4590.
        int amount = Integer.parseInt(value);

        int number = 0;
        int paymentType = 0;
        int installmentType = 0;
        // The toggle's current text decides the card type; text matching neither label shows a
        // message and starts no payment.
        if (toggle.getText().equals(getString(R.string.transaction_debit))) {

            if (excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.DEBITO);
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.DEBITO);
            }

            // Debit is always sent as payment type 2 with installment type 1 and one installment,
            // whatever the spinner shows.
            int paymentTypeDebit = 2;
            int instalmentNumberDebit = 1;
            int instalmentTypeDebit = 1;
            number = instalmentNumberDebit;
            paymentType = paymentTypeDebit;
            installmentType = instalmentTypeDebit;
        } else if (toggle.getText().equals(getString(R.string.transaction_credit))) {

            if (excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.CREDITO);
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.CREDITO);
            }

            int paymentTypeCredit = 1;
            int instalmentTypeCredit;
            int instalmentNumberCredit = 0;
            // Spinner position plus one is the installment count: position 0 ("A Vista") sends 1
            // with installment type 1, while position 2 ("3x") sends 3 with installment type 2.
            if (installmentsSpinner.getSelectedItemPosition() + 1 > 1) {
                instalmentTypeCredit = 2;
                instalmentNumberCredit = installmentsSpinner.getSelectedItemPosition() + 1;
                number = instalmentNumberCredit;
                paymentType = paymentTypeCredit;
                installmentType = instalmentTypeCredit;
            } else {
                instalmentNumberCredit = 1;
                instalmentTypeCredit = 1;
                number = instalmentNumberCredit;
                paymentType = paymentTypeCredit;
                installmentType = instalmentTypeCredit;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.falha_forma_pgto), Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog must exist before the thread starts, because startPayment's event listener
        // and result handling write to it and dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        // Clears the digit counter so asterisks from an earlier attempt do not appear in the new
        // one.
        countPassword = 0;
        try {
            // Copies into effectively final locals so the lambda can capture them.
            int selectedInstallmentType = installmentType;
            int selectedPaymentType = paymentType;
            int selectedInstallmentNumber = number;
            new Thread(() -> startPayment(amount, selectedInstallmentType, selectedPaymentType, selectedInstallmentNumber)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs as soon as the thread is started, not after the payment finishes. The value is
        // the installment number sent to the terminal.
        if (excessoBagagem) {
            PassagemBO.excessoBagagemGetInstance().setParcelas(number);
        } else {
            PassagemBO.passagemVendaGetInstance().setParcelas(number);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ComunicacaoFragmento; any other context makes
            // attaching fail with a ClassCastException that names it.
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Turns the chosen sale's total into a string of cents. The value is rounded to two decimals
     * half-even and every non-digit is removed. Example: 123.456 becomes 123.46, then "12346".
     * Totals of 1 or less are passed through Utilitario.removeLeadingZeroes, since 0.50 first
     * becomes "050".
     */
    public String ObterValorCentavosTranscao() {
        BigDecimal valor;
        if (excessoBagagem) {
            // A BigDecimal built from a double holds its exact binary value, so the setScale below
            // is what fixes it to two decimals.
            valor = new BigDecimal(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem());
        } else {
            valor = new BigDecimal(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona());
        }

        valor = valor.setScale(2, BigDecimal.ROUND_HALF_EVEN);

        if (valor.doubleValue() > 1) {
            // The regex removes the decimal point and any other non-digit, so the result is the
            // amount times 100 as digits only.
            return valor.toString().replaceAll("\\D+", "");
        } else {
            return Utilitario.removeLeadingZeroes(valor.toString().replaceAll("\\D+", ""));
        }
    }

}
