/*
 * Pulls a trip's boarding list, the operator's released trips and each trip's departures from
 * remote web services, and copies them into local storage through the DAOs. Every request carries
 * the operator session id from PassagemBO and is enqueued on a Retrofit service. Its string body
 * is turned into a return object with Gson, and a non-empty IdErro in that object marks a
 * server-side refusal. CarregarViagens stores trips, and any lines not yet known, through the two
 * DAOs held as fields. CarregarPartidas takes either one trip built from an id and direction or a
 * caller-supplied list of trips, and stores the fares and departure data of each. The two loaders
 * report through their own one-method callback interfaces, and errors meant for the user go to a
 * Toast or a MsgInformation dialog.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.HistoricoTarifas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PartidasService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaEmbarqueBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaPartidasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaPassageiroBPe;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaEmbarqueBPeDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPartidasDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPartidasViagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagensDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one Context and two DAOs for its whole lifetime. Every network request here is enqueued,
 * so the storage work happens in the Retrofit callbacks, after the public method has already
 * returned.
 */
public class UtilViagens
{
    /**
     * Used for building the Retrofit services, reading settings through Utilitario, creating the
     * DAOs and showing every message to the user.
     */
    private Context context;
    private ViagensDAO viagensDAO;
    private LinhasDAO linhasDAO;
    private Boolean selecaoLinhas;
    /**
     * Quoted, comma-separated list of line ids sent with a trip request. CarregarViagens clears it
     * before each rebuild, so ids never carry over from an earlier call.
     */
    private String condicaoWhere;

    /**
     * Starts with an empty filter and creates the trip and line DAOs once, so every
     * CarregarViagens reply on this instance reuses them.
     */
    public UtilViagens(Context context)
    {
        this.context = context;
        this.condicaoWhere = "";
        this.viagensDAO = new ViagensDAO(context);
        this.linhasDAO = new LinhasDAO(context);
    }

