/*
 * Builds a local ticket record from the first entry of a voucher release reply, saves it, and then
 * either sends it to the back office or prints it in contingency mode. onPreExecute shows a
 * progress dialog. doInBackground fills and saves the record, chooses a branch from the
 * enviarPassagensServidorSincronizacao preference, and blocks on a CountDownLatch until the async
 * callback of that branch fires. It then backs up the database on some device types, dismisses the
 * dialog and sets voucherProcessada. onPostExecute shows a success toast only when that flag is
 * set. Both branches end by asking the hosting Activity to open the INICIAL_VOUCHER fragment.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.EmissaoBpeBO;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LiberacoesDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Implements ComunicacaoFragmento only so that it can forward fragment changes to the Activity it
 * was built with.
 */
public class ProcessaGravaLiberacaoTask extends AsyncTask<Void, Void, Void> implements ComunicacaoFragmento {

    /**
     * Set to true only at the very end of either branch of doInBackground. It stays false when the
     * catch block runs, so onPostExecute then shows no success toast.
     */
    private Boolean voucherProcessada;
    private Activity activity;
    private LiberacoesDocRetorno liberacoesDocRetorno;
    /**
     * Stored in the record as 1 for true and 0 for false; voucherComPotlrona below is stored the
     * same way.
     */
    private Boolean mesmaViagem;
    private Boolean voucherComPotlrona;
    /**
     * Saves the main record, and in contingency mode also the separate record for the passenger on
     * the lap.
     */
    PassagensDAO passagensDAO;
    /**
     * Shared across the whole task: shown in onPreExecute, handed to EmissaoBpeBO, given a new
     * message in the contingency branch, and dismissed inside doInBackground rather than in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;

    public ProcessaGravaLiberacaoTask(Activity pActivity,
                                      LiberacoesDocRetorno pLiberacoesDocRetorno,
                                      boolean pMesmaViagem,
                                      boolean pVoucherPoltrona) {
        activity = pActivity;
        liberacoesDocRetorno = pLiberacoesDocRetorno;
        voucherProcessada = false;
        mesmaViagem = pMesmaViagem;
        voucherComPotlrona = pVoucherPoltrona;
        // Created here because onPreExecute only sets its texts and shows it. setCancelable(false)
        // keeps the user from closing it while the background thread waits on a latch.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        passagensDAO = new PassagensDAO(activity);

    }

    /**
     * Runs on the UI thread before doInBackground, so the dialog is visible during the whole wait.
     */
    protected void onPreExecute() {
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage(activity.getResources().getString(R.string.processandoVoucher));
        progressDialog.show();

    }


    /**
     * Only reports success; the dialog has already been dismissed by doInBackground.
     */
    protected void onPostExecute(Void result) {

        if (voucherProcessada)
            Toast.makeText(activity, "Voucher processado com sucesso.", Toast.LENGTH_LONG).show();

    }


