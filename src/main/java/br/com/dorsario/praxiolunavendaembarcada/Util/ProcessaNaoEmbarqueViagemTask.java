/*
 * Runs the no-show flow for the current trip. It first asks the trips service for the trip's
 * origins and lets the operator pick one in a dialog. It then asks the sales service for that
 * origin's boarding records and keeps those with no boarding time and no no-show protocol. Records
 * are sent one at a time: records with a block key go straight to checkout, and the others first
 * go to the BPe no-show request and then to checkout. The field `idLocalidade` (set by the
 * dropdown) and the `sucesso`/`erro` counters (raised by callbacks and shown in a final toast) tie
 * these steps together.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterListaOrigensViagem;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PartidasService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ServicoImpressao;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.CheckoutViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaEmbarqueNaoEmbarqueDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaOrigensViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.NaoEmbarqueDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.CheckoutViagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaEmbarqueNaoEmbarqueDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaOrigensViagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaOrigensViagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaRegistroEmbarqueNaoEmbarque;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.NaoEmbarqueDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Result;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The AsyncTask part only starts the first request, because every later step continues inside
 * Retrofit callbacks and dialog listeners. The `ComunicacaoFragmento` part just forwards to the
 * hosting activity.
 */
public class ProcessaNaoEmbarqueViagemTask extends AsyncTask<Void, Void, Void> implements ComunicacaoFragmento {

    private Activity activity;
    /**
     * Loading dialog shown in `onPreExecute`. Whichever branch ends the origin-list request
     * dismisses it, whether it succeeds, fails or finds nothing.
     */
    private ProgressDialog progressDialog;
    /**
     * `sucesso` and `erro` count the records each processing callback reports as true or false,
     * and are never reset inside the task. `idLocalidade` is the chosen origin, where 0 means no
     * origin has been picked yet.
     */
    private int sucesso, erro, idLocalidade;
    /**
     * The origin picker dialog and the views below exist only once the server has returned at
     * least one origin.
     */
    private Dialog dialogListaOrigens;
    private AutoCompleteTextView autoCompleteTextViewOrigens;
    private AdapterListaOrigensViagem adapterListaOrigensViagem;
    private Button btn_confirma, btn_fechar, btn_closeListaOrigens;
    private ImageView imageViewOrigens;

    /**
     * Starts every counter and the origin at 0. The loading dialog cannot be cancelled, so it
     * stays up until code dismisses it.
     */
    public ProcessaNaoEmbarqueViagemTask(Activity activity) {
        this.activity = activity;
        this.idLocalidade = 0;
        this.sucesso = 0;
        this.erro = 0;
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setCancelable(false);
    }

    /**
     * Sets the title and origin-list message before the background step runs, so the operator sees
     * progress while the request is enqueued.
     */
    @Override
    protected void onPreExecute() {
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage(activity.getResources().getString(R.string.listaOrigens));
        progressDialog.show();
    }

