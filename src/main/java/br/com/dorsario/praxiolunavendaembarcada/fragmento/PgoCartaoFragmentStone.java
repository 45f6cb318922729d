/*
 * Completes a card payment started by `BasePgtoCartaoFragment`, using a `PosTransactionProvider`
 * built from the base class's activity, transaction object and selected user. On approval,
 * `onSuccess` stores the authorization code and transaction in either the excess-baggage or the
 * sale object of `PassagemBO`. It then prints the merchant receipt and moves to
 * `ImprimirViaCliente`, which offers the client copy before running the matching processing. A
 * refused transaction only shows a message. A missing status is logged to Crashlytics and a
 * cancellation is requested. `onError` maps two provider errors to toasts and logs every throwable
 * the base class returns.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.AlertDialog;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.calnolio.posandroid.providers.PosPrintReceiptProvider;
import br.com.calnolio.posandroid.providers.PosTransactionProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import stone.application.enums.ErrorsEnum;
import stone.application.enums.ReceiptType;
import stone.application.enums.TransactionStatusEnum;
import stone.application.interfaces.StoneCallbackInterface;
import stone.providers.CancellationProvider;

public class PgoCartaoFragmentStone extends BasePgtoCartaoFragment<PosTransactionProvider> {

    /**
     * Recomputed at the start of every `onSuccess`. It decides which `PassagemBO` instance
     * receives the payment data and which processing runs after printing.
     */
    private boolean excessoBagagem = false;

    @Override
    protected PosTransactionProvider buildTransactionProvider() {
        return new PosTransactionProvider(activity,
                transactionObject,
                getSelectedUserModel());
    }

    @Override
    public void onSuccess() {
        //Caso a transação seja aprovada ela é impressa a cópia impressa do Lojista
        //Após impresso ele chama outro pop-up sobre a impressão da via do cliente
        //Ao clicar no botão sim ele imprime a via do cliente e na não pula impressão da via do cliente
        //Caso seja recusada a animação de compra é fechada e uma mensagem é emitida na tela

        try {

            // Worked cases: a null or empty excess-baggage list gives false, and a list with one
            // item gives true.
            excessoBagagem = !(PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() == null || PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() <= 0);

            if (transactionObject.getTransactionStatus() != null) {

                // Any status other than `APPROVED` is handled as a refusal.
                if (transactionObject.getTransactionStatus() == TransactionStatusEnum.APPROVED) {

                    // Fecha o dialog
                    FechaDialog();

                    // Storing the result and starting the print both happen on the UI thread,
                    // after the dialog has been closed.
                    activity.runOnUiThread(() -> {
                        //Guarda o NSU e os dados da transação no PassagemBO

                        if(excessoBagagem){
                            // The authorization code is what gets stored as the NSU.
                            PassagemBO.excessoBagagemGetInstance().setNsu(transactionObject.getAuthorizationCode());;
                            PassagemBO.excessoBagagemGetInstance().setTransactionObject(transactionObject);
                        }else{
                            PassagemBO.passagemVendaGetInstance().setNsu(transactionObject.getAuthorizationCode());
                            PassagemBO.passagemVendaGetInstance().setTransactionObject(transactionObject);
                        }

                        //Imprime a cópia referente ao lojista
                        PosPrintReceiptProvider posPrintProvider = new PosPrintReceiptProvider(activity, transactionObject, ReceiptType.MERCHANT);
                        // Both callbacks end in `ImprimirViaCliente`, so a failed merchant copy
                        // does not stop the sale from being processed.
                        posPrintProvider.setConnectionCallback(new StoneCallbackInterface() {
                            public void onSuccess() {
                                ImprimirViaCliente();
                            }
                            public void onError() {
                                if (posPrintProvider.getListOfErrors() != null && posPrintProvider.getListOfErrors().size() > 0) {
                                    String message = "Erro ao imprimir: "+ posPrintProvider.getListOfErrors();
                                    // Each matching error overwrites `message`, so the last known
                                    // printer error in the list wins. For example, out-of-paper
                                    // followed by generic gives "Erro genérico de impressão.". If
                                    // none match, the raw list text is kept.
                                    for (ErrorsEnum aux : posPrintProvider.getListOfErrors()) {
                                        if (aux == ErrorsEnum.PRINTER_OUT_OF_PAPER_ERROR) {
                                            message = "Erro de impressora sem papel.";
                                        }
                                        if (aux == ErrorsEnum.PRINTER_INIT_ERROR) {
                                            message = "Erro de inicialização da impressora.";
                                        }
                                        if (aux == ErrorsEnum.PRINTER_GENERIC_ERROR) {
                                            message = "Erro genérico de impressão.";
                                        }
                                        if (aux == ErrorsEnum.PRINTER_OVERHEATING_ERROR) {
                                            message = "Impressora superaquecida.";
                                        }
                                    }
                                    // Only shown when the provider reported errors; an empty or
                                    // null list skips the toast but still continues.
                                    showToastOnUiThread(message, Toast.LENGTH_LONG);
                                }

                                //Caso der erro interno ele já chama a proxima ação
                                ImprimirViaCliente();
                            }
                        });
                        posPrintProvider.execute();

                    });

                } else {
                    FechaDialog();
                    activity.runOnUiThread(() -> {
                        // A null authorization message is replaced by an empty string, so the text
                        // ends with "Transação negada - ".
                        new MsgInformation(activity, getString(R.string.app_name), "Transação negada - "+ (getAuthorizationMessage() != null ? getAuthorizationMessage() : "")).Execute();
                    });
                }

            } else {

                FirebaseCrashlytics.getInstance().log("Não foi possivel receber o retorno da transação");
                // A fresh `Exception` is recorded so the log line above is attached to a non-fatal
                // report.
                FirebaseCrashlytics.getInstance().recordException(new Exception());

                FechaDialog();
                activity.runOnUiThread(() -> {
                    new MsgInformation(activity, getString(R.string.app_name), "Não foi possivel receber o retorno da transação").Execute();
                });

                //executa o estorno da operação caso nao retorne o status.
                CancellationProvider provider = new CancellationProvider(activity, transactionObject);
                // The cancellation result is reported only through toasts.
                provider.setConnectionCallback(new StoneCallbackInterface() {
                    public void onSuccess() {
                        showToastOnUiThread("Pagamento estornado.");
                    }
                    public void onError() {
                        showToastOnUiThread("Erro no estorno do pagamento.");
                    }
                });
                provider.execute();
            }

        }
        catch (Exception e){
            // Any exception in the flow closes the dialog and is logged, without a message to the
            // user.
            FechaDialog();
            FirebaseCrashlytics.getInstance().log("Fragment onSuccess: "+ e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * All three paths end in `ProcessaExcessoBagagem` or `ProcessaVenda`, chosen by
     * `excessoBagagem`: "Sim" with a successful print, "Sim" with a failed print, and "Não". The
     * sale is processed whether or not the client copy prints.
     */
    private void ImprimirViaCliente() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Transação aprovada! Deseja imprimir a via do Cliente?");
        alertDialog.setPositiveButton("Sim", (dialog, which) -> {

            PosPrintReceiptProvider posPrintReceiptProvider = new PosPrintReceiptProvider(activity, transactionObject, ReceiptType.CLIENT);
            posPrintReceiptProvider.setConnectionCallback(new StoneCallbackInterface() {
                public void onSuccess() {

                    if(excessoBagagem){
                        PassagemBO.ProcessaExcessoBagagem(activity);
                    }else{
                        PassagemBO.ProcessaVenda(activity);
                    }

                }
                public void onError() {

                    // Same error-to-message mapping as the merchant copy, with the last known
                    // printer error taking precedence.
                    if (posPrintReceiptProvider.getListOfErrors() != null && posPrintReceiptProvider.getListOfErrors().size() > 0) {
                        String message = "Erro ao imprimir: "+ posPrintReceiptProvider.getListOfErrors();
                        for (ErrorsEnum aux : posPrintReceiptProvider.getListOfErrors()) {
                            if (aux == ErrorsEnum.PRINTER_OUT_OF_PAPER_ERROR) {
                                message = "Erro de impressora sem papel.";
                            }
                            if (aux == ErrorsEnum.PRINTER_INIT_ERROR) {
                                message = "Erro de inicialização da impressora.";
                            }
                            if (aux == ErrorsEnum.PRINTER_GENERIC_ERROR) {
                                message = "Erro genérico de impressão.";
                            }
                            if (aux == ErrorsEnum.PRINTER_OVERHEATING_ERROR) {
                                message = "Impressora superaquecida.";
                            }
                        }
                        showToastOnUiThread(message, Toast.LENGTH_LONG);
                    }

                    // Processing still runs after a client-copy print error.
                    if(excessoBagagem){
                        PassagemBO.ProcessaExcessoBagagem(activity);
                    }else{
                        PassagemBO.ProcessaVenda(activity);
                    }
                }
            });
            posPrintReceiptProvider.execute();

        });

        alertDialog.setNegativeButton("Não", (dialog, which) -> {
            if(excessoBagagem){
                PassagemBO.ProcessaExcessoBagagem(activity);
            }else{
                PassagemBO.ProcessaVenda(activity);
            }
        });

        alertDialog.show();
    }

    @Override
    public void onError() {

        // The base class handles the error first; this override only adds messages and logging.
        super.onError();

        //Mostra o erro do provider e registra as exceções no Crashlytics
        try {
            // Only the `SWITCH_INTERFACE` branch closes the dialog here; the device-compatibility
            // branch leaves it as it is.
            if (providerHasErrorEnum( ErrorsEnum.DEVICE_NOT_COMPATIBLE)) {
                showToastOnUiThread("Dispositivo não compatível ou dependência relacionada não está presente");
            } else if (providerHasErrorEnum( ErrorsEnum.SWITCH_INTERFACE)) {
                showToastOnUiThread("Ocorreu um erro na leitura. Insira o chip.", Toast.LENGTH_LONG);
                FechaDialog();
            }

            // Every throwable collected by the base class is logged and recorded separately,
            // whichever branch above ran.
            for (Throwable erro : retornaThrowableList() ) {

                FirebaseCrashlytics.getInstance().log("Throwable PgtoCartaoOnError: "+ erro.getMessage());
                FirebaseCrashlytics.getInstance().recordException(erro);
            }
        }catch (Exception e){
            // Failures while reporting are themselves recorded rather than propagated.
            FirebaseCrashlytics.getInstance().log("Fragment onError: "+ e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