    /**
     * Runs on a worker thread. Each async call is started on its own Thread, and this thread
     * blocks on a latch until the callback of that call runs. Any exception ends the method with
     * an error toast, and no fragment change happens.
     */
    @Override
    protected Void doInBackground(Void... params) {


            try {
                Thread thread;
                // A new record filled mostly from the released ticket and partly from the
                // logged-in operator.
                Passagens passagem = new Passagens();

                // The record holds two establishments: the current operator's here, and the one of
                // the released ticket in IdEstabelecimentoV.
                passagem.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
                // Only get(0) of the reply is read. An empty list throws here, and the catch block
                // reports it as a toast.
                passagem.setIdEstabelecimentoV(liberacoesDocRetorno.getoObj().get(0).getPassagem().getIDEstabelecimento());
                if (liberacoesDocRetorno.getoObj().get(0).getPassagem().getBlocoEletronico()) {
                    // An electronic-block ticket gets an electronic-block number when
                    // blocoEletronicoAgencia is 0, or when both it and the establishment's flag
                    // are 1. For example, agency flag 1 with establishment flag 0 goes to the else
                    // branch and gets a BPe series.
                    if ((PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 1 && PassagemBO.operadorGetInstance().getEstabelecimentoXml().getBlocoEletronico() == 1) ||
                            PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 0) {

                        // On the electronic-block path the fiscal series is -1, the non-fiscal
                        // series is looked up, and the number comes from the BLOCOELETRONICO
                        // counter instead of PASSAGEM.
                        passagem.setSerie(-1);
                        passagem.setSerieNaoFiscal(PassagemBO.BuscaSerieNaoFiscal(activity));
                        passagem.setNumPassagem(Utilitario.UltimoID(activity, "BLOCOELETRONICO"));
                    } else {
                        passagem.setSerie(PassagemBO.BuscaSerieBPE(activity));
                        passagem.setSerieNaoFiscal("-1");
                        passagem.setNumPassagem(Utilitario.UltimoID(activity, "PASSAGEM"));
                    }

                } else {
                    passagem.setSerie(PassagemBO.BuscaSerieBPE(activity));
                    passagem.setSerieNaoFiscal("-1");
                    passagem.setNumPassagem(Utilitario.UltimoID(activity, "PASSAGEM"));
                }
                passagem.setPoltrona(liberacoesDocRetorno.getoObj().get(0).getPassagem().getPoltrona());
                passagem.setSerieV("@");
                passagem.setNumPassagemV(liberacoesDocRetorno.getoObj().get(0).getPassagem().getNumeroPassagem());
                passagem.setNomeCliente(liberacoesDocRetorno.getoObj().get(0).getPassagem().getNomeCliente());
                passagem.setTipoDocumento(liberacoesDocRetorno.getoObj().get(0).getPassagem().getTipoDocumento());
                passagem.setDocumentoCliente(liberacoesDocRetorno.getoObj().get(0).getPassagem().getDocCliente());
                passagem.setCpfCliente(liberacoesDocRetorno.getoObj().get(0).getPassagem().getCpfCnpj());

                // The lap passenger is copied only when the object exists and has a non-empty
                // name. It takes the main ticket's trip and seat and gets its own number from the
                // PASSAGEM counter, which the contingency branch later uses.
                if (liberacoesDocRetorno.getoObj().get(0).getPassageiroColo() != null && liberacoesDocRetorno.getoObj().get(0).getPassageiroColo().getNome() != null && !liberacoesDocRetorno.getoObj().get(0).getPassageiroColo().getNome().equals("")) {
                    passagem.setPassageiroColo(liberacoesDocRetorno.getoObj().get(0).getPassageiroColo());
                    passagem.getPassageiroColo().setIdViagem(liberacoesDocRetorno.getoObj().get(0).getPassagem().getIdViagem());
                    passagem.getPassageiroColo().setPoltrona(liberacoesDocRetorno.getoObj().get(0).getPassagem().getPoltrona());
                    passagem.getPassageiroColo().setNumeroPassagem(Utilitario.UltimoID(activity, "PASSAGEM"));
                }
                passagem.setIdViagem(liberacoesDocRetorno.getoObj().get(0).getPassagem().getIdViagem());
                passagem.setDataPartida(liberacoesDocRetorno.getoObj().get(0).getPassagem().getDataPartida());
                passagem.setHoraPartida(liberacoesDocRetorno.getoObj().get(0).getPassagem().getHoraPartida());
                passagem.setIdOrigem(liberacoesDocRetorno.getoObj().get(0).getPassagem().getCodigoOrigem());
                passagem.setDescOrigem(liberacoesDocRetorno.getoObj().get(0).getPassagem().getNomeLocalOrigem());
                passagem.setIdDestino(liberacoesDocRetorno.getoObj().get(0).getPassagem().getCodigoDestino());
                passagem.setDescDestino(liberacoesDocRetorno.getoObj().get(0).getPassagem().getNomeLocalDestino());
                passagem.setIdOrigem(liberacoesDocRetorno.getoObj().get(0).getPassagem().getCodigoOrigem());
                passagem.setIdDestino(liberacoesDocRetorno.getoObj().get(0).getPassagem().getCodigoDestino());
                passagem.setIdLinha(liberacoesDocRetorno.getoObj().get(0).getPassagem().getIdLinha());
                passagem.setNomeLinha(liberacoesDocRetorno.getoObj().get(0).getPassagem().getNomeLinha());
                passagem.setTipoPgto(liberacoesDocRetorno.getoObj().get(0).getPassagem().getTipoPgto());
                passagem.setValorTarifa(liberacoesDocRetorno.getoObj().get(0).getPassagem().getValorTarifa());
                passagem.setValorTx(liberacoesDocRetorno.getoObj().get(0).getPassagem().getTaxaEmbarque());
                passagem.setValorSeguro(liberacoesDocRetorno.getoObj().get(0).getPassagem().getSeguro());
                passagem.setValorPedagio(liberacoesDocRetorno.getoObj().get(0).getPassagem().getPedagio());
                passagem.setValor(liberacoesDocRetorno.getoObj().get(0).getPassagem().getValorRecebido());
                passagem.setAcrescimo(liberacoesDocRetorno.getoObj().get(0).getPassagem().getAcrescimo());
                passagem.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
                passagem.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());
                passagem.setNomeOperador(PassagemBO.operadorGetInstance().getNome());
                // The boarding field gets the current date and time, and the sale date gets the
                // current date.
                passagem.setDataEmbarque(Utilitario.DataHoraAtual());
                passagem.setDataVenda(Utilitario.DataAtual());
                // The record starts as not synchronized and marked as a voucher.
                passagem.setSincronizado(0);
                passagem.setVoucher(1);
                passagem.setMensagem2("");
                passagem.setMesmaViagem(mesmaViagem ? 1 : 0);
                passagem.setVoucherComPotlrona(voucherComPotlrona ? 1 : 0);

                // The record is saved before sending or printing, and the returned long id is cast
                // to int and kept on the object used by both branches.
                passagem.setId((int) passagensDAO.salvarPassagem(passagem));

                // When the preference is false, which is the default, the ticket is sent to the
                // back office. When it is true, it is printed in contingency mode instead.
                if (!Utilitario.LeBoolean(activity, "parametros", "enviarPassagensServidorSincronizacao", false)) {

                    // The callback counts down envioConcluido, which is what releases the wait
                    // below.
                    final CountDownLatch envioConcluido = new CountDownLatch(1);
                    // The send runs on its own thread while this worker thread waits on
                    // envioConcluido.
                    thread = new Thread(() -> {
                        new EmissaoBpeBO(activity, progressDialog, 1, false, true).GravaVoucherRetarguarda(
                                passagem, false,
                                new EmissaoBpeBO.GravaPassagemRetarguardaCallback() {
                                    @Override
                                    public void onResponse(Boolean FinalizaComSucesso) {

                                        envioConcluido.countDown();
                                    }
                                });
                    });
                    thread.start();

                    // Waits with no timeout, so the task goes on only after the callback runs.
                    envioConcluido.await();


                    // The backup is taken only for device types 0, 2, 3, 6 and 7; any other type
                    // skips it.
                    if ((Utilitario.ObterTipoDispositivo(activity) == 0) || (Utilitario.ObterTipoDispositivo(activity) == 6) ||
                            (Utilitario.ObterTipoDispositivo(activity) == 3) || (Utilitario.ObterTipoDispositivo(activity) == 2)
                            || (Utilitario.ObterTipoDispositivo(activity) == 7)) {
                        Utilitario.GeraBackup("DBVendaEmbarcadaPassagens", "BKPPassagens");
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    voucherProcessada = true;
                } else {
                    // An empty list is written twice, once under the default key for its class and
                    // once under ultimaPErroVenda.
                    List<Passagens> passagensContingencia = new ArrayList();
                    Utilitario.GravaObjeto(Objects.requireNonNull(activity), passagensContingencia, passagensContingencia.getClass());
                    Utilitario.GravaObjeto(Objects.requireNonNull(activity), passagensContingencia, passagensContingencia.getClass(), "ultimaPErroVenda");

                    // The dialog belongs to the UI thread, so its message is changed through
                    // runOnUiThread.
                    activity.runOnUiThread(() -> {
                        progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                    });
                    final CountDownLatch impressaoConcluida = new CountDownLatch(1);
                    thread = new Thread(() -> {
                        EmissaoBpeBO emissaoBpeBO = new EmissaoBpeBO(activity, progressDialog, 1, false, true);
                        // Prints the main ticket first. Its callback either releases the latch or
                        // goes on to build and print a ticket for the lap passenger.
                        emissaoBpeBO.ImprimirContingencia(null, passagem, new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean FinalizaComSucesso, String respostaSefaz) {
                                // The same object is reused for the lap passenger: number, seat,
                                // name and documents come from passageiroColo, and the discount
                                // equals the fare at 100%. For example, a fare of 50.0 gives a
                                // discount of 50.0 and a value of 0.0, and every extra is set to N
                                // or 0.0.
                                if (passagem.getPassageiroColo() != null) {
                                    passagem.setPassagemPassageiroColo(1);
                                    passagem.setNumPassagem(passagem.getPassageiroColo().getNumeroPassagem());
                                    passagem.setPoltrona(passagem.getPassageiroColo().getPoltrona());
                                    passagem.setNomeCliente(passagem.getPassageiroColo().getNome());
                                    passagem.setDocumentoCliente(passagem.getPassageiroColo().getDocumento());
                                    passagem.setCpfCliente(passagem.getPassageiroColo().getCpf());
                                    passagem.setDesconto(passagem.getValorTarifa());
                                    // Cleared so that the reused object is saved and printed as a
                                    // plain ticket with no lap passenger of its own.
                                    passagem.setPassageiroColo(null);
                                    passagem.setTipoPassageiro(1);
                                    passagem.setPercDesconto(100.0);
                                    passagem.setExcesso("N");
                                    passagem.setSeguro("N");
                                    passagem.setValorSeguro(0.0);
                                    passagem.setValorPedagio(0.0);
                                    passagem.setEmbarque("N");
                                    passagem.setValorTx(0.0);
                                    passagem.setValorPago(0.0);
                                    passagem.setValor(0.0);

                                    // Saves the changed object and stores the returned id on it
                                    // before the second print.
                                    passagem.setId((int) passagensDAO.salvarPassagem(passagem));
                                    emissaoBpeBO.ImprimirContingencia(null, passagem, new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean FinalizaComSucesso, String respostaSefaz) {
                                            // Releases the wait only after the lap-passenger
                                            // ticket has printed, so the backup and the success
                                            // flag come after both prints.
                                            impressaoConcluida.countDown();
                                         }
                                    });
                                } else {
                                    // With no lap passenger, the wait ends right after the single
                                    // print.
                                    impressaoConcluida.countDown();
                                }
                            }
                        });
                    });
                    thread.start();

                    // Same wait with no timeout as the send branch, this time on the print
                    // callbacks.
                    impressaoConcluida.await();
                    if ((Utilitario.ObterTipoDispositivo(activity) == 0) || (Utilitario.ObterTipoDispositivo(activity) == 6) ||
                            (Utilitario.ObterTipoDispositivo(activity) == 3) || (Utilitario.ObterTipoDispositivo(activity) == 2)
                            || (Utilitario.ObterTipoDispositivo(activity) == 7)) {
                        Utilitario.GeraBackup("DBVendaEmbarcadaPassagens", "BKPPassagens");
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    voucherProcessada = true;
                }
                // Reached after either branch, and skipped when an exception was caught.
                proximoFragmento(TipoFragmento.INICIAL_VOUCHER);

            } catch (Exception e) {
                {
                    // Reports the error by adding the exception message to the erroRetaguarda
                    // text; the toast is posted to the UI thread.
                    progressDialog.dismiss();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, activity.getString(R.string.erroRetaguarda) + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }



        return null;
    }

    /**
     * Casts the stored Activity and passes the fragment type on to it. A failed cast is thrown
     * again with a message naming that Activity.
     */
    @Override
    public void proximoFragmento(TipoFragmento fragmento) {
        // se a atividade atual não implementa a interface, lança exceção
        try {
            ComunicacaoFragmento atividadeCorrente = (ComunicacaoFragmento) activity;
            atividadeCorrente.proximoFragmento(fragmento);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }

    }

}
