/*
 * Closes the current operator's cash session as a background task: it gathers ticket closings and
 * excess-baggage closings from the local database, folds the excess entries into the ticket
 * closings by movement date, prints one or two copies of each closing on whichever printer the
 * device is set up for, and sums the totals. If nothing failed, it works out the operator's
 * commission, posts the closing to the cash-control web service through FecharCaixa and then, when
 * there is a commission, posts it as a debit through GravaComissao. The shared preference flags
 * FECHAMENTOPENDENTE and PERMITEFECHAMENTO carry state between these steps. The comissao field
 * carries the commission value into the asynchronous callbacks.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperadorExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FormaPgto;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ControleCaixaService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.FecharCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.GravaReceitaDespesaCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaReceitaDespesa;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.FecharCaixaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.GravaReceitaDespesaCaixaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An AsyncTask that shows a blocking progress dialog in onPreExecute and does all of its work in
 * doInBackground. The dialog is dismissed only from the server callbacks or from the error paths,
 * never from onPostExecute.
 */
public class ProcessaFechamentoOperadorTask extends AsyncTask<Void, Void, Void> {

    /**
     * Used for preferences, DAOs, string resources, printer classes and runOnUiThread, so the task
     * must not outlive it.
     */
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Holds the commission computed in doInBackground, so that the anonymous callbacks can read a
     * value that is assigned after they are declared. It stays 0 when the operator has no
     * commission rate or the base is not positive, and FecharCaixa uses that 0 to decide who
     * dismisses the dialog.
     */
    private float comissao = 0;

