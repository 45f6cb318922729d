/*
 * Shows trips in a RecyclerView. On a tap it loads the chosen trip into the PassagemBO sale
 * singleton, may store the trip locally and fetch passengers or departures, and then either opens
 * the next fragment or first asks the operator to confirm vehicle, driver, company and branch.
 * That confirmation chains two Retrofit lists, vehicles and then drivers, into one dialog. The
 * dialog's confirm button runs four server updates one after another on worker threads. Dialog
 * views, pending picks and four result flags live in fields shared by click handlers, worker
 * threads and callbacks, and failure paths clear the loaded trip's ID.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.OperadoresService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VeiculoService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ViagensService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarEmpresaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarFilialDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarMotoristaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarVeiculoDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListarOperadoresDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListarVeiculosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.AlterarEmpresaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.AlterarFilialDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.AlterarMotoristaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.AlterarVeiculoDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarOperadoresRetorno.ListarOperadoresDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarOperadoresRetorno.OObjMotorista;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarVeiculosRetorno.ListarVeiculosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarVeiculosRetorno.OObj;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilViagens;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderViagem;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One view type only: every row is inflated from view_holder_viagem and wrapped in
 * ViewHolderViagem. The fields at the end of the class hold the confirmation dialog built by
 * ListarVeiculos, so only one such dialog is tracked at a time.
 */
public class AdapterViagem extends RecyclerView.Adapter {
    /**
     * Stored by reference in the constructor, not copied. getItemCount and onBindViewHolder read
     * it directly, so the caller must notify the adapter after changing the list.
     */
    private List<ListaViagen> listaViagens;
    private Context context;
    private ComunicacaoFragmento comunicacaoFragmento;
    /**
     * Set to LISTA_VIAGEM in the constructor and passed unchanged to every proximoFragmento call
     * made by this adapter.
     */
    private TipoFragmento tipo;
    /**
     * When true, a tap copies the trip's line into the PassagemBO line singleton before the trip
     * itself is loaded into the sale.
     */
    private Boolean selecaoLinha;
    /**
     * Built once per adapter with the same context and used after a tap for the passenger and
     * departure loads of the chosen trip.
     */
    private UtilViagens utilViagens;

