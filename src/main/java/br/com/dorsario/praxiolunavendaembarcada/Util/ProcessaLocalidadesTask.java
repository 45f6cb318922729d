/*
 * Asks the server for the localities of the chosen lines and adds any that are not yet stored
 * locally. When line grouping is on, it also loads trips and then their departures. doInBackground
 * only builds the request and enqueues it through Retrofit, and only when there is a connection
 * and the login is not offline, so it returns without waiting for the reply. onPostExecute
 * dismisses the dialog and, unless agruparSelecaoLinhas is set, moves to LISTA_LINHA through the
 * supplied ComunicacaoFragmento. The enqueue callback does the parsing and saving, and reports
 * errors through MsgInformation.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.LocalidadesService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LocalidadeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLocalidadeDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LocalidadeDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProcessaLocalidadesTask extends AsyncTask<Void, Void, Void> implements ComunicacaoFragmento {

    private Activity context;
    /**
     * Set to true only inside the response callback, after the localities loop; onPostExecute
     * reads it to decide on its toast.
     */
    private Boolean localidadesProcessada;
    /**
     * Sent to the server as the line code of the request.
     */
    private Integer idCodigoLinha;
    /**
     * Always LISTA_LINHA, the fragment that onPostExecute asks for.
     */
    private TipoFragmento tipo;
    /**
     * The listener that onPostExecute uses. This class's own proximoFragmento forwards to the
     * Activity instead.
     */
    private ComunicacaoFragmento comunicacaoFragmento;
    private ProgressDialog progressDialog;
    /**
     * May be null. When present, its codes become the condition sent with the request.
     */
    private List<ListaLinha> listaLinhas;
    private LinhasDAO linhasDAO;
    /**
     * Used only in grouped mode, to load trips and departures after the localities are saved.
     */
    private UtilViagens utilViagens;

    public ProcessaLocalidadesTask(Integer pIdCodigoLinha, List<ListaLinha> pListaLinhas, Activity pActivity, ComunicacaoFragmento pComunicacaoFragmento) {
        context = pActivity;
        idCodigoLinha = pIdCodigoLinha;
        localidadesProcessada = false;
        tipo = TipoFragmento.LISTA_LINHA;
        comunicacaoFragmento = pComunicacaoFragmento;
        listaLinhas = pListaLinhas;
        linhasDAO = new LinhasDAO(pActivity);
        utilViagens = new UtilViagens(context);
        progressDialog = new ProgressDialog(context);
        // Cannot be cancelled by the user; onPostExecute is what dismisses it.
        progressDialog.setCancelable(false);
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    protected void onPreExecute() {
        progressDialog.setTitle(context.getString(R.string.app_name));
        progressDialog.setMessage(context.getResources().getString(R.string.buscandoLocalidades));
        progressDialog.show();

    }


    /**
     * Runs right after doInBackground returns, which does not wait for the server reply.
     */
    protected void onPostExecute(Void result) {

        if (localidadesProcessada)
            Toast.makeText(context, "Localidades processadas com sucesso.", Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
        // In grouped mode no fragment change happens here; the response callback goes on to load
        // trips and departures instead.
        if (!Utilitario.LeBoolean(context, "parametros", "agruparSelecaoLinhas", false)) {
            comunicacaoFragmento.proximoFragmento(tipo);
        }


    }


    @Override
    protected Void doInBackground(Void... params) {
        // With no connection, or when the offline login flag is set, no request is made, but
        // onPostExecute still dismisses the dialog and may navigate.
        if (Utilitario.VerificaConexao(context) && !Utilitario.LeBoolean(context, "login", "offline", false)) {
            try {
                LocalidadeDocEnvio localidadeDocEnvio = new LocalidadeDocEnvio();
                localidadeDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
                localidadeDocEnvio.setIdCodigoLinha(idCodigoLinha);
                // Left empty when listaLinhas is null or empty.
                localidadeDocEnvio.setCondicaoWhere("");
                if (listaLinhas != null) {
                    String condicao = "";
                    for (ListaLinha linha : listaLinhas) {
                        // Each code is quoted and followed by a comma and a space. For example,
                        // codes 10 and 20 give '10', '20', with a trailing comma and space that
                        // the next step trims off.
                        condicao += "'" + linha.getIDCodigoLinha() + "', ";
                    }
                    if (!condicao.equals("")) {
                        // Drops the last two characters, the trailing comma and space, so the
                        // example becomes '10', '20'.
                        condicao = condicao.substring(0, condicao.length() - 2);
                        localidadeDocEnvio.setCondicaoWhere(condicao);
                    }
                }
                Retrofit retrofit = Utilitario.ObterRetrofitServico(context, TipoWebService.LOCALIDADES);
                LocalidadesService localidadesService = retrofit.create(LocalidadesService.class);
                Call<String> chamada = localidadesService.ListaLocalidadesLinha(localidadeDocEnvio);
                // The call runs asynchronously. On Android, Retrofit runs these callbacks on the
                // main thread by default, which lets them show dialogs and toasts.
                chamada.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only status 200 is parsed; any other code shows the
                        // semRespostaLocalidades message.
                        if (response.code() == 200) {

                            String jsonRetorno = response.body();
                            if (!jsonRetorno.equals("")) {
                                Gson gSonRetorno = new Gson();
                                try {
                                    // Gson maps the body onto ListaLocalidadeDocRetorno. A parse
                                    // or save error falls to the inner catch and is shown as a
                                    // message.
                                    ListaLocalidadeDocRetorno listaLocalidadeDocRetorno = gSonRetorno.fromJson(jsonRetorno, new TypeToken<ListaLocalidadeDocRetorno>() {
                                    }.getType());

                                    // An empty list saves nothing, leaves localidadesProcessada
                                    // false and shows no toast.
                                    if (listaLocalidadeDocRetorno.getListaLocalidades().size() > 0) {
                                        LocalidadesDAO localidadesDAO = new LocalidadesDAO(context);
                                        for (LocalidadeDocRetorno localidadeRetorno : listaLocalidadeDocRetorno.getListaLocalidades()) {

                                            // A locality is inserted only when its id is not found
                                            // locally; existing rows are left unchanged.
                                            Localidades localidadeBusca = localidadesDAO.RetornaLocalidade(localidadeRetorno.getIdLocalidade());

                                            if (localidadeBusca == null) {
                                                Localidades localidade = new Localidades();

                                                localidade.setIdLocalidade(localidadeRetorno.getIdLocalidade());
                                                localidade.setDescricao(localidadeRetorno.getDescricao());
                                                localidade.setUf(localidadeRetorno.getUf());

                                                localidadesDAO.salvarLocalidade(localidade);
                                            }

                                        }
                                        if (Utilitario.LeBoolean(context, "parametros", "agruparSelecaoLinhas", false)) {
                                            // A local dialog separate from the field, which
                                            // onPostExecute may already have dismissed.
                                            final ProgressDialog progressDialog = new ProgressDialog(context);
                                            progressDialog.setMessage(context.getResources().getString(R.string.buscandoViagens));
                                            progressDialog.setTitle(context.getResources().getString(R.string.app_name));
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            progressDialog.show();
                                            progressDialog.setCancelable(false);


                                            // Trips are loaded on a new thread. Their callback
                                            // then opens its own dialog and starts a second thread
                                            // that loads departures for every trip returned by
                                            // selectAllViagens(0, null).
                                            Thread lThread = new Thread(() -> {
                                                utilViagens.CarregarViagens(0, new UtilViagens.CarregarViagensCallback() {
                                                    @Override
                                                    public void onResponse(Boolean ViagensCarregardas) {
                                                        // The ViagensCarregardas result is not checked, so
                                                        // departures are requested either way.
                                                        progressDialog.dismiss();
                                                        ProgressDialog progressDialogPartida = new ProgressDialog(context);
                                                        progressDialogPartida.setMessage(context.getResources().getString(R.string.buscandoPartidasViagem));
                                                        progressDialogPartida.setTitle(context.getResources().getString(R.string.app_name));
                                                        progressDialogPartida.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                        progressDialogPartida.show();
                                                        progressDialogPartida.setCancelable(false);

                                                        Thread lThread = new Thread(() -> {
                                                            utilViagens.CarregarPartidas(0, 0,
                                                                    new ViagensDAO(context).selectAllViagens(0, null), new UtilViagens.CarregarPartidasCallback() {
                                                                        @Override
                                                                        public void onResponse(Boolean Carregados) {
                                                                            progressDialogPartida.dismiss();

                                                                        }
                                                                    });
                                                        });
                                                        lThread.start();
                                                    }

                                                });
                                            });
                                            lThread.start();
                                        }
                                        // Set after the loop, while the trip and departure loads
                                        // may still be running on their own threads.
                                        localidadesProcessada = true;
                                        Toast.makeText(context, "Localidades processadas com sucesso.", Toast.LENGTH_LONG).show();
                                        // When naoRecarregarPartidasOnline is set, trips are
                                        // marked as loaded in the viagem preferences.
                                        if (Utilitario.LeBoolean(context, "parametros", "naoRecarregarPartidasOnline", false)) {
                                            Utilitario.GravaBoolean(context, "viagem", "viagensCarregadas", true);
                                        }
                                    }

                                } catch (Exception e) {
                                    new MsgInformation(context, context.getString(R.string.app_name), e.getMessage()).Execute();
                                }
                            } else
                                new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível carregar as localidades").Execute();
                        } else
                            new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.semRespostaLocalidades)).Execute();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network failures show the semRespostaLocalidades text followed by the
                        // error message.
                        new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.semRespostaLocalidades) + " - " + t.getMessage()).Execute();
                    }
                });

            } catch (Exception e) {
                // Catches errors raised while building or enqueuing the request, not those raised
                // in the callbacks.
                new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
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
            ComunicacaoFragmento atividadeCorrente = (ComunicacaoFragmento) context;
            atividadeCorrente.proximoFragmento(fragmento);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }

    }
}