    /**
     * The dialog is made non-cancelable so the operator cannot leave it while printing and the
     * server calls are still running.
     */
    public ProcessaFechamentoOperadorTask(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        // Marks the closing as pending before any work starts. Only the two success paths in the
        // FecharCaixa callback clear it, so after any failure the flag is left at true.
        Utilitario.GravaBoolean(activity, "FECHAMENTO", "FECHAMENTOPENDENTE", true);
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage(activity.getResources().getString(R.string.fechamento));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            // Ticket closings and excess-baggage closings come back as separate lists, and the
            // loop below merges the second into the first.
            ArrayList<FechamentoOperador> listaFechamentoOperador = new PassagensDAO(activity).RetornaFechamnetoOperador();
            ArrayList<FechamentoOperadorExcessoBagagem> listaFechamentoExcesso = new ExcessoBagagemDAO(activity).RetornaFechamnetoOperador();
            // This instance carries no data of its own here; it is used only to call
            // EncerraVendaOperador once the closing has finished.
            FechamentoOperador fechamentoOperador = new FechamentoOperador(activity);

            float somaTotal = 0;
            float somaTotalOperador = 0;
            //permite o fechamento; caso seja marcado como false, não irá permitir enviar o fechamento
            Utilitario.GravaBoolean(activity, "FECHAMENTO","PERMITEFECHAMENTO", true);
            // The version string is read once and passed to every printer's ImprimirFechamento
            // call.
            String versao = Utilitario.LeString(activity, "NUMERACAO", "VERSAO", "");

            //excesso bagagem
            for(int i = 0; i < listaFechamentoExcesso.size(); i++) {

                // With relatorioCaixa set, each excess entry is appended to the first closing's
                // excess list, and date matching is skipped completely. This relies on the ticket
                // list having at least one element.
                if(Utilitario.LeBoolean(activity, "parametros", "relatorioCaixa", false)) {

                    listaFechamentoOperador.get(0).getListaExcessoBagagem().add(listaFechamentoExcesso.get(i));
                    continue;

                }

                // Records whether any closing took this excess entry, so that the block after the
                // inner loop can create a closing for an unmatched date.
                boolean adicionouExcesso = false;

                for(FechamentoOperador fo : listaFechamentoOperador) {

                    // A closing matches when its movement date equals the excess entry's date, or
                    // when it is still the "Sem movimento" placeholder. A placeholder gets
                    // relabelled with the excess date. The loop does not stop at the first match,
                    // so every matching closing receives the entry.
                    if(fo.getDataMovimento().equals(listaFechamentoExcesso.get(i).getDataMovimento()) || fo.getDataMovimento().equals("Sem movimento")) {

                        //para casos que não haja passagens vendidas no dia , somente excesso
                        fo.setDataMovimento(listaFechamentoExcesso.get(i).getDataMovimento());
                        fo.getListaExcessoBagagem().add(listaFechamentoExcesso.get(i));
                        adicionouExcesso = true;

                    }
                }

                // No closing matched, so a synthetic closing with zero ticket counts is built for
                // the excess date. It is then appended to the list so that summing and printing
                // include it.
                if(!adicionouExcesso) {

                    //para casos que não haja passagens vendidas no dia , somente excesso

                    FechamentoOperador fechOper = new FechamentoOperador(activity);

                    // The series, first-number, last-number and quantity lists are parallel. Each
                    // series added here gets a matching 0 in the other three lists, which keeps
                    // their indexes aligned.
                    fechOper.getSeries().add(String.valueOf(Utilitario.ObterSerieBPe(activity)));
                    fechOper.getPassInicial().add(0);
                    fechOper.getPassFinal().add(0);
                    fechOper.getQtdPassagens().add(0);

                    // A non-fiscal series is added only when ObterSerieNaoFiscal returns something
                    // other than "-1", which gives one or two series rows.
                    if(!Utilitario.ObterSerieNaoFiscal(activity).equals("-1")) {

                        fechOper.getSeries().add(Utilitario.ObterSerieNaoFiscal(activity));
                        fechOper.getPassInicial().add(0);
                        fechOper.getPassFinal().add(0);
                        fechOper.getQtdPassagens().add(0);

                    }

                    // The cash id, operator name and id come from the logged-in operator held by
                    // PassagemBO. The opening date is read from the stored cash record with that
                    // id.
                    fechOper.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
                    fechOper.setDataAbertura(new CaixaDAO(activity).RetornaCaixa(PassagemBO.operadorGetInstance().getIdCaixa()).getDataAbertura());
                    fechOper.setDataMovimento(listaFechamentoExcesso.get(i).getDataMovimento());
                    fechOper.setDataFechamento(new Date());
                    fechOper.setOperador(PassagemBO.operadorGetInstance().getNome());
                    fechOper.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());
                    fechOper.getListaExcessoBagagem().add(listaFechamentoExcesso.get(i));

                    // Every payment total is set to a zero FormaPgto instead of being left unset.
                    // The summing loop reads getTotalFechamento().getValor() on every closing, and
                    // the printers receive this closing as well.
                    FormaPgto formaPgto = new FormaPgto();
                    formaPgto.setDescricao("Valor Total");
                    formaPgto.setQtd(0);
                    formaPgto.setValor(0.0f);
                    fechOper.setTotalFechamento(formaPgto);

                    FormaPgto formaPgto2 = new FormaPgto();
                    formaPgto2.setDescricao("Dinheiro");
                    formaPgto2.setQtd(0);
                    formaPgto2.setValor(0.0f);
                    fechOper.setTotalFechamentoDinheiro(formaPgto2);

                    FormaPgto formaPgto3 = new FormaPgto();
                    formaPgto3.setDescricao("Vale Transporte");
                    formaPgto3.setQtd(0);
                    formaPgto3.setValor(0.0f);
                    fechOper.setTotalFechamentoVT(formaPgto3);

                    FormaPgto formaPgto4 = new FormaPgto();
                    formaPgto4.setDescricao("Voucher");
                    formaPgto4.setQtd(0);
                    formaPgto4.setValor(0.0f);
                    fechOper.setTotalFechamentoVoucher(formaPgto4);

                    FormaPgto formaPgto5 = new FormaPgto();
                    formaPgto5.setDescricao("Cartão Credito");
                    formaPgto5.setQtd(0);
                    formaPgto5.setValor(0.0f);
                    fechOper.setTotalFechamentoCartao(formaPgto5);

                    FormaPgto formaPgto6 = new FormaPgto();
                    formaPgto6.setDescricao("Cortesia");
                    formaPgto6.setQtd(0);
                    formaPgto6.setValor(0.0f);
                    fechOper.setTotalFechamentoCortesia(formaPgto6);

                    FormaPgto formaPgto7 = new FormaPgto();
                    formaPgto7.setDescricao("Cartão Otimo");
                    formaPgto7.setQtd(0);
                    formaPgto7.setValor(0.0f);
                    fechOper.setTotalFechamentoOtimo(formaPgto7);

                    FormaPgto formaPgto8 = new FormaPgto();
                    formaPgto8.setDescricao("PIX");
                    formaPgto8.setQtd(0);
                    formaPgto8.setValor(0.0f);
                    fechOper.setTotalFechamentoPIX(formaPgto8);

                    FormaPgto formaPgto9 = new FormaPgto();
                    formaPgto9.setDescricao("Cartao Debito");
                    formaPgto9.setQtd(0);
                    formaPgto9.setValor(0.0f);
                    fechOper.setTotalFechamentoCartaoDebito(formaPgto9);

                    // Passengers returned by selectAllPassageiros(2) are attached only when the
                    // list is not empty. Otherwise the closing keeps whatever default list its
                    // constructor gave it.
                    ArrayList<Passageiros> listaPass = new PassageirosDAO(activity).selectAllPassageiros(2);

                    if(listaPass.size() > 0) fechOper.setListaPassageirosNotSync(listaPass);

                    listaFechamentoOperador.add(fechOper);

                }

            }