    /**
     * The four result flags must be set here because they are Boolean objects that are unboxed in
     * the final check of a confirm run. Left null, that check would throw. Each confirm run
     * overwrites them step by step.
     */
    public AdapterViagem(List<ListaViagen> listaViagens, Boolean selecaoLinha,
                         Context context,
                         ComunicacaoFragmento comunicacaoFragmento) {
        this.listaViagens = listaViagens;
        this.context = context;
        this.comunicacaoFragmento = comunicacaoFragmento;
        this.tipo = TipoFragmento.LISTA_VIAGEM;
        this.selecaoLinha = selecaoLinha;
        this.utilViagens = new UtilViagens(context);
        this.veiculoAlterado = false;
        this.motoristaAlterado = false;
        this.empresaAlterada = false;
        this.filialAlterada = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. Passing true
        // would add it to the parent twice.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.view_holder_viagem, viewGroup, false);

        return new ViewHolderViagem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates nothing but ViewHolderViagem.
        final ViewHolderViagem holderViagens = (ViewHolderViagem) holder;
        // Captured as final by the click listener below. The listener is replaced on every bind,
        // so a recycled row acts on the trip it now shows.
        final ListaViagen viagem = this.listaViagens.get(position);

        // Sentido 2 gets the grey rounded background and every other value gets the plain one. The
        // text further down maps 1 to IDA and everything else to VOLTA, so a grey row reads VOLTA.
        if (viagem.getSentido() == 2) {
            holderViagens.itemView.setBackground(this.context.getResources()
                    .getDrawable(R.drawable.roundcorner_cinza));
        } else {
            holderViagens.itemView.setBackground(this.context.getResources()
                    .getDrawable(R.drawable.roundcorner));
        }

        // HoraViagem must have at least four characters. The first two and the next two are joined
        // with a colon, so 0930 shows as 09:30. A shorter value throws
        // StringIndexOutOfBoundsException while binding.
        holderViagens.getTextViewHorario().setText(viagem.getHoraViagem().substring(0, 2) + ":" + viagem.getHoraViagem().substring(2, 4));
        // DataViagem is read by fixed positions 0-3, 5-6 and 8-9, so a value laid out as year,
        // month and day with one-character separators shows as day/month/year. The service
        // description follows. The value needs at least ten characters.
        holderViagens.getTextViewData().setText(viagem.getDataViagem().substring(8, 10) + "/" + viagem.getDataViagem().substring(5, 7) + "/" + viagem.getDataViagem().substring(0, 4) + " - " + viagem.getLinha().getDescServico());

        // The line text is limited only when ObterTipoDispositivo returns 1. Every other device
        // type shows the full ID and name.
        if (Utilitario.ObterTipoDispositivo(context) == 1) {
            // The length test counts IDLinha and the name without the separator, while the cut
            // keeps the first 32 characters of the text with " - ". For IDLinha 12 and a
            // 31-character name, 2 + 31 = 33 > 32, so the row shows "12 - " plus the first 27 name
            // characters. An empty name skips the cut.
            if (!viagem.getLinha().getNome().equals("") && ((viagem.getLinha().getIDLinha() + viagem.getLinha().getNome() + "")).length() > 32) {
                holderViagens.getTextViewLinha().setText((viagem.getLinha().getIDLinha() + " - " + viagem.getLinha().getNome()).substring(0, 32));
            } else {
                holderViagens.getTextViewLinha().setText(viagem.getLinha().getIDLinha() + " - " + viagem.getLinha().getNome());
            }
        } else {
            holderViagens.getTextViewLinha().setText(viagem.getLinha().getIDLinha() + " - " + viagem.getLinha().getNome());
        }
        holderViagens.getTextViewObs().setText(viagem.getLinha().getObservacoes());
        holderViagens.getTextViewSentido().setText(viagem.getSentido() == 1 ? "IDA" : "VOLTA");

        // A new listener is attached on every bind. All of the tap's work up to the asynchronous
        // loads runs here on the main thread.
        holderViagens.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // testClique(4000) gates repeated taps. When it returns false the tap does nothing
                // at all, not even the line copy.
                if (!Utilitario.testClique(4000)) {
                    return;
                }

                try{
                    // The line is copied field by field into a new ListaLinha instead of passing
                    // viagem.getLinha() itself. Carregar receives only the fields set here, so a
                    // line field needed later must be added to this list.
                    if (selecaoLinha) {
                        ListaLinha linha = new ListaLinha();
                        linha.setIDCodigoLinha(viagem.getLinha().getIDCodigoLinha());
                        linha.setIDLinha(viagem.getLinha().getIDLinha());
                        linha.setNome(viagem.getLinha().getNome());
                        linha.setTxEmbIdoso100(viagem.getLinha().getTxEmbIdoso100());
                        linha.setTxEmbIdoso50(viagem.getLinha().getTxEmbIdoso50());
                        linha.setTxEmbPasseLivre(viagem.getLinha().getTxEmbPasseLivre());
                        linha.setPedagioIdoso50(viagem.getLinha().getPedagioIdoso50());
                        linha.setPedagioIdoso100(viagem.getLinha().getPedagioIdoso100());
                        linha.setIdEstabelecimento(viagem.getLinha().getIdEstabelecimento());
                        linha.setDadosEstabelecimento(viagem.getLinha().getDadosEstabelecimento());
                        linha.setBlocoEletronico(viagem.getLinha().getBlocoEletronico());
                        linha.setBloqDescontoManual(viagem.getLinha().getBloqDescontoManual());
                        linha.setTxEmbMilitar100(viagem.getLinha().getTxEmbMilitar100());
                        linha.setAliquotaICMS(viagem.getLinha().getAliquotaICMS());
                        linha.setTxEmbAcompanhantePl(viagem.getLinha().getTxEmbAcompanhantePl());
                        linha.setPedagioAcompanhantePl(viagem.getLinha().getPedagioAcompanhantePl());
                        linha.setTxembJov50(viagem.getLinha().getTxembJov50());
                        linha.setTxembJov100(viagem.getLinha().getTxembJov100());
                        linha.setPedagioJov50(viagem.getLinha().getPedagioJov50());
                        linha.setPedagioJov100(viagem.getLinha().getPedagioJov100());

                        PassagemBO.linhaGetInstance().Carregar(linha);
                    }

                    // On device types 0, 6, 3 and 7 the trip database is backed up before anything
                    // is saved or loaded. Other types skip the backup.
                    if (Utilitario.ObterTipoDispositivo(context) == 0
                            || Utilitario.ObterTipoDispositivo(context) == 6
                            || Utilitario.ObterTipoDispositivo(context) == 3
                            || Utilitario.ObterTipoDispositivo(context) == 7) {
                        Utilitario.GeraBackup("DBVendaEmbarcadaViagens", "BKPViagens");
                    }

                    // With salvarApenasViagemSelecionada on, the tapped trip is written locally
                    // the first time it is chosen. A trip that RetornaViagem already finds is left
                    // untouched, so vehicle, driver, company or branch stored by an earlier
                    // confirmation is not overwritten.
                    if (Utilitario.LeBoolean(context, "parametros", "salvarApenasViagemSelecionada", false)) {
                        final ViagensDAO viagensDAO = new ViagensDAO(context);
                        final LinhasDAO linhasDAO = new LinhasDAO(context);

                        if (viagensDAO.RetornaViagem(viagem.getIDViagem()) == null) {
                            Viagens viagens = new Viagens();
                            viagens.setIdViagem(viagem.getIDViagem());
                            viagens.setIdCodigoLinha(viagem.getLinha().getIDCodigoLinha());
                            viagens.setHoraViagem(viagem.getHoraViagem());
                            viagens.setIdLinha(viagem.getLinha().getIDLinha());
                            viagens.setCodigoLinha(viagem.getLinha().getCodigoLinha());
                            viagens.setNomeLinha(viagem.getLinha().getNome());
                            viagens.setSentido(viagem.getSentido());
                            viagens.setIdVeiculo(viagem.getIdVeiculo());
                            viagens.setPlacaVeiculo(viagem.getPlacaVeiculo());
                            viagens.setMotorista(viagem.getMotorista());
                            viagens.setEmpresa(viagem.getEmpresa());
                            viagens.setFilial(viagem.getFilial());
                            viagens.setDataViagem(viagem.getDataViagem());
                            viagens.setIdTipoVeiculo(viagem.getIdTipoVeiculo());
                            viagens.setObrigaNascimento(viagem.getObrigaNascimento());
                            viagens.setIdadeMaxColo(viagem.getIdadeMaxColo());
                            // Andares falls back to 1 when either the vehicle type or its model is
                            // null.
                            viagens.setAndares(viagem.getTipoVeiculo() != null && viagem.getTipoVeiculo().getModeloVeiculo() != null ? viagem.getTipoVeiculo().getModeloVeiculo().getAndares() : 1);
                            // TipoServico is 0 when the vehicle type or its service value is null.
                            // Otherwise the value is cast to Double and truncated, so 2.0 becomes
                            // 2. A value that is not a Double throws ClassCastException, which the
                            // tap's catch shows.
                            viagens.setTipoServico(viagem.getTipoVeiculo() == null ? 0 : (int)(viagem.getTipoVeiculo().getTipoServico() != null ? ((Double) viagem.getTipoVeiculo().getTipoServico()).doubleValue() : 0.0));
                            viagens.setDescServico(viagem.getLinha().getDescServico());
                            viagens.setAgente(viagem.getAgente());

                            // The line is saved before the trip, and only when no line with this
                            // IDCodigoLinha is stored yet. Several trips of one line therefore
                            // share one stored line.
                            if (linhasDAO.RetornaLinha(viagem.getLinha().getIDCodigoLinha()) == null) {
                                linhasDAO.salvarLinha(viagem.getLinha());
                            }
                            viagensDAO.salvarViagem(viagens);
                        }
                    }

                    // From here on this is the sale's current trip. The confirmation flow nulls
                    // its ID through LimparViagemCarregada on its failure paths, but the trip
                    // object stays in the singleton.
                    PassagemBO.passagemVendaGetInstance().getViagem().Carregar(viagem);

                    // Passengers are loaded for this trip only when there is a connection, the
                    // login is not offline and agruparSelecaoLinhas is off.
                    if (Utilitario.VerificaConexao(context)
                            && !Utilitario.LeBoolean(context, "login", "offline", false)
                            && !Utilitario.LeBoolean(context, "parametros", "agruparSelecaoLinhas", false)) {
                        utilViagens.CarregaListaPassageiros(viagem.getIDViagem());
                    }

                    // Departures are fetched only when online, not offline and with
                    // salvarApenasViagemSelecionada on. In that case continua runs from the
                    // CarregarPartidas callback after the spinner closes. In every other case
                    // continua runs at once.
                    if (Utilitario.VerificaConexao(context)
                            && !Utilitario.LeBoolean(context, "login", "offline", false)
                            && Utilitario.LeBoolean(context, "parametros", "salvarApenasViagemSelecionada", false)) {

                        // The spinner is made non-cancelable so a back press cannot hide it while
                        // departures load. The callback below is what closes it.
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(context.getResources().getString(R.string.buscandoPartidas));
                        progressDialog.setTitle(context.getResources().getString(R.string.app_name));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        progressDialog.setCancelable(false);

                        // The callback's argument b is not read, so the next step runs regardless
                        // of what CarregarPartidas reports.
                        utilViagens.CarregarPartidas(viagem.getIDViagem(), viagem.getSentido(), null,b -> {
                            progressDialog.dismiss();

                            continua();
                        });
                    }
                    else {
                        continua();
                    }
                }
                catch (Exception ex) {
                    // Any exception during the tap is printed and shown. State set before it, such as
                    // the loaded trip, stays as it was.
                    ex.printStackTrace();
                    new MsgInformation(context, context.getString(R.string.app_name), ex.getMessage()).Execute();
                }
            }
        });
    }

    /**
     * Decides what follows a loaded trip. Vehicle and driver confirmation is required when either
     * the stored parameters from ParametrosDAO or the parameters singleton has
     * ConfirmarVeiculoMotorista equal to 1. Otherwise the host is told at once to move on from
     * LISTA_VIAGEM.
     */
    private void continua() {
        final ParametrosDAO parametrosDAO = new ParametrosDAO(context);

        if (parametrosDAO.RetornaParametro().getConfirmarVeiculoMotorista() == 1
                || PassagemBO.parametrosaGetInstance().getConfirmarVeiculoMotorista() == 1) {
            // Confirmation needs the vehicle list from the server. Without a connection the loaded
            // trip's ID is cleared, a message is shown and the screen stays on the list.
            if (Utilitario.VerificaConexao(this.context)) {
                ListarVeiculos();
            } else {
                LimparViagemCarregada();

                new MsgInformation(context, context.getString(R.string.app_name), "Sem conexão para listar veiculos").Execute();
            }
        } else {
            comunicacaoFragmento.proximoFragmento(tipo);
        }
    }

    /**
     * First stage of the confirmation. It fetches vehicles, builds the dialog and, only once the
     * driver list also succeeds, fills the dialog and shows it. Each failure path below, before
     * the dialog is shown, clears the loaded trip's ID.
     */
    private void ListarVeiculos() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.buscandoVeiculos));
            progressDialog.setTitle(context.getResources().getString(R.string.app_name));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);

            ListarVeiculosDocEnvio envio = new ListarVeiculosDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            // The filter text is sent to the server as is, in CondicaoWhere.
            envio.setCondicaoWhere("SITUACAO = 0");

            VeiculoService service = Utilitario.ObterRetrofitServico(context, TipoWebService.VEICULO).create(VeiculoService.class);
            Call<String> resposta = service.Listar(envio);

            // On Android, Retrofit delivers onResponse and onFailure on the main thread. That is
            // why the dialog and its views are built directly inside these callbacks.
            resposta.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    // Only HTTP 200 is treated as an answer. Any other code clears the trip and
                    // shows erroSemResposta.
                    if (response.code() == 200) {
                        String jsonRetorno = response.body();
                        if (jsonRetorno != null && !jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            try {
                                ListarVeiculosDocRetorno listarVeiculosDocRetorno = gson.fromJson(jsonRetorno, ListarVeiculosDocRetorno.class);

                                // An error ID that is null or empty means success. Otherwise the
                                // server's message is shown as a toast and the trip is cleared.
                                if ((listarVeiculosDocRetorno.getIdErro() == null || listarVeiculosDocRetorno.getIdErro().equals(""))) {
                                    // An empty vehicle list ends the flow like an error: the trip
                                    // is cleared and a message is shown.
                                    if (listarVeiculosDocRetorno.getOObj().size() > 0) {
                                        // The dialog and its content view must exist before
                                        // ListarMotoristas runs, because that method looks up the
                                        // driver field inside this dialog with findViewById.
                                        dialogVeiculoMotorista = new Dialog(context);
                                        dialogVeiculoMotorista.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        // The back key cannot close the dialog. It is left through
                                        // the close button, the fechar button or the end of a
                                        // confirm run.
                                        dialogVeiculoMotorista.setCancelable(false);
                                        dialogVeiculoMotorista.setContentView(R.layout.custom_veiculo_motorista);

                                        // The rest of the setup runs only if the driver list
                                        // loaded and its field was wired. On false the dialog is
                                        // dropped without being shown and the trip is cleared.
                                        ListarMotoristas(sucesso -> {
                                            if (sucesso) {
                                                editTextEmpresa = dialogVeiculoMotorista.findViewById(R.id.editTextEmpresa);
                                                editTextFilial = dialogVeiculoMotorista.findViewById(R.id.editTextFilial);
                                                // Company and branch cannot be typed. They change
                                                // only when a driver is picked, which copies that
                                                // driver's company and branch into them.
                                                editTextEmpresa.setEnabled(false);
                                                editTextFilial.setEnabled(false);

                                                autoCompleteTextViewVeiculo = dialogVeiculoMotorista.findViewById(R.id.autoCompleteTextViewVeiculo);
                                                // Suggestions open after one typed character.
                                                autoCompleteTextViewVeiculo.setThreshold(1);
                                                // Both vehicle fields are backed by the same
                                                // returned list. A pick in either field sets the
                                                // pending vehicle and fills the other field.
                                                adapterVeiculo = new AdapterVeiculo(context, R.layout.activity_main, R.id.lbl_name, listarVeiculosDocRetorno.getOObj());
                                                autoCompleteTextViewVeiculo.setAdapter(adapterVeiculo);
                                                imageViewVeiculo = dialogVeiculoMotorista.findViewById(R.id.imageViewVeiculo);

                                                autoCompleteTextViewNumVeiculo = dialogVeiculoMotorista.findViewById(R.id.autoCompleteTextViewNumVeiculo);
                                                autoCompleteTextViewNumVeiculo.setThreshold(1);
                                                adapterVeiculoID = new AdapterVeiculoID(context, R.layout.activity_main, R.id.lbl_name_id, listarVeiculosDocRetorno.getOObj());
                                                autoCompleteTextViewNumVeiculo.setAdapter(adapterVeiculoID);
                                                imageViewNumVeiculo = dialogVeiculoMotorista.findViewById(R.id.imageViewNumVeiculo);

                                                // Prefilled from the loaded trip, or empty when the
                                                // plate is null or empty. The false argument sets
                                                // the text without filtering, so no suggestion list
                                                // pops up when the dialog opens.
                                                autoCompleteTextViewVeiculo.setText(PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo() != null
                                                        && !PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo().equals("")
                                                        ? PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo() : "", false);
                                                autoCompleteTextViewNumVeiculo.setText(PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo() != null
                                                        && !PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo().equals("")
                                                        ? PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo() : "", false);

                                                // Company and branch start from the loaded trip, not
                                                // from any driver. A later driver pick overwrites
                                                // them.
                                                editTextEmpresa.setText(PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa() != null
                                                        && !PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa().equals("")
                                                        ? PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa() : "");
                                                editTextFilial.setText(PassagemBO.passagemVendaGetInstance().getViagem().getFilial() != null
                                                        && !PassagemBO.passagemVendaGetInstance().getViagem().getFilial().equals("")
                                                        ? PassagemBO.passagemVendaGetInstance().getViagem().getFilial() : "");

                                                btn_confirma = dialogVeiculoMotorista.findViewById(R.id.buttonConfirmar);
                                                btn_fechar = dialogVeiculoMotorista.findViewById(R.id.buttonFechar);
                                                btn_closeVeiculoMotorista = dialogVeiculoMotorista.findViewById(R.id.btn_closeVeiculoMotorista);

                                                // Discards the pending vehicle pick and closes the
                                                // dialog. The trip stays loaded and no navigation
                                                // happens, so the list stays on screen.
                                                btn_fechar.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        veiculo = null;
                                                        placaVeiculo = null;
                                                        idTipoVeiculo = 0;

                                                        dialogVeiculoMotorista.dismiss();
                                                    }
                                                });
                                                btn_confirma.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // All five fields must be non-empty. The check reads
                                                        // the texts, not the pending picks, so a prefilled
                                                        // vehicle with no new pick passes. The vehicle step
                                                        // is then skipped and counted as done.
                                                        if (autoCompleteTextViewVeiculo.getText().toString().equals("") || autoCompleteTextViewNumVeiculo.getText().toString()
                                                                .equals("") || autoCompleteTextViewMotorista.getText().toString().equals("") || editTextEmpresa.getText().toString().equals("")
                                                                || editTextFilial.getText().toString().equals("")) {

                                                            Toast.makeText(context, "Preenchimentos obrigatórios dos campos.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            // A separate spinner from the vehicle-list one. The
                                                            // coordinating thread dismisses it after the four
                                                            // steps.
                                                            final ProgressDialog progressDialog = new ProgressDialog(context);
                                                            progressDialog.setMessage(context.getResources().getString(R.string.aguardeAlteracao));
                                                            progressDialog.setTitle(context.getResources().getString(R.string.app_name));
                                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                            progressDialog.show();
                                                            progressDialog.setCancelable(false);

                                                            // Cada alteração roda em sua própria thread; esta aguarda o aviso de término de cada uma
                                                            new Thread(() -> {
                                                                // The steps run in a fixed order: vehicle, driver,
                                                                // company, branch. Each one is started and awaited
                                                                // before the next, so at most one change is in
                                                                // flight. Waiting here rather than on the main
                                                                // thread leaves the main thread free for the
                                                                // Retrofit callbacks that end each step.
                                                                try {
                                                                    //Veículo
                                                                    Thread t = new Thread(() -> {
                                                                        // t2 is this step's own Thread object, the same
                                                                        // object the coordinator holds as t and waits on.
                                                                        // Notifying t2 therefore wakes the coordinator.
                                                                        Thread t2 = Thread.currentThread();

                                                                        // The vehicle step calls the server only when a
                                                                        // vehicle was picked and it differs from the trip's
                                                                        // vehicle ID. Otherwise the step counts as done with
                                                                        // veiculoAlterado true, so an unchanged vehicle does
                                                                        // not block moving on.
                                                                        if (veiculo != null && !veiculo.equals("") && !veiculo.equals(PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo())) {
                                                                            // The step's thread waits here for its answer: its end would otherwise wake the
                                                                            // coordinating thread before the answer came.
                                                                            synchronized (t2) {
                                                                            // AlterarVeiculo only queues the request. The wait
                                                                            // on t2 below releases this monitor, which lets the
                                                                            // callback's synchronized block enter and notify.
                                                                            AlterarVeiculo(veiculo, idTipoVeiculo, new AlterarVeiculoCallback() {
                                                                                @Override
                                                                                public void onResponse(Boolean resultado) {
                                                                                    // On success the new vehicle is written first to the
                                                                                    // local trip row and then to the loaded trip. On
                                                                                    // failure neither one changes.
                                                                                    if (resultado) {
                                                                                        ViagensDAO viagensDAO = new ViagensDAO(context);
                                                                                        viagensDAO.alterarVeiculo(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), veiculo, placaVeiculo, idTipoVeiculo);
                                                                                        PassagemBO.passagemVendaGetInstance().getViagem().setIdVeiculo(veiculo);
                                                                                        PassagemBO.passagemVendaGetInstance().getViagem().setPlacaVeiculo(placaVeiculo);
                                                                                        PassagemBO.passagemVendaGetInstance().getViagem().setIdTipoVeiculo(idTipoVeiculo);
                                                                                        Toast.makeText(context, "Veiculo alterado!", Toast.LENGTH_SHORT).show();
                                                                                        veiculoAlterado = true;
                                                                                    } else {
                                                                                        Toast.makeText(context, "Não foi possível alterar o veículo", Toast.LENGTH_SHORT).show();
                                                                                        veiculoAlterado = false;
                                                                                    }
                                                                                    // The pending pick is cleared on both outcomes. The
                                                                                    // fields are then refilled from the loaded trip, so
                                                                                    // after a failure they show the previous vehicle
                                                                                    // again.
                                                                                    veiculo = null;
                                                                                    placaVeiculo = null;
                                                                                    idTipoVeiculo = 0;
                                                                                    autoCompleteTextViewVeiculo.setText(PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo() != null
                                                                                            && !PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo().equals("")
                                                                                            ? PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo() : "", false);
                                                                                    // A field whose change the server accepted is
                                                                                    // locked. A field whose change failed stays
                                                                                    // editable.
                                                                                    autoCompleteTextViewVeiculo.setEnabled(!resultado);
                                                                                    imageViewVeiculo.setEnabled(!resultado);

                                                                                    autoCompleteTextViewNumVeiculo.setText(PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo() != null
                                                                                            && !PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo().equals("")
                                                                                            ? PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo() : "", false);
                                                                                    autoCompleteTextViewNumVeiculo.setEnabled(!resultado);
                                                                                    imageViewNumVeiculo.setEnabled(!resultado);

                                                                                    // notifyAll wakes this step's wait. When the step
                                                                                    // thread then ends, the ending Thread wakes the
                                                                                    // coordinator waiting on the same object.
                                                                                    synchronized (t2) {
                                                                                        t2.notifyAll();
                                                                                    }
                                                                                }
                                                                            });
                                                                                try {
                                                                                    // Releases t2's monitor until the callback notifies.
                                                                                    t2.wait();
                                                                                } catch (InterruptedException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Nothing to change counts as success for this step.
                                                                            veiculoAlterado = true;
                                                                            synchronized (t2) {
                                                                                // Wakes the coordinator directly. It is already
                                                                                // waiting, because it held the monitor from start()
                                                                                // until wait() released it.
                                                                                t2.notify();
                                                                            }
                                                                        }
                                                                    });
                                                                    synchronized (t) {
                                                                        // Started with the monitor held: a step that ends at once cannot notify before the wait.
                                                                        t.start();
                                                                        // Returns when the step notifies or its thread ends.
                                                                        // Either way veiculoAlterado now holds this run's
                                                                        // vehicle result.
                                                                        t.wait();
                                                                    }

                                                                    //Motorista
                                                                    t = new Thread(() -> {
                                                                        // The driver step has the same structure as the
                                                                        // vehicle step, keyed on idMotorista from the driver
                                                                        // pick.
                                                                        Thread t2 = Thread.currentThread();

                                                                        // idMotorista is set only by picking from the driver
                                                                        // list. It is compared with the trip's Motorista
                                                                        // string, so picking the current driver sends
                                                                        // nothing and counts as done.
                                                                        if (idMotorista != null && !idMotorista.equals("") && !idMotorista.equals(PassagemBO.passagemVendaGetInstance().getViagem().getMotorista())) {
                                                                            // The step's thread waits here for its answer: its end would otherwise wake the
                                                                            // coordinating thread before the answer came.
                                                                            synchronized (t2) {
                                                                            AlterarMotorista(idMotorista, new AlterarMotoristaCallback() {
                                                                                @Override
                                                                                public void onResponse(Boolean resultado) {
                                                                                    // On success the local trip row and then the loaded
                                                                                    // trip take the new driver ID.
                                                                                    if (resultado) {
                                                                                        ViagensDAO viagensDAO = new ViagensDAO(context);
                                                                                        viagensDAO.alterarMotorista(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idMotorista);
                                                                                        PassagemBO.passagemVendaGetInstance().getViagem().setMotorista(idMotorista);
                                                                                        Toast.makeText(context, "Motorista alterado!", Toast.LENGTH_SHORT).show();
                                                                                        motoristaAlterado = true;
                                                                                    } else {
                                                                                        Toast.makeText(context, "Não foi possível alterar o motorista", Toast.LENGTH_SHORT).show();
                                                                                        motoristaAlterado = false;
                                                                                    }
                                                                                    // The field is refilled from the loaded trip's
                                                                                    // Motorista value and locked only when the change
                                                                                    // was accepted.
                                                                                    autoCompleteTextViewMotorista.setText(PassagemBO.passagemVendaGetInstance().getViagem().getMotorista() != null
                                                                                            && !PassagemBO.passagemVendaGetInstance().getViagem().getMotorista().equals("")
                                                                                            ? PassagemBO.passagemVendaGetInstance().getViagem().getMotorista() : "");
                                                                                    autoCompleteTextViewMotorista.setEnabled(!resultado);

                                                                                    synchronized (t2) {
                                                                                        t2.notifyAll();
                                                                                    }
                                                                                }
                                                                            });
                                                                                try {
                                                                                    t2.wait();
                                                                                } catch (InterruptedException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            motoristaAlterado = true;
                                                                            synchronized (t2) {
                                                                                t2.notify();
                                                                            }
                                                                        }
                                                                    });
                                                                    synchronized (t) {
                                                                        t.start();
                                                                        // t now refers to the driver step's thread. As
                                                                        // before, this returns when that thread notifies or
                                                                        // ends, leaving the result in motoristaAlterado.
                                                                        t.wait();
                                                                    }

                                                                    //Empresa
                                                                    t = new Thread(() -> {
                                                                        Thread t2 = Thread.currentThread();

                                                                        // The company step compares the field text with the
                                                                        // trip's company. The field starts with the trip's
                                                                        // value and cannot be typed, so it usually differs
                                                                        // only after a driver pick brought another company.
                                                                        if (!editTextEmpresa.getText().toString().equals(PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa())) {
                                                                            // The step's thread waits here for its answer: its end would otherwise wake the
                                                                            // coordinating thread before the answer came.
                                                                            synchronized (t2) {
                                                                            // The same field text is sent here and stored
                                                                            // locally and in the loaded trip by the callback on
                                                                            // success.
                                                                            AlterarEmpresa(editTextEmpresa.getText().toString(), new AlterarEmpresaCallback() {
                                                                                @Override
                                                                                public void onResponse(Boolean resultado) {
                                                                                    if (resultado) {
                                                                                        ViagensDAO viagensDAO = new ViagensDAO(context);
                                                                                        viagensDAO.alterarEmpresa(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), editTextEmpresa.getText().toString());
                                                                                        PassagemBO.passagemVendaGetInstance().getViagem().setEmpresa(editTextEmpresa.getText().toString());
                                                                                        Toast.makeText(context, "Empresa alterada!", Toast.LENGTH_SHORT).show();
                                                                                        empresaAlterada = true;
                                                                                    } else {
                                                                                        Toast.makeText(context, "Não foi possível alterar a empresa", Toast.LENGTH_SHORT).show();
                                                                                        empresaAlterada = false;
                                                                                    }
                                                                                    editTextEmpresa.setText(PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa() != null
                                                                                            && !PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa().equals("")
                                                                                            ? PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa() : "");
                                                                                    editTextEmpresa.setEnabled(!resultado);

                                                                                    synchronized (t2) {
                                                                                        t2.notifyAll();
                                                                                    }
                                                                                }
                                                                            });
                                                                                try {
                                                                                    t2.wait();
                                                                                } catch (InterruptedException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            empresaAlterada = true;
                                                                            synchronized (t2) {
                                                                                t2.notify();
                                                                            }
                                                                        }
                                                                    });
                                                                    synchronized (t) {
                                                                        t.start();
                                                                        // Waits for the company step in the same way. Its
                                                                        // result is in empresaAlterada.
                                                                        t.wait();
                                                                    }

                                                                    //Filial
                                                                    t = new Thread(() -> {
                                                                        Thread t2 = Thread.currentThread();

                                                                        // The branch step follows the same rule as the
                                                                        // company step: it runs when the field text differs
                                                                        // from the trip's branch.
                                                                        if (!editTextFilial.getText().toString().equals(PassagemBO.passagemVendaGetInstance().getViagem().getFilial())) {
                                                                            // The step's thread waits here for its answer: its end would otherwise wake the
                                                                            // coordinating thread before the answer came.
                                                                            synchronized (t2) {
                                                                            AlterarFilial(editTextFilial.getText().toString(), new AlterarFilialCallback() {
                                                                                @Override
                                                                                public void onResponse(Boolean resultado) {
                                                                                    if (resultado) {
                                                                                        ViagensDAO viagensDAO = new ViagensDAO(context);
                                                                                        viagensDAO.alterarFilial(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), editTextFilial.getText().toString());
                                                                                        PassagemBO.passagemVendaGetInstance().getViagem().setFilial(editTextFilial.getText().toString());
                                                                                        Toast.makeText(context, "Filial alterada!", Toast.LENGTH_SHORT).show();
                                                                                        filialAlterada = true;
                                                                                    } else {
                                                                                        Toast.makeText(context, "Não foi possível alterar a filial", Toast.LENGTH_SHORT).show();
                                                                                        filialAlterada = false;
                                                                                    }
                                                                                    editTextFilial.setText(PassagemBO.passagemVendaGetInstance().getViagem().getFilial() != null
                                                                                            && !PassagemBO.passagemVendaGetInstance().getViagem().getFilial().equals("")
                                                                                            ? PassagemBO.passagemVendaGetInstance().getViagem().getFilial() : "");
                                                                                    editTextFilial.setEnabled(!resultado);

                                                                                    synchronized (t2) {
                                                                                        t2.notifyAll();
                                                                                    }
                                                                                }
                                                                            });
                                                                                try {
                                                                                    t2.wait();
                                                                                } catch (InterruptedException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            filialAlterada = true;
                                                                            synchronized (t2) {
                                                                                t2.notify();
                                                                            }
                                                                        }
                                                                    });
                                                                    synchronized (t) {
                                                                        t.start();
                                                                        // Last step. After it returns, all four flags hold
                                                                        // this run's outcome.
                                                                        t.wait();
                                                                    }
                                                                }
                                                                catch (Exception ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                                // Reached both when all steps are done and when the
                                                                // chain stopped early.
                                                                progressDialog.dismiss();

                                                                // Moving on needs all four flags. A step with
                                                                // nothing to change has already set its flag true,
                                                                // so a change the server refused or could not
                                                                // receive blocks the move.
                                                                if (veiculoAlterado && motoristaAlterado && empresaAlterada && filialAlterada) {
                                                                    // Dismissal and navigation are posted to the main
                                                                    // thread, where view calls and the fragment change
                                                                    // must run.
                                                                    ContextCompat.getMainExecutor(context).execute(() -> {
                                                                        dialogVeiculoMotorista.dismiss();
                                                                        comunicacaoFragmento.proximoFragmento(tipo);
                                                                    });
                                                                } else {
                                                                    // On failure the pending vehicle is dropped, the
                                                                    // dialog closed and the trip's ID cleared, so the
                                                                    // operator must tap a trip again. Steps the server
                                                                    // already accepted stay saved locally.
                                                                    veiculo = null;
                                                                    placaVeiculo = null;
                                                                    idTipoVeiculo = 0;
                                                                    dialogVeiculoMotorista.dismiss();

                                                                    LimparViagemCarregada();

                                                                    ContextCompat.getMainExecutor(context).execute(() -> {
                                                                        Toast.makeText(context, "Obrigatório atualizar todos os campos, tente novamente.", Toast.LENGTH_LONG).show();
                                                                    });
                                                                }
                                                            }).start();
                                                        }
                                                    }
                                                });
                                                // Same effect as fechar: drops the pending vehicle
                                                // and closes, leaving the loaded trip in place.
                                                btn_closeVeiculoMotorista.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        veiculo = null;
                                                        placaVeiculo = null;
                                                        idTipoVeiculo = 0;

                                                        dialogVeiculoMotorista.dismiss();
                                                    }
                                                });
                                                // The icon opens the full suggestion list without
                                                // any typing.
                                                imageViewVeiculo.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        autoCompleteTextViewVeiculo.showDropDown();
                                                    }
                                                });
                                                imageViewNumVeiculo.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        autoCompleteTextViewNumVeiculo.showDropDown();
                                                    }
                                                });

                                                // Picking by plate records the vehicle ID, plate and
                                                // type ID as the pending change and writes the ID
                                                // into the other vehicle field. Both strings are
                                                // trimmed.
                                                autoCompleteTextViewVeiculo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        OObj itemVeiculo = adapterVeiculo.getItem(position);
                                                        if (itemVeiculo != null) {
                                                            veiculo = String.valueOf(itemVeiculo.getIDVEICULO()).trim();
                                                            placaVeiculo = String.valueOf(itemVeiculo.getPLACA()).trim();
                                                            idTipoVeiculo = itemVeiculo.getIDTIPOVEICULO();

                                                            autoCompleteTextViewNumVeiculo.setText(veiculo);
                                                        }
                                                    }
                                                });

                                                // Mirror of the plate pick: it records the same
                                                // three values and writes the plate into the plate
                                                // field.
                                                autoCompleteTextViewNumVeiculo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        OObj itemVeiculo = adapterVeiculoID.getItem(position);
                                                        if (itemVeiculo != null) {
                                                            veiculo = String.valueOf(itemVeiculo.getIDVEICULO()).trim();
                                                            placaVeiculo = String.valueOf(itemVeiculo.getPLACA()).trim();
                                                            idTipoVeiculo = itemVeiculo.getIDTIPOVEICULO();

                                                            autoCompleteTextViewVeiculo.setText(placaVeiculo);
                                                        }
                                                    }
                                                });

                                                // Shown only after both lists have loaded and every
                                                // listener is in place.
                                                dialogVeiculoMotorista.show();
                                            } else {
                                                // The dialog reference is dropped unseen. The trip
                                                // is cleared because the confirmation cannot be done
                                                // without drivers.
                                                dialogVeiculoMotorista = null;

                                                LimparViagemCarregada();
                                            }
                                        });
                                    } else {
                                        LimparViagemCarregada();
                                        new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível encontrar veículos").Execute();
                                    }
                                } else {
                                    LimparViagemCarregada();
                                    Toast.makeText(context, listarVeiculosDocRetorno.getMensagem(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                                // Covers Gson failing on the body and errors while building the
                                // dialog. The exception's message is shown after the trip is
                                // cleared.
                                LimparViagemCarregada();

                                new MsgInformation(context, context.getString(R.string.app_name), ex.getMessage()).Execute();
                            }
                        } else {
                            LimparViagemCarregada();
                            new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível encontrar veículos").Execute();
                        }
                    } else {
                        LimparViagemCarregada();

                        new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.erroSemResposta)).Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure closes the spinner and clears the trip, so the list stays
                    // with no trip selected.
                    progressDialog.dismiss();
                    LimparViagemCarregada();

                    new MsgInformation(context, context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                }
            });
        } catch (Exception ex) {
            // Reached when building the request or service throws before the call is queued. The
            // trip is cleared and the message includes erroConexao.
            LimparViagemCarregada();

            new MsgInformation(context, context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
        }
    }

    /**
     * Second stage: loads drivers with the filter text sent as is and wires the driver field
     * inside dialogVeiculoMotorista, which must already exist. It reports true only after the
     * field, adapter, preselected name and listeners are set. Every other path shows why and
     * reports false, and the caller then clears the trip.
     */
    private void ListarMotoristas(ListarMotoristasCallback listarMotoristasCallback) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.buscandoVeiculos));
            progressDialog.setTitle(context.getResources().getString(R.string.app_name));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);

            ListarOperadoresDocEnvio envio = new ListarOperadoresDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            // The leading space and the table-qualified column are part of the filter string
            // exactly as sent.
            envio.setCondicaoWhere(" MOTORISTA = 1 and OPERADORES.SITUACAO = 0");

            OperadoresService service = Utilitario.ObterRetrofitServico(context, TipoWebService.OPERADORES).create(OperadoresService.class);
            Call<String> resposta = service.Listar(envio);

            resposta.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    if (response.code() == 200) {
                        String jsonRetorno = response.body();
                        if (!jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            try {
                                ListarOperadoresDocRetorno listarOperadoresDocRetorno = gson.fromJson(jsonRetorno, ListarOperadoresDocRetorno.class);

                                // As with vehicles, a null or empty error ID means success.
                                // Otherwise the server's message is shown and false is reported.
                                if ((listarOperadoresDocRetorno.getIdErro() == null || listarOperadoresDocRetorno.getIdErro().equals(""))) {
                                    if (listarOperadoresDocRetorno.getOObj().size() > 0) {
                                        // This field lives in the dialog built by ListarVeiculos
                                        // just before the call.
                                        autoCompleteTextViewMotorista = dialogVeiculoMotorista.findViewById(R.id.autoCompleteTextViewMotorista);
                                        autoCompleteTextViewMotorista.setThreshold(1);
                                        adapterMotorista = new AdapterMotorista(context, R.layout.activity_main, R.id.lbl_name, listarOperadoresDocRetorno.getOObj());
                                        autoCompleteTextViewMotorista.setAdapter(adapterMotorista);
                                        imageViewMotorista = dialogVeiculoMotorista.findViewById(R.id.imageViewMotorista);

                                        // The trip's Motorista is parsed as an integer and looked
                                        // up with retorna. If a driver is found its name is shown;
                                        // if none is found, or the trip has no driver, the field
                                        // stays empty. A non-numeric value throws
                                        // NumberFormatException, caught below, so the list counts
                                        // as failed.
                                        OObjMotorista motoristaSelecionado = new OObjMotorista();
                                        autoCompleteTextViewMotorista.setText(PassagemBO.passagemVendaGetInstance().getViagem().getMotorista() != null
                                                && !PassagemBO.passagemVendaGetInstance().getViagem().getMotorista().equals("")
                                                ? ((motoristaSelecionado = adapterMotorista.retorna(Integer.parseInt(PassagemBO.passagemVendaGetInstance().getViagem().getMotorista()))) != null
                                                ? motoristaSelecionado.getNOME() : "") : ""
                                                , false);
                                        // Picking a driver records its operator ID as the pending
                                        // driver and copies its company and branch into the locked
                                        // fields. Those values then drive the company and branch
                                        // steps.
                                        autoCompleteTextViewMotorista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                OObjMotorista itemMotorista = adapterMotorista.getItem(position);
                                                if (itemMotorista != null) {
                                                    idMotorista = String.valueOf(itemMotorista.getIDOPERADOR()).trim();
                                                    editTextEmpresa.setText(String.valueOf(itemMotorista.getEMPRESA()).trim());
                                                    editTextFilial.setText(String.valueOf(itemMotorista.getFILIAL()).trim());
                                                }
                                            }
                                        });
                                        imageViewMotorista.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                autoCompleteTextViewMotorista.showDropDown();
                                            }
                                        });

                                        // Reported last, so the caller's setup runs with the
                                        // driver field already wired.
                                        listarMotoristasCallback.onResponse(true);
                                    } else {
                                        new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível encontrar motoristas").Execute();
                                        listarMotoristasCallback.onResponse(false);
                                    }
                                } else {
                                    Toast.makeText(context, listarOperadoresDocRetorno.getMensagem(), Toast.LENGTH_LONG).show();
                                    listarMotoristasCallback.onResponse(false);
                                }
                            } catch (Exception ex) {
                                new MsgInformation(context, context.getString(R.string.app_name), ex.getMessage()).Execute();
                                // Any parse or lookup error ends the flow through false after its
                                // message is shown.
                                listarMotoristasCallback.onResponse(false);
                            }
                        } else {
                            new MsgInformation(context, context.getString(R.string.app_name), "Não foi possível encontrar motoristas").Execute();
                            listarMotoristasCallback.onResponse(false);
                        }
                    } else {
                        new MsgInformation(context, context.getString(R.string.app_name), context.getString(R.string.erroSemResposta)).Execute();
                        listarMotoristasCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();

                    new MsgInformation(context, context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                    // A network failure reports false after the message, so the caller clears the
                    // trip.
                    listarMotoristasCallback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            new MsgInformation(context, context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
            listarMotoristasCallback.onResponse(false);
        }
    }

    /**
     * Reports whether the server accepted the vehicle change. The driver, company, branch and
     * driver-list callbacks have the same shape.
     */
    public interface AlterarVeiculoCallback {
        void onResponse(Boolean resultado);
    }
    /**
     * Sends the session ID, the loaded trip's ID, the vehicle ID and the type ID. It changes
     * nothing locally; the caller stores the change only on true.
     */
    private void AlterarVeiculo(String idVeiculo, int idTipoVeiculo, AlterarVeiculoCallback alterarVeiculoCallback) {
        try {
            AlterarVeiculoDocEnvio envio = new AlterarVeiculoDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setIdVeiculo(idVeiculo);
            envio.setIdTipoVeiculo(idTipoVeiculo);

            ViagensService service = Utilitario.ObterRetrofitServico(context, TipoWebService.VIAGENS).create(ViagensService.class);
            Call<String> resposta = service.AlterarVeiculo(envio);

            resposta.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A change counts as accepted only when the HTTP code is 200, the body is not
                    // empty and the error ID is null or the empty string. Every other case reports
                    // false.
                    if (response.code() == 200) {
                        String jsonRetorno = response.body();
                        if (!jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            AlterarVeiculoDocRetorno retorno = gson.fromJson(jsonRetorno, AlterarVeiculoDocRetorno.class);

                            if (retorno.getIdErro() == null || retorno.getIdErro().equals("")) {
                                alterarVeiculoCallback.onResponse(true);
                            } else {
                                alterarVeiculoCallback.onResponse(false);
                            }
                        } else {
                            alterarVeiculoCallback.onResponse(false);
                        }
                    } else {
                        alterarVeiculoCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    alterarVeiculoCallback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            // Errors while building the request report false on the calling thread, before any
            // network call is made.
            alterarVeiculoCallback.onResponse(false);
        }
    }

    /**
     * Reports whether the server accepted the driver change.
     */
    public interface AlterarMotoristaCallback {
        void onResponse(Boolean resultado);
    }
    /**
     * Sends the session ID, the loaded trip's ID and the operator ID of the picked driver. The
     * answer is judged by the same rule as the vehicle change.
     */
    private void AlterarMotorista(String idMotorista, AlterarMotoristaCallback alterarMotoristaCallback) {
        try {
            AlterarMotoristaDocEnvio envio = new AlterarMotoristaDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setMotorista(idMotorista);

            ViagensService service = Utilitario.ObterRetrofitServico(context, TipoWebService.VIAGENS).create(ViagensService.class);
            Call<String> resposta = service.AlterarMotorista(envio);

            resposta.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        String jsonRetorno = response.body();
                        if (!jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            AlterarMotoristaDocRetorno retorno = gson.fromJson(jsonRetorno, AlterarMotoristaDocRetorno.class);

                            if (retorno.getIdErro() == null || retorno.getIdErro().equals("")) {
                                alterarMotoristaCallback.onResponse(true);
                            } else {
                                alterarMotoristaCallback.onResponse(false);
                            }
                        } else {
                            alterarMotoristaCallback.onResponse(false);
                        }
                    } else {
                        alterarMotoristaCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    alterarMotoristaCallback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            alterarMotoristaCallback.onResponse(false);
        }
    }

    /**
     * Reports whether the server accepted the company change.
     */
    public interface AlterarEmpresaCallback {
        void onResponse(Boolean resultado);
    }
    /**
     * Sends the session ID, the loaded trip's ID and the company text from the dialog. The same
     * acceptance rule applies.
     */
    private void AlterarEmpresa(String empresa, AlterarEmpresaCallback alterarEmpresaCallback) {
        try {
            AlterarEmpresaDocEnvio envio = new AlterarEmpresaDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setEmpresa(empresa);

            ViagensService service = Utilitario.ObterRetrofitServico(context, TipoWebService.VIAGENS).create(ViagensService.class);
            Call<String> resposta = service.AlterarEmpresa(envio);

            resposta.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        String jsonRetorno = response.body();
                        if (!jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            AlterarEmpresaDocRetorno retorno = gson.fromJson(jsonRetorno, AlterarEmpresaDocRetorno.class);

                            if (retorno.getIdErro() == null || retorno.getIdErro().equals("")) {
                                alterarEmpresaCallback.onResponse(true);
                            } else {
                                alterarEmpresaCallback.onResponse(false);
                            }
                        } else {
                            alterarEmpresaCallback.onResponse(false);
                        }
                    } else {
                        alterarEmpresaCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    alterarEmpresaCallback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            alterarEmpresaCallback.onResponse(false);
        }
    }

    /**
     * Reports whether the server accepted the branch change.
     */
    public interface AlterarFilialCallback {
        void onResponse(Boolean resultado);
    }
    /**
     * Sends the session ID, the loaded trip's ID and the branch text from the dialog. The same
     * acceptance rule applies.
     */
    private void AlterarFilial(String filial, AlterarFilialCallback alterarFilialCallback) {
        try {
            AlterarFilialDocEnvio envio = new AlterarFilialDocEnvio();;
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setFilial(filial);

            ViagensService service = Utilitario.ObterRetrofitServico(context, TipoWebService.VIAGENS).create(ViagensService.class);
            Call<String> resposta = service.AlterarFilial(envio);

            resposta.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        String jsonRetorno = response.body();
                        if (!jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            AlterarFilialDocRetorno retorno = gson.fromJson(jsonRetorno, AlterarFilialDocRetorno.class);

                            if (retorno.getIdErro() == null || retorno.getIdErro().equals("")) {
                                alterarFilialCallback.onResponse(true);
                            } else {
                                alterarFilialCallback.onResponse(false);
                            }
                        } else {
                            alterarFilialCallback.onResponse(false);
                        }
                    } else {
                        alterarFilialCallback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    alterarFilialCallback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            alterarFilialCallback.onResponse(false);
        }
    }

    /**
     * Only the trip's ID is nulled. Vehicle, driver, company and branch on the PassagemBO trip
     * keep whatever they held.
     */
    private void LimparViagemCarregada() {
        PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(null);
    }

    /**
     * These views and adapters are reassigned each time ListarVeiculos builds the dialog, so they
     * refer to the latest dialog.
     */
    private ImageView imageViewVeiculo;
    private AutoCompleteTextView autoCompleteTextViewVeiculo;
    private ImageView imageViewNumVeiculo;
    private AutoCompleteTextView autoCompleteTextViewNumVeiculo;
    private AdapterVeiculo adapterVeiculo;
    private AdapterVeiculoID adapterVeiculoID;
    /**
     * Pending vehicle pick, set by either vehicle field and read by the vehicle step. It is
     * cleared on close, on fechar, after the vehicle step and on a failed run. Null means no new
     * vehicle was picked.
     */
    private String veiculo, placaVeiculo;
    private Button btn_confirma, btn_fechar, btn_closeVeiculoMotorista;
    private Dialog dialogVeiculoMotorista;
    private ImageView imageViewMotorista;
    private AutoCompleteTextView autoCompleteTextViewMotorista;
    private AdapterMotorista adapterMotorista;
    /**
     * Operator ID of the last picked driver. It is set only by the driver field's item click and
     * read by the driver step.
     */
    private String idMotorista;
    /**
     * Vehicle type of the pending pick, 0 when there is none.
     */
    private int idTipoVeiculo;
    private EditText editTextEmpresa;
    private EditText editTextFilial;
    /**
     * One flag per confirm step. They are written from step threads and Retrofit callbacks, and
     * the coordinating thread reads all four after the last step to decide whether to move on.
     */
    private Boolean veiculoAlterado, motoristaAlterado, empresaAlterada, filialAlterada;

    /**
     * Reports whether the driver list loaded and the driver field was wired into the dialog.
     */
    public interface ListarMotoristasCallback {
        void onResponse(Boolean resultado);
    }

    /**
     * Counts rows straight from the shared list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return this.listaViagens.size();
    }
}
