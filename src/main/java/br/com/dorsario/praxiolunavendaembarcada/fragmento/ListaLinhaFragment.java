/*
 * Shows the list of lines for sale, fetched from the line web service when online and from the
 * local SQLite tables otherwise, in a RecyclerView backed by AdapterLinha. The "selecaoLinhas"
 * argument chooses between two modes: a selection mode with a Next button, and a normal mode. In
 * normal mode, previously selected lines can skip the list and go straight to
 * ProcessaLocalidadesTask. onAttach must run before onCreateView so the ComunicacaoFragmento
 * listener exists when it is passed to the adapter and the task. Lines and establishments returned
 * online are saved locally so CarregarLinhasOffline can rebuild the same list later.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterLinha;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.LinhaService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.IObj;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaLinhaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinhaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaLocalidadesTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaLinhaFragment extends Fragment {
    private LinhasDAO linhasDAO;
    private EstabelecimentosDAO estabelecimentosDAO;
    private TipoFragmento tipo = TipoFragmento.LISTA_LINHA;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private RecyclerView.Adapter adapterLinha;
    private RecyclerView recyclerViewLinha;
    private Activity activity;
    private Button buttonProximmo;

    /**
     * Mode flag read from the fragment arguments; it stays false when the fragment is built
     * without newInstance or without arguments.
     */
    private Boolean selecaoLinhas = false;

    public ListaLinhaFragment(){
    }

    /**
     * The flag goes into the arguments Bundle rather than a field, so Android can restore it when
     * it recreates the fragment through the empty constructor.
     */
    public static ListaLinhaFragment newInstance(Boolean linhas){
        Bundle extras = new Bundle();
        extras.putBoolean("selecaoLinhas", linhas);

        ListaLinhaFragment listaLinhaFragment = new ListaLinhaFragment();
        listaLinhaFragment.setArguments(extras);

        return listaLinhaFragment;
    }

    private void readBundle(Bundle bundle){

        if(bundle != null) {
            selecaoLinhas = bundle.getBoolean("selecaoLinhas");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_lista_linha, container, false);

        // Must run before the mode check below; otherwise selecaoLinhas would still hold its
        // default of false.
        readBundle(getArguments());

        activity = getActivity();

        buttonProximmo = convertView.findViewById(R.id.buttonProximo);

        linhasDAO = new LinhasDAO(activity);
        estabelecimentosDAO = new EstabelecimentosDAO(activity);

        // In selection mode the Next button replaces the content area with PrincipalFragment. In
        // normal mode the button is hidden and disabled.
        if(selecaoLinhas){
            buttonProximmo.setVisibility(View.VISIBLE);
            buttonProximmo.setEnabled(true);

            buttonProximmo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_content, new PrincipalFragment()).commit();
                }
            });
        }else{
            buttonProximmo.setVisibility(View.INVISIBLE);
            buttonProximmo.setEnabled(false);

            // Applies only when line selection is on and grouping is off. If any lines were saved
            // as selected, they go straight to ProcessaLocalidadesTask, and the method returns
            // before setupRecycler, so no list is loaded or shown.
            if(Utilitario.LeBoolean(activity, "parametros", "selecaoLinhas", false))
                if(!Utilitario.LeBoolean(activity, "parametros", "agruparSelecaoLinhas", false)) {
                    SelecaoLinhasDAO selecaoLinhasDAO = new SelecaoLinhasDAO(activity);
                    List<ListaLinha> listLinhas = selecaoLinhasDAO.selectAllLinhas();
                    if(listLinhas.size() > 0){
                        ProcessaLocalidadesTask processaLocalidadesTask = new ProcessaLocalidadesTask(0, listLinhas, activity, comunicacaoFragmentoListener);
                        processaLocalidadesTask.execute();

                        return convertView;
                    }
                }
        }

        setupRecycler(convertView);

        return convertView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ComunicacaoFragmento. If it doesn't, the cast fails
            // and the exception is rethrown with a message naming the context.
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        }
        catch (ClassCastException e){

            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }


    /**
     * Every exit path dismisses the non-cancelable spinner: onResponse, onFailure, the setup
     * catch, and the offline branch. Only onFailure and setup exceptions fall back to
     * CarregarLinhasOffline; a non-200 status shows a message and no list.
     */
    private void setupRecycler(View convertView){

        recyclerViewLinha = convertView.findViewById(R.id.recycler_view_linha);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerViewLinha.setLayoutManager(layoutManager);

        final ProgressDialog mBarraProgresso = new ProgressDialog(activity);
        mBarraProgresso.setMessage(activity.getResources().getString(R.string.buscandoLinhas));
        mBarraProgresso.setTitle(activity.getResources().getString(R.string.app_name));
        mBarraProgresso.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mBarraProgresso.show();
        mBarraProgresso.setCancelable(false);

        // Busca online somente com conexão, fora do modo offline e quando o recarregamento é permitido
        if(Utilitario.VerificaConexao(activity) && (selecaoLinhas || !Utilitario.LeBoolean(activity, "parametros", "naoRecarregarPartidasOnline", false) ||
                (Utilitario.LeBoolean(activity, "parametros", "naoRecarregarPartidasOnline", false) && !Utilitario.LeBoolean(activity, "viagem", "viagensCarregadas", false)))
                && !Utilitario.LeBoolean(activity, "login", "offline", false)) {
            // Any exception while building the request, for example from the operator session
            // lookup, is caught below and falls back to the local list.
            try{
                ListaLinhaDocEnvio oObjEnvio = new ListaLinhaDocEnvio();
                oObjEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());

                String condicaoWhere;

                SelecaoLinhasDAO selecaoLinhasDAO = new SelecaoLinhasDAO(activity);
                List<ListaLinha> listLinhas = selecaoLinhasDAO.selectAllLinhas();

                // Online, the query is limited to the saved lines only in normal mode with both
                // grouping and line selection enabled and at least one line saved. Otherwise it
                // requests every line with SITUACAO 0 whose embedded sale isn't blocked.
                if (!selecaoLinhas && Utilitario.LeBoolean(activity, "parametros", "agruparSelecaoLinhas", false)
                        && Utilitario.LeBoolean(activity, "parametros", "selecaoLinhas", false) && listLinhas.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (ListaLinha item : listLinhas) {
                        sb.append(literalSql(item.getIDCodigoLinha()));
                        sb.append(", ");
                    }
                    // Drops the trailing ", ", for example "'10', '20', " becomes "'10', '20'".
                    // The list is non-empty here, so the builder always has at least that
                    // separator to trim.
                    StringBuilder linhas = new StringBuilder(sb.substring(0, sb.length() - 2));
                    condicaoWhere = "SITUACAO = 0 and ((BLOQ_VENDA_EMB is null) or (BLOQ_VENDA_EMB = 0)) and ID_CODIGO_LINHA IN (" + linhas + ")";
                }else{

                    condicaoWhere = "SITUACAO = 0 and ((BLOQ_VENDA_EMB is null) or (BLOQ_VENDA_EMB = 0))";
                }
                oObjEnvio.setCondicaoWhere(condicaoWhere);

                if (Utilitario.LeBoolean(activity, "parametros", "ordenarLinhaDescricao", false))
                    oObjEnvio.setOrdenacao("NOME");
                else
                    oObjEnvio.setOrdenacao("ID_LINHA");

                IObj iObj = new IObj();
                // The linhaEstab parameter is sent as 1 or 0.
                iObj.setEstabPermitidos(Utilitario.LeBoolean(activity, "parametros", "linhaEstab", false) ? 1 : 0);
                oObjEnvio.setiObj(iObj);

                Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.LINHA);
                LinhaService service = retrofit.create(LinhaService.class);

                Call<String> call = service.Linhas(oObjEnvio);
                call.enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        mBarraProgresso.dismiss();

                        int statusCode = response.code();

                        // Only HTTP 200 is parsed. An empty or null body shows a "no trips"
                        // message instead of parsing.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            String body = response.body();

                            if ((body == null) || (body.equals(""))) {
                                MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), "Não foi possível encontrar as viagens");
                                msgInformation.Execute();

                            } else {
                                Gson gson = new Gson();
                                try {
                                    ListaLinhaDocRetorno oObjRetorno = gson.fromJson(body, ListaLinhaDocRetorno.class);
                                    // A non-empty IdErro marks an error reported by the server;
                                    // its message is shown as a toast and nothing is stored.
                                    if ((oObjRetorno.getIdErro() != null) && (!oObjRetorno.getIdErro().equals(""))) {

                                        String erro = oObjRetorno.getMensagem().toString();
                                        Toast.makeText(activity, erro, Toast.LENGTH_LONG).show();
                                    } else {
                                        for (ListaLinha item : oObjRetorno.getOObj()) {
                                            // Lines are saved only if IDCodigoLinha is not already
                                            // stored, and establishments only if their id is new,
                                            // so repeated loads add no duplicate rows.
                                            if (linhasDAO.RetornaLinha(item.getIDCodigoLinha()) == null) {
                                                linhasDAO.salvarLinha(item);
                                            }

                                            if(estabelecimentosDAO.retornaEstabelecimento(item.getIdEstabelecimento()) == null){
                                                estabelecimentosDAO.salvarEstabelecimento(item.getDadosEstabelecimento());
                                            }
                                        }

                                        adapterLinha = new AdapterLinha(oObjRetorno.getOObj(), activity, comunicacaoFragmentoListener, selecaoLinhas);
                                        recyclerViewLinha.setAdapter(adapterLinha);
                                        recyclerViewLinha.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

                                        // With grouping on in normal mode, the list is shown and
                                        // the task is also started with the lines that were saved
                                        // before the request.
                                        if(Utilitario.LeBoolean(activity, "parametros", "agruparSelecaoLinhas", false))
                                            if(!selecaoLinhas) {
                                                ProcessaLocalidadesTask processaLocalidadesTask = new ProcessaLocalidadesTask(0, listLinhas, activity, comunicacaoFragmentoListener);
                                                processaLocalidadesTask.execute();
                                            }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), ex.getMessage());
                                    msgInformation.Execute();
                                }
                            }
                        } else {
                            MsgInformation msgInformation = new MsgInformation(activity, activity.getString(R.string.app_name), activity.getString(R.string.erroSemResposta));
                            msgInformation.Execute();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        mBarraProgresso.dismiss();
                        CarregarLinhasOffline();
                    }
                });
            } catch (Exception e) {
                mBarraProgresso.dismiss();
                CarregarLinhasOffline();
            }
        }else{
            mBarraProgresso.dismiss();
            CarregarLinhasOffline();
        }
    }

    /**
     * Wraps a value in single quotes and doubles any quote inside it, for the IN lists. For
     * example 7 becomes '7', and A'B becomes 'A''B'.
     */
    private static String literalSql(Object valor) {
        return "'" + String.valueOf(valor).replace("'", "''") + "'";
    }

    /**
     * Rebuilds its own DAOs so it does not depend on onCreateView having set them. It still needs
     * recyclerViewLinha from setupRecycler to show the results.
     */
    public void CarregarLinhasOffline(){
        linhasDAO = new LinhasDAO(activity);
        estabelecimentosDAO = new EstabelecimentosDAO(activity);

        SelecaoLinhasDAO selecaoLinhasDAO = new SelecaoLinhasDAO(activity);
        List<ListaLinha> listLinhas = selecaoLinhasDAO.selectAllLinhas();

        String linhas = "";
        for (ListaLinha item : listLinhas) {
            linhas = linhas + literalSql(item.getIDCodigoLinha()) + ", ";
        }
        // The trim runs only when something was appended, because substring with length minus 2 on
        // an empty string would throw StringIndexOutOfBoundsException.
        if(!linhas.equals(""))
            linhas = linhas.substring(0, linhas.length() - 2);

        String ordenacao;
        if(Utilitario.LeBoolean(activity, "parametros", "ordenarLinhaDescricao", false))
            ordenacao = "NOME";
        else
            ordenacao = "ID_LINHA";

        List<ListaLinha> oObjSQLite = linhasDAO.selectAllLinhas(linhas, ordenacao);

        if(oObjSQLite.size() > 0){
            List<ListaLinha> listaLinhas = new ArrayList<>();

            for(ListaLinha item: oObjSQLite){
                // The local line rows are given their establishment data from the establishments
                // table before display.
                item.setDadosEstabelecimento(estabelecimentosDAO.retornaEstabelecimento(item.getIdEstabelecimento()));

                listaLinhas.add(item);
            }

            adapterLinha = new AdapterLinha(listaLinhas, activity, comunicacaoFragmentoListener, selecaoLinhas);
            recyclerViewLinha.setAdapter(adapterLinha);
            recyclerViewLinha.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        }else{
            Toast.makeText(activity, "Não foi possível carregar as linhas offline.", Toast.LENGTH_LONG).show();
        }
    }
}
