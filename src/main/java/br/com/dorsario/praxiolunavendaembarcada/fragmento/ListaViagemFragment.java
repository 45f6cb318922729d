/*
 * Shows the trips available for sale in a list, fetched online when possible and otherwise read
 * from the local database. setupRecycler builds a request from stored preferences and the current
 * operator session and line, then sends it through Retrofit. On a good answer it replaces the
 * stored trips, fills the list, and loads each trip's departures one at a time on a background
 * thread. On a failed call, a non-200 answer, no connection, offline login or grouped line
 * selection, CarregarViagensOffline rebuilds the list from stored trips. The selecaoLinhas and
 * condicaoWhere fields carry the line filter from the request to that offline query.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterViagem;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PartidasService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagensDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ModeloVeiculo;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.TipoVeiculo;
import br.com.dorsario.praxiolunavendaembarcada.MainView;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilViagens;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListaViagemFragment extends Fragment {

    private RecyclerView recyclerViewViagem;
    private RecyclerView.Adapter adapterViagem;
    private TipoFragmento tipo = TipoFragmento.LISTA_VIAGEM;
    private ViagensDAO viagensDAO;
    private LinhasDAO linhasDAO;
    private TextView emptyView;
    /**
     * Comma-separated list of quoted line codes built in setupRecycler; reused unchanged by
     * CarregarViagensOffline as the stored-trip filter when selecaoLinhas is true.
     */
    private String condicaoWhere;

    private Activity activity;
    private MainView mainView;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private UtilViagens utilViagens;
    /**
     * True only when the request used the multi-line filter in condicaoWhere instead of the
     * current line's id; it chooses the offline query and is passed to AdapterViagem.
     */
    private Boolean selecaoLinhas;

    /**
     * The MainView is kept only in this field and not in the arguments Bundle. Where it is null,
     * the date dialog step casts the host activity to MainView instead.
     */
    public static ListaViagemFragment newInstance(MainView MainView) {
        ListaViagemFragment fragment = new ListaViagemFragment();
        fragment.mainView = MainView;
        return fragment;
    }

    /**
     * The DAOs and helper are created before setupRecycler because that method starts the load at
     * once and its callbacks use them. condicaoWhere is reset so line codes are not appended to an
     * earlier list.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle onSavedInstance) {
        View view = inflater.inflate(R.layout.fragment_lista_viagem, container, false);
        activity = getActivity();
        viagensDAO = new ViagensDAO(getActivity());
        linhasDAO = new LinhasDAO(getActivity());
        utilViagens = new UtilViagens(getActivity());
        condicaoWhere = "";

        setupRecycler(view);

        return view;
    }

    /**
     * onAttach runs before onCreateView, so the listener is set before any adapter receives it. A
     * host that does not implement ComunicacaoFragmento fails here with a message naming the
     * required interface.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Configura RecyclerView
     */
    private void setupRecycler(View view) {
        // Builds the list and starts the trip load. Every path either fills the list from the
        // server answer or calls CarregarViagensOffline, and each path dismisses the spinner
        // first.
        recyclerViewViagem = view.findViewById(R.id.recycler_view_viagem);
        emptyView = view.findViewById(R.id.empty_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerViewViagem.setLayoutManager(layoutManager);

        // Non-cancelable spinner shown while the trip request runs; it is dismissed in each branch
        // below.
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getResources().getString(R.string.buscandoViagem));
        progress.setTitle(activity.getResources().getString(R.string.app_name));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);

        // If the dialog cannot be shown, the error is only logged and the load still goes ahead.
        try {
            progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset before the try so an exception before the filter is built leaves the offline path
        // using the single current line.
        selecaoLinhas = false;

        try {
            final ListaViagemDocEnvio viagemDocEnvio = new ListaViagemDocEnvio();
            viagemDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            // A date is sent only when date selection is enabled, a date is stored, and that date
            // is today or later. The appended "000000" gives it a zero time part.
            if (Utilitario.LeBoolean(activity, "parametros", "selecionarDataViagem", false)
                    && !Utilitario.LeString(activity, "viagem", "dataViagem", "").equals("")) {
                // The stored date gets the same zero time suffix as today's date so the two
                // compare by day only. Today's date qualifies; yesterday's is dropped and no date
                // is sent.
                Date dataViagem = Utilitario.FormataStringDate(
                        Utilitario.LeString(activity, "viagem",
                                "dataViagem", "") + "000000", "");
                Date hoje = Utilitario.FormataStringDate(Utilitario.DataAtual().replace("-", "") + "000000", "");
                if (!dataViagem.before(hoje))
                    viagemDocEnvio.setDataViagem(dataViagem);
            }
            // D1 trips are requested only when both the carregarViagensD1 option and its
            // confirmation are set.
            viagemDocEnvio.setCarregarViagensD1(Utilitario.LeBoolean(activity, "parametros", "carregarViagensD1", false) && Utilitario.LeBoolean(activity, "parametros", "carregarViagensD1confirmacao", false));
            // Defaults for the single-line case; the branch below replaces one of them.
            viagemDocEnvio.setIdCodigoLinha(0);
            viagemDocEnvio.setCondicaoWhere("");

            // Carregar linhas na seleção de linhas
            SelecaoLinhasDAO selecaoLinhasDAO = new SelecaoLinhasDAO(activity);
            List<ListaLinha> linhaList = selecaoLinhasDAO.selectAllLinhas();

            // The multi-line filter is used only when line selection is on, at least one line is
            // stored, and grouping is off. Otherwise the request carries the current line's id.
            if (Utilitario.LeBoolean(activity, "parametros", "selecaoLinhas", false) && linhaList.size() > 0
                    && !Utilitario.LeBoolean(activity, "parametros", "agruparSelecaoLinhas", false)) {
                for (ListaLinha linha : linhaList) {
                    condicaoWhere += "'" + linha.getIDCodigoLinha() + "', ";
                }
                condicaoWhere = condicaoWhere.substring(0, condicaoWhere.length() - 2);
                viagemDocEnvio.setCondicaoWhere(condicaoWhere);
                selecaoLinhas = true;
            } else {
                viagemDocEnvio.setIdCodigoLinha(PassagemBO.linhaGetInstance().getIDCodigoLinha());
            }

            // carregas as viagens na linha e data selecionada
            if (Utilitario.VerificaConexao(activity) &&
                    (!Utilitario.LeBoolean(activity, "parametros", "naoRecarregarPartidasOnline", false)
                            || Utilitario.LeBoolean(activity, "parametros", "naoRecarregarPartidasOnline", false)
                            && !Utilitario.LeBoolean(activity, "viagem", "viagensCarregadas", false))
                    && !Utilitario.LeBoolean(activity, "login", "offline", false)
                    && !Utilitario.LeBoolean(activity, "parametros", "agruparSelecaoLinhas", false)) {
                // Reached only with a connection, no offline login and no grouping. The reload
                // test reduces to: online reload is not disabled, or trips are not yet marked
                // loaded.
                PartidasService partidasService = Utilitario.ObterRetrofitServico(activity, TipoWebService.PARTIDAS).create(PartidasService.class);
                partidasService.retornaViagens(viagemDocEnvio).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // The first spinner is closed before any answer is handled, so messages
                        // and the date dialog below are not hidden behind it.
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        // Any status other than 200 falls through to the stored trips.
                        if (response.code() == 200) {
                            final String resposta = response.body();
                            if (resposta != null && !resposta.equals("")) {
                                Gson gson = new Gson();
                                try {
                                    ListaViagensDocRetorno listaViagemDocRetorno = gson.fromJson(resposta, ListaViagensDocRetorno.class);
                                    // A non-empty IdErro means the server rejected the request.
                                    // Its message is shown, and the list and stored trips are left
                                    // as they are.
                                    if (listaViagemDocRetorno.getIdErro() != null && !listaViagemDocRetorno.getIdErro().equals("")) {
                                        Toast.makeText(activity, listaViagemDocRetorno.getMensagem().toString(), Toast.LENGTH_LONG).show();
                                    } else if (!listaViagemDocRetorno.getListaViagens().isEmpty()) {
                                        recyclerViewViagem.setVisibility(View.VISIBLE);
                                        emptyView.setVisibility(View.GONE);

                                        // Stored trips are cleared before the new ones are
                                        // written, so the offline list later matches this answer.
                                        viagensDAO.excluirTodasViagens(false);

                                        // Uses the activity captured in onCreateView, so the
                                        // check still works if the fragment is detached when the
                                        // response arrives.
                                        if (!Utilitario.LeBoolean(activity, "parametros", "salvarApenasViagemSelecionada", false)) {
                                            // Salvar dados no banco de dados, viagens
                                            for (ListaViagen viagem : listaViagemDocRetorno.getListaViagens()) {
                                                // A trip is written only if its id is not already
                                                // stored, so a repeated id in the answer is saved
                                                // once.
                                                if (viagensDAO.RetornaViagem(viagem.getIDViagem()) == null) {
                                                    Viagens v = new Viagens();

                                                    v.setIdViagem(viagem.getIDViagem());
                                                    v.setIdCodigoLinha(viagem.getLinha().getIDCodigoLinha());
                                                    v.setHoraViagem(viagem.getHoraViagem());
                                                    v.setIdLinha(viagem.getLinha().getIDLinha());
                                                    v.setCodigoLinha(viagem.getLinha().getCodigoLinha());
                                                    v.setNomeLinha(viagem.getLinha().getNome());
                                                    v.setSentido(viagem.getSentido());
                                                    v.setIdVeiculo(viagem.getIdVeiculo());
                                                    v.setPlacaVeiculo(viagem.getPlacaVeiculo());
                                                    v.setMotorista(viagem.getMotorista());
                                                    v.setEmpresa(viagem.getEmpresa());
                                                    v.setFilial(viagem.getFilial());
                                                    v.setDataViagem(viagem.getDataViagem());
                                                    v.setIdTipoVeiculo(viagem.getIdTipoVeiculo());
                                                    v.setObrigaNascimento(viagem.getObrigaNascimento());
                                                    v.setIdadeMaxColo(viagem.getIdadeMaxColo());

                                                    // Deck count defaults to 1 when the vehicle type or
                                                    // its model is missing.
                                                    if (viagem.getTipoVeiculo() != null && viagem.getTipoVeiculo().getModeloVeiculo() != null) {
                                                        v.setAndares(viagem.getTipoVeiculo().getModeloVeiculo().getAndares());
                                                    } else {
                                                        v.setAndares(1);
                                                    }

                                                    if (viagem.getTipoVeiculo() == null) {
                                                        v.setTipoServico(0);
                                                    } else {
                                                        // tipoServico arrives as a Double and is truncated
                                                        // to int, so 2.0 becomes 2. A missing value becomes
                                                        // 0.
                                                        v.setTipoServico((int) (viagem.getTipoVeiculo().getTipoServico() != null ? (Double) viagem.getTipoVeiculo().getTipoServico() : 0.0));
                                                    }

                                                    v.setDescServico(viagem.getLinha().getDescServico());
                                                    v.setAgente(viagem.getAgente());

                                                    // The trip's line is stored once.
                                                    // CarregarViagensOffline later reads it back by
                                                    // IDCodigoLinha to rebuild each offline entry.
                                                    if (linhasDAO.RetornaLinha(viagem.getLinha().getIDCodigoLinha()) == null) {
                                                        linhasDAO.salvarLinha(viagem.getLinha());
                                                    }

                                                    viagensDAO.salvarViagem(v);
                                                }
                                            }
                                        }

                                        // The date dialog opens only when date selection is
                                        // enabled and the stored date has not been confirmed yet.
                                        if (Utilitario.LeBoolean(activity, "parametros", "selecionarDataViagem", false) && !Utilitario.LeBoolean(activity, "viagem", "dataViagemConfirmada", false)) {
                                            (mainView != null ? mainView : (MainView) activity).CarregaDialogDataViagem(activity, false);
                                        }

                                        // The adapter gets the server's objects directly, not the
                                        // rows just saved.
                                        adapterViagem = new AdapterViagem(listaViagemDocRetorno.getListaViagens(), selecaoLinhas,
                                                activity, comunicacaoFragmentoListener);
                                        recyclerViewViagem.setAdapter(adapterViagem);

                                        //adiciona separador de linhas
                                        recyclerViewViagem.addItemDecoration(
                                                new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

                                        if (!Utilitario.LeBoolean(activity, "parametros", "salvarApenasViagemSelecionada", false)) {

                                            // A second spinner, separate from the first one
                                            // dismissed above, shown while departures load. Like
                                            // the saving step, it is skipped when only the
                                            // selected trip is to be saved.
                                            final ProgressDialog progress = new ProgressDialog(activity);
                                            progress.setMessage(activity.getResources().getString(R.string.buscandoPartidasViagem));
                                            progress.setTitle(activity.getResources().getString(R.string.app_name));
                                            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            progress.show();
                                            progress.setCancelable(false);

                                            // Carrega as partidas de uma viagem por vez, aguardando cada carga terminar
                                            Thread thr = new Thread(() -> {
                                                try {
                                                    for (ListaViagen viagem : listaViagemDocRetorno.getListaViagens()) {
                                                        // A one-element array, because the lambda cannot
                                                        // assign a captured local. It records that the
                                                        // departure callback has run, so spurious or early
                                                        // wakeups do not end the wait.
                                                        final boolean[] carregou = {false};
                                                        Thread t = new Thread(() -> {
                                                            // Inside t this is t itself, so the callback
                                                            // notifies the same monitor the loop below waits on.
                                                            final Thread aguardarFinalizacao = Thread.currentThread();
                                                            utilViagens.CarregarPartidas(viagem.getIDViagem(), viagem.getSentido(), null, resp -> {
                                                                synchronized (aguardarFinalizacao) {
                                                                    carregou[0] = true;
                                                                    aguardarFinalizacao.notify();
                                                                }
                                                            });
                                                        });

                                                        // The worker's end also wakes the wait (a terminating thread notifies
                                                        // all waiters on its own Thread object), before the answer: the wait
                                                        // goes on until the answer came.
                                                        synchronized (t) {
                                                            t.start();
                                                            while (!carregou[0])
                                                                t.wait();
                                                        }
                                                    }
                                                    // Reached only after every trip's departures have
                                                    // loaded. The flag set next makes later openings
                                                    // skip the online reload when
                                                    // naoRecarregarPartidasOnline is on.
                                                    progress.dismiss();
                                                    if (Utilitario.LeBoolean(activity, "parametros", "naoRecarregarPartidasOnline", false)) {
                                                        Utilitario.GravaBoolean(activity, "viagem", "viagensCarregadas", true);
                                                    }

                                                } catch (Exception e) {
                                                    // An interruption or other failure closes the
                                                    // spinner without marking trips as loaded, so the
                                                    // online reload runs again next time.
                                                    progress.dismiss();
                                                }
                                            });

                                            thr.start();
                                        }
                                    } else {
                                        // An empty trip list in a valid answer shows the empty
                                        // view and does not read the stored trips.
                                        recyclerViewViagem.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // Parse or database errors are shown in a message dialog with
                                    // the exception text.
                                    final MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), e.getMessage());
                                    msgInformation.Execute();
                                }
                            } else {
                                // A 200 answer with an empty body is reported and does not fall
                                // back to stored trips.
                                final MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), "Não foi possível encontrar as viagens");
                                msgInformation.Execute();
                            }
                        } else {
                            CarregarViagensOffline();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        // A network failure moves to stored trips after closing the spinner.
                        progress.dismiss();
                        CarregarViagensOffline();
                    }
                });
            } else {
                // Without a connection, with an offline login, with grouping, or when loaded trips
                // must not be reloaded, the request is never sent.
                progress.dismiss();
                CarregarViagensOffline();
            }
        } catch (Exception e) {
            // Any exception while building or sending the request also falls back to stored trips.
            progress.dismiss();
            CarregarViagensOffline();
        }
    }

    /**
     * Rebuilds the list from stored trips, using the filter chosen in setupRecycler. It must run
     * after that method has set selecaoLinhas and condicaoWhere. With no stored trips it shows a
     * message and asks the host to move to the main fragment.
     */
    public void CarregarViagensOffline() {
        List<Viagens> viagensListAux = new ArrayList<>();
        linhasDAO = new LinhasDAO(activity);

        try {
            // The multi-line query passes line id 0 with the quoted code list. The single-line
            // query passes the current line id with a null filter.
            if (selecaoLinhas) {
                ViagensDAO viagensDAO = new ViagensDAO(activity);
                viagensListAux = viagensDAO.selectAllViagens(0, condicaoWhere);
            } else {
                ViagensDAO viagensDAO = new ViagensDAO(activity);
                viagensListAux = viagensDAO.selectAllViagens(PassagemBO.linhaGetInstance().getIDCodigoLinha(), null);
            }
        } catch (Exception e) {
            // On a query failure the list stays empty, so the code below also shows the no-trips
            // message and leaves this screen.
            e.printStackTrace();
            Toast.makeText(activity , "Reinicie o aplicativo e tente novamente.", Toast.LENGTH_LONG).show();
        }

        if (viagensListAux.size() > 0) {
            List<ListaViagen> viagemList = new ArrayList<>();
            for (Viagens viagens : viagensListAux) {
                ListaViagen viagem = new ListaViagen();
                viagem.setIDViagem(viagens.getIdViagem());
                viagem.setIDCodigoLinha(viagens.getIdCodigoLinha());
                viagem.setHoraViagem(viagens.getHoraViagem());
                // The line comes from the lines saved during an online load. For a line that was
                // never saved the lookup may give no line.
                viagem.setLinha(linhasDAO.RetornaLinha(viagens.getIdCodigoLinha()));
                viagem.setSentido(viagens.getSentido());
                viagem.setIdVeiculo(viagens.getIdVeiculo());
                viagem.setIdTipoVeiculo(viagens.getIdTipoVeiculo());
                viagem.setPlacaVeiculo(viagens.getPlacaVeiculo());
                viagem.setMotorista(viagens.getMotorista());
                viagem.setEmpresa(viagens.getEmpresa());
                viagem.setFilial(viagens.getFilial());
                viagem.setDataViagem(viagens.getDataViagem());
                viagem.setObrigaNascimento(viagens.getObrigaNascimento());
                viagem.setIdadeMaxColo(viagens.getIdadeMaxColo());

                // The vehicle type and model are rebuilt so the adapter receives the same object
                // shape as from the server, carrying only the deck count and service type.
                TipoVeiculo tipoVeiculo = new TipoVeiculo();
                tipoVeiculo.setModeloVeiculo(new ModeloVeiculo());
                tipoVeiculo.getModeloVeiculo().setAndares(viagens.getAndares());
                tipoVeiculo.setTipoServico(viagens.getTipoServico());
                viagem.setTipoVeiculo(tipoVeiculo);
                viagem.setAgente(viagens.getAgente());

                viagemList.add(viagem);
            }

            adapterViagem = new AdapterViagem(viagemList, selecaoLinhas,
                    activity, comunicacaoFragmentoListener);
            recyclerViewViagem.setAdapter(adapterViagem);

            //adiciona separador de linhas
            recyclerViewViagem.addItemDecoration(
                    new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        } else {
            // With no stored trips for the filter the user is told, and the host is asked to
            // switch to the main fragment.
            Toast.makeText(activity, "Não existe viagens offline carregadas para essa linha.", Toast.LENGTH_LONG).show();
            comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.PRINCIPAL);
        }
    }
}
