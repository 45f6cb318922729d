/*
 * Saves each excess-baggage item of a sale as a local record, then sends it to the back office or
 * prints it in contingency, one item at a time, behind a progress dialog the user cannot cancel.
 * The AsyncTask shows the dialog in onPreExecute, builds, stores and dispatches every item in
 * doInBackground, and shows the success toast and closes the dialog in onPostExecute. The
 * excessoBagagemProcessado flag is the state handed from the worker step to the UI step. When all
 * items get through, the sale is reset and the host activity is moved to the excess-baggage
 * fragment through proximoFragmento, which needs that activity to implement ComunicacaoFragmento.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.EmissaoExcessoBagagemBO;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagemVenda;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.R;

/**
 * Implements ComunicacaoFragmento only to pass navigation requests on to the host activity.
 */
public class ProcessaExcessoBagagemTask extends AsyncTask<Void, Void, Void>  implements ComunicacaoFragmento{

    /**
     * Serves as the context for the DAO, dialog and toasts, as the way onto the UI thread, and as
     * the navigation target.
     */
    private Activity activity;
    private ExcessoBagagemVenda excessoBagagemVenda;
    /**
     * The same dialog is handed to EmissaoExcessoBagagemBO, so its message can also change outside
     * this class.
     */
    private ProgressDialog progressDialog;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes writes made in
     * doInBackground visible to onPostExecute.
     */
    private Boolean excessoBagagemProcessado;