            try {

                // Any exception in this block, from summing or from printing, is caught below and
                // turns PERMITEFECHAMENTO off, which stops the server closing.
                for (int i = 0; i < listaFechamentoOperador.size(); i++) {

                    // somaTotal collects tickets plus excess, while somaTotalOperador collects
                    // only the ticket totals, which includes the zero totals of any synthetic
                    // closings.
                    somaTotal += (listaFechamentoOperador.get(i).getTotalFechamento().getValor());
                    somaTotalOperador += (listaFechamentoOperador.get(i).getTotalFechamento().getValor());

                    // Pairs closing i with excess entry i while that entry exists. Example: with 2
                    // closings and 3 excess entries, i = 0 adds ex0, i = 1 adds ex1, and then the
                    // leftover loop adds ex2. With 3 closings and 1 excess entry, only i = 0 adds
                    // ex0. Either way somaTotal ends up as all ticket totals plus all excess
                    // totals, as long as the closing list is not empty.
                    if ((i+1) <= listaFechamentoExcesso.size())
                        somaTotal += listaFechamentoExcesso.get(i).getTotalFechamento().getValor();

                    // On the last closing, excess entries left over after the pairing are added too.
                    if (i == listaFechamentoOperador.size() - 1)
                        for (int j = i + 1; j < listaFechamentoExcesso.size(); j++)
                            somaTotal += listaFechamentoExcesso.get(j).getTotalFechamento().getValor();

                    // When bloqRelatoriosImpFechamento is set, nothing is printed, but the sums
                    // above are still computed for every closing.
                    if(!Utilitario.LeBoolean(activity, "parametros", "bloqRelatoriosImpFechamento",false)) {

                        // Prints copies via = 0 and via = 1, or only via = 1 when
                        // imprimirViaUnicaFechamento is set. The copy index via is passed to the
                        // printer.
                        for(int contFechamento = (Utilitario.LeBoolean(activity, "parametros", "imprimirViaUnicaFechamento",false) ? 1 : 0); contFechamento < 2; contFechamento++){

                            // Copied into final locals so that the lambda can capture the loop
                            // values.
                            final int via = contFechamento;
                            final int indiceFechamento = i;

                            //Inicia a nova Thread
                            Thread SubThread = new Thread(() -> {

                                // Inside the lambda, currentThread is the SubThread itself. The
                                // callbacks below notify this same object, and the outer block
                                // waits on it.
                                Thread threadPrincipal = Thread.currentThread();
                                //Codigo a ser execultado
                                switch (Utilitario.ObterTipoDispositivo(activity)) {
                                    // Each branch builds the printer class for the configured
                                    // device type and passes a callback. The callback's only job
                                    // is to notify the waiting thread, whether or not the print
                                    // succeeded.
                                    case 0://Bematech
                                        ImpressaoBpeBematech impressaoBpeBematech = new ImpressaoBpeBematech(activity);
                                        impressaoBpeBematech.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {
                                                        //quando a impressãoBematech foi concluida, notify na Thread da execucao
                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }
                                                    }
                                                }
                                        );
                                        break;
                                    case 1://Alvonia
                                        ImpressaoBPeAlvonia impressaoBPeAlvonia = new ImpressaoBPeAlvonia(activity);
                                        impressaoBPeAlvonia.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {
                                                        //quando a impressão Alvonia foi concluida, notify na Thread da execucao
                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }
                                                    }
                                                }
                                        );
                                        break;
                                    case 2://Impressoras Bluetooth
                                        // Bluetooth printing happens only when vendaPassagem or
                                        // marcarVoucher is on (both default to true). Otherwise
                                        // the else branch notifies at once so that the outer wait
                                        // is released.
                                        if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "vendaPassagem", true) || Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "marcarVoucher", true)) {
                                            // The Bluetooth subtype picks the printer class: 1 and
                                            // 2 have their own classes, and any other value uses
                                            // the generic one.
                                            if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 1) {
                                                ImpressaoBPeBluetoothTellevia impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(activity);
                                                impressaoBPeBluetoothTellevia.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                            @Override
                                                            public void onResponse(final Boolean sucess) {
                                                                //aguarda um determinado tempo para a proxima via
                                                                try {
                                                                    // Waits 2000 ms per trip in the closing before
                                                                    // notifying, or 2000 ms when there are no trips. For
                                                                    // example, 3 trips gives 6000 ms.
                                                                    Thread.sleep(listaFechamentoOperador.get(indiceFechamento).getListaViagensFechmento().size() > 0 ? 2000 * listaFechamentoOperador.get(indiceFechamento).getListaViagensFechmento().size() : 2000);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                //quando a impressão Bluetooth Tellevia foi concluida, notify na Thread da execucao
                                                                synchronized (threadPrincipal) {
                                                                    threadPrincipal.notify();
                                                                }
                                                            }
                                                        }
                                                );
                                            } else if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 2) {
                                                ImpressaoBPeBluetooth impressaoBPeBluetooth = new ImpressaoBPeBluetooth(activity);
                                                impressaoBPeBluetooth.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                            @Override
                                                            public void onResponse(final Boolean sucess) {
                                                                //aguarda um determinado tempo para a proxima via
                                                                try {
                                                                    // Same wait as the Tellevia path, but 3000 ms per
                                                                    // trip. For example, 2 trips gives 6000 ms, and no
                                                                    // trips gives 3000 ms.
                                                                    Thread.sleep(listaFechamentoOperador.get(indiceFechamento).getListaViagensFechmento().size() > 0 ? 3000 * listaFechamentoOperador.get(indiceFechamento).getListaViagensFechmento().size() : 3000);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                //quando a impressão Bluetooth foi concluida, notify na Thread da execucao

                                                                synchronized (threadPrincipal) {
                                                                    threadPrincipal.notify();
                                                                }
                                                            }
                                                        }
                                                );
                                            } else {
                                                ImpressaoBPeBluetoothGenerica ImpressaoBPeBluetoothGenerica = new ImpressaoBPeBluetoothGenerica(activity);
                                                ImpressaoBPeBluetoothGenerica.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                            @Override
                                                            public void onResponse(final Boolean sucess) {
                                                                //quando a impressão Bluetooth foi concluida, notify na Thread da execucao
                                                                synchronized (threadPrincipal) {
                                                                    threadPrincipal.notify();
                                                                }
                                                            }
                                                        }
                                                );
                                            }
                                        } else {
                                            synchronized (threadPrincipal) {
                                                threadPrincipal.notify();
                                            }
                                        }
                                        break;
                                    case 3://Impressora Ingenico
                                    // Types 3 and 7 share the Ingenico printer class.
                                    case 7://Impressora Ingenico POS
                                        ImpressaoBpeIngenico impressaoBPeIngenico = new ImpressaoBpeIngenico(activity);
                                        impressaoBPeIngenico.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {
                                                        //quando a impressão Ingenico foi concluida, notify na Thread da execucao
                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }
                                                    }
                                                }
                                        );
                                        break;


                                    case 4://Impressora Cielo
                                        int impressoras = 3000;

                                        // Trip count with a floor of 1, multiplied by 3000 and
                                        // passed to the Cielo printer's constructor. For example,
                                        // 4 trips gives 12000, and no trips gives 3000.
                                        int qtdViagens = listaFechamentoOperador.get(indiceFechamento).getListaViagensFechmento().size() > 0 ? listaFechamentoOperador.get(indiceFechamento).getListaViagensFechmento().size() : 1;

                                        ImpressaoBpeCieloLio impressaoBpeCieloLio = new ImpressaoBpeCieloLio(activity, (qtdViagens * impressoras));

                                        impressaoBpeCieloLio.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {
                                                        //quando a impressão Cielo foi concluida, notify na Thread da execucao
                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }
                                                    }
                                                }
                                        );
                                        break;


                                    case 5://Impressora Getnet
                                        final ImpressaoBpeGetnet impressaoBpeGetnet = new ImpressaoBpeGetnet(activity);
                                        impressaoBpeGetnet.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {

                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }

                                                    }
                                                }
                                        );


                                        break;


                                    case 6://Impressora PagSeguro
                                        final ImpressaoBpePagSeguro impressaoBpePagSeguro = new ImpressaoBpePagSeguro(activity);
                                        impressaoBpePagSeguro.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {

                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }

                                                    }
                                                }
                                        );

                                        break;

                                    case 8:
                                        final ImpressaoBpeSafra impressaoBpeSafra = new ImpressaoBpeSafra(activity);
                                        impressaoBpeSafra.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {

                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }

                                                    }
                                                }
                                        );
                                        break;


                                    case 9:
                                        final ImpressaoBpeStone impressaoBpeStone = new ImpressaoBpeStone(activity);
                                        impressaoBpeStone.ImprimirFechamento(listaFechamentoOperador.get(indiceFechamento), via, versao, new ImprimirFechamentoCallback() {
                                                    @Override
                                                    public void onResponse(final Boolean sucess) {

                                                        synchronized (threadPrincipal) {
                                                            threadPrincipal.notify();
                                                        }

                                                    }
                                                }
                                        );
                                        break;
                                }
                            });


                            // Blocks the background thread until the printer callback notifies the
                            // SubThread monitor, so copies and closings print one at a time. The
                            // wait must stay synchronized on the same object the callbacks notify.
                            // The thread is started while the monitor is held, so no notify can
                            // happen before the wait begins.
                            synchronized (SubThread) {
                                // inicia a execucao da thread
                                SubThread.start();
                                //para a main Thread até que a impressão termine na sub Thread
                                SubThread.wait();
                            }

                            // A fixed 3000 ms pause follows each copy. If the sleep is
                            // interrupted, the dialog is dismissed but the loop carries on with
                            // the next copy.
                            try {
                                //aguarda um determinado tempo para a proxima via
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }


                        }

                    }

                }

            } catch (Exception e) {

                //falha na soma ou na impressão impede o envio do fechamento
                Utilitario.GravaBoolean(activity, "FECHAMENTO", "PERMITEFECHAMENTO", false);

            }



            // Reads back the flag that was set to true earlier; it is false here only if the
            // summing/printing block threw.
            if (Utilitario.LeBoolean(activity, "FECHAMENTO","PERMITEFECHAMENTO", false)) {

                CaixaDAO caixaDAO = new CaixaDAO(activity);

                // With a stored cash record for the operator, the closing goes to the server.
                // Without one, the sale is ended locally and no web call is made.
                if (caixaDAO.VerificaCaixa(PassagemBO.operadorGetInstance().getIdOperador()) != null) {

                    // Commission is worked out only for operators with a positive rate. By default
                    // the base is the ticket-only sum, clamped to 0 when it is not positive. With
                    // ApurarComissaoExcessoBagagem set, the base is somaTotal, excess included.
                    if (PassagemBO.operadorGetInstance().getComissao() > 0) {
                        if (!Utilitario.LeBoolean(activity, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                            if (!(somaTotalOperador > 0)) somaTotalOperador = 0;
                        } else {
                            somaTotalOperador = somaTotal;
                        }

                        // Example: a 500.00 ticket base at a 10 rate gives 50.00. If somaTotal is
                        // 520.00, FecharCaixa is then sent a closing value of 470.00 and a
                        // commission of 50.00.
                        if(somaTotalOperador > 0) comissao = (somaTotalOperador * PassagemBO.operadorGetInstance().getComissao()) / 100;
                    }

                    // FecharCaixa only enqueues the request and returns, so doInBackground
                    // finishes before this callback runs. The callback's argument is "" on success
                    // and holds an error code or message otherwise.
                    FecharCaixa(somaTotal - comissao, comissao, new FecharCaixaCallback() {
                        @Override
                        public void onResponse(final String response) {

                            if (progressDialog.isShowing()) progressDialog.dismiss();

                            // On success with a commission, the commission is posted first and the
                            // sale is ended inside that callback. The Boolean it receives does not
                            // change what happens next.
                            if (response != null && response.equals("")) {
                                if (comissao > 0) {
                                    GravaComissao((double) comissao, new GravaComissaoCallback() {
                                        @Override
                                        public void onResponse(final Boolean sucess) {

                                            Utilitario.GravaBoolean(activity, "FECHAMENTO", "FECHAMENTOPENDENTE", false);
                                            fechamentoOperador.EncerraVendaOperador(true);

                                        }
                                    });

                                } else {

                                    Utilitario.GravaBoolean(activity, "FECHAMENTO", "FECHAMENTOPENDENTE", false);
                                    fechamentoOperador.EncerraVendaOperador(true);

                                }

                            } else {
                                // Any non-empty or null response shows the closing error, and
                                // FECHAMENTOPENDENTE is left at true.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        MsgInformation msgInformation = new MsgInformation(activity, "Encerra Venda Operador", activity.getString(R.string.ocorreuErroFechamento));
                                        msgInformation.Execute();

                                    }
                                });

                            }

                        }
                    });

                } else {

                    if (progressDialog.isShowing()) progressDialog.dismiss();

                    // In this branch the flag written is FECHAMENTOCONCLUIDO, not
                    // FECHAMENTOPENDENTE, and the sale is ended without any server call.
                    Utilitario.GravaBoolean(activity, "FECHAMENTO", "FECHAMENTOCONCLUIDO", false);
                    fechamentoOperador.EncerraVendaOperador(true);


                }

            } else {

                // Reached when the print/sum block failed. The operator sees the closing error and
                // the pending flag stays set.
                if (progressDialog.isShowing()) progressDialog.dismiss();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.ocorreuErroFechamento));
                        msgInformation.Execute();

                    }
                });
            }

        } catch (Exception e) {

            // Catches failures outside the inner try, such as the DAO reads or the excess merge,
            // and shows the connection error text with the exception message.
            if (progressDialog.isShowing()) progressDialog.dismiss();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroConexao) + " : " + e.getMessage());
                    msgInformation.Execute();

                }
            });

        }

        return null;
    }

    /**
     * Builds the closing document from the operator session, the device identity, the value and
     * commission, and the stored reprints, then posts it asynchronously. Exactly one callback call
     * follows on each path: "" on success, or a code or message on failure. Success also deletes
     * all local cash records.
     */
    private void FecharCaixa(final float valor, final float comissao, final FecharCaixaCallback fecharCaixaCallback) {

        try {


            String serial = Utilitario.getManufacturerSerialNumber();

            FecharCaixaDocEnvio fecharCaixaDocEnvio = new FecharCaixaDocEnvio();
            fecharCaixaDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            fecharCaixaDocEnvio.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());
            fecharCaixaDocEnvio.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
            // The machine identifier is the BPe series with the manufacturer serial number
            // appended to it.
            fecharCaixaDocEnvio.setMaquina(PassagemBO.BuscaSerieBPE(activity) + serial);
            fecharCaixaDocEnvio.setDataFechamento(Utilitario.DataHoraAtualSemFuso());
            fecharCaixaDocEnvio.setValorFechamento(valor);
            fecharCaixaDocEnvio.setComissaoPos(comissao);
            // Reprint records stored on the device are sent along with the closing.
            fecharCaixaDocEnvio.setReimpressoes(new ReimpressaoDAO(activity).RetornaReimpressoes());

            ControleCaixaService services = Utilitario.ObterRetrofitServico(activity, TipoWebService.CONTROLE_CAIXA).create(ControleCaixaService.class);
            services.fecharCaixa(fecharCaixaDocEnvio).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // When there is a commission, the dialog stays up so that it covers the
                    // GravaComissao call, which dismisses it itself.
                    if (comissao == 0) progressDialog.dismiss();

                    if (response.code() == 200) {

                        final String result = response.body();

                        if (result != null && !result.equals("")) {

                            Gson gson = new Gson();

                            try {

                                FecharCaixaDocRetorno fecharCaixaDocRetorno = gson.fromJson(result, FecharCaixaDocRetorno.class);

                                // An empty idErro means success: the server message is shown,
                                // local cash records are deleted, and the empty idErro is passed
                                // on as the success marker. A null idErro throws here and goes to
                                // the catch below.
                                if (fecharCaixaDocRetorno.getIdErro().equals("")) {

                                    Toast.makeText(activity, fecharCaixaDocRetorno.getMensagem(), Toast.LENGTH_LONG).show();

                                    CaixaDAO caixaDAO = new CaixaDAO(activity);
                                    caixaDAO.excluirTodosCaixas();

                                    fecharCaixaCallback.onResponse(fecharCaixaDocRetorno.getIdErro());
                                    return;

                                }

                                else if (fecharCaixaDocRetorno.getIdErro().equals("CAI009") || fecharCaixaDocRetorno.getIdErro().equals("CAI001")) {

                                    Toast.makeText(activity, "Caixa fechado com sucesso.", Toast.LENGTH_LONG).show();

                                    CaixaDAO caixaDAO = new CaixaDAO(activity);
                                    caixaDAO.excluirTodosCaixas();

                                    fecharCaixaCallback.onResponse("");
                                    return;

                                }

                                // Any other error code is shown and passed back; the local cash
                                // records are kept.
                                Toast.makeText(activity, fecharCaixaDocRetorno.getMensagem(), Toast.LENGTH_LONG).show();
                                fecharCaixaCallback.onResponse(fecharCaixaDocRetorno.getIdErro());
                                return;

                            } catch (final Exception e) {

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), e.getMessage());
                                        msgInformation.Execute();

                                    }
                                });

                                // Parse failures pass the exception message on, which may be null.
                                // The caller treats null the same as a failure.
                                fecharCaixaCallback.onResponse(e.getMessage());
                                return;

                            }

                        }

                        // A 200 response with a null or empty body counts as a failure.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), "Não foi possível fechar o caixa");
                                msgInformation.Execute();

                            }
                        });

                        fecharCaixaCallback.onResponse("Não foi possível fechar o caixa");
                        return;

                    }

                    // Reached for any status other than 200.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta));
                            msgInformation.Execute();

                        }
                    });

                    fecharCaixaCallback.onResponse(activity.getString(R.string.erroSemResposta));

                }

                // Network or conversion failure: it shows no-response text plus the throwable's
                // message and passes the same text back.
                @Override
                public void onFailure(Call<String> call, final Throwable t) {

                    if (comissao == 0) progressDialog.dismiss();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            MsgInformation msgInformation = new MsgInformation(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage());
                            msgInformation.Execute();

                        }
                    });

                    fecharCaixaCallback.onResponse(activity.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage());

                }

            });

        } catch (final Exception e2) {

            // Catches errors raised while building or enqueuing the request, such as missing
            // operator data. The caller still gets exactly one callback.
            if (comissao == 0) progressDialog.dismiss();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MsgInformation msgInformation = new MsgInformation(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.erroConexao) + " : " + e2.getMessage());
                    msgInformation.Execute();

                }
            });

            fecharCaixaCallback.onResponse(activity.getResources().getString(R.string.erroConexao) + " : " + e2.getMessage());

        }

    }

    /**
     * Posts the commission as a single cash entry with tipoLancamento 2 and type "D", for the
     * operator's session, cash and establishment. Every path dismisses the dialog and calls the
     * callback exactly once.
     */
    private void GravaComissao(final Double comissao, final GravaComissaoCallback gravaComissaoCallback) {

        GravaReceitaDespesaCaixaDocEnvio gravaReceitaDespesaCaixaDocEnvio = new GravaReceitaDespesaCaixaDocEnvio();
        gravaReceitaDespesaCaixaDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
        gravaReceitaDespesaCaixaDocEnvio.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
        gravaReceitaDespesaCaixaDocEnvio.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento().toString());
        gravaReceitaDespesaCaixaDocEnvio.setTipoLancamento(2);

        List<ListaReceitaDespesa> listaReceitaDespesa = new ArrayList<>();

        ListaReceitaDespesa item = new ListaReceitaDespesa();
        // The history text carries the commission rate, operator id and operator name, so the
        // entry can be identified on the server.
        item.setHistorico("Comissão do operador ("+PassagemBO.operadorGetInstance().getComissao()+"%): " + " "+ PassagemBO.operadorGetInstance().getIdOperador() + " - " + PassagemBO.operadorGetInstance().getNome());
        item.setTipo("D");
        item.setValor(comissao);
        item.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento().toString());
        listaReceitaDespesa.add(item);


        gravaReceitaDespesaCaixaDocEnvio.setListaReceitaDespesa(listaReceitaDespesa);

        try {

            ControleCaixaService services = Utilitario.ObterRetrofitServico(activity, TipoWebService.CONTROLE_CAIXA).create(ControleCaixaService.class);

            services.gravaReceitaDespesaCaixa(gravaReceitaDespesaCaixaDocEnvio).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    progressDialog.dismiss();

                    if (response.code() == 200) {

                        final String result = response.body();

                        if (result != null && !result.equals("")) {

                            GravaReceitaDespesaCaixaDocRetorno gravaReceitaDespesaCaixaDocRetorno = null;

                            try {

                                Gson gson = new Gson();
                                gravaReceitaDespesaCaixaDocRetorno = gson.fromJson(result, GravaReceitaDespesaCaixaDocRetorno.class);
                                // Passes true when the response has a top-level error id, or when
                                // its first returned entry has one. A successful save passes
                                // false, just as failures do.
                                gravaComissaoCallback.onResponse((gravaReceitaDespesaCaixaDocRetorno.getIdErro() != null && !gravaReceitaDespesaCaixaDocRetorno.getIdErro().equals("")) || ((gravaReceitaDespesaCaixaDocRetorno.getReceitasDespesas().size() > 0) && gravaReceitaDespesaCaixaDocRetorno.getReceitasDespesas().get(0).getIdErro() != null && !gravaReceitaDespesaCaixaDocRetorno.getReceitasDespesas().get(0).getIdErro().equals("")));
                                return;

                            }

                            catch (Exception e) {

                                gravaComissaoCallback.onResponse(false);
                                return;

                            }

                        }

                        else {

                            gravaComissaoCallback.onResponse(false);
                            return;

                        }

                    }

                    // A status other than 200 passes false, the same as a save without errors.
                    gravaComissaoCallback.onResponse(false);
                    return;

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    progressDialog.dismiss();

                    gravaComissaoCallback.onResponse(false);
                    return;

                }

            });

        }

        catch (Exception e2) {

            progressDialog.dismiss();

            gravaComissaoCallback.onResponse(false);
            return;

        }

    }

    /**
     * Left empty because completion is driven by the asynchronous server callbacks, which can
     * finish after doInBackground has returned.
     */
    @Override
    protected void onPostExecute(Void result) {

    }

    /**
     * Receives "" when the cash was closed, including the CAI009/CAI001 cases, and otherwise an
     * error code or message, which can be null.
     */
    public interface FecharCaixaCallback {
        void onResponse(String response);
    }

    /**
     * Receives true only when the server reported an error id for the commission entry, and false
     * in every other case.
     */
    public interface GravaComissaoCallback {
        void onResponse(Boolean response);
    }

}
