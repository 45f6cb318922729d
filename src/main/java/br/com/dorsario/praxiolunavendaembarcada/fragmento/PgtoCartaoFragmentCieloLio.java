/*
 * Takes a card payment through the Cielo LIO OrderManager SDK, either for a seat sale or for an
 * excess-baggage charge. onCreateView picks the PassagemBO singleton to use, shows the total,
 * resets that singleton's payment fields and starts binding the order service. The send button
 * appears only after onServiceBound creates a draft order. A tap checks the card brand and calls
 * initTransaction, which works out the amount in cents and the payment code, adds one item to the
 * draft and calls makePayment. On approval, makePayment's listener stores NSU, authorization and
 * brand, then hands off to PassagemBO processing.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.content.Context;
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
import androidx.annotation.Nullable;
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

import cielo.orders.domain.CheckoutRequest;
import cielo.orders.domain.Credentials;
import cielo.orders.domain.Order;
import cielo.orders.domain.Status;
import cielo.sdk.order.OrderManager;
import cielo.sdk.order.ServiceBindListener;
import cielo.sdk.order.payment.PaymentCode;
import cielo.sdk.order.payment.PaymentError;
import cielo.sdk.order.payment.PaymentListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PgtoCartaoFragmentCieloLio extends Fragment {
    private Activity activity;
    private TextView logTextView;
    private TextView textViewValorTotal;
    private ToggleButton toggle;
    private GridLayout gridLayout;
    private TipoFragmento tipo =TipoFragmento.PGTO_CARTAO;
    /**
     * Draft order created on bind. initTransaction replaces it when it already holds items.
     * onPayment swaps in the paid order and sets the field to null after an approved payment.
     */
    public Order order;

    /**
     * Set once in onCreateView. Every later read or write picks the excess-baggage singleton when
     * true and the seat-sale singleton when false.
     */
    private boolean excessoBagagem=false;

    protected ComunicacaoFragmento comunicacaoFragmentoListener;

    private TextView stoneCodeTextView;
    private Spinner installmentsSpinner;
    private Spinner stoneCodeSpinner;
    private Button sendTransactionButton;

    // Order manager
    public boolean orderManagerServiceBinded = false;
    /**
     * Created in configSDK. orderManagerServiceBinded is true only between onServiceBound and an
     * unbind or bind error, and initTransaction refuses to start while it is false.
     */
    public OrderManager orderManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater ,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pgto_cartao, container, false);
        activity =getActivity();
        // Excess-baggage mode applies only when the baggage list is non-null and has at least one
        // entry; an empty or null list means a seat sale.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem()!=null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size()>0;

        textViewValorTotal = view.findViewById(R.id.textViewValorTotal);
        if(excessoBagagem){
            // Formatted with the device's default locale currency.
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        }else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }
        stoneCodeTextView = view.findViewById(R.id.stoneCodeTextView);
        installmentsSpinner = view.findViewById(R.id.installmentsSpinner);
        stoneCodeSpinner = view.findViewById(R.id.stoneCodeSpinner);
        sendTransactionButton = view.findViewById(R.id.sendTransactionButton);
        logTextView = view.findViewById(R.id.logTextView);

        gridLayout = view.findViewById(R.id.gridLayoutCartao);
        toggle = view.findViewById(R.id.toggleTipoCartao);

        spinnerAction();

        clickAction();
        // Kept invisible until onServiceBound has created the draft order, so a transaction cannot
        // be started with a null order from this button.
        sendTransactionButton.setVisibility(View.INVISIBLE);

        configSDK();

        // The brand grid is loaded only when the CarregarBandeiraCartao preference is false or
        // missing. The value 0 is passed here and in the credit branch, and 1 in the debit branch.
        if (!Utilitario.LeBoolean(activity,"parametros","CarregarBandeiraCartao",false)){
            Utilitario.RetornaBandeiras(activity,activity.getResources(),0,gridLayout,excessoBagagem);
        }
        // Overwrites card name, installments and NSU on the chosen singleton, so values left by an
        // earlier payment are not carried into this one.
        if(excessoBagagem){
            PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.CARTAO);
            PassagemBO.excessoBagagemGetInstance().setCartao("");
            PassagemBO.excessoBagagemGetInstance().setParcelas(1);
            PassagemBO.excessoBagagemGetInstance().setNsu("");
        }else{
            PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.CARTAO);
            PassagemBO.passagemVendaGetInstance().setCartao("");
            PassagemBO.passagemVendaGetInstance().setParcelas(1);
            PassagemBO.passagemVendaGetInstance().setNsu("");
        }
        return view;
    }

    private void clickAction() {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marcado = débito (sem parcelamento); desmarcado = crédito
                if (isChecked){
                    // Only the on/off label is set here. initTransaction compares toggle.getText()
                    // with these same string resources to choose debit or credit, so the label
                    // text drives the payment code.
                    toggle.setTextOn(getString(R.string.transaction_debit));
                    // Debit forces position 0, "A Vista", and locks the spinner, so
                    // initTransaction always sends debit with 0 installments.
                    installmentsSpinner.setSelection(0);
                    installmentsSpinner.setEnabled(false);
                    if (!Utilitario.LeBoolean(activity,"parametros","CarregarBandeiraCartao",false)){
                        Utilitario.RetornaBandeiras(activity,activity.getResources(),1,gridLayout,excessoBagagem);
                    }
                }else {
                    toggle.setTextOff(getString(R.string.transaction_credit));
                    installmentsSpinner.setEnabled(true);
                    if (!Utilitario.LeBoolean(activity,"parametros","CarregarBandeiraCartao",false)){
                        Utilitario.RetornaBandeiras(activity,activity.getResources(),0,gridLayout,excessoBagagem);
                    }
                }
            }
        });

        sendTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand check runs only when the brand grid was loaded. An id of zero or below
                // on the active singleton stops the send with a toast.
                if (!Utilitario.LeBoolean(activity,"parametros","CarregarBandeiraCartao",false)){
                    if(excessoBagagem){
                        if (PassagemBO.excessoBagagemGetInstance().getIdBandeira()<=0){
                            Toast.makeText(activity, getString(R.string.select_bandeira),Toast.LENGTH_LONG).show();
                            return;
                        }
                    }else{
                        if (PassagemBO.passagemVendaGetInstance().getIdBandeira()<=0){
                            Toast.makeText(activity, getString(R.string.select_bandeira),Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                // initTransaction runs only when Utilitario.testClique(4000) returns true.
                if(Utilitario.testClique(4000)){
                    initTransaction();
                }
            }
        });
    }

    /**
     * Builds the installment list so that position i holds i+1 installments, which initTransaction
     * relies on. With getParcelasPos()==1 and getQtdParcelasPos()==6, the entries are "A Vista",
     * 2x to 6x. With any other setting the list runs to 12x, and a maximum below 2 leaves only "A
     * Vista".
     */
    private void spinnerAction() {

        List<String> spinnerArray =  new ArrayList<String>();
        spinnerArray.add("A Vista");

        int p;
            if(PassagemBO.parametrosaGetInstance().getParcelasPos() == 1)
                p = PassagemBO.parametrosaGetInstance().getQtdParcelasPos();
            else
                p = 12;

        for (int i = 2; i <= p; i++){
            spinnerArray.add(i + "x");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity, android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        installmentsSpinner.setAdapter(adapter);
        // The stone code label and spinner are laid out but never shown by this fragment.
        stoneCodeTextView.setVisibility(View.INVISIBLE);
        stoneCodeSpinner.setVisibility(View.INVISIBLE);

    }

    public void initTransaction() {
        if (!orderManagerServiceBinded) {
            Toast.makeText(activity,"Serviço de ordem ainda não recebeu retorno do método bind().\nVerifique sua internet e tente novamente",
                    Toast.LENGTH_LONG).show();

            return;
        }

        // The item name and description are both the current date-time text.
        final String itemName = Calendar.getInstance().getTime().toString();
        final String itemDescription = Calendar.getInstance().getTime().toString();
        final int quantity = 1;
        final String unitOfMeasure = "UNIDADE";
        int valor;
        // Amount in cents as an int, for example 12.50 becomes 1250. The same value goes into the
        // order item and the checkout request.
        valor=Integer.parseInt(ObterValorCentavosTranscao());

        // default payment code is CREDITO_AVISTA
        PaymentCode paymentCode = PaymentCode.CREDITO_AVISTA;
        // Stays 0 for debit and for single-payment credit; only installment credit sets a count.
        int installments = 0;
        if (toggle.getText().equals(getString(R.string.transaction_debit))) {
            installments = 0;
            if(excessoBagagem)
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.DEBITO);
            else
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.DEBITO);
            paymentCode = PaymentCode.DEBITO_AVISTA;
        } else if (toggle.getText().equals(getString(R.string.transaction_credit))) {
            if(excessoBagagem)
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.CREDITO);
            else
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.CREDITO);
            // Spinner position 2 ("3x") gives 2+1=3, so CREDITO_PARCELADO_LOJA with 3
            // installments. Position 0 keeps CREDITO_AVISTA with 0.
            if (installmentsSpinner.getSelectedItemPosition() + 1 > 1) {
                paymentCode = PaymentCode.CREDITO_PARCELADO_LOJA;
                installments = installmentsSpinner.getSelectedItemPosition() + 1;
            } else {
                paymentCode = PaymentCode.CREDITO_AVISTA;
            }
        } else {
            // Reached when the toggle text matches neither label. It returns before any order or
            // singleton field is changed.
            Toast.makeText(activity,getString(R.string.falha_forma_pgto),Toast.LENGTH_LONG).show();
            return;
        }

        if (order != null) {
            // A draft that already has items from an earlier attempt is replaced by a new draft,
            // so the new item is not added next to old ones.
            if (order.getItems() != null && order.getItems().size() > 0)
                order = orderManager.createDraftOrder("REFERENCIA DA ORDEM");
            order.addItem(itemName,
                    itemDescription,
                    valor,
                    quantity,
                    unitOfMeasure);

            // The order is updated and placed here, and makePayment places it again before
            // building the checkout request.
            orderManager.updateOrder(order);
            orderManager.placeOrder(order);

            makePayment(paymentCode,valor,installments);
        } else {
            Toast.makeText(activity,"Erro ao criar ordem.",Toast.LENGTH_SHORT).show();
        }
        // This runs even when the order is null, and it stores the installments sent, with
        // "A Vista" and debit, sent as 0, recorded as 1.
        if(excessoBagagem)
            PassagemBO.excessoBagagemGetInstance().setParcelas(installments > 0 ? installments : 1);
        else
            PassagemBO.passagemVendaGetInstance().setParcelas(installments > 0 ? installments : 1);
    }

    /**
     * Bind is asynchronous: the bound flag, the draft order and the send button's visibility
     * change only inside the listener callbacks. An exception thrown while creating the manager or
     * starting the bind is logged to Crashlytics and shown in a dialog instead of crashing the
     * view.
     */
    protected void configSDK() {
        try {
            // Criando credenciais
            Credentials credentials = new Credentials("YOUR_CLIENT_ID", "YOUR_ACCESS_TOKEN");// Credentials(CLIENT_ID, ACCESS_TOKEN)

            // Inicializando o order manager
            orderManager = new OrderManager(credentials, activity);

            // Obtendo referencia ao servico de ordem
            orderManager.bind(activity, new ServiceBindListener() {
                @Override
                public void onServiceBoundError(final Throwable throwable) {
                    orderManagerServiceBinded = false;
                    Toast.makeText(activity,
                            String.format("Erro fazendo bind do serviço de ordem -> %s", (throwable.getMessage() != null ? throwable.getMessage() : "")),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onServiceBound() {
                    orderManagerServiceBinded = true;
                    // Creating the draft here, before the button is shown, is what makes order
                    // non-null on a first tap.
                    order = orderManager.createDraftOrder("REFERENCIA DA ORDEM");
                    sendTransactionButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onServiceUnbound() {
                    orderManagerServiceBinded = false;
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Exception do bind Cielo:");
            FirebaseCrashlytics.getInstance().recordException(e);

            new MsgInformation(activity,activity.getResources().getString(R.string.app_name), "SDK: "+e.getMessage()).Execute();
        }
    }

    /**
     * Does nothing when order is null. The amount in cents, installment count and payment code are
     * passed unchanged into the CheckoutRequest, and the result arrives only through the
     * PaymentListener callbacks.
     */
    public void makePayment(final PaymentCode paymentCode, final int valor, final int installments) {
        final Order orderp = order;
        if (orderp != null) {
            try {
                // Antes de finalizar solicitação de pagamento
                // certifique-se de que você já atualizou a ordem com os items que completam os dados da mesma.
                orderManager.placeOrder(orderp);

                // Build checkout request
                final CheckoutRequest checkoutRequest = new CheckoutRequest
                        .Builder()
                        .orderId(orderp.getId())
                        .amount(valor) // Valor total da ordem, em centavos
                        .installments(installments)
                        .paymentCode(paymentCode)
                        .build();

                // Solicitando pagamento
                 orderManager.checkoutOrder(checkoutRequest, new PaymentListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPayment(final Order paidOrder) {
                        FirebaseCrashlytics.getInstance().log("onPayment do pagamento Cielo:");

                        try{
                            // A null order, a null status, or CANCELED, CLOSED or REJECTED counts
                            // as a cancellation: nothing is stored, and the draft and binding are
                            // left as they were.
                            if (paidOrder == null || paidOrder.getStatus()==null || paidOrder.getStatus()==Status.CANCELED || paidOrder.getStatus()==Status.CLOSED || paidOrder.getStatus()==Status.REJECTED){
                                Toast.makeText(activity, "A operação foi cancelada. ", Toast.LENGTH_LONG).show();
                            }else{
                                // The paid order replaces the draft, is marked paid and pushed
                                // back through updateOrder before its payments are read.
                                order=paidOrder;
                                // Atualizando ordem com orderManager
                                order.markAsPaid();
                                orderManager.updateOrder(order);

                                if(order.getPayments()!=null && order.getPayments().size() > 0){
                                    Toast.makeText(activity, "Pagamento aprovado. Status: "+order.getStatus(), Toast.LENGTH_LONG).show();

                                    // Only the first payment entry is read for authorization, NSU
                                    // and brand.
                                    String autorizacao = order.getPayments().get(0).getAuthCode();
                                    String nsu = order.getPayments().get(0).getCieloCode();
                                    String bandeira = order.getPayments().get(0).getBrand();
                                    // After approval the order is cleared and the service unbound.
                                    // configSDK runs only from onCreateView, so another
                                    // initTransaction shows the not-bound toast until the view is
                                    // recreated.
                                    order =null;
                                    // Fazendo unbind do servico
                                    orderManager.unbind();
                                    orderManagerServiceBinded = false;

                                    // Limita nsu e autorização ao tamanho máximo aceito
                                    if(nsu.length()>75)
                                        nsu = nsu.substring(0,75);
                                    if(autorizacao.length()>15)
                                        autorizacao = autorizacao.substring(0,15);

                                    // The values go to the singleton chosen by excessoBagagem, and
                                    // then ProcessaExcessoBagagem or ProcessaVenda continues the
                                    // sale with them.
                                    if(excessoBagagem){
                                        PassagemBO.excessoBagagemGetInstance().setNsu(nsu);
                                        PassagemBO.excessoBagagemGetInstance().setAutorizacao(autorizacao);
                                        PassagemBO.excessoBagagemGetInstance().setCartao(bandeira);
                                        PassagemBO.ProcessaExcessoBagagem(activity);
                                    }
                                    else{
                                        PassagemBO.passagemVendaGetInstance().setNsu(nsu);
                                        PassagemBO.passagemVendaGetInstance().setAutorizacao(autorizacao);
                                        PassagemBO.passagemVendaGetInstance().setCartao(bandeira);
                                        PassagemBO.ProcessaVenda(activity);
                                    }

                                }else{
                                    // A paid status with no payment entries leaves order set and
                                    // the service bound, so the user can try again.
                                    Toast.makeText(activity, "Erro ao receber pagamento. Status: "+order.getStatus(), Toast.LENGTH_LONG).show();
                                }
                            }

                        }catch (Exception e) {
                            // Any exception while handling the paid order, including from the
                            // PassagemBO processing call, is logged and shown in a dialog instead
                            // of escaping the callback.
                            FirebaseCrashlytics.getInstance().log("OnPayment: Erro ao receber retorno do pagamento.");
                            FirebaseCrashlytics.getInstance().recordException(e);
                            new MsgInformation(activity,activity.getResources().getString(R.string.app_name), "OnPayment: Erro ao receber retorno do pagamento. " + e.getMessage()).Execute();
                        }
                    }

                    @Override
                    public void onCancel() {
                        FirebaseCrashlytics.getInstance().log("onCancel do pagamento Cielo:");
                        // Only a toast: order and binding stay as they are, so the send button can
                        // start a new attempt.
                        Toast.makeText(activity, "A operação foi cancelada.", Toast.LENGTH_LONG).show();
                    }


                    @Override
                    public void onError(PaymentError paymentError) {
                        FirebaseCrashlytics.getInstance().log("onError do pagamento Cielo:");
                        FirebaseCrashlytics.getInstance().log(paymentError.getDescription());

                        // The dialog shows the SDK's description, or "Erro interno cielo" when it
                        // is absent.
                        new MsgInformation(activity,"Houve um erro no pagamento.",
                                (paymentError!=null && paymentError.getDescription()!=null?paymentError.getDescription():"Erro interno cielo")).Execute();
                    }
                });

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("Exception do pagamento Cielo:");
                FirebaseCrashlytics.getInstance().recordException(e);
                new MsgInformation(activity,activity.getResources().getString(R.string.app_name), "Pagamento: "+e.getMessage()).Execute();
            }
        }
    }

    /**
     * Método onAttach para isntanciação da interface ComuncicacaoFragmento.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        try{
            // The host activity must implement ComunicacaoFragmento; otherwise the cast failure is
            // rethrown with a message that names the context.
            this.comunicacaoFragmentoListener =(ComunicacaoFragmento)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds only while the flag is true. An approved payment has already unbound and cleared
        // it, so the service is not unbound twice.
        if (orderManager != null && orderManagerServiceBinded) {
            orderManager.unbind();
            orderManagerServiceBinded = false;
        }
        super.onDestroyView();
    }

    /**
     * Returns the total as a string of digits in cents. 12.5 is set to scale 2 as 12.50, and
     * stripping non-digits gives "1250". For 1.00 or less the leading zero is passed to
     * Utilitario.removeLeadingZeroes, so 0.50 gives "050" before that call. The double is
     * converted with new BigDecimal(double), which keeps its exact binary value, so half-even
     * rounding applies to that exact value.
     */
    public  String ObterValorCentavosTranscao() {
        BigDecimal valor;
        if(excessoBagagem)
            valor= new BigDecimal(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem());
        else
            valor= new BigDecimal(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona());

        valor=valor.setScale(2, BigDecimal.ROUND_HALF_EVEN);

        if(valor.doubleValue()>1)
            return  valor.toString().replaceAll("\\D+","");
        else
            return  Utilitario.removeLeadingZeroes(valor.toString().replaceAll("\\D+",""));
    }

}
