/*
 * Marks a voucher: the operator types or scans a numeric key, the server is asked for that
 * voucher's release, and the result is routed to trip checks that lead either to a background save
 * task or to the seat screen. On devices of type 2, creating the view also registers a printer
 * handler with WorkService and, when no printer is connected, offers the paired Bluetooth devices
 * for selection. The voucher flow runs EnviaChaveVoucher, then VerificaVoucher, then
 * MarcarVoucher, sharing one ProgressDialog and the LiberacoesDocRetorno parsed from the response.
 * Session, operator, parameters, line and the current trip are all read from PassagemBO
 * singletons, so a trip must already be loaded for most marking paths.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LiberacoesDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LiberacoesDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaGravaLiberacaoTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The host activity must implement ComunicacaoFragmento, because onAttach casts the context to it
 * and fails otherwise.
 */
public class MarcarVoucherFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; it is not read anywhere else in this class.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    /**
     * Public so the field can be filled from outside; onActivityResult also writes the scanned key
     * into it.
     */
    public EditText editTextVoucher;
    private EditText editTextNomeSuperUser, editTextSenhaSuperUser;
    /**
     * btn_valida and btn_close are taken from the super user dialog each time it is built, not
     * from the fragment layout.
     */
    private Button buttonLeitor, buttonEnviar, btn_valida, btn_close;
    private Dialog dialogSuperUser;
    private BluetoothAdapter btAdapter;
    /**
     * Static, so every instance of this fragment shares one handler registration with WorkService,
     * and the newest onCreateView replaces it.
     */
    private static Handler mHandler;

    public MarcarVoucherFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays false unless the WorkService thread reports a connection, so any other device
        // setup always reaches the printer dialog below.
        boolean connected = false;
        View view = inflater.inflate(R.layout.fragment_marcar_voucher, container, false);

        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {

            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                // Inicia o servico da impressora
                if (mHandler != null)
                    WorkService.delHandler(mHandler);
                mHandler = null;
                mHandler = new MHandler(this);
                mHandler.removeCallbacksAndMessages(null);
                WorkService.addHandler(mHandler);

                // The worker thread is process-wide and is created only once; later views reuse it
                // and its existing connection.
                if (null == WorkService.workThread) {
                    WorkService.workThread = new WorkThread(mHandler, getActivity());
                    WorkService.workThread.start();

                    try {
                        // Blocks the UI thread for one second so the newly started thread can get
                        // going before isConnected is queried.
                        Thread.sleep(1000);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
                try {
                    // Any exception here is swallowed, which leaves connected false and causes the
                    // printer list to be shown.
                    connected = WorkService.workThread.isConnected();
                } catch (Exception ignore) {
                }

            }

            if (!connected) {
                // Verifica se o adaptador Bluetooth está disponível
                btAdapter = BluetoothAdapter.getDefaultAdapter();
                // The two lists are filled in the same loop, so index i in one always matches
                // index i in the other; the click handler relies on this.
                final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                final ArrayList<String> bluetoothAdress = new ArrayList<String>();

                // Pega a lista de dispositivos pareados ao celular
                if (btAdapter != null){
                    Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
                    if (bondedDevices.size() > 0){
                        for (BluetoothDevice device : bondedDevices){
                            bluetoothTypes.add(device.getName());
                            bluetoothAdress.add(device.getAddress());
                        }
                    }
                }

                //Mostra a lista da impressoras
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selecione a impressora");
                builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the chosen index, MAC and name in the shared sale object, so
                        // other screens can read the selected printer.
                        PassagemBO.passagemVendaGetInstance().setImpressora(which);
                        PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(which));
                        PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(which));
                        // Only the WorkService path connects at once; for other Bluetooth types
                        // just the selection is saved.
                        if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2)
                            WorkService.workThread.connectBt(bluetoothAdress.get(which));

                    }
                });
                builder.create().show();
            }

        }

        // Writes the "VENDA" flag under "IMPRESSAO" every time the view is created, whatever
        // happened with the printer.
        Utilitario.GravaBoolean(requireActivity(), "IMPRESSAO", "VENDA", true);

        EventosButton(view);
        return  view;

    }

    /**
     * Binds the voucher field and both buttons from the inflated layout; it must run before
     * EnviaChaveVoucher or onActivityResult use those fields.
     */
    private void EventosButton(View view) {
        editTextVoucher = (EditText) view.findViewById(R.id.editTextVoucher);

        buttonLeitor = (Button) view.findViewById(R.id.buttonLeitor);
        buttonEnviar = (Button) view.findViewById(R.id.buttonEnviar);

        buttonLeitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions();
            }
        });

        buttonEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnviaChaveVoucher();
            }
        });
    }

    /**
     * Starts a barcode scan only if the needed permissions are granted; otherwise it only requests
     * them and the user has to tap the reader button again.
     */
    private void getPermissions() {
        // Verifica se o dispositivo tem permissão de acesso a camera e pegar e salvar imagens
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ((Build.VERSION.SDK_INT>Build.VERSION_CODES.S_V2) || (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))){

            FragmentIntentIntegrator integrator= new FragmentIntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt(getResources().getString(R.string.chaveVoucherLeitor));
            // Camera 0 is the first camera reported by the device, with the beep turned off and a
            // custom capture activity.
            integrator.setCameraId(0);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(CustomCaptureActivity.class);
            integrator.initiateScan();

        }else {
            // Asks for all three permissions with request code 1 through the activity, even on
            // newer API levels where only the camera is checked.
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Validates the typed key and hands it to VerificaVoucher; it is also run by the scanner
     * through buttonEnviar.callOnClick.
     */
    public void EnviaChaveVoucher(){
        // Writes the trimmed text back, so the length check below rejects a key that is only
        // spaces.
        editTextVoucher.setText(editTextVoucher.getText().toString().trim());
        MsgInformation msgInformation = new MsgInformation(getActivity(), getResources().getString(R.string.app_name),"");
        if (editTextVoucher.getText().length() == 0) {
            msgInformation.setMsg(getResources().getString(R.string.voucherPreenchido));
            msgInformation.Execute();
            return;
        }


        //Verifica se o voucher já foi utilizado localmente
        if (Utilitario.LeBoolean(requireActivity(), "parametros", "enviarPassagensServidorSincronizacao", false) &&
                new PassagensDAO(getActivity()).VerificaVoucher(editTextVoucher.getText().toString().trim())){
            Toast.makeText(getActivity(),getResources().getString(R.string.voucherUtilizado), Toast.LENGTH_LONG).show();
            return;
        }
        else
            VerificaVoucher(editTextVoucher.getText().toString().trim());
    }


    /**
     * Builds the release request, sends it with Retrofit and, on a usable reply, decides whether a
     * super user must approve before MarcarVoucher runs.
     */
    public void VerificaVoucher(final String idVoucher) {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.verificandoVoucher));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Not cancelable, so the spinner stays until one of the branches below dismisses it; every
        // exit path dismisses it.
        progressDialog.setCancelable(false);

        LiberacoesDocEnvio liberacoesDocEnvio = new LiberacoesDocEnvio();
        liberacoesDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
        liberacoesDocEnvio.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
        try {
            // The server expects an integer key: "00123" is sent as 123, while "12A" throws and is
            // reported as a key not found.
            liberacoesDocEnvio.setIdLiberacao(Integer.parseInt(idVoucher));
        } catch (NumberFormatException e) {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.chaveNaoEncontrada), Toast.LENGTH_SHORT).show();
            return;
        }

        // When the parameter is on, the request flag is set to 1; otherwise it keeps whatever
        // default LiberacoesDocEnvio has.
        if (Utilitario.LeBoolean(requireActivity(), "parametros", "listarVoucherAposViagem", false))
            liberacoesDocEnvio.setVoucherVencido(1);

        String dataHora = Utilitario.DataHoraAtual(true);
        // Drops the last two characters and appends ":00", so a value ending in "1234" is sent
        // ending in "12:00"; a string shorter than two characters would make substring throw.
        dataHora = dataHora.substring(0, (dataHora.length() - 2)) + ":00";
        liberacoesDocEnvio.setFusoHorario(dataHora);

        // With no connection the server is not called at all; the dialog is dismissed and a
        // no-connection message is shown.
        if (Utilitario.VerificaConexao(getActivity())) {

            Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.VENDAPASSAGEM);

            VendaPassagemService vendaPassagemService = retrofit.create(VendaPassagemService.class);

            Call<String> callRetornoCupom = vendaPassagemService.RetornaLiberacoes(liberacoesDocEnvio);

            callRetornoCupom.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any status other than 200 falls to the generic no-response message, whatever
                    // the body holds.
                    if (response.code() == 200) {
                        // recebe o jsonretorno
                        String jsonRetorno = response.body();
                        if (jsonRetorno != null && !jsonRetorno.equals("")) {
                            Gson gson = new Gson();
                            try {
                                // Parsing, the checks below and the calls into MarcarVoucher all
                                // run inside this try, so an exception from any of them is shown
                                // as a message with its text.
                                LiberacoesDocRetorno ret = gson.fromJson(jsonRetorno, LiberacoesDocRetorno.class);
                                // The progress dialog is dismissed here; MarcarVoucher shows it
                                // again later if it reaches the fare history step.
                                progressDialog.dismiss();

                                // A non-empty server message takes priority over the returned
                                // list: it is shown and nothing is marked.
                                if (ret.getMensagem() != null && !ret.getMensagem().equals(""))
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(getActivity(), ret.getMensagem(), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                else if (ret.getoObj().size() > 0) {

                                    //exige super usuário se a venda for anterior ao tempo configurado nos parâmetros
                                    if (PassagemBO.parametrosaGetInstance().getExibeVoucherTempo() == 1 && PassagemBO.parametrosaGetInstance().getSenhaMarcarVoucher() == 1) {

                                        // Only the first item of the returned list is used, here
                                        // and in MarcarVoucher.
                                        Date dataVenda = Utilitario.FormataStringDate(ret.getoObj().get(0).getPassagem().getDataVenda(), "yyyy-MM-dd");
                                        Date dataParametro = new Date();
                                        // Moves today's date back by the configured number of
                                        // days, and Date rolls over out-of-range days: on day 3
                                        // with 5 days configured, the day becomes -2, which lands
                                        // in the previous month.
                                        dataParametro.setDate(dataParametro.getDate() - PassagemBO.parametrosaGetInstance().getTempoExibeVoucher());

                                        // Example: with 30 days configured, a sale dated 31 days
                                        // ago is before the limit and needs approval, while one
                                        // from 10 days ago goes straight to MarcarVoucher.
                                        if (dataVenda.before(dataParametro)) { // Data voucher menor que a data atual dos parametros exibe o SuperUser

                                            // A new dialog is built on each request and stored in
                                            // the field, so the listeners below always act on the
                                            // current dialog.
                                            dialogSuperUser = new Dialog(requireActivity());
                                            dialogSuperUser.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            dialogSuperUser.setCancelable(false);
                                            dialogSuperUser.setContentView(R.layout.custom_super_user);
                                            dialogSuperUser.show();

                                            editTextNomeSuperUser = dialogSuperUser.findViewById(R.id.editTextNomeSuperUser);
                                            editTextSenhaSuperUser = dialogSuperUser.findViewById(R.id.editTextSenhaSuperUser);

                                            btn_valida = dialogSuperUser.findViewById(R.id.btn_valida);
                                            btn_close = dialogSuperUser.findViewById(R.id.btn_close);

                                            // Closing only dismisses the dialog; the voucher is
                                            // left unmarked and the user has to send it again.
                                            btn_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogSuperUser.dismiss();
                                                }
                                            });

                                            btn_valida.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // Both fields are required; the name is trimmed
                                                    // before validation, but the password is sent
                                                    // exactly as typed.
                                                    if (editTextNomeSuperUser.getText().length() == 0){
                                                        editTextNomeSuperUser.setError("Campo Obrigatório!");
                                                        return;
                                                    }
                                                    if (editTextSenhaSuperUser.getText().length() == 0){
                                                        editTextSenhaSuperUser.setError("Campo Obrigatório!");
                                                        return;
                                                    }

                                                    // The text argument labels this operation for the
                                                    // validation helper, which reports through
                                                    // retornoSuperUser.
                                                    Utilitario.ValidarSuperUser(requireActivity(), editTextNomeSuperUser.getText().toString().trim(), editTextSenhaSuperUser.getText().toString(), "Mov. Passagem - Marcar Voucher Data Maior", new ComunicacaoFragmento.iRetornoDialog() {
                                                        @Override
                                                        public void retornoSuperUser(boolean resultado) {
                                                            if (resultado) {
                                                                dialogSuperUser.dismiss();
                                                                // On approval, marking continues with the same
                                                                // parsed reply and the same ProgressDialog from the
                                                                // original request.
                                                                MarcarVoucher(jsonRetorno, gson, ret, progressDialog); //prossegue a operação para marcar voucher
                                                            }
                                                            else
                                                                Toast.makeText(requireActivity(), "Usuário e/ou senha Inválido.", Toast.LENGTH_LONG).show();
                                                        }
                                                    });

                                                }
                                            });
                                        }
                                        else
                                            MarcarVoucher(jsonRetorno, gson, ret, progressDialog); //prossegue a operação para marcar voucher

                                    } else
                                        MarcarVoucher(jsonRetorno, gson, ret, progressDialog); //prossegue a operação para marcar voucher


                                } else
                                    getActivity().runOnUiThread(new Runnable() {
                                        // Reached when there is no message and the list is empty;
                                        // a null list throws instead and is shown by the catch
                                        // below.
                                        public void run() {
                                            Toast.makeText(getActivity(), "Voucher não encontrado", Toast.LENGTH_LONG).show();
                                        }
                                    });
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                MsgInformation msg = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), e.getMessage());
                                msg.Execute();
                            }
                        } else {
                            progressDialog.dismiss();
                            MsgInformation msg = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), "Não foi possível obter o retorno do servidor");
                            msg.Execute();
                        }
                    } else {
                        progressDialog.dismiss();
                        MsgInformation msg = new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), getActivity().getString(R.string.erroSemResposta));
                        msg.Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or conversion failures arrive here; the message adds the throwable's
                    // text after the standard no-response text.
                    progressDialog.dismiss();
                    MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage());
                    msgInformation.Execute();
                }
            });

        } else {
            progressDialog.dismiss();
            MsgInformation msgInformation = new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.semConexao));
            msgInformation.Execute();
        }
    }


    /**
     * Decides how the first returned voucher is marked: passages that already have a trip go to
     * ProcessaGravaLiberacaoTask, and the rest must match a route segment of the loaded trip
     * before the seat screen opens.
     */
    private void MarcarVoucher(String jsonRetorno, Gson gson, LiberacoesDocRetorno ret, ProgressDialog progressDialog) {
        //verifica se a passagem do voucher já possui viagem
        if (ret.getoObj().get(0).getPassagem().getIdViagem() > 0) {

            // With the same-trip parameter on, the voucher's trip must equal the loaded trip; with
            // it off the task runs at once, without needing a loaded trip.
            if (Utilitario.LeBoolean(requireActivity(),"parametros", "voucherMesmaViagem", false)) {

                if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() == null)
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(), "É necessário carregar uma viagem antes.", Toast.LENGTH_LONG).show();
                        }
                    });
                else {
                    // The IDs are compared with equals rather than ==, so boxed values are
                    // compared by value.
                    if (ret.getoObj().get(0).getPassagem().getIdViagem().equals(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem())) {
                        // This branch passes true as the first flag, and the branch below passes
                        // false; both pass true as the second.
                        ProcessaGravaLiberacaoTask processaGravaLiberacaoTask = new ProcessaGravaLiberacaoTask(getActivity(), ret, true, true);
                        processaGravaLiberacaoTask.execute();
                    }
                    else
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity(), "Voucher não é da viagem selecionada", Toast.LENGTH_LONG).show();
                            }
                        });
                }
            }
            else {
                ProcessaGravaLiberacaoTask processaGravaLiberacaoTask = new ProcessaGravaLiberacaoTask(getActivity(), ret, false, true);
                processaGravaLiberacaoTask.execute();
            }

        } else {

            // Passages without a trip can only be placed on the loaded trip, so a trip has to be
            // selected first.
            if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() == null)
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity(), "É necessário carregar uma viagem antes.", Toast.LENGTH_LONG).show();
                    }
                });
            else {

                Partidas partidas = null;
                PartidasDAO partidasDAO = new PartidasDAO(getActivity());
                // Looks up the origin-to-destination segment on the loaded trip; null means the
                // trip does not serve that pair in this direction.
                partidas = partidasDAO.RetornaPartida(ret.getoObj().get(0).getPassagem().getCodigoOrigem(), ret.getoObj().get(0).getPassagem().getCodigoDestino(), PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), false);
                String jsonStringFinal = jsonRetorno;

                if (partidas == null) { //trecho não cadastrado para essa viagem

                    // verifica se o parametro permite lançar também vouchers no Sentido Oposto
                    if (partidas == null && PassagemBO.parametrosaGetInstance().getVoucherSentidoOposto() == 1) {

                        partidas = partidasDAO.RetornaPartida(ret.getoObj().get(0).getPassagem().getCodigoDestino(), ret.getoObj().get(0).getPassagem().getCodigoOrigem(), PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), false);

                        if (partidas != null) {

                            // The old values are copied before any setter runs, so the swap does
                            // not overwrite what it still needs to read.
                            Integer codigoOrigem = ret.getoObj().get(0).getPassagem().getCodigoOrigem();
                            Integer codigoDestino = ret.getoObj().get(0).getPassagem().getCodigoDestino();
                            String nomeOrigem = ret.getoObj().get(0).getPassagem().getNomeLocalOrigem();
                            String nomeDestino = ret.getoObj().get(0).getPassagem().getNomeLocalDestino();

                            // From here on ret describes the reversed journey: the fare lookup and
                            // the seat screen see origin and destination swapped.
                            ret.getoObj().get(0).getPassagem().setCodigoOrigem(codigoDestino);
                            ret.getoObj().get(0).getPassagem().setNomeLocalOrigem(nomeDestino);
                            ret.getoObj().get(0).getPassagem().setCodigoDestino(codigoOrigem);
                            ret.getoObj().get(0).getPassagem().setNomeLocalDestino(nomeOrigem);

                            // The JSON is rebuilt from the changed object; if no swap happened,
                            // the server's original JSON string is passed on unchanged.
                            jsonStringFinal = gson.toJson(ret);
                        }
                    }

                    // Reached with null when the direct lookup failed and either reverse vouchers
                    // are off or the reversed lookup also failed.
                    if (partidas == null)
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity(), "Trecho não cadastrado para essa viagem.", Toast.LENGTH_LONG).show();
                            }
                        });

                }

                if (partidas != null) { //encontrou o trecho do voucher cadastrado na viagem

                    // Because && binds tighter than ||, the middle condition is (agency flag 1 and
                    // establishment flag 1) or agency flag 0; for example a voucher flagged as
                    // electronic block, agency flag 0 and a line value of null is refused.
                    if (ret.getoObj().get(0).getPassagem().getBlocoEletronico() &&
                            (PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 1 && PassagemBO.operadorGetInstance().getEstabelecimentoXml().getBlocoEletronico() == 1 || (PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 0))
                            && (PassagemBO.linhaGetInstance().getBlocoEletronico() == null || PassagemBO.linhaGetInstance().getBlocoEletronico() == 0)) {

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity(), "Não foi possível marcar, selecione uma linha bloco eletrônico.", Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {

                        // The dialog dismissed after parsing is shown again, now with the fare
                        // history text, while the fare check runs.
                        progressDialog.setMessage(getActivity().getResources().getString(R.string.verificandoHistoricoTarifas));
                        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        progressDialog.setCancelable(false);

                        // Copied into effectively final locals because the anonymous callback
                        // below has to capture them.
                        Partidas finalPartidas1 = partidas;
                        String finalJsonStringFinal = jsonStringFinal;
                        // Checks the fare history for the segment's line, route, sale date and
                        // fare; the callback result decides whether marking goes on.
                        Utilitario.RetornaHistoricoTarifas(partidas.getIdCodigoLinha(), ret.getoObj().get(0).getPassagem().getCodigoOrigem(), ret.getoObj().get(0).getPassagem().getCodigoDestino(), ret.getoObj().get(0).getPassagem().getDataVenda(), ret.getoObj().get(0).getPassagem().getValorTarifa(), getActivity(), 0, new ComunicacaoFragmento.iRetornoDialog() {
                            @Override
                            public void retornoSuperUser(boolean resultado) {

                                // The dialog is dismissed on both outcomes before acting on the
                                // result.
                                progressDialog.dismiss();
                                if (resultado) {
                                    // The matched segment is stored in the shared sale object
                                    // before the seat screen opens, so that screen can read it.
                                    PassagemBO.passagemVendaGetInstance().setPartidas(finalPartidas1);

                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            // Replaces the current content with the seat screen
                                            // and passes the voucher JSON, which holds the swapped
                                            // route if one was applied.
                                            fragmentTransaction.replace(R.id.fragment_content, PoltronasFragment.newInstance(finalJsonStringFinal));
                                            fragmentTransaction.commit();
                                        }
                                    });

                                } else {

                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(getActivity(), "Histórico tarifa do trecho divergente.", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Receives the scanner result, extracts the numeric key and sends it on as if the send button
     * had been pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // A null result means the request was not a scan, so it is ignored; null contents mean the
        // scan was cancelled.
        if (result != null) {
            if(result.getContents() == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.leitorCancelado), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Keeps the text before the first "-", strips non-digits and parses it:
                    // "AB123-XYZ" gives 123. Text with no "-" makes substring throw, and text with
                    // no digits makes parseInt throw; both show the key-not-found message.
                    int idVoucher = Integer.parseInt((result.getContents().substring(0, result.getContents().indexOf("-"))).replaceAll("[^0-9]", ""));
                    editTextVoucher.setText(String.valueOf(idVoucher));
                    editTextVoucher.requestFocus();
                    // Clicking the send button runs EnviaChaveVoucher, so scanned keys go through
                    // the same checks as typed ones.
                    buttonEnviar.callOnClick();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.chaveNaoEncontrada), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            // Throws again with a message naming the contract, so a host that does not implement
            // the interface fails when it attaches.
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        comunicacaoFragmentoListener = null;
        // Removes the handler only under the same device checks that registered it in
        // onCreateView; the static field is then cleared for every device type.
        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2)
                WorkService.delHandler(mHandler);
        }
        mHandler = null;
    }

    /**
     * Static with a weak reference, so the handler WorkService keeps does not hold this fragment
     * in memory after it is gone.
     */
    static class MHandler extends Handler {
        WeakReference<MarcarVoucherFragment> mActivity;

        MHandler(MarcarVoucherFragment activity) {
            mActivity = new WeakReference(activity);
        }

        /**
         * Left empty, so any message WorkService posts to this handler has no effect on this
         * screen.
         */
        @Override
        public void handleMessage(Message msg) {
        }
    }
}