    /**
     * Only builds and enqueues the origin-list request. The method returns right after enqueueing,
     * and the answer is handled in the callback.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Without a connection, no request is built and the loading dialog is closed with a
            // message instead.
            if (Utilitario.VerificaConexao(activity)) {
                // The trips service client comes from `Utilitario`. It is selected by
                // `TipoWebService.PARTIDAS`, while the later calls use `VENDAPASSAGEM` or the BPe
                // service.
                Retrofit retrofit = Utilitario.ObterRetrofitServico(this.activity, TipoWebService.PARTIDAS);
                PartidasService service = retrofit.create(PartidasService.class);
                String FusoHorario = Utilitario.DataHoraAtual(true);
                ListaOrigensViagemDocEnvio listaOrigensViagemDocEnvio = new ListaOrigensViagemDocEnvio();
                listaOrigensViagemDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
                listaOrigensViagemDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
                listaOrigensViagemDocEnvio.setDataViagem(Utilitario.DataHoraAtual());
                // Drops the last two characters of the time-zone text and appends ":00". A value
                // such as "-0300" becomes "-03:00". Text shorter than two characters would throw,
                // which the outer catch turns into a toast.
                listaOrigensViagemDocEnvio.setFusoHorario(FusoHorario.substring(0, FusoHorario.length() - 2) + ":00");
                // The session comes from the operator held in `PassagemBO` and the trip from the
                // current sale, so both must be set before this task runs.
                Call<String> call = service.retornaListaOrigensViagem(listaOrigensViagemDocEnvio);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String strJson;
                        // Only HTTP 200 is treated as an answer. Any other code closes the loader
                        // and shows the no-response message.
                        if (response.code() == 200) {
                            strJson = response.body();
                            if (!strJson.equals("")) {
                                Gson gson = new Gson();
                                try {
                                    // A parse error, or a missing origin list in the parsed
                                    // object, lands in the catch below and shows the exception
                                    // message.
                                    ListaOrigensViagemDocRetorno listaOrigensViagemDocRetorno = gson.fromJson(strJson, ListaOrigensViagemDocRetorno.class);
                                    // An empty origin list ends the flow with a toast, and no
                                    // picker is built.
                                    if(listaOrigensViagemDocRetorno.getListaOrigensViagem().size() > 0) {
                                        dialogListaOrigens = new Dialog(ProcessaNaoEmbarqueViagemTask.this.activity);
                                        // The window background is made transparent so only the
                                        // custom layout's own shape shows. `requireNonNull` throws
                                        // into the catch if the dialog has no window.
                                        Objects.requireNonNull(dialogListaOrigens.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                                        dialogListaOrigens.setCancelable(false);
                                        dialogListaOrigens.setContentView(R.layout.custom_lista_origens_viagem);
                                        autoCompleteTextViewOrigens = dialogListaOrigens.findViewById(R.id.autoCompleteTextViewOrigens);
                                        // Suggestions appear after a single typed character.
                                        autoCompleteTextViewOrigens.setThreshold(1);
                                        adapterListaOrigensViagem = new AdapterListaOrigensViagem(activity, R.layout.activity_main, R.id.lbl_name,
                                                listaOrigensViagemDocRetorno.getListaOrigensViagem());
                                        autoCompleteTextViewOrigens.setAdapter(adapterListaOrigensViagem);
                                        imageViewOrigens = dialogListaOrigens.findViewById(R.id.imageViewOrigens);
                                        btn_confirma = dialogListaOrigens.findViewById(R.id.buttonConfirmar);
                                        btn_fechar = dialogListaOrigens.findViewById(R.id.buttonFechar);
                                        btn_closeListaOrigens = dialogListaOrigens.findViewById(R.id.btn_closeListaOrigens);
                                        // Both close buttons only dismiss the picker.
                                        // `idLocalidade` keeps whatever was last selected.
                                        btn_fechar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogListaOrigens.dismiss();
                                            }
                                        });
                                        btn_closeListaOrigens.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogListaOrigens.dismiss();
                                            }
                                        });
                                        // Confirm proceeds only when an origin was picked from the
                                        // list. Typed text alone never changes `idLocalidade`.
                                        btn_confirma.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (idLocalidade > 0) {
                                                    dialogListaOrigens.dismiss();
                                                    // This local dialog hides the field of the same
                                                    // name. It covers only the boarding-record request,
                                                    // and the callback closes it.
                                                    final ProgressDialog progressDialog = new ProgressDialog(activity);
                                                    progressDialog.setMessage(activity.getResources().getString(R.string.listaRegistroNaoEmbarque));
                                                    progressDialog.setTitle(activity.getResources().getString(R.string.app_name));
                                                    progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                                                    progressDialog.show();
                                                    progressDialog.setCancelable(false);
                                                    // The records request reads `idLocalidade` when it
                                                    // is built, so the selection must happen before this
                                                    // call.
                                                    ListaRegistroNaoEmbarque(new ListaRegistroNaoEmbarqueCallback() {
                                                        @Override
                                                        public void onResponse(List<ListaRegistroEmbarqueNaoEmbarque> listaRegistroEmbarqueNaoEmbarques) throws InterruptedException {
                                                            progressDialog.dismiss();
                                                            // A second dialog covers the whole processing loop.
                                                            // It is dismissed after the last record or at once
                                                            // when there is nothing to send.
                                                            final ProgressDialog progDailog = new ProgressDialog(activity);
                                                            progDailog.setMessage(activity.getResources().getString(R.string.naoEmbarque));
                                                            progDailog.setTitle(activity.getResources().getString(R.string.app_name));
                                                            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                            progDailog.show();
                                                            progDailog.setCancelable(false);
                                                            if (listaRegistroEmbarqueNaoEmbarques != null) {
                                                                if (listaRegistroEmbarqueNaoEmbarques.size() > 0) {
                                                                    // The loop runs on its own thread because it blocks
                                                                    // on each record in turn, and blocking the UI thread
                                                                    // would freeze the screen.
                                                                    Thread thread = new  Thread(() -> {
                                                                        for (ListaRegistroEmbarqueNaoEmbarque passagens : listaRegistroEmbarqueNaoEmbarques) {
                                                                            // Cada passagem é processada numa thread própria; aguarda o retorno antes da próxima
                                                                            Thread syncronizeThread = new Thread(() -> {
                                                                                // Inside the worker, `currentThread()` is the very
                                                                                // `syncronizeThread` object the loop locked. That
                                                                                // makes `threadOld`, the loop's monitor and the
                                                                                // callbacks' monitor one and the same object.
                                                                                Thread threadOld = Thread.currentThread();
                                                                                // The worker waits here for its answer: its end would otherwise wake the loop
                                                                                // before the answer came and was counted.
                                                                                synchronized (threadOld) {
                                                                                // Records with a non-empty block key skip the BPe
                                                                                // no-show request. They go straight to checkout with
                                                                                // no result and the electronic-block flag set, and
                                                                                // an empty string counts as no key.
                                                                                if (passagens.getChaveBloco() != null &&
                                                                                        !passagens.getChaveBloco().equals("")) {
                                                                                    Checkout(passagens, null, true, new CheckoutCallback() {
                                                                                        @Override
                                                                                        public void onResponse(Boolean resultado) {
                                                                                            // Every record adds exactly one to either counter,
                                                                                            // because each path through `Checkout` and
                                                                                            // `NaoEmbarque` ends in one callback.
                                                                                            if(resultado) {
                                                                                                sucesso++;
                                                                                            } else {
                                                                                                erro++;
                                                                                            }

                                                                                            // notifyAll() must be called while holding the monitor
                                                                                            // of threadOld, otherwise it throws
                                                                                            // IllegalMonitorStateException. It wakes both the worker
                                                                                            // and the loop, which wait on that same object.
                                                                                            synchronized (threadOld) {
                                                                                                threadOld.notifyAll();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                } else {
                                                                                    // Records without a block key first need the no-show
                                                                                    // to be accepted. `NaoEmbarque` reports false right
                                                                                    // away on refusal, or chains into `Checkout` and
                                                                                    // forwards its result.
                                                                                    NaoEmbarque(passagens, new NaoEmbarqueCallback() {
                                                                                        @Override
                                                                                        public void onResponse(Boolean resultado) {
                                                                                            if(resultado) {
                                                                                                sucesso++;
                                                                                            } else {
                                                                                                erro++;
                                                                                            }

                                                                                            synchronized (threadOld) {
                                                                                                threadOld.notifyAll();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                }
                                                                                    try {
                                                                                        // `wait()` releases the worker's own monitor, which
                                                                                        // lets the callback enter its synchronized block. An
                                                                                        // interrupt only prints the trace, and the record is
                                                                                        // left uncounted if its answer has not arrived.
                                                                                        threadOld.wait();
                                                                                    } catch (InterruptedException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });

                                                                            // wait() must hold the same monitor that the
                                                                            // callbacks notify. The loop only moves to the next
                                                                            // passage after this returns. The worker starts under
                                                                            // the lock, so its notify cannot come before the wait.
                                                                            synchronized (syncronizeThread){
                                                                                syncronizeThread.start();
                                                                                try {
                                                                                    // This `wait()` also releases the monitor, which the
                                                                                    // worker needs before it can start sending.
                                                                                    syncronizeThread.wait();
                                                                                } catch (InterruptedException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        }

                                                                        // By this point every record has been sent and
                                                                        // counted in turn.
                                                                        progDailog.dismiss();
                                                                        // The loop thread cannot show a toast, so the
                                                                        // summary is posted to the UI thread. For three
                                                                        // records with two successes and one failure it
                                                                        // reads "2 não embarque processado com sucesso e 1
                                                                        // não processados."
                                                                        activity.runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                Toast.makeText(activity, sucesso + " não embarque processado com sucesso e " + erro + " não processados.", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        });
                                                                    });
                                                                    thread.start();
                                                                }
                                                                else {
                                                                    // A non-null but empty list means records came back
                                                                    // but none passed the filter in
                                                                    // `ListaRegistroNaoEmbarque`.
                                                                    progDailog.dismiss();
                                                                    Toast.makeText(activity, "Nenhuma passagem válida para não embarque", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                            else {
                                                                // `null` covers both a failed request and a server
                                                                // list with no records. For a failed request, that
                                                                // method has already shown its own error message.
                                                                progDailog.dismiss();
                                                                Toast.makeText(activity, "Nenhuma passagem válida para não embarque", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Toast.makeText(activity, "Nenhuma Localidade selecionada", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        imageViewOrigens.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                autoCompleteTextViewOrigens.showDropDown();
                                            }
                                        });
                                        autoCompleteTextViewOrigens.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The item is taken from the same adapter that fills
                                                // the dropdown, at the clicked position. A null item
                                                // leaves the previous origin in place.
                                                ListaOrigensViagem itemListaOrigens = adapterListaOrigensViagem.getItem(position);
                                                if (itemListaOrigens != null) {
                                                    idLocalidade = itemListaOrigens.getIdLocalidade();
                                                }
                                            }
                                        });
                                        // The loader closes only after every listener is attached,
                                        // so the picker opens fully wired.
                                        progressDialog.dismiss();
                                        dialogListaOrigens.show();
                                    } else {
                                        Toast.makeText(activity, "Não existe passageiros para não embarque", Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception ex) {
                                    // Any exception while parsing or building the picker ends the
                                    // flow with its message.
                                    progressDialog.dismiss();
                                    new MsgInformation(activity, activity.getString(R.string.app_name), ex.getMessage()).Execute();
                                }

                            } else {
                                // A 200 answer with an empty body is treated as no answer from the
                                // server.
                                progressDialog.dismiss();
                                new MsgInformation(activity, activity.getString(R.string.app_name),"Não foi possível obter o retorno do servidor").Execute();
                            }
                        } else {
                            progressDialog.dismiss();
                            new MsgInformation(activity, activity.getString(R.string.app_name),activity.getString(R.string.erroSemResposta)).Execute();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                        // Network or conversion failures close the loader and append the failure
                        // message to the no-response text.
                        progressDialog.dismiss();
                        new MsgInformation(activity, activity.getResources().getString(R.string.app_name),
                                activity.getResources().getString(R.string.erroSemResposta) + " - " + e.getMessage()).Execute();
                    }
                });
            } else {
                progressDialog.dismiss();
                new MsgInformation(this.activity, this.activity.getResources().getString(R.string.app_name),
                        this.activity.getResources().getString(R.string.semConexao)).Execute();
            }
        } catch (Exception ex) {
            // Exceptions raised while building the request are reported on the UI thread, because
            // this method runs on the background thread.
            progressDialog.dismiss();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ProcessaNaoEmbarqueViagemTask.this.activity, activity.getString(R.string.erroRetaguarda) + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }
        // The result is unused, because completion is signalled only through the callbacks.
        return null;
    }

    /**
     * Runs as soon as the request is enqueued, long before the server answers, so there is nothing
     * to finish here.
     */
    @Override
    protected void onPostExecute(Void aVoid) {

    }