    /**
     * Asks the sale service for the passengers of trip idViagem and, on a non-empty answer, clears
     * the stored passengers and saves the new ones. Nothing is reported back to the caller; the
     * outcome shows only in the local store and in the messages displayed.
     */
    public void CarregaListaPassageiros(int idViagem)
    {
        try
        {
            ListaEmbarqueBPeDocEnvio listaEmbarqueBPe = new ListaEmbarqueBPeDocEnvio();
            // The session id is read when the request is built, so any exception here goes to the
            // outer catch at the end of the method and is shown as a connection error.
            listaEmbarqueBPe.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            listaEmbarqueBPe.setIdViagem(idViagem);

            VendaPassagemService vendaPassagemService = Utilitario.ObterRetrofitServico(context, TipoWebService.VENDAPASSAGEM).create(VendaPassagemService.class);
            vendaPassagemService.ListaEmbarqueBPe(listaEmbarqueBPe).enqueue(new Callback<String>()
            {
                // Runs when the server answers. Only code 200 counts as success; any other status,
                // even another 2xx code, gets the generic no-response message.
                @Override
                public void onResponse(Call<String> call, Response<String> response)
                {
                    // Verifica se a resposta foi bem sucedida
                    if (response.code() == HttpURLConnection.HTTP_OK)
                    {
                        String returnStr = response.body();  // Retorno web
                        // Retornou mensagem, verifica se é valida
                        if (!returnStr.equals(""))
                        {
                            Gson gson1 = new Gson();         // Classes auxiliar para conversão
                            // A parse failure, or an exception thrown while saving, is caught here
                            // and its message is shown. Passengers saved before the failure stay
                            // stored.
                            try
                            {
                                // Tenta converter a string retornada para classe esperada
                                ListaEmbarqueBPeDocRetorno dados = gson1.fromJson(returnStr, ListaEmbarqueBPeDocRetorno.class);

                                // Verifica se retornou mensagem de erro
                                if (dados.getIdErro() != null && !dados.getIdErro().equals(""))
                                {
                                    // On a server-side error the server's own message is shown as
                                    // a long Toast, and the stored passengers are left as they
                                    // were.
                                    Toast.makeText(context, dados.getMensagem().toString(), Toast.LENGTH_LONG).show();
                                }
                                // Conversão OK
                                else
                                {
                                    // An empty list leaves the stored passengers untouched,
                                    // because the delete below runs only when there is at least
                                    // one passenger to put back.
                                    if(dados.getListaPassageiroBPe().size() > 0)
                                    {
                                        Passageiros p;
                                        PassageirosDAO passageirosDAO = new PassageirosDAO(context);
                                        // Deleting before the loop keeps passengers from an
                                        // earlier load from mixing with the ones in this reply.
                                        passageirosDAO.excluirTodosPassageiros(true);
                                        for (ListaPassageiroBPe passageiro : dados.getListaPassageiroBPe())
                                           {
                                               p = new Passageiros();

                                               p.setIdViagem(passageiro.getIdViagem());
                                               p.setChaveBPe(passageiro.getChaveBPe());
                                               p.setPoltrona(passageiro.getPoltrona());
                                               p.setDescOrigem(passageiro.getDescOrigem());
                                               p.setDescDestino(passageiro.getDescDestino());
                                               p.setNome(passageiro.getNomePassageiro());
                                               p.setDocumento(passageiro.getDocPassageiro());
                                               p.setCpf(passageiro.getCpfPassageiro());
                                               // Embarcado and MsgErro start as empty strings for
                                               // every freshly loaded passenger, whatever was
                                               // stored for them before the delete.
                                               p.setEmbarcado("");
                                               p.setMsgErro("");
                                               p.setIdViagemEmbarque(passageiro.getIdViagemEmbarque());

                                               // One save per entry in the reply; entries are not
                                               // checked for duplicates before saving.
                                               passageirosDAO.salvarPassageiro(p);

                                           }
                                    }
                                }
                            }
                            catch(Exception e)
                            {
                                new MsgInformation(context, context.getString(R.string.app_name), e.getMessage()).Execute();
                            }
                        }
                        // Não retornou mensagem, informa ao usuário
                        else
                        {
                            // An empty body is shown as a dialog rather than treated as an empty
                            // list, so the stored passengers are kept.
                            new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível encontrar as partidas da viagem").Execute();
                        }
                    }
                    // Não houve resposta, informa ao usuário
                    else
                    {
                        new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.erroSemResposta)).Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t)
                {
                    // Network-level failures add the throwable's message to the generic
                    // no-response text.
                    new MsgInformation(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                }
            });
        }
        catch(Exception e)
        {
            // Only exceptions raised while building or enqueueing the request reach this catch.
            // Errors inside the callbacks happen later and are handled there.
            new MsgInformation(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
        }
    }

    /**
     * Callback for CarregarViagens. It gets true only after a non-empty trip list has been
     * processed, and false on the error paths and on an empty list.
     */
    public interface CarregarViagensCallback
    {
        void onResponse(Boolean sucesso);
    }

    /**
     * Requests the trips released to the operator and caches new trips and their lines locally.
     * With a positive idViagem only that trip is asked for; otherwise a date, a D1 flag and a list
     * of selected lines filter the request.
     */
    public void CarregarViagens(int idViagem, final CarregarViagensCallback callback)
    {
        selecaoLinhas = false;
        try
        {
            ListaViagemDocEnvio listaViagensEnvio = new ListaViagemDocEnvio();                                    // Dados para retorno das viagens liberadas para o operador
            listaViagensEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());     // Seta IdSessaoOp

            // With a positive id, none of the date, D1 or line filters below is set on the
            // request.
            if(idViagem > 0)
            {
                // Passa o parâmetro para filtrar a viagem
                listaViagensEnvio.setIdViagem(idViagem);
            }
            else
            {
                // Existe configuração para salvar a última data de viagem selecionada pelo operador
                if (Utilitario.LeBoolean(context, "parametros", "selecionarDataViagem", false) && !Utilitario.LeString(context, "viagem", "dataViagem", "").equals(""))
                {
                    // Faz a conversão da data para o padrão de data suportado
                    Date dataViagemOperador = Utilitario.FormataStringDate(Utilitario.LeString(context, "viagem", "dataViagem", "") + "000000", "");

                    // Verifica se a data de viagem salva é vigente, para fazer o filtro
                    if(!dataViagemOperador.before(Utilitario.FormataStringDate(Utilitario.DataAtual().replace("-", "") + "000000", "")))
                    {
                        // Both dates get the same "000000" suffix, and the dashes are removed from
                        // the current date to match the saved form, so the test compares whole
                        // days. A saved date equal to today is not before today and is sent; a
                        // date from an earlier day is ignored, and the request then carries no
                        // date.
                        listaViagensEnvio.setDataViagem(dataViagemOperador);
                    }
                }

                // The D1 flag is sent as true only when both carregarViagensD1 and
                // carregarViagensD1confirmacao are true; if either is false, it is sent as false
                // explicitly.
                if (Utilitario.LeBoolean(context, "parametros", "carregarViagensD1", false) && Utilitario.LeBoolean(context, "parametros", "carregarViagensD1confirmacao", false))
                {
                    listaViagensEnvio.setCarregarViagensD1(true);
                }
                else
                {
                    listaViagensEnvio.setCarregarViagensD1(false);
                }

                // On this path the line id is always 0, so filtering by line is done only through
                // the condition string.
                listaViagensEnvio.setIdCodigoLinha(0);
                listaViagensEnvio.setCondicaoWhere("");

                SelecaoLinhasDAO objSelecaoLinhasDAO = new SelecaoLinhasDAO(context);
                List<ListaLinha> linhas = objSelecaoLinhasDAO.selectAllLinhas();
                condicaoWhere = "";
                // Quotes each selected line id and joins them with ", ". For ids 5 and 7 the loop
                // builds "'5', '7', ", and cutting the last two characters leaves "'5', '7'".
                for (ListaLinha linha : linhas)
                {
                    condicaoWhere += "'" + linha.getIDCodigoLinha() + "', ";
                }
                // With no selected line the condition stays empty and every line's trips come.
                if (!condicaoWhere.equals(""))
                    condicaoWhere = condicaoWhere.substring(0, condicaoWhere.length() - 2);

                listaViagensEnvio.setCondicaoWhere(condicaoWhere);
            }

            // Trips and departures both use the PARTIDAS service type, while the passenger list
            // uses VENDAPASSAGEM.
            PartidasService partidas = Utilitario.ObterRetrofitServico(context, TipoWebService.PARTIDAS).create(PartidasService.class);
            partidas.retornaViagens(listaViagensEnvio).enqueue(new Callback<String>()
            {
                // Same status rule as the passenger load: only 200 is a success, and every failure
                // path below reports false to the callback.
                @Override
                public void onResponse(Call<String> call, Response<String> response)
                {
                    // Verifica se a resposta foi bem sucedida
                    if (response.code() == HttpURLConnection.HTTP_OK)
                    {
                        String returnStr = response.body();  // Retorno web
                        // Retornou mensagem, verifica se é valida
                        if (!returnStr.equals(""))
                        {
                            Gson gson1 = new Gson();         // Classes auxiliar para conversão
                            try
                            {
                                // Tenta converter a string retornada para classe esperada
                                ListaViagensDocRetorno dados = gson1.fromJson(returnStr, ListaViagensDocRetorno.class);

                                // Verifica se retornou mensagem de erro
                                if (dados.getIdErro() != null && !dados.getIdErro().equals(""))
                                {
                                    // The server's message goes to a Toast and the callback gets
                                    // false; the stored trips are not touched.
                                    Toast.makeText(context, dados.getMensagem().toString(), Toast.LENGTH_LONG).show();
                                    callback.onResponse(false);
                                }
                                // Conversão OK
                                else
                                {
                                    // An empty list reports false and keeps the stored trips,
                                    // since the delete below runs only when there is something to
                                    // store.
                                    if(dados.getListaViagens().size() > 0)
                                    {
                                        // The delete runs before any insert. The RetornaViagem
                                        // check below then skips any trip already in the store, so
                                        // an id repeated in the reply is saved once, keeping its
                                        // first occurrence.
                                        viagensDAO.excluirTodasViagens(false);

                                        for (ListaViagen viagen : dados.getListaViagens())
                                        {
                                            if (viagensDAO.RetornaViagem(viagen.getIDViagem()) == null)
                                            {
                                                Viagens v = new Viagens();

                                                v.setIdViagem(viagen.getIDViagem());
                                                // Several fields come from the trip's getLinha(),
                                                // and that same line object is stored in the lines
                                                // table below if its code-line id is not there yet.
                                                v.setIdCodigoLinha(viagen.getLinha().getIDCodigoLinha());
                                                v.setHoraViagem(viagen.getHoraViagem());
                                                v.setIdLinha(viagen.getLinha().getIDLinha());
                                                v.setCodigoLinha(viagen.getLinha().getCodigoLinha());
                                                v.setNomeLinha(viagen.getLinha().getNome());
                                                v.setSentido(viagen.getSentido());
                                                v.setIdVeiculo(viagen.getIdVeiculo());
                                                v.setPlacaVeiculo(viagen.getPlacaVeiculo());
                                                v.setMotorista(viagen.getMotorista());
                                                v.setEmpresa(viagen.getEmpresa());
                                                v.setFilial(viagen.getFilial());
                                                v.setDataViagem(viagen.getDataViagem());
                                                v.setIdTipoVeiculo(viagen.getIdTipoVeiculo());
                                                v.setObrigaNascimento(viagen.getObrigaNascimento());
                                                v.setIdadeMaxColo(viagen.getIdadeMaxColo());

                                                // The number of floors defaults to 1 when the reply
                                                // has no vehicle type or no model.
                                                if (viagen.getTipoVeiculo() != null && viagen.getTipoVeiculo().getModeloVeiculo() != null)
                                                    v.setAndares(viagen.getTipoVeiculo().getModeloVeiculo().getAndares());
                                                else
                                                    v.setAndares(1);

                                                // The service type is 0 when there is no vehicle
                                                // type or no service value. Otherwise the number is
                                                // truncated to an int, so 2.0 and 2.9 both become 2.
                                                if (viagen.getTipoVeiculo() == null)
                                                    v.setTipoServico(0);
                                                else
                                                    v.setTipoServico(viagen.getTipoVeiculo().getTipoServico() != null ? ((Double) viagen.getTipoVeiculo().getTipoServico()).intValue() : 0);

                                                v.setDescServico(viagen.getLinha().getDescServico());
                                                v.setAgente(viagen.getAgente());

                                                // A line is saved only once per code-line id, so
                                                // many trips on the same line add a single line row.
                                                if(linhasDAO.RetornaLinha(viagen.getLinha().getIDCodigoLinha()) == null)
                                                    linhasDAO.salvarLinha(viagen.getLinha());

                                                // If any save throws, the catch below reports false,
                                                // but the trips written earlier in this loop stay
                                                // stored.
                                                viagensDAO.salvarViagem(v);
                                            }
                                        }
                                        // True is reported even when every trip in the reply was
                                        // already stored and nothing new was written.
                                        callback.onResponse(true);
                                    }
                                    else
                                    {
                                        callback.onResponse(false);
                                    }
                                }
                            }
                            catch(Exception e)
                            {
                                // Parse or storage errors show the exception message and report
                                // false.
                                new MsgInformation(context, context.getString(R.string.app_name), e.getMessage()).Execute();
                                callback.onResponse(false);
                            }
                        }
                        // Não retornou mensagem, informa ao usuário
                        else
                        {
                            // An empty body counts as a failure here: a dialog is shown and the
                            // callback gets false.
                            new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível encontrar as viagens").Execute();
                            callback.onResponse(false);
                        }
                    }
                    // Não houve resposta, informa ao usuário
                    else
                    {
                        new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.erroSemResposta)).Execute();
                        callback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t)
                {
                    // Unlike the passenger load, this failure message leaves out the throwable's
                    // message.
                    new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.erroSemResposta)).Execute();
                    callback.onResponse(false);
                }
            });
        }
        catch(Exception e)
        {
            new MsgInformation(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
            callback.onResponse(false);
        }
    }

    /**
     * Callback for CarregarPartidas. It can be called several times for one CarregarPartidas call,
     * once for each trip requested.
     */
    public interface CarregarPartidasCallback
    {
        void onResponse(Boolean sucesso);
    }

    /**
     * Requests the departures, fares and discounts of one trip, when idViagem is positive, or of
     * every trip in listaViagens, and stores each departure not already stored. One request is
     * sent per trip and each reply calls the callback on its own, so with n trips the callback
     * gets up to n separate results, in the order the replies arrive, not one combined result.
     */
    public void CarregarPartidas(Integer idViagem, Integer sentido, List<Viagens> listaViagens, final CarregarPartidasCallback callback)
    {
        try
        {
            ListaPartidasDocEnvio listaPartidasDocEnvio = new ListaPartidasDocEnvio();    // Dados para retorno das partidas para todas as viagens liberadas
            listaPartidasDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());

            // A positive id takes priority over the list. The caller's list is replaced by a
            // single trip holding only idViagem and sentido, and sentido later chooses between the
            // Volta and Ida values.
            if(idViagem > 0)
            {
                Viagens myViagem = new Viagens();

                myViagem.setIdViagem(idViagem);
                myViagem.setSentido(sentido);

                listaViagens = new ArrayList<>();
                listaViagens.add(myViagem);
            }

            // An empty list with a non-positive id sends nothing and reports true straight away.
            if(listaViagens.size() > 0)
            {
                // The same request object is reused for every trip, with only its trip id changed
                // before each enqueue. Each reply handler captures its own loop variable viagem,
                // so it reads the direction of its own trip.
                for (Viagens viagem : listaViagens)
                {
                    // Informa o IdViagem
                    listaPartidasDocEnvio.setIdViagem(viagem.getIdViagem());

                    // Inicializa
                    PartidasService partidas = Utilitario.ObterRetrofitServico(context, TipoWebService.PARTIDAS).create(PartidasService.class);
                    // Solicita partida
                    partidas.retornaPartidas(listaPartidasDocEnvio).enqueue(new Callback<String>()
                    {
                        // On this path failures report false without showing any message to the
                        // user, unlike the trip load.
                        @Override
                        public void onResponse(Call<String> call, Response<String> response)
                        {
                            // Verifica se a resposta foi bem sucedida
                            if (response.code() == HttpURLConnection.HTTP_OK)
                            {
                                String returnStr = response.body();  // Retorno web
                                // Retornou mensagem, verifica se é valida
                                if (!returnStr.equals(""))
                                {
                                    Gson gson1 = new Gson();         // Classes auxiliar para conversão
                                    try
                                    {
                                        // Tenta converter a string retornada para classe esperada
                                        ListaPartidasDocRetorno dados = gson1.fromJson(returnStr, ListaPartidasDocRetorno.class);

                                        // Verifica se retornou mensagem de erro
                                        if (dados.getIdErro() != null && !dados.getIdErro().equals(""))
                                        {
                                            // Não possui mensagem para o agente! //
                                            callback.onResponse(false);
                                        }
                                        else
                                        {
                                            // A reply with an empty departure list reports false
                                            // for that trip.
                                            if(dados.getListaPartidasViagem().size() > 0)
                                            {
                                                Partidas p = null;
                                                PartidasDAO partidasDAO = new PartidasDAO(context);

                                                for(ListaPartidasViagem partida : dados.getListaPartidasViagem())
                                                {
                                                    // A departure whose origin, destination and trip
                                                    // already exist locally is skipped, so reloading a
                                                    // trip adds only the stretches not yet stored.
                                                    if(partidasDAO.RetornaPartida(partida.getIdOrigem(), partida.getIdDestino(), partida.getIdViagem(), false) == null)
                                                    {
                                                        p = new Partidas();

                                                        // Descontos e Tarifas por Convênio //
                                                        HistoricoTarifas myHistoricoTarifas = null;
                                                        // Only when tariff management is 1 is the agreement
                                                        // fare for the line, origin and destination looked
                                                        // up. If one is found, it replaces the server's
                                                        // fares below.
                                                        if(PassagemBO.parametrosaGetInstance().getGerenciamentoTarifaPos() == 1) // Gerenciamento Tarifa Ativo
                                                        {
                                                            HistoricoTarifasConvenioDAO objHistoricoTarifaDAO = new HistoricoTarifasConvenioDAO(context);
                                                            // Consulta Tarifa de Convenio
                                                            myHistoricoTarifas = objHistoricoTarifaDAO.RetornaHistoricoTarifasConvenio(partida.getIdCodigoLinha(), partida.getIdOrigem(), partida.getIdDestino());
                                                        }

                                                        p.setIdCodigoLinha(partida.getIdCodigoLinha());
                                                        p.setSetindo(partida.getSentido());
                                                        p.setIdOrigem(partida.getIdOrigem());
                                                        p.setDescOrigem(partida.getDescOrigem());
                                                        p.setDataPartida(partida.getDataPartida());
                                                        p.setHoraPartida(partida.getHoraPartida());
                                                        p.setIdDestino(partida.getIdDestino());
                                                        p.setDescDestino(partida.getDescDestino());
                                                        p.setDataChegada(partida.getDataChegada());
                                                        p.setControlaPoltrona(partida.getControlaPoltrona());
                                                        p.setControlaCliente(partida.getControlaCliente());
                                                        p.setImprimeHorario(partida.getImprimeHorario());

                                                        // Descontos por Convênio //
                                                        if(myHistoricoTarifas == null)
                                                        {
                                                            // Id 0 marks a fare taken from the server reply. In
                                                            // this branch only the boarding fee and Outros
                                                            // depend on direction: sentido 2 uses TxEmbVolta and
                                                            // OutrosVolta, and any other value uses the Ida
                                                            // fields.
                                                            p.setIdGerenciamentoPagamento(0);
                                                            p.setValorTarifa(partida.getTarifas().getValorTarifa());
                                                            p.setValorSeguro(partida.getTarifas().getSeguro());
                                                            p.setValorPegagio(partida.getTarifas().getPedagio());
                                                            p.setValorTxEmb(viagem.getSentido() == 2 ? partida.getTarifas().getTxEmbVolta() : partida.getTarifas().getTxEmbIda());
                                                            p.setValorDesconto(partida.getTarifas().getDesconto());
                                                            p.setDataTarifa(partida.getTarifas().getDtIniValid());
                                                            p.setOutros(viagem.getSentido() == 2 ? partida.getTarifas().getOutrosVolta() : partida.getTarifas().getOutrosIda());
                                                        }
                                                        else
                                                        {
                                                            // -98 marks a fare taken from the agreement history.
                                                            // Here the fare, toll, boarding fee and Outros all
                                                            // switch to their VOLTA columns when sentido is 2,
                                                            // while insurance, discount and start date have a
                                                            // single value.
                                                            p.setIdGerenciamentoPagamento(-98);
                                                            p.setValorTarifa(viagem.getSentido() == 2 ? myHistoricoTarifas.TARIFA_VOLTA : myHistoricoTarifas.TARIFA);
                                                            p.setValorSeguro(myHistoricoTarifas.SEGURO);
                                                            p.setValorPegagio(viagem.getSentido() == 2 ? myHistoricoTarifas.PEDAGIO_VOLTA : myHistoricoTarifas.PEDAGIO);
                                                            p.setValorTxEmb(viagem.getSentido() == 2 ? myHistoricoTarifas.TX_EMBARQUE_VOLTA : myHistoricoTarifas.TX_EMBARQUE);
                                                            p.setValorDesconto(myHistoricoTarifas.DESCONTO);
                                                            p.setDataTarifa(myHistoricoTarifas.DT_INI_VALID);
                                                            p.setOutros(viagem.getSentido() == 2 ? myHistoricoTarifas.OUTROS_VOLTA : myHistoricoTarifas.OUTROS_IDA);
                                                        }

                                                        // Localidades and TarifaAnterior values always come
                                                        // from the server reply, whichever fare branch was
                                                        // taken. If either is missing from a departure, the
                                                        // resulting exception sends this trip to the catch
                                                        // below, which reports false.
                                                        p.setPedagioIdoso100(partida.getLocalidades().getPedagioIdoso100());
                                                        p.setPedagioIdoso50(partida.getLocalidades().getPedagioIdoso50());
                                                        p.setTxEmbIdoso50(partida.getLocalidades().getTxEmbIdoso50());
                                                        p.setTxEmbIdoso100(partida.getLocalidades().getTxEmbIdoso100());
                                                        p.setTxEmbPasseLivre(partida.getLocalidades().getTxEmbPasseLivre());
                                                        p.setCCLI(partida.getCCLI());
                                                        p.setCPOL(partida.getCPOL());
                                                        p.setArredondamento(partida.getArredondamento());
                                                        p.setValorBilhetagem(partida.getValorBilhetagem());
                                                        p.setMensagem(partida.getMensagem());
                                                        p.setMensagem2(partida.getMensagem2());
                                                        p.setMensagem3(partida.getMensagem3());
                                                        p.setSac(partida.getSac());
                                                        p.setIdViagem(partida.getIdViagem());
                                                        p.setDescontoGenerico(partida.getDesconto());
                                                        p.setIdDesconto(partida.getIdDesconto());
                                                        p.setQtdDescontoPoltronas(partida.getQtdDescontoPoltronas());
                                                        p.setDescontoOperador(partida.getDescontoOperador());
                                                        p.setValorTarifaAnterior(partida.getTarifas().getTarifaAnterior().getValorTarifa());
                                                        p.setValorSeguroAnterior(partida.getTarifas().getTarifaAnterior().getSeguro());
                                                        p.setValorPegagioAnterior(partida.getTarifas().getTarifaAnterior().getPedagio());
                                                        // Previous-fare values follow the direction too:
                                                        // sentido 2 takes TxEmbVolta, and below OutrosVolta,
                                                        // from TarifaAnterior.
                                                        p.setValorTxEmbAnterior(viagem.getSentido() == 2 ? partida.getTarifas().getTarifaAnterior().getTxEmbVolta() : partida.getTarifas().getTarifaAnterior().getTxEmbIda());
                                                        p.setValorDescontoAnterior(partida.getTarifas().getTarifaAnterior().getDesconto());
                                                        p.setTxEmb50Idoso50(partida.getLocalidades().getTxEmb50Idoso50());
                                                        p.setTxEmb50Def50(partida.getLocalidades().getTxEmb50Def50());
                                                        p.setTxEmb50Estud50(partida.getLocalidades().getTxEmb50Estud50());
                                                        p.setTxEmb50Jov50(partida.getLocalidades().getTxEmb50Jov50());
                                                        p.setTxEmbMilitar100(p.getTxEmbMilitar100());

                                                        p.setOutrosAnterior(viagem.getSentido() == 2 ? partida.getTarifas().getTarifaAnterior().getOutrosVolta() : partida.getTarifas().getTarifaAnterior().getOutrosIda());

                                                        partidasDAO.salvarPartida(p);
                                                    }
                                                }

                                                // True is sent even when every departure was already
                                                // stored and nothing new was saved.
                                                callback.onResponse(true);
                                            }
                                            else
                                            {
                                                callback.onResponse(false);
                                            }
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        // A parse or save error reports false for this trip;
                                        // departures saved earlier from the same reply stay
                                        // stored.
                                        callback.onResponse(false);
                                    }
                                }
                                // Não retornou mensagem
                                else
                                {
                                    callback.onResponse(false);
                                }
                            }
                            // Não houve resposta
                            else
                            {
                                callback.onResponse(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t)
                        {
                            callback.onResponse(false);
                        }
                    });
                }
            }
            else
            {
                callback.onResponse(true);
            }
        }
        catch(Exception e)
        {
            // Reached only by exceptions thrown before or while enqueueing. If one is thrown
            // partway through the loop, the trips already enqueued still answer through the
            // callback after this false.
            callback.onResponse(false);
        }
    }
}
