/*
 * Fragment screen for boarding checks that reads a ticket access key, either scanned with the
 * camera, typed, or looked up on the server from a series and ticket number. Each input path goes
 * through EnviaChaveAcesso, which validates the input and hands a key to LerChaveBPe. LerChaveBPe
 * updates the local passenger table and posts the boarding to the VENDAPASSAGEM web service. When
 * there is no connection or the call fails and the embarqueOffline parameter is on, it falls back
 * to EmbarqueOffline. Results go through CarregarDialogPassageiro, which adds successful keys to
 * the shared list on screen and then either shows the passenger popup or beeps and reopens the
 * scanner. The blocoEletronico field is shared state: whichever of the scan, the typed-length
 * check or the series lookup ran last decides how the key is validated and which request field
 * carries it.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaEmbarqueBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaPassageiroBPe;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ReimprimePassagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaEmbarqueBPeDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ReimprimePassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BilheteEmbarqueFragment extends Fragment {
    /**
     * Holds the access key being processed: filled by a scan or typed by the user, trimmed in
     * place by EnviaChaveAcesso and cleared once a result is shown.
     */
    public EditText editTextChaveBpe;

    private Button buttonEnviar;
    private Button buttonLeitor;
    private Button buttonClose;
    /**
     * Button in the passenger popup that closes it and reopens the scanner for the next passenger.
     */
    private Button buttonProxPass;

    /**
     * When checked, successful boardings also open the passenger popup; when unchecked, only
     * errors do, and successes give a toast and a beep instead.
     */
    private CheckBox checkBoxStatus;

    /**
     * Shows the successfully boarded keys through the adapter that SetupLista installs.
     */
    private ListView ListViewChaveBpe;

    private TextView textViewPoltrona;
    private TextView textViewObservacao;
    private TextView textViewOrigem;
    private TextView textViewDestino;
    private TextView textViewDescNome;
    private TextView textViewNome;
    private TextView textViewDocumento;
    private TextView textViewDescDocumento;
    private TextView textViewCPF;

    /**
     * Series of a ticket to look up; used together with editTextPassagem in place of a key.
     */
    private TextView editTextSerie;

    /**
     * Ticket number for the series lookup; Integer.parseInt needs the trimmed text to be a plain
     * integer.
     */
    private TextView editTextPassagem;

    /**
     * One popup, built once per view creation and refilled for every result by
     * CarregarDialogPassageiro; it is not cancelable, so it closes only through its buttons or the
     * 20-second timer.
     */
    private Dialog dialogPassageiro;

    /**
     * Set by the scan, the series lookup or, for a typed key, by its length (45 or 46 characters
     * is a bloco key). It decides the accepted key length (44 for BPe, 44 to 46 for bloco) and
     * which request field carries the key.
     */
    private boolean blocoEletronico = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bilhete_embarque, container, false);
        // EventosButton must run first because it assigns ListViewChaveBpe, which SetupLista
        // reads; swapping the two calls would leave the list view null.
        this.EventosButton(view);
        this.SetupLista();
        return view;
    }
    /**
     * Binds the screen's views, builds the passenger popup from custom_passageiro and wires every
     * click and checkbox listener.
     */
    private void EventosButton(View view) {

        editTextChaveBpe = view.findViewById(R.id.editTextChaveBpe);

        buttonEnviar = view.findViewById(R.id.buttonEnviar);

        buttonLeitor = view.findViewById(R.id.buttonLeitor);

        ListViewChaveBpe = view.findViewById(R.id.ListViewChaveBpe);

        editTextSerie = view.findViewById(R.id.editTextSerie);

        editTextPassagem = view.findViewById(R.id.editTextPassagem);

        checkBoxStatus = view.findViewById(R.id.checkBoxStatus);

        dialogPassageiro = new Dialog(getContext());
        // A transparent window background lets only the custom layout draw, without the default
        // dialog background.
        dialogPassageiro.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogPassageiro.setCancelable(false);
        dialogPassageiro.setContentView(R.layout.custom_passageiro);

        textViewPoltrona = dialogPassageiro.findViewById(R.id.textViewPoltrona);
        textViewObservacao = dialogPassageiro.findViewById(R.id.textViewObservacao);
        textViewOrigem = dialogPassageiro.findViewById(R.id.textViewOrigem);
        textViewDestino = dialogPassageiro.findViewById(R.id.textViewDestino);
        textViewNome = dialogPassageiro.findViewById(R.id.textViewNome);
        textViewDescNome = dialogPassageiro.findViewById(R.id.textViewDescNome);
        textViewDocumento = dialogPassageiro.findViewById(R.id.textViewDocumento);
        textViewDescDocumento = dialogPassageiro.findViewById(R.id.textViewDescDocumento);
        textViewCPF = dialogPassageiro.findViewById(R.id.textViewCPF);
        buttonClose = dialogPassageiro.findViewById(R.id.btn_close);
        buttonProxPass = dialogPassageiro.findViewById(R.id.btn_proxpass);

        // Close only hides the popup; the dismiss listener set in CarregarDialogPassageiro then
        // removes the pending auto-close.
        buttonClose.setOnClickListener(v -> dialogPassageiro.dismiss());

        buttonLeitor.setOnClickListener(v -> this.getPermissions());

        buttonEnviar.setOnClickListener(view1 -> {
            // A typed key sets the mode from its length alone and overrides any mode left by an
            // earlier scan or lookup. For example, 44 characters gives BPe mode, while 47 gives
            // bloco mode and is then rejected by EnviaChaveAcesso.
            blocoEletronico = editTextChaveBpe.getText().toString().trim().length() > 44;
            EnviaChaveAcesso();
        });

        buttonProxPass.setOnClickListener(v -> {
            dialogPassageiro.dismiss();
            this.getPermissions();
        });

        // The saved state is restored before the listener is attached, so restoring it is not
        // written back; after that, every toggle is stored under group embarque, key
        // checkBoxStatus.
        checkBoxStatus.setChecked(Utilitario.LeBoolean(requireActivity(), "embarque", "checkBoxStatus", false));
        checkBoxStatus.setOnCheckedChangeListener((buttonView, isChecked) -> Utilitario.GravaBoolean(requireActivity(), "embarque", "checkBoxStatus", isChecked));
    }

    /**
     * Starts the barcode scanner once the camera permission is granted and, on versions up to S_V2
     * (API 32), both storage permissions as well; from API 33 storage is not checked. Otherwise it
     * asks the activity for all three with request code 1, so the grant result goes to the
     * activity and no scan starts here.
     */
    private void getPermissions() {
        int permissaoCamera = ActivityCompat.checkSelfPermission(requireActivity(), permission.CAMERA);
        int permissaoEscrita = ActivityCompat.checkSelfPermission(requireActivity(), permission.WRITE_EXTERNAL_STORAGE);
        int permissaoLeitura = ActivityCompat.checkSelfPermission(requireActivity(), permission.READ_EXTERNAL_STORAGE);


        //Permissao Concedida
        if (permissaoCamera == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ||
                (permissaoEscrita == PackageManager.PERMISSION_GRANTED &&
                        permissaoLeitura == PackageManager.PERMISSION_GRANTED)))
        {
            // FragmentIntentIntegrator routes the result to this fragment's onActivityResult; all
            // barcode formats are accepted, camera id 0 is used, the library beep is off and
            // CustomCaptureActivity hosts the capture.
            FragmentIntentIntegrator integrator = new FragmentIntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(FragmentIntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt(getResources().getString(R.string.chaveBpeLeitor));
            integrator.setCameraId(0);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(CustomCaptureActivity.class);
            integrator.initiateScan();
        }
        else
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{permission.CAMERA,
                            permission.WRITE_EXTERNAL_STORAGE,
                            permission.READ_EXTERNAL_STORAGE},
                    1);

    }

    /**
     * Validates the current input and picks the source of the key. A series without a number, or a
     * number without a series, is rejected with a message. If either field is blank after
     * trimming, both are cleared and the key field is used. Otherwise the series and number are
     * looked up on the server, which needs a connection, and the key it returns is boarded.
     */
    public void EnviaChaveAcesso()
    {
        // Trims the field in place so the length checks below, and the key passed to LerChaveBPe,
        // ignore surrounding spaces.
        editTextChaveBpe.setText(editTextChaveBpe.getText().toString().trim());
        MsgInformation msgInformation = new MsgInformation(getActivity(), getResources().getString(R.string.app_name), "");
        if (editTextSerie.getText().length() > 0 && editTextPassagem.getText().length() == 0) {
            msgInformation.setMsg("Número passagem inválido.");
            msgInformation.Execute();
        } else if (editTextSerie.getText().length() == 0 && editTextPassagem.getText().length() > 0) {
            msgInformation.setMsg("Falta informar a série da passagem.");
            msgInformation.Execute();
        } else if (editTextSerie.getText().toString().trim().equals("") || editTextPassagem.getText().toString().trim().equals(""))
        {
            // Reached when both fields are empty, or when one holds only spaces. For example,
            // series "  " with number "12" passes the two length checks above but trims to empty,
            // so both fields are wiped and the key field is used instead.
            editTextSerie.setText("");
            editTextPassagem.setText("");

            // Length rule per mode: BPe must be exactly 44 characters, bloco 44 to 46. A typed
            // 43-character key is in BPe mode and fails, 45 is bloco and passes, and 47 is bloco
            // and fails.
            if (editTextChaveBpe.getText().length() == 0)
            {
                msgInformation.setMsg(getResources().getString(R.string.chavePreenchida));
                msgInformation.Execute();
            }
            else if ((!blocoEletronico && editTextChaveBpe.getText().length() != 44) ||
                    (blocoEletronico && (editTextChaveBpe.getText().length() < 44 || editTextChaveBpe.getText().length() > 46)))
            {
                msgInformation.setMsg(getResources().getString(R.string.tamanhoInvalido));
                msgInformation.Execute();
            }
            else
                LerChaveBPe(editTextChaveBpe.getText().toString().trim());

        } else {
            // The lookup is asynchronous; the callback below runs when RetornaChavePassagem
            // finishes, after its spinner is closed.
            if (Utilitario.VerificaConexao(requireActivity())) {
                RetornaChavePassagem(editTextSerie.getText().toString().trim(),
                        Integer.parseInt(editTextPassagem.getText().toString().trim()),
                        new RetornaChavePassagemCallback() {
                            @Override
                            public void onResponse(String chave) {
                                // Both fields are cleared on every outcome. An empty key means the
                                // lookup failed and its message was already shown, so nothing is
                                // boarded. A returned key skips the length checks above, and
                                // RetornaChavePassagem has already set blocoEletronico to match
                                // it.
                                editTextSerie.setText("");
                                editTextPassagem.setText("");
                                if (!chave.equals(""))
                                    LerChaveBPe(chave);
                            }

                        });
            } else {
                msgInformation.setMsg("Sem conexão com a internet.");
                msgInformation.Execute();
            }
        }
    }
    /**
     * Binds the list view to the shared key list from PassagemBO. The adapter is stored in the
     * static PassagemBO.adaptadorBilhetesLidos, where it replaces any adapter from an earlier view
     * and is bound to the current activity.
     */
    public void SetupLista()
    {
        PassagemBO.adaptadorBilhetesLidos =
                new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1,
                        PassagemBO.listaChaveBPeGetInstance());
        ListViewChaveBpe.setAdapter(PassagemBO.adaptadorBilhetesLidos);
    }

    /**
     * Boards one key. It first marks the matching local passenger, if any, as embarked, then posts
     * the boarding with the key in the bloco or BPe field according to blocoEletronico. Server
     * answers are merged into the local table and shown through CarregarDialogPassageiro. With no
     * connection or a failed call, EmbarqueOffline takes over when the embarqueOffline parameter
     * is on; otherwise an error is shown.
     */
    public void LerChaveBPe(String chaveBpe) {
        PassageirosDAO passageirosDAO = new PassageirosDAO(requireActivity());
        Passageiros retornoPassageiro;
        boolean passageiroGravado = false;
        // Per-trip check-in needs the embarque parameter on, the boarding-conference setting off
        // and an operator getIdCaixa() other than -1. When it holds, both the local lookup and the
        // request are narrowed to the current sale's trip id.
        boolean checkinPorViagem = Utilitario.LeBoolean(requireActivity(), "parametros", "embarque", false) && !Utilitario.ObterConferenciaEmbarqueConfiguracoes(requireActivity()) && PassagemBO.operadorGetInstance().getIdCaixa() != -1;
        boolean embarqueOffline = Utilitario.LeBoolean(requireActivity(), "parametros", "embarqueOffline", false);
        // Uses the same two extra conditions with the selecionarGravarViagemEmbarque parameter.
        // When it holds, the current trip id is stored as the boarding trip, both on the local
        // record and in the request.
        boolean gravarViagemEmbarque = Utilitario.LeBoolean(requireActivity(), "parametros", "selecionarGravarViagemEmbarque", false) && !Utilitario.ObterConferenciaEmbarqueConfiguracoes(requireActivity()) && PassagemBO.operadorGetInstance().getIdCaixa() != -1;

        if (checkinPorViagem)
            retornoPassageiro = passageirosDAO.RetornaPassageiroViagem(chaveBpe, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem().intValue());
        else
            retornoPassageiro = passageirosDAO.RetornaPassageiro(chaveBpe);

        if (retornoPassageiro != null) {
            passageiroGravado = true;
            // Sincronizado 3 is what EmbarqueOffline sets for a passenger boarded offline; such a
            // record keeps its first boarding time, which EmbarqueOffline later shows in its
            // already-boarded message.
            if (retornoPassageiro.getSincronizado() != 3)
                retornoPassageiro.setEmbarcado(Utilitario.DataHoraAtual()); //atualiza o banco local
            if (gravarViagemEmbarque)
                retornoPassageiro.setIdViagemEmbarque(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            // The local change is saved before the server is contacted, so it remains even if the
            // call fails.
            passageirosDAO.alterarPassageiro(retornoPassageiro);
        }

        // The spinner is made non-cancelable, so it blocks the screen until a callback or
        // EmbarqueOffline dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.enviandoEmbarqueServidor));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        AtualizaEmbarqueBPeDocEnvio atualizaEmbarqueBPeDocEnvio = new AtualizaEmbarqueBPeDocEnvio();
        atualizaEmbarqueBPeDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
        String dataHora = Utilitario.DataHoraAtual(true);
        // Keeps all but the last two characters of the timestamp and appends ":00"; a value ending
        // in "-0300" would be sent ending in "-03:00".
        atualizaEmbarqueBPeDocEnvio.setFusoHorario(dataHora.substring(0, dataHora.length() - 2) + ":00");

        // Exactly one of the two key fields carries the key; the other is sent as an empty string.
        if (blocoEletronico)
        {
            atualizaEmbarqueBPeDocEnvio.setChaveBloco(chaveBpe);
            atualizaEmbarqueBPeDocEnvio.setChaveDabpe("");
        }
        else
        {
            atualizaEmbarqueBPeDocEnvio.setChaveDabpe(chaveBpe);
            atualizaEmbarqueBPeDocEnvio.setChaveBloco("");
        }

        if (checkinPorViagem)
            atualizaEmbarqueBPeDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());

        if (gravarViagemEmbarque)
            atualizaEmbarqueBPeDocEnvio.setIdViagemEmbarque(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());

        if (Utilitario.VerificaConexao(getActivity())) {
            Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.VENDAPASSAGEM);
            VendaPassagemService service = retrofit.create(VendaPassagemService.class);

            // passageiroGravado is reassigned above, so it is not effectively final and needs this
            // copy before the anonymous callback can capture it; the other two flags are copied
            // alongside it.
            boolean finalPassageiroGravado = passageiroGravado;
            boolean finalCheckinPorViagem = checkinPorViagem;
            boolean finalGravarViagemEmbarque = gravarViagemEmbarque;
            service.AtualizaEmbarqueBPeRetornaPassageiro(atualizaEmbarqueBPeDocEnvio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any status other than 200 ends with the generic no-answer message, and the
                    // local update made before the call stays as it is.
                    if (response.code() == 200) {
                        String respostaString = response.body();
                        if (!respostaString.equals("")) {
                            Gson gson = new Gson();
                            try {
                                ListaEmbarqueBPeDocRetorno reimprimePassagemDocRetorno = gson.fromJson(respostaString, ListaEmbarqueBPeDocRetorno.class);
                                // The spinner closes before any popup opens. Exceptions from
                                // parsing or from the handling below land in the catch, which
                                // closes the spinner and shows the exception message.
                                progressDialog.dismiss();

                                // The passenger was not in the local table, so each passenger the
                                // server returns is rebuilt locally with sincronizado 1 and the
                                // current time as its boarding time. It is saved only when the
                                // server reports success; on failure it is only shown, with error
                                // styling. With several entries, the one popup is refilled each
                                // time.
                                if (!finalPassageiroGravado) {
                                    if (reimprimePassagemDocRetorno.getListaPassageiroBPe().size() > 0) {
                                        for (ListaPassageiroBPe lp : reimprimePassagemDocRetorno.getListaPassageiroBPe()) {

                                            Passageiros passageiro = new Passageiros();

                                            passageiro.setIdViagem(lp.getIdViagem());
                                            passageiro.setChaveBPe(lp.getChaveBPe());
                                            passageiro.setChaveBloco(lp.getChaveBloco());
                                            passageiro.setPoltrona(lp.getPoltrona());
                                            passageiro.setDescOrigem(lp.getDescOrigem());
                                            passageiro.setDescDestino(lp.getDescDestino());
                                            passageiro.setNome(lp.getNomePassageiro());
                                            passageiro.setDocumento(lp.getDocPassageiro());
                                            passageiro.setCpf(lp.getCpfPassageiro());
                                            passageiro.setEmbarcado(Utilitario.DataHoraAtual());
                                            passageiro.setSincronizado(1);
                                            passageiro.setMsgErro("");
                                            passageiro.setIdViagemEmbarque(lp.getIdViagemEmbarque());

                                            if (reimprimePassagemDocRetorno.getSucesso()) {
                                                passageirosDAO.salvarPassageiro(passageiro);
                                                // The key goes last in the message because
                                                // CarregarDialogPassageiro takes the final 44
                                                // characters of a success message as the key to
                                                // list.
                                                CarregarDialogPassageiro(reimprimePassagemDocRetorno.getMensagem() + "\n" + chaveBpe,
                                                        passageiro, 0);
                                                Utilitario.UltimoID(getActivity(), "QTDEMBARQUE");
                                            } else {
                                                CarregarDialogPassageiro(reimprimePassagemDocRetorno.getMensagem() + " " + reimprimePassagemDocRetorno.getMensagemDetalhada(),
                                                        passageiro, 1);
                                            }
                                        }
                                    }
                                    else //nao retornou passageiro
                                    {
                                        if (retornoPassageiro != null)
                                        {
                                            retornoPassageiro.setSincronizado(1);
                                            passageirosDAO.alterarPassageiro(retornoPassageiro);
                                        }

                                        // A popup is shown only when the server sets an error id;
                                        // otherwise the call ends by just clearing the key field.
                                        // A null passenger hides every passenger field in the
                                        // popup.
                                        if (reimprimePassagemDocRetorno.getIdErro() != null && !reimprimePassagemDocRetorno.getIdErro().equals(""))
                                            CarregarDialogPassageiro(reimprimePassagemDocRetorno.getMensagem(), retornoPassageiro, 1);

                                        editTextChaveBpe.setText("");
                                    }
                                }
                                else //ja tinha passageiro gravado
                                {
                                    // The local record was already updated before the call; here
                                    // the server result only chooses between success and error
                                    // styling, and the record's sincronizado is not touched.
                                    if (reimprimePassagemDocRetorno.getSucesso()) {
                                        CarregarDialogPassageiro(reimprimePassagemDocRetorno.getMensagem() + "\n" + chaveBpe, retornoPassageiro, 0);
                                        Utilitario.UltimoID(getActivity(), "QTDEMBARQUE");
                                    } else {
                                        CarregarDialogPassageiro(reimprimePassagemDocRetorno.getMensagem() + " " + reimprimePassagemDocRetorno.getMensagemDetalhada(), retornoPassageiro, 1);
                                    }
                                }
                            } catch (Exception ex) {
                                progressDialog.dismiss();
                                MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), ex.getMessage());
                                msgInformation.Execute();
                            }
                        } else {
                            progressDialog.dismiss();
                            MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), "Não foi possível obter o retorno do servidor");
                            msgInformation.Execute();
                        }
                    } else {
                        progressDialog.dismiss();
                        MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), getActivity().getString(R.string.erroSemResposta));
                        msgInformation.Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Reached when no HTTP answer arrived at all, as opposed to a non-200 answer.
                    // With embarqueOffline on, boarding continues locally and the still-open
                    // spinner is handed to EmbarqueOffline to close.
                    if (embarqueOffline)
                        EmbarqueOffline(retornoPassageiro, chaveBpe, finalPassageiroGravado,
                                finalCheckinPorViagem, finalGravarViagemEmbarque, progressDialog);
                    else {
                        progressDialog.dismiss();
                        MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage());
                        msgInformation.Execute();
                    }
                }
            });
        } else {
            // No connection even before sending: the same offline fallback as onFailure, using the
            // original flags because no capture is involved.
            if (embarqueOffline)
                EmbarqueOffline(retornoPassageiro, chaveBpe, passageiroGravado, checkinPorViagem, gravarViagemEmbarque, progressDialog);
            else {
                progressDialog.dismiss();
                MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.semConexao));
                msgInformation.Execute();
            }
        }
    }

    /**
     * Boards a key without the server, after the operator confirms. A passenger already in the
     * local table is updated; an unknown key gets a new record holding only the key, the trip ids
     * and empty text fields. Offline boardings are stored with sincronizado 3, and a record
     * already at 3 is refused with the time of its earlier boarding, with no second confirmation.
     */
    public void EmbarqueOffline(final Passageiros passageiro, final String chaveBpe,
                                boolean passageiroGravado, final boolean checkinPorViagem,
                                final boolean gravarViagemEmbarque, final ProgressDialog progressDialog) {
        final PassageirosDAO passageirosDAO = new PassageirosDAO(getActivity());
        AlertDialog.Builder build;
        if (passageiroGravado) {

            // The spinner stays up behind the confirmation and is closed by either button.
            if (passageiro.getSincronizado() != 3) {
                build = new AlertDialog.Builder(getActivity());
                build.setTitle("Embarque off-line");
                build.setMessage("Confira os dados da passagem. Confirma o embarque?");
                build.setPositiveButton("SIM", new DialogInterface.OnClickListener() {// define a botão como positivo
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Writes the key into the field for the current mode.
                        if (blocoEletronico)
                            passageiro.setChaveBloco(chaveBpe);
                        else
                            passageiro.setChaveBPe(chaveBpe);

                        // LerChaveBPe has already given this record a boarding time; confirming
                        // refreshes that time and sets 3, so when LerChaveBPe finds this record
                        // again offline, the already-boarded branch is taken.
                        passageiro.setEmbarcado(Utilitario.DataHoraAtual());
                        passageiro.setSincronizado(3);
                        passageirosDAO.alterarPassageiro(passageiro);
                        progressDialog.dismiss();
                        // The key alone is the message; at 44 to 46 characters it is long enough
                        // for the 44-character suffix that CarregarDialogPassageiro takes.
                        CarregarDialogPassageiro(chaveBpe, passageiro, 0);
                    }
                });

                build.setNegativeButton(android.R.string.no, new Dialog.OnClickListener() {// define a botão como negativo.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.dismiss();
                    }
                });

                build.show();
            } else {
                progressDialog.dismiss();
                // Error styling (erro 1) always shows the popup, whatever the checkbox state.
                CarregarDialogPassageiro(getActivity().getResources().getString(R.string.passagem_ja_embarcada) + " " + Utilitario.FormataDataHora(passageiro.getEmbarcado()), passageiro, 1);
            }
        } else {
            // For an unknown key the spinner closes before the question; answering no leaves the
            // screen as it was, with the key still in the field.
            progressDialog.dismiss();
            build = new AlertDialog.Builder(getActivity());
            build.setTitle("Embarque off-line");
            build.setMessage("Confira os dados da passagem. Confirma o embarque?");
            build.setPositiveButton("SIM", new DialogInterface.OnClickListener() {// define a botão como positivo
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Seat, origin and destination are not set on this record, so the popup shows
                    // only what these lines fill in.
                    Passageiros passageiro = new Passageiros();
                    if (checkinPorViagem)
                        passageiro.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
                    if (gravarViagemEmbarque)
                        passageiro.setIdViagemEmbarque(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
                    passageiro.setNome("");
                    passageiro.setDocumento("");
                    passageiro.setCpf("");
                    passageiro.setMsgErro("");

                    if (blocoEletronico)
                        passageiro.setChaveBloco(chaveBpe);
                    else
                        passageiro.setChaveBPe(chaveBpe);

                    passageiro.setEmbarcado(Utilitario.DataHoraAtual());
                    passageiro.setSincronizado(3);
                    passageirosDAO.salvarPassageiro(passageiro);
                    progressDialog.dismiss();
                    // The key ends the message so CarregarDialogPassageiro can take it as the last
                    // 44 characters.
                    CarregarDialogPassageiro("Embarque realizado com sucesso.\n"
                            + chaveBpe, passageiro, 0);
                }
            });

            build.setNegativeButton(android.R.string.no, new Dialog.OnClickListener() {// define a botão como negativo.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            build.show();

        }
    }

    /**
     * Shows a boarding result. erro 0 means success: the last 44 characters of retornoEmbarque are
     * added to the boarded-key list, so a success message must end with the key and be at least 44
     * characters long. A success with the checkbox unchecked gives a toast, a beep and a new scan.
     * Otherwise the popup is filled from the passenger, hiding null or empty fields, and closes by
     * itself after 20 seconds.
     */
    public void CarregarDialogPassageiro(String retornoEmbarque, Passageiros retornoPassageiro, int erro) {
        editTextChaveBpe.setText("");
        if (erro == 0) {
            int length = retornoEmbarque.length();
            // For a message ending in "\n" plus a 44-character BPe key, the suffix is exactly that
            // key; for a 46-character bloco key, the first two characters are not part of the list
            // entry.
            PassagemBO.AdicionarListaChaveBPe(retornoEmbarque.substring(length - 44, length));
        }

        //com o checkbox desmarcado e sem erro, apenas avisa e reabre o leitor sem mostrar o popup
        if (checkBoxStatus.isChecked() || erro != 0) {
            // Success shows a large seat number with accent-colored text; errors use a small seat
            // number and larger red text.
            if (erro == 0)
                textViewPoltrona.setTextSize(30);
            else
                textViewPoltrona.setTextSize(14);

            if (erro == 0) {
                textViewObservacao.setTextSize(14);
                textViewObservacao.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            else {
                textViewObservacao.setTextSize(20);
                textViewObservacao.setTextColor(getResources().getColor(R.color.red));
            }

            // A seat of 0 counts as no seat; INVISIBLE keeps each hidden view's space in the
            // layout, unlike GONE.
            if (retornoPassageiro == null || retornoPassageiro.getPoltrona() == 0) {
                textViewPoltrona.setVisibility(View.INVISIBLE);
            } else {
                textViewPoltrona.setText("Poltrona: " + retornoPassageiro.getPoltrona());
                textViewPoltrona.setVisibility(View.VISIBLE);
            }

            if (retornoPassageiro == null || retornoPassageiro.getDescOrigem() == null || retornoPassageiro.getDescOrigem().equals("")) {
                textViewOrigem.setVisibility(View.INVISIBLE);
            } else {
                textViewOrigem.setText("Origem: " + retornoPassageiro.getDescOrigem());
                textViewOrigem.setVisibility(View.VISIBLE);
            }

            if (retornoPassageiro == null || retornoPassageiro.getDescDestino() == null || retornoPassageiro.getDescDestino().equals("")) {
                textViewDestino.setVisibility(View.INVISIBLE);
            } else {
                textViewDestino.setText("Destino: " + retornoPassageiro.getDescDestino());
                textViewDestino.setVisibility(View.VISIBLE);
            }

            // Name and document also hide their label views; CPF has a single view.
            if (retornoPassageiro == null || retornoPassageiro.getNome() == null || retornoPassageiro.getNome().equals("")) {
                textViewDescNome.setVisibility(View.INVISIBLE);
                textViewNome.setVisibility(View.INVISIBLE);
            } else {
                textViewNome.setText(retornoPassageiro.getNome());
                textViewDescNome.setVisibility(View.VISIBLE);
                textViewNome.setVisibility(View.VISIBLE);
            }

            if (retornoPassageiro == null || retornoPassageiro.getDocumento() == null || retornoPassageiro.getDocumento().equals("")) {
                textViewDescDocumento.setVisibility(View.INVISIBLE);
                textViewDocumento.setVisibility(View.INVISIBLE);
            } else {
                textViewDocumento.setText(retornoPassageiro.getDocumento());
                textViewDescDocumento.setVisibility(View.VISIBLE);
                textViewDocumento.setVisibility(View.VISIBLE);
            }

            if (retornoPassageiro == null || retornoPassageiro.getCpf() == null || retornoPassageiro.getCpf().equals("")) {
                textViewCPF.setVisibility(View.INVISIBLE);
            } else {
                textViewCPF.setText(retornoPassageiro.getCpf());
                textViewCPF.setVisibility(View.VISIBLE);
            }

            textViewObservacao.setText(retornoEmbarque);

            dialogPassageiro.show();

            // A new handler and timer are made for each showing, and the dismiss listener is
            // replaced, so closing the popup by any means removes the timer registered with the
            // current listener.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (dialogPassageiro.isShowing()) {
                        dialogPassageiro.dismiss();
                    }
                }
            };

            dialogPassageiro.setOnDismissListener(dialog -> handler.removeCallbacks(runnable));

            // fecha o popup automaticamente apos 20 segundos
            handler.postDelayed(runnable, 20000);
        } else {
            // Only successes with the checkbox unchecked get here. The tone plays for 200 ms at
            // volume 100 on the music stream, the generator is released after that, and the
            // scanner reopens for the next passenger without a popup.
            Toast.makeText(getActivity(), retornoEmbarque, Toast.LENGTH_LONG).show();
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            new Handler().postDelayed(toneGenerator::release, 200);
            this.getPermissions();
        }
    }

    /**
     * Asks the ReimprimePassagem service for the ticket with this series and number and passes its
     * key to callback. The mode follows the answer: a non-empty bloco key sets blocoEletronico and
     * is returned; otherwise the BPe key is returned in BPe mode. Each failure path shows its own
     * message and then calls callback with an empty string, which the caller treats as no key.
     */
    private void RetornaChavePassagem(String serie, int passagem, RetornaChavePassagemCallback callback) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassagem));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.VENDAPASSAGEM);
        VendaPassagemService vendaPassagemService = retrofit.create(VendaPassagemService.class);

        ReimprimePassagemDocEnvio reimprimePassagemDocEnvio = new ReimprimePassagemDocEnvio();

        reimprimePassagemDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
        reimprimePassagemDocEnvio.setIdEstabelecimento(0);
        reimprimePassagemDocEnvio.setSerieBloco(serie);
        reimprimePassagemDocEnvio.setNumPassagem(passagem);

        vendaPassagemService.ReimprimePassagem(reimprimePassagemDocEnvio).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    String responseString = response.body();
                    if (!responseString.equals("")) {
                        Gson gson = new Gson();
                        try {
                            final ReimprimePassagemDocRetorno reimprimePassagemDocRetorno = gson.fromJson(responseString, new TypeToken<ReimprimePassagemDocRetorno>() {
                            }.getType());
                            progressDialog.dismiss();

                            // An empty error id is treated as the ticket having been found.
                            if (reimprimePassagemDocRetorno.getIdErro().equals("")) {
                                String chaveBPe = "";
                                if (reimprimePassagemDocRetorno.getPassRetorno().getChaveBloco() != null &&
                                        !reimprimePassagemDocRetorno.getPassRetorno().getChaveBloco().equals("")) {
                                    blocoEletronico = true;
                                    chaveBPe = reimprimePassagemDocRetorno.getPassRetorno().getChaveBloco();
                                } else {
                                    blocoEletronico = false;
                                    chaveBPe = reimprimePassagemDocRetorno.getPassRetorno().getChaveBPe();
                                }
                                callback.onResponse(chaveBPe);
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), reimprimePassagemDocRetorno.getMensagem(), Toast.LENGTH_LONG).show();
                                    }
                                });
                                callback.onResponse("");
                            }

                        } catch (Exception ex) {
                            progressDialog.dismiss();
                            MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), ex.getMessage());
                            msgInformation.Execute();
                            callback.onResponse("");
                        }
                    } else {
                        progressDialog.dismiss();
                        MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), "Não foi possível obter o retorno do servidor");
                        msgInformation.Execute();
                        callback.onResponse("");
                    }
                } else {
                    progressDialog.dismiss();
                    MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), getActivity().getString(R.string.erroSemResposta));
                    msgInformation.Execute();
                    callback.onResponse("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
                MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage());
                msgInformation.Execute();
                callback.onResponse("");
            }
        });
    }

    /**
     * Handles the scanner result. parseActivityResult returns null for results that are not from
     * the scanner, and null contents mean the user cancelled. The raw text is either a bare code
     * of 44 to 46 characters, kept whole in bloco mode, or text containing "chBPe=", from which
     * the 44 characters after the marker are cut in BPe mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.leitorCancelado), Toast.LENGTH_SHORT).show();
            } else
            {
                int tamIndexOf = 0;
                int tamInicio = 0;

                String retornoLeitorChaveBPe = result.getContents();

                // Text without the marker is accepted whole only when its length is 44 to 46;
                // everything else is searched for the marker.
                if (!retornoLeitorChaveBPe.contains("chBPe=") &&
                        (retornoLeitorChaveBPe.length() >= 44 && retornoLeitorChaveBPe.length() <= 46))
                {
                    tamInicio = 0;
                    blocoEletronico = true;
                }
                else
                {
                    tamInicio = retornoLeitorChaveBPe.indexOf("chBPe=");
                    tamIndexOf = 6;
                    blocoEletronico = false;
                }

                // Example: the marker at index 30 gives start 36 and end 80, so the text must be
                // at least 80 long. Without the marker, indexOf gives -1 and start becomes 5; the
                // check below then fails because 5 is under 6, and the key-not-found toast
                // appears. In bloco mode start is 0 and end 44, which any length from 44 to 46
                // satisfies.
                tamInicio = tamInicio + tamIndexOf;

                int totalLimite = tamInicio + 44;
                if (tamInicio >= tamIndexOf && totalLimite <= retornoLeitorChaveBPe.length())
                {
                    // Only BPe mode cuts the key. If cutting throws, the field is set empty, which
                    // EnviaChaveAcesso then reports as a missing key.
                    try {
                        if (!blocoEletronico)
                            retornoLeitorChaveBPe = retornoLeitorChaveBPe.substring(tamInicio, totalLimite);
                    } catch (Exception ex) {

                        Toast.makeText(getActivity(), getResources().getString(R.string.ocorreuErro) + ". " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                        retornoLeitorChaveBPe = "";
                    }

                    editTextChaveBpe.setText(retornoLeitorChaveBPe);
                    editTextChaveBpe.requestFocus();

                    // Runs the same validation as the send button, but keeps the mode chosen here
                    // instead of deriving it from the key's length.
                    EnviaChaveAcesso();

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.chaveNaoEncontrada), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Receives the key found by RetornaChavePassagem, or an empty string when the lookup failed
     * and its message was already shown.
     */
    public interface RetornaChavePassagemCallback {
        void onResponse(String chaveRetorno);
    }
}