    /**
     * Delegates navigation to the activity that started the task. If that activity does not
     * implement the interface, a `ClassCastException` is thrown with a message naming it.
     */
    @Override
    public void proximoFragmento(TipoFragmento fragmento) {
        try {
            // Instanciando a interface de comunicação como a activity que a chamou.
            ComunicacaoFragmento acessoActivity = (ComunicacaoFragmento) this.activity;

            // Chamando o método implementado na minha activity
            acessoActivity.proximoFragmento(fragmento);
        } catch(ClassCastException e) {
            throw new ClassCastException(this.activity.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Requests the boarding records for the current session, the current trip and the selected
     * origin. It reports the filtered list or `null` through the callback, which every path calls
     * exactly once.
     */
    private void ListaRegistroNaoEmbarque(ListaRegistroNaoEmbarqueCallback listaRegistroNaoEmbarqueCallback) {
        try {
            ListaEmbarqueNaoEmbarqueDocEnvio listaEmbarqueNaoEmbarqueDocEnvio = new ListaEmbarqueNaoEmbarqueDocEnvio();
            listaEmbarqueNaoEmbarqueDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            listaEmbarqueNaoEmbarqueDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            // `idLocalidade` was already checked to be above 0 by the confirm button.
            listaEmbarqueNaoEmbarqueDocEnvio.setIdOrigem(this.idLocalidade);

            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);

            VendaPassagemService vendaPassagemService = retrofit.create(VendaPassagemService.class);
            Call<String> call = vendaPassagemService.ListaRegistroEmbarqueNaoEmbarque(listaEmbarqueNaoEmbarqueDocEnvio);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String strJson;
                    List<ListaRegistroEmbarqueNaoEmbarque> listaRegistroEmbarque;
                    if (response.code() == 200) {
                        strJson = response.body();
                        // An empty body shows the no-response message and reports `null`.
                        if (!strJson.equals("")) {
                            Gson gson = new Gson();
                            ListaEmbarqueNaoEmbarqueDocRetorno listaEmbarqueNaoEmbarqueDocRetorno = gson.fromJson(strJson, ListaEmbarqueNaoEmbarqueDocRetorno.class);
                            // When the server sends an empty list, the callback gets `null` rather
                            // than an empty list.
                            if (listaEmbarqueNaoEmbarqueDocRetorno.getListaRegistroEmbarqueNaoEmbarque().size() > 0) {
                                listaRegistroEmbarque = new ArrayList<>();
                                for (ListaRegistroEmbarqueNaoEmbarque listItem : listaEmbarqueNaoEmbarqueDocRetorno.getListaRegistroEmbarqueNaoEmbarque()) {
                                    // A record is kept only if it has a protocol or a block key,
                                    // has no no-show protocol yet, and has no boarding time. A
                                    // record already boarded, or already marked as a no-show, is
                                    // therefore never sent again.
                                    if ((!listItem.getProtocolo().equals("") ||
                                            (listItem.getChaveBloco() != null && !listItem.getChaveBloco().equals("")))
                                            && listItem.getProtocoloNaoEmbarque().equals("")) {
                                        if (listItem.getDataHoraEmbarque() == null) {
                                            listaRegistroEmbarque.add(listItem);
                                        }
                                    }
                                }
                                try {
                                    // `InterruptedException` is declared by the callback
                                    // interface, and each call site only prints it.
                                    listaRegistroNaoEmbarqueCallback.onResponse(listaRegistroEmbarque);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    listaRegistroNaoEmbarqueCallback.onResponse(null);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta)).Execute();
                            try {
                                listaRegistroNaoEmbarqueCallback.onResponse(null);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta)).Execute();
                        try {
                            listaRegistroNaoEmbarqueCallback.onResponse(null);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    new MsgInformation(activity, activity.getResources().getString(R.string.app_name),
                            activity.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                    try {
                        listaRegistroNaoEmbarqueCallback.onResponse(null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e) {
            // Failures while building the request still call back with `null`, so the confirm flow
            // closes its loader in every case.
            new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
            try {
                listaRegistroNaoEmbarqueCallback.onResponse(null);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends one record to the BPe no-show service with a fixed reason and the record's tax and
     * certificate data. On acceptance it chains into `Checkout` with the first result. Every other
     * path reports false.
     */
    public void NaoEmbarque(final ListaRegistroEmbarqueNaoEmbarque passagemNaoEmbarque, NaoEmbarqueCallback naoEmbarqueCallback) {
        try {
            NaoEmbarqueDocEnvio naoEmbarqueDocEnvio = new NaoEmbarqueDocEnvio();
            naoEmbarqueDocEnvio.setMotivo("Passageiro não compareceu.");
            naoEmbarqueDocEnvio.setProtocolo(passagemNaoEmbarque.getProtocolo());
            naoEmbarqueDocEnvio.setChaveBPe(passagemNaoEmbarque.getChaveBPE());
            naoEmbarqueDocEnvio.setUFEmpresa(passagemNaoEmbarque.getUFEmpresa());
            naoEmbarqueDocEnvio.setCNPJPrincipal(passagemNaoEmbarque.getCNPJPrincipal());
            naoEmbarqueDocEnvio.setNumeroSerieCertificado(passagemNaoEmbarque.getNumeroSerieCertificado());
            naoEmbarqueDocEnvio.setCNPJEmpresa(passagemNaoEmbarque.getCNPJEmpresa());
            naoEmbarqueDocEnvio.setAmbienteBPe(passagemNaoEmbarque.getAmbienteBPe());

            // This call uses the BPe send service rather than the sales service used by the other
            // requests.
            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebServiceBpe.ENVIAR_BPE);

            ServicoImpressao servico = retrofit.create(ServicoImpressao.class);
            Call<String> call = servico.NaoEmbarque(naoEmbarqueDocEnvio);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String strJson;
                    if (response.code() == 200) {
                        strJson = response.body();
                        if (!strJson.equals("")) {
                            Gson gson = new Gson();
                            NaoEmbarqueDocRetorno naoEmbarqueDocRetorno = gson.fromJson(strJson, NaoEmbarqueDocRetorno.class);
                            // Success requires a non-empty result list whose first `cstat` is
                            // exactly "135". `isEmpty` is checked first, so `get(0)` is never
                            // reached on an empty list.
                            if (!naoEmbarqueDocRetorno.getResult().isEmpty() && naoEmbarqueDocRetorno.getResult().get(0).getCstat().equals("135")) {
                                Checkout(passagemNaoEmbarque, naoEmbarqueDocRetorno.getResult().get(0), false, new CheckoutCallback() {
                                    @Override
                                    public void onResponse(Boolean resultado) {
                                        // The overall answer for this record is the checkout
                                        // outcome, so an accepted no-show whose checkout fails
                                        // still counts as an error.
                                        naoEmbarqueCallback.onResponse(resultado);
                                    }
                                });
                            } else {
                                naoEmbarqueCallback.onResponse(false);
                            }
                        } else {
                            new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta)).Execute();
                            naoEmbarqueCallback.onResponse(false);
                        }
                    } else {
                        new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta)).Execute();
                        naoEmbarqueCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure reports false without showing a message, unlike the other
                    // error paths.
                    naoEmbarqueCallback.onResponse(false);
                }
            });
        } catch (Exception e) {
            new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
            naoEmbarqueCallback.onResponse(false);
        }
    }

    /**
     * Records the checkout on the sales service. `result` is `null` for block-key records and
     * holds the BPe answer otherwise. The callback gets true only when the answer has an empty
     * error id.
     */
    public void Checkout(final ListaRegistroEmbarqueNaoEmbarque passagemNaoEmbarque, Result result, boolean isBlocoEletronico, CheckoutCallback checkoutCallback) {
        try {
            CheckoutViagemDocEnvio checkoutViagemDocEnvio = new CheckoutViagemDocEnvio();
            checkoutViagemDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            checkoutViagemDocEnvio.setSerieBloco(passagemNaoEmbarque.getSerieBloco());
            checkoutViagemDocEnvio.setNumeroPassagem(passagemNaoEmbarque.getNumeroPassagem());
            checkoutViagemDocEnvio.setIdEstabelecimento(passagemNaoEmbarque.getIdEstabelecimento());
            // With no result, the status is 0 and the text fields are empty. Through `NaoEmbarque`
            // the status is always the string "135", which parses to 135.
            checkoutViagemDocEnvio.setCstat(result != null ? Integer.parseInt(result.getCstat()) : 0);
            checkoutViagemDocEnvio.setDescricao(result != null ? result.getDescricao() : "");
            checkoutViagemDocEnvio.setXMLCTe(result != null ? result.getXml() : "");
            checkoutViagemDocEnvio.setProtoNaoEmbarque(result != null ? result.getProtocolo() : "");
            // The server receives the block flag as an integer, 1 for block-key records and 0 for
            // the others.
            checkoutViagemDocEnvio.setBlocoEletronico(isBlocoEletronico ? 1 : 0);

            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);

            VendaPassagemService vendaPassagemService = retrofit.create(VendaPassagemService.class);
            Call<String> call = vendaPassagemService.CheckoutViagem(checkoutViagemDocEnvio);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String strJson;
                    if (response.code() == 200) {
                        strJson = response.body();
                        if (!strJson.equals("")) {
                            Gson gson = new Gson();
                            CheckoutViagemDocRetorno checkoutViagemDocRetorno = gson.fromJson(strJson, CheckoutViagemDocRetorno.class);
                            // Any non-empty `idErro` counts as failure. A body without that field
                            // would make `getIdErro()` null.
                            checkoutCallback.onResponse(checkoutViagemDocRetorno.getIdErro().equals(""));
                        } else {
                            new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta)).Execute();
                            checkoutCallback.onResponse(false);
                        }
                    } else {
                        new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta)).Execute();
                        checkoutCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    new MsgInformation(activity, activity.getResources().getString(R.string.app_name),
                            activity.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                    // Failures show the error message and still call back with false, so the
                    // waiting worker in the confirm flow is woken and its record counted.
                    checkoutCallback.onResponse(false);
                }
            });

        } catch (Exception e) {
            // Exceptions while building the request are reported as a connection error and as a
            // false result.
            new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
            checkoutCallback.onResponse(false);
        }
    }

    /**
     * Declares `InterruptedException`, which forces every caller of `onResponse` to catch it.
     */
    public interface ListaRegistroNaoEmbarqueCallback {
        void onResponse(List<ListaRegistroEmbarqueNaoEmbarque> listaRegistroEmbarqueNaoEmbarques) throws InterruptedException;
    }

    /**
     * Receives the final outcome for one record without a block key. Checkout is included, because
     * true is only passed on when checkout also succeeded.
     */
    public interface NaoEmbarqueCallback {
        void onResponse(Boolean result);
    }

    /**
     * Receives whether the checkout answer came back with an empty error id.
     */
    public interface CheckoutCallback {
        void onResponse(Boolean result);
    }
}