    public ProcessaExcessoBagagemTask(Activity activity, ExcessoBagagemVenda excessoBagagemVenda) {
        this.activity = activity;
        this.excessoBagagemVenda = excessoBagagemVenda;
        this.excessoBagagemProcessado = false;
        progressDialog = new ProgressDialog(activity);
        // Back presses cannot close the dialog while items are written; onPostExecute is the only
        // place in this class that dismisses it.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage("Processando excesso bagagem...");
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        // This flag is set as soon as any one item is saved and cleared again when a later item
        // stops the loop, so the success toast shows only when every item was handled.
        if (excessoBagagemProcessado) {
            Toast.makeText(activity, "Excesso bagagem processado com sucesso.", Toast.LENGTH_LONG).show();
        }
        // The check avoids dismissing a dialog that is no longer shown.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // One DAO is built per run and reused for the check, save and reread of every item.
            ExcessoBagagemDAO excessoBagagemDAO = new ExcessoBagagemDAO(activity);
            // With an empty list the loop is skipped and the flag stays false, so no success toast
            // appears, yet the sale is still reset and the fragment still changes.
            for (ExcessoBagagem excessoBagagem : excessoBagagemVenda.getListaExcessoBagagem()) {
                // Each record starts from the sale, then takes item data, ticket data and the
                // ticket's getPassRetorno data.
                ExcessoBagagens excessoBagagemRetorno = new ExcessoBagagens(excessoBagagemVenda);
                excessoBagagemRetorno.setSerieBloco(excessoBagagem.getSerieBloco());
                // This runs outside the inner try, so a non-numeric ticket number
                // (NumberFormatException) or a missing passagem or passRetorno ends the whole run
                // through the outer catch with the erroRetaguarda toast.
                excessoBagagemRetorno.setNumPassagem(Integer.parseInt(excessoBagagem.getNumPassagem()));
                excessoBagagemRetorno.setIdEstabelecimento(excessoBagagem.getPassagem().getPassRetorno().getIDEstabelecimento());
                excessoBagagemRetorno.setVolumeBagagem(excessoBagagem.getVolume());
                excessoBagagemRetorno.setValorBagagem(excessoBagagem.getValor());
                excessoBagagemRetorno.setProtocolo(excessoBagagem.getPassagem().getProtocolo());
                excessoBagagemRetorno.setChaveBPe(excessoBagagem.getPassagem().getChaveBPE());
                excessoBagagemRetorno.setuFEmpresa(excessoBagagem.getPassagem().getUFEmpresa());
                excessoBagagemRetorno.setcNPJEmpresa(excessoBagagem.getPassagem().getCNPJEmpresa());
                excessoBagagemRetorno.setcNPJPrincipal(excessoBagagem.getPassagem().getCNPJPrincipal());
                excessoBagagemRetorno.setNumeroSerieCertificado(excessoBagagem.getPassagem().getNumeroSerieCertificado());
                excessoBagagemRetorno.setAmbienteBPe(excessoBagagem.getPassagem().getAmbienteBPe());
                // New records start with sincronizado set to 0.
                excessoBagagemRetorno.setSincronizado(0);
                excessoBagagemRetorno.setDescOrigem(excessoBagagem.getPassagem().getPassRetorno().getOrigem());
                excessoBagagemRetorno.setDescDestino(excessoBagagem.getPassagem().getPassRetorno().getDestino());
                excessoBagagemRetorno.setUfOrigem(excessoBagagem.getPassagem().getPassRetorno().getUfOrigem());
                excessoBagagemRetorno.setUfDestino(excessoBagagem.getPassagem().getPassRetorno().getUfDestino());
                excessoBagagemRetorno.setIdLinha(excessoBagagem.getPassagem().getPassRetorno().getIdLinha());
                excessoBagagemRetorno.setNomeLinha(excessoBagagem.getPassagem().getPassRetorno().getNomeLinha());
                excessoBagagemRetorno.setTipoCarro(excessoBagagem.getPassagem().getPassRetorno().getTipoCarro());
                excessoBagagemRetorno.setDataPartida(excessoBagagem.getPassagem().getPassRetorno().getDataPartida());
                excessoBagagemRetorno.setHoraPartida(excessoBagagem.getPassagem().getPassRetorno().getHoraPartida());
                excessoBagagemRetorno.setPoltrona(excessoBagagem.getPassagem().getPassRetorno().getPoltrona());
                excessoBagagemRetorno.setNomeCliente(excessoBagagem.getPassagem().getPassRetorno().getNomeCliente());
                // The cashier id comes from the operator instance, and the sale date is taken at
                // the moment each item is built.
                excessoBagagemRetorno.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
                excessoBagagemRetorno.setDataVenda(Utilitario.DataAtual());

                // Payment codes stored: DINHEIRO 0, VT 1, VOUCHER 2, CARTAO 3, CORTESIA 5, PIX 6,
                // OTIMO 7; the default case leaves tipoPgto unset. For example, a debit card sale
                // stores tipoPgto 3 and tipoCartao 1.
                switch (excessoBagagemVenda.getTipoPagamento()) {
                    case DINHEIRO:
                        excessoBagagemRetorno.setTipoPgto(0);
                        break;
                    case CARTAO:
                        excessoBagagemRetorno.setTipoPgto(3);
                        // Card types other than CREDITO and DEBITO leave tipoCartao unset.
                        switch (excessoBagagemVenda.getTipoCartao()) {
                            case CREDITO:
                                excessoBagagemRetorno.setTipoCartao(0);
                                break;
                            case DEBITO:
                                excessoBagagemRetorno.setTipoCartao(1);
                                break;
                        }
                        break;
                    case VOUCHER:
                        excessoBagagemRetorno.setTipoPgto(2);
                        excessoBagagemRetorno.setIdGerenciamento(excessoBagagemVenda.getIdGerenciamento());
                        excessoBagagemRetorno.setNumVoucher(excessoBagagemVenda.getNumVoucher());
                        break;
                    case VT:
                        excessoBagagemRetorno.setTipoPgto(1);
                        excessoBagagemRetorno.setNumVale(excessoBagagemVenda.getNumVale());
                        // The NSU is copied only when it is neither null nor empty.
                        if (excessoBagagemVenda.getNsu() != null && !excessoBagagemVenda.getNsu().equals(""))
                            excessoBagagemRetorno.setNsu(excessoBagagemVenda.getNsu());
                        break;
                    case OTIMO:
                        excessoBagagemRetorno.setTipoPgto(7);
                        excessoBagagemRetorno.setValorBagagem(excessoBagagemRetorno.getValorBagagem());
                        break;
                    case PIX:
                        excessoBagagemRetorno.setTipoPgto(6);
                        excessoBagagemRetorno.setNsu(excessoBagagemRetorno.getNsu());
                        break;
                    case CORTESIA:
                        // A courtesy sale stores a value of 0.00, which replaces the item value
                        // set earlier.
                        excessoBagagemRetorno.setValorBagagem(0.00);
                        excessoBagagemRetorno.setTipoPgto(5);
                        excessoBagagemRetorno.setDescCortesia(excessoBagagemVenda.getDescCortesia());
                        break;
                    default:
                        break;
                }

                try {
                    // Duplicates are found by ticket number and serie; a match stops the whole
                    // run, not just this item.
                    Boolean excessoBagagemExiste = excessoBagagemDAO.VerificaExcessoBagagem(excessoBagagemRetorno.getNumPassagem(),excessoBagagemRetorno.getSerieBloco());
                    if(!excessoBagagemExiste)
                    {
                        // The save returns a long id, which is cast to int and kept so the stored
                        // row can be read back.
                        excessoBagagemRetorno.setId((int) excessoBagagemDAO.salvarExcessoBagagem(excessoBagagemRetorno));
                        // A backup is made only for device type codes 0, 6, 3 and 2.
                        if (Utilitario.ObterTipoDispositivo(activity) == 0 || Utilitario.ObterTipoDispositivo(activity) == 6  || Utilitario.ObterTipoDispositivo(activity) == 3  || Utilitario.ObterTipoDispositivo(activity) == 2 )
                            Utilitario.GeraBackup("DBVendaEmbarcadaExcessoBagagem", "BKPExcessoBagagem");
                        // The row read back from the database, not the built object, is what gets
                        // sent or printed.
                        ExcessoBagagens excessoBagagemRetornoEnvio = excessoBagagemDAO.RetornaExcessoBagagem(excessoBagagemRetorno.getId());
                        // Set as soon as the save succeeds, before sending or printing; only a
                        // later duplicate or exception clears it.
                        excessoBagagemProcessado = true;

                            // Cada bagagem espera o envio/impressão terminar antes de seguir para a próxima
                            if (Utilitario.VerificaConexao(activity)
                                    && !(Utilitario.LeBoolean(activity,"parametros","enviarPassagensServidorSincronizacao",false)))
                            {
                                // This branch runs when there is a connection and the
                                // enviarPassagensServidorSincronizacao parameter is false (false
                                // when unset); otherwise the item goes to contingency printing.
                                boolean result = true;
                                // The back-office call runs on its own thread so the loop can wait
                                // on it with join.
                                Thread t = new Thread(()->{
                                    Thread thisThread = Thread.currentThread();
                                    // The callback calls notify on the worker Thread object's
                                    // monitor, which wakes any thread waiting on that monitor.
                                    new EmissaoExcessoBagagemBO(activity, progressDialog, excessoBagagemVenda.getListaExcessoBagagem().size(), false).GravaExcessoBagagemRetarguarda(excessoBagagemRetornoEnvio.getId(), false, result, new EmissaoExcessoBagagemBO.GravaPassagemRetarguardaCallback() {
                                        @Override
                                        public void onResponse (Boolean b) {
                                            synchronized (thisThread) {
                                                thisThread.notify();
                                            }
                                        }
                                    });
                                });
                                t.start();
                                // join keeps the loop here until the worker's run body returns, so
                                // with three items there are three sends in sequence, never at the
                                // same time.
                                t.join();
                            }
                            else {
                                // The dialog is a UI object, so its message is changed by posting
                                // to the UI thread; the loop does not wait for the post to run.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                                    }
                                });
                                Thread t = new Thread(() -> {
                                    Thread thisThread = Thread.currentThread();
                                    // Contingency printing follows the same worker-and-join
                                    // pattern as the back-office send.
                                    new EmissaoExcessoBagagemBO(activity, progressDialog, excessoBagagemVenda.getListaExcessoBagagem().size(), false).ImprimirContingencia(excessoBagagemRetornoEnvio, new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean b, String excessoBagagemImpressa) {
                                            synchronized (thisThread) {
                                                thisThread.notify();
                                            }
                                        }
                                    });
                                });
                                t.start();
                                t.join();
                            }

                    }
                    else
                    {
                        // The toast is posted to the UI thread because doInBackground runs off it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.gravarExcessoBagagem), Toast.LENGTH_LONG).show();
                            }
                        });
                        // Returning here leaves earlier items saved but skips the sale reset and
                        // the navigation.
                        excessoBagagemProcessado = false;
                        return null;
                    }

                } catch (Exception erro) {
                    // Catches failures from the check, save, backup, reread, send or print of this
                    // item and stops the run.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, erro.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    excessoBagagemProcessado = false;
                    return null;
                }
            }
            // The sale is reset only after every item has been saved and dispatched.
            excessoBagagemVenda.InicializaVenda();
            // This is called on the background thread; a ClassCastException from proximoFragmento
            // lands in the outer catch below.
            proximoFragmento (TipoFragmento.EXCESSO_BAGAGEM_FRAGMENT);
        } catch (Exception e)
        {
            // Errors from building records or from navigation also clear the flag, so no success
            // toast follows.
            excessoBagagemProcessado = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.erroRetaguarda) + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
        return null;
    }
    @Override
    public void proximoFragmento(TipoFragmento tipoFragmento) {
        try {
            // Navigation is passed on to the activity, which must implement ComunicacaoFragmento.
            ComunicacaoFragmento mListener = (ComunicacaoFragmento) activity;
            mListener.proximoFragmento(tipoFragmento);
        } catch (ClassCastException e) {
            // The rethrown exception names the activity that lacks the interface.
            throw new ClassCastException(activity.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }
}
