/*
 * Runs a card payment through the Stone SDK for either a seat sale or an excess-baggage charge and
 * writes the payment choices back into the matching PassagemBO singleton. onCreateView decides
 * once whether excess baggage is present, resets that record to a card payment, and fills the
 * installment and stone-code spinners. The send button starts initTransaction, which builds the
 * subclass's provider and registers this fragment as its callback. The SDK then reports progress
 * to onStatusChanged, which rewrites the single progress dialog, and failures to onError, which
 * picks a toast from the provider's error list and logs every throwable to Crashlytics.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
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
import androidx.gridlayout.widget.GridLayout;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import stone.application.StoneStart;
import stone.application.enums.Action;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.interfaces.StoneActionCallback;
import stone.database.transaction.TransactionObject;
import stone.providers.BaseTransactionProvider;
import stone.user.UserModel;
import stone.utils.Stone;

public abstract class BasePgtoCartaoFragment<T extends BaseTransactionProvider> extends Fragment implements StoneActionCallback {


    /**
     * Host activity cast in onAttach; onAttach throws if the host does not implement
     * ComunicacaoFragmento, so subclasses can use it without a null or type check.
     */
    protected ComunicacaoFragmento comunicacaoFragmentoListener;
    private Spinner stoneCodeSpinner, installmentsSpinner;
    private ToggleButton toggle;
    private GridLayout gridLayout;
    /**
     * Content view of Adialog; ExibirMsg looks up the message TextView inside it each time it is
     * called.
     */
    private View custonDialog;
    /**
     * Non-cancelable dialog reused for every status message, so the user cannot dismiss it while
     * the card terminal is busy.
     */
    private Dialog Adialog;

    protected Activity activity;


    protected TransactionObject transactionObject = null;
    /**
     * Null until initTransaction builds it, so getAuthorizationMessage, providerHasErrorEnum and
     * retornaThrowableList only give results after a transaction has started.
     */
    private BaseTransactionProvider transactionProvider = null;
    /**
     * Chooses which PassagemBO record every read and write in this class targets; true only when
     * the excess-baggage list is non-null and non-empty.
     */
    private boolean excessoBagagem = false;
    private Button sendTransactionButton;

    public BasePgtoCartaoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pgto_cartao, container, false);
        activity = getActivity();

        // Computed before anything else reads it, because the total shown, the brand grid and the
        // reset of payment fields below all branch on it.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null
                && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        TextView TextViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);

        if (excessoBagagem)
            TextViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        else
            TextViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));


        installmentsSpinner = (Spinner) view.findViewById(R.id.installmentsSpinner);
        stoneCodeSpinner = (Spinner) view.findViewById(R.id.stoneCodeSpinner);
        sendTransactionButton = (Button) view.findViewById(R.id.sendTransactionButton);
        gridLayout = (GridLayout) view.findViewById(R.id.gridLayoutCartao);
        toggle = (ToggleButton) view.findViewById(R.id.toggleTipoCartao);

        custonDialog = inflater.inflate(R.layout.custom_cartao, container, false);

        Adialog = new Dialog(activity);
        Adialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Adialog.setContentView(custonDialog);
        Adialog.setCancelable(false);


        spinnerAction();
        clickAction();
        // Starts in credit mode (argument 0), matching the toggle's unchecked state; the toggle
        // listener switches the grid to 1 for debit.
        Utilitario.RetornaBandeiras(activity, getResources(), 0, gridLayout, excessoBagagem);

        // The send button stays hidden until the SDK reports it is initialized, so no transaction
        // can start against an uninitialized SDK.
        sendTransactionButton.setVisibility(View.INVISIBLE);

        if (Stone.isInitialized()) {
            sendTransactionButton.setVisibility(View.VISIBLE);
        } else {
            // When the SDK is not ready yet, the button is revealed later from onSuccess; onError
            // keeps it hidden and only shows a toast.
            Stone.setOnInitializeListener(new StoneStart.OnInitializeListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(activity, "SDK inicializado", Toast.LENGTH_LONG).show();
                    sendTransactionButton.setVisibility(View.VISIBLE);

                }

                @Override
                public void onError() {
                    sendTransactionButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, "SDK não inicializado", Toast.LENGTH_LONG).show();
                }
            });
        }

        // Resets the target record to card with an empty card and NSU and one installment,
        // clearing values left over from an earlier attempt.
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

        // Each switch sets the brand id back to 0, so the send button's check rejects a brand
        // picked for the other card type until a new one is chosen.
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (excessoBagagem)
                PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
            else
                PassagemBO.passagemVendaGetInstance().setIdBandeira(0);


            if (isChecked) {
                // Débito
                toggle.setTextOn(getString(R.string.transaction_debit));
                // Debit has no installments, so the spinner is forced to position 0 ("A Vista")
                // and locked.
                installmentsSpinner.setSelection(0);
                installmentsSpinner.setEnabled(false);
                Utilitario.RetornaBandeiras(activity, getResources(), 1, gridLayout, excessoBagagem);
            } else {
                // Crédito
                toggle.setTextOff(getString(R.string.transaction_credit));
                installmentsSpinner.setEnabled(true);
                Utilitario.RetornaBandeiras(activity, getResources(), 0, gridLayout, excessoBagagem);
            }

        });


        sendTransactionButton.setOnClickListener(v -> {

            if (excessoBagagem) {
                // An id of 0 or less means no brand was picked, either because none was chosen yet
                // or because the toggle just reset it.
                if (PassagemBO.excessoBagagemGetInstance().getIdBandeira() <= 0) {
                    Toast.makeText(activity, getString(R.string.select_bandeira), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (PassagemBO.passagemVendaGetInstance().getIdBandeira() <= 0) {
                    Toast.makeText(activity, getString(R.string.select_bandeira), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            initTransaction();
        });
    }

    private void spinnerAction() {
        // Default maximum of 12 installments, used unless the parameters turn on a custom limit
        // with getParcelasPos() == 1.
        int qtdParcelas = 12;

        List<String> list = new ArrayList<>();
        list.add("A Vista");

        if (PassagemBO.parametrosaGetInstance().getParcelasPos() == 1)
            qtdParcelas = PassagemBO.parametrosaGetInstance().getQtdParcelasPos();


        // Position 0 is "A Vista" and position i holds "(i+1)x"; with a limit of 3 the list is ["A
        // Vista", "2x", "3x"], and a limit below 2 leaves only "A Vista".
        for (int i = 2; i <= qtdParcelas; i++)
            list.add(i + "x");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        installmentsSpinner.setAdapter(dataAdapter);


        ArrayAdapter<String> stoneCodeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1);
        stoneCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        List<UserModel> userModelList = Stone.sessionApplication.getUserModelList();
        // Codes are added in list order, so spinner position i matches index i, the index
        // getSelectedUserModel passes to Stone.getUserModel.
        for (UserModel userModel : userModelList) {
            stoneCodeAdapter.add(userModel.getStoneCode());
        }
        stoneCodeSpinner.setAdapter(stoneCodeAdapter);
    }

    public void initTransaction() {
        transactionObject = new TransactionObject();

        // A null initiator key leaves the SDK to produce its own transaction key.
        transactionObject.setInitiatorTransactionKey(null);

        // The dialog appears before the provider is built; each early return and the catch block
        // close it again so it does not stay up.
        ExibirMsg("Conectando com o servidor");

        // The spinner position feeds straight into getAt, so installment options and enum
        // positions line up by index.
        transactionObject.setInstalmentTransaction(InstalmentTransactionEnum.getAt(installmentsSpinner.getSelectedItemPosition()));

        // The stored value is the spinner position: "A Vista" stores 0 and "2x" stores 1.
        if (excessoBagagem)
            PassagemBO.excessoBagagemGetInstance().setParcelas(installmentsSpinner.getSelectedItemPosition());
        else
            PassagemBO.passagemVendaGetInstance().setParcelas(installmentsSpinner.getSelectedItemPosition());


        TypeOfTransactionEnum typeOfTransactionEnum;
        // The card type is read from the toggle's current label rather than its checked state; if
        // the label matches neither string, the payment stops with a failure toast.
        if (toggle.getText().equals(this.getString(R.string.transaction_debit))) {
            typeOfTransactionEnum = TypeOfTransactionEnum.DEBIT;

            if (excessoBagagem)
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.DEBITO);
            else
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.DEBITO);

        } else if (toggle.getText().equals(this.getString(R.string.transaction_credit))) {
            typeOfTransactionEnum = TypeOfTransactionEnum.CREDIT;

            if (excessoBagagem)
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.CREDITO);
            else
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.CREDITO);

        } else {
            FechaDialog();
            Toast.makeText(activity, getString(R.string.falha_forma_pgto), Toast.LENGTH_LONG).show();
            return;
        }

        transactionObject.setTypeOfTransaction(typeOfTransactionEnum);
        // Capture is requested right away instead of leaving the payment only authorized.
        transactionObject.setCapture(true);
        // The amount goes to the SDK as a digits-only centavos string built by
        // ObterValorCentavosTranscao.
        transactionObject.setAmount(ObterValorCentavosTranscao());


        try {
            // The concrete provider comes from the subclass; registering this fragment as its
            // callback is what routes the SDK's events to onStatusChanged and onError.
            transactionProvider = buildTransactionProvider();

            transactionProvider.useDefaultUI(true);
            transactionProvider.setConnectionCallback(this);

            transactionProvider.execute();
        } catch (Exception e) {
            FechaDialog();
            showToastOnUiThread("Tente novamente - Erro: " + e.getMessage(), Toast.LENGTH_LONG);
            // After a failed build the SDK is initialized again so that the next tap can retry.
            StoneStart.init(requireActivity());
            FirebaseCrashlytics.getInstance().log("buildTransactionProvider: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }


    @Override
    public void onError() {

        try {
            // When the errors include SWITCH_INTERFACE, no toast is shown and only the logging and
            // dialog close below run.
            if (!transactionProvider.getListOfErrors().contains(ErrorsEnum.SWITCH_INTERFACE)) {
                // Only the first matching error in this order produces a message; any error list
                // not covered here is shown raw in the final branch.
                if (providerHasErrorEnum(ErrorsEnum.CARD_READ_TIMEOUT_ERROR)) {
                    showToastOnUiThread("Cartão não inserido ou removido antes da leitura.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.CARD_REMOVED_BY_USER)) {
                    showToastOnUiThread("Cartão removido pelo usuário indevidamente.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.CONNECTION_NOT_FOUND)) {
                    showToastOnUiThread("Sem conexão com a internet, ligue a internet.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.TIME_OUT)) {
                    showToastOnUiThread("Tempo expirado, tente novamente.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.EMV_FAILED_CARD_CONN_ERROR)) {
                    showToastOnUiThread("Falha ao comunicar com o cartão.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.CARD_UNSUPPORTED_ERROR)) {
                    showToastOnUiThread("Erro de cartão não suportado.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.CARD_READ_ERROR)) {
                    showToastOnUiThread("Erro de leitura do cartão.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.PRINTER_OUT_OF_PAPER_ERROR)) {
                    showToastOnUiThread("Erro de impressora sem papel.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.PRINTER_INIT_ERROR)) {
                    showToastOnUiThread("Erro de inicialização da impressora.", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.EMV_GENERIC_ERROR)) {
                    showToastOnUiThread("Erro genérico de Smartcard (Contato/Contactless)", Toast.LENGTH_LONG);
                } else if (providerHasErrorEnum(ErrorsEnum.CARD_GENERIC_ERROR)) {
                    showToastOnUiThread("Erro genérico do Cartão", Toast.LENGTH_LONG);
                } else {
                    showToastOnUiThread("Erro: "+transactionProvider.getListOfErrors(), Toast.LENGTH_LONG);
                }
            }

            for (Throwable th : transactionProvider.getThrowableList()) {
                FirebaseCrashlytics.getInstance().log("Throwable BaseOnError: " + th.getMessage());
                FirebaseCrashlytics.getInstance().recordException(th);
            }
            // The dialog is closed last, after the toast and logging, on the normal path as well
            // as the catch path.
            FechaDialog();
        } catch (ClassCastException e) {
            FechaDialog();
            FirebaseCrashlytics.getInstance().log("Except BaseOnError: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onStatusChanged(Action action) {
        // SDK callbacks can arrive off the main thread, so all dialog work is posted to the UI
        // thread.
        activity.runOnUiThread(() -> {
            // Closes the dialog first, then ExibirMsg shows it again with the new text, so each
            // status replaces the previous one.
            FechaDialog();
            switch (action) {
                case TRANSACTION_WAITING_CARD:
                    ExibirMsg(getString(R.string.TRANSACTION_WAITING_CARD));
                    break;

                case TRANSACTION_WAITING_SWIPE_CARD:
                    ExibirMsg(getString(R.string.transaction_waiting_swipe_card));
                    break;

                case TRANSACTION_WAITING_PASSWORD:
                    ExibirMsg(getString(R.string.TRANSACTION_WAITING_PASSWORD));
                    break;

                case TRANSACTION_SENDING:
                    ExibirMsg(getString(R.string.TRANSACTION_SENDING));
                    break;

                case TRANSACTION_REMOVE_CARD:
                    ExibirMsg(getString(R.string.TRANSACTION_REMOVE_CARD));
                    break;

                case REVERSING_TRANSACTION_WITH_ERROR:
                    ExibirMsg(getString(R.string.REVERSING_TRANSACTION_WITH_ERROR));
                    // For these two states the message is set and the dialog closed at once, so
                    // nothing stays on screen waiting for the card.
                    Adialog.dismiss();
                    break;

                case TRANSACTION_CARD_REMOVED:
                    ExibirMsg(getString(R.string.TRANSACTION_CARD_REMOVED));
                    Adialog.dismiss();
                    break;

                case TRANSACTION_TYPE_SELECTION:
                    ExibirMsg(getString(R.string.transaction_type_selection));
                    break;

                default:
                    // Actions without their own string show the enum constant's name.
                    ExibirMsg("" + (action.name() != null ? action.name() : "Stone action não tratado"));
                    break;

            }
        });
    }


    public void ExibirMsg(String msg) {
        try {
            TextView status = custonDialog.findViewById(R.id.textViewMsg);
            status.setText(msg);
            status.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The dialog is pinned to the top of the window on every call before it is shown.
            Adialog.getWindow().getAttributes().gravity = Gravity.TOP;
            Adialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("ExibirMsg: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public void FechaDialog() {
        // Dismisses only when the dialog is showing, so it can be called many times on success,
        // error and status paths without harm.
        if (Adialog.isShowing())
            Adialog.dismiss();
    }


    /**
     * Builds the amount in centavos as digits only: 123.4 becomes 123.40 at scale 2, then "12340"
     * once the dot is removed.
     */
    public String ObterValorCentavosTranscao() {
        BigDecimal bd;

        if (excessoBagagem)
            bd = BigDecimal.valueOf(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem());
        else
            bd = BigDecimal.valueOf(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona());

        // HALF_EVEN rounding fixes exactly two decimals, so every amount gains both centavo digits
        // before the digits are taken.
        bd = bd.setScale(2, RoundingMode.HALF_EVEN);

        // Amounts above 1 never start with a zero digit; 0.50 becomes "050", which goes through
        // Utilitario.removeLeadingZeroes, and exactly 1.00 also takes this branch as "100".
        if (bd.doubleValue() > Double.valueOf(1))
            return bd.toString().replaceAll("\\D+", "");
        else
            return Utilitario.removeLeadingZeroes(bd.toString().replaceAll("\\D+", ""));
    }

    protected UserModel getSelectedUserModel() {
        // Reads the spinner position filled in spinnerAction, so it depends on the user-model list
        // order being the same then and now.
        return Stone.getUserModel(stoneCodeSpinner.getSelectedItemPosition());
    }

    protected void showToastOnUiThread(String message) {
        // Short-duration variant of the overload below.
        showToastOnUiThread(message, Toast.LENGTH_SHORT);
    }

    protected void showToastOnUiThread(String message, int time) {
        try {
            // The toast is posted to the UI thread, so callers on SDK callback threads can use it;
            // failures are only logged.
            activity.runOnUiThread(() -> Toast.makeText(activity, message, time).show());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("showToastOnUiThread: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Subclasses supply the provider that runs the transaction; initTransaction calls it once per
     * attempt and wraps it in error handling.
     */
    protected abstract T buildTransactionProvider();

    protected String getAuthorizationMessage() {
        return transactionProvider.getMessageFromAuthorize();
    }

    protected boolean providerHasErrorEnum(ErrorsEnum errorsEnum) {
        return transactionProvider.theListHasError(errorsEnum);
    }

    protected List<Throwable> retornaThrowableList() {
        return transactionProvider.getThrowableList();
    }
}
