/*
 * Takes a VT payment for either a PassagemBO sale or an excess-baggage charge by scanning a QR
 * code and charging it through the MobiPixOnboard SDK. onCreateView picks the mode from whether
 * the excess-baggage list has entries, shows the total, makes sure a Bluetooth printer is
 * connected or chosen, and then initialises the SDK. A good init activates the scan button; a
 * failed one sends the flow back to the payment-method screen. The scan result arrives in
 * onActivityResult, which charges the passenger and, when the SDK asks, collects the answer to a
 * validation question in a dialog. An authorized charge goes to FinalizaTransacao, which writes
 * the payment data into the shared PassagemBO object for the mode and starts its processing.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

/**
 * Lifecycle order matters here: onAttach must set the listener before onCreateView runs
 * iniciarSDK, because each failure path there calls the listener, and onDetach clears it so late
 * SDK init replies are ignored.
 */
public class PgtoVTEletronicoFragment extends Fragment {
    private TipoFragmento tipo = TipoFragmento.PGTO_VT_ELETRONICO;
    /**
     * AMBIENTE, APP_ID, APP_KEY and both question weights are read from the PassagemBO parameters
     * once, when the fragment instance is constructed, not again on each view creation.
     */
    private final String AMBIENTE = PassagemBO.parametrosaGetInstance().getProducaoVTEletronicoMobile();
    private final String APP_ID = PassagemBO.parametrosaGetInstance().getApiIdVTEletronicoMobile();
    private final String APP_KEY = PassagemBO.parametrosaGetInstance().getApiKeyVTEletronicoMobile();
    /**
     * PERGUNTA_ONLINE and PERGUNTA_OFFLINE are mapped by Utilitario from the configured values and
     * passed to chargePassenger right after the identification string.
     */
    private final ValidationQuestionWeight PERGUNTA_ONLINE = Utilitario.PerguntaSegurancaVTEletronico(PassagemBO.parametrosaGetInstance().getPerguntaSegurancaOnline());
    private final ValidationQuestionWeight PERGUNTA_OFFLINE = Utilitario.PerguntaSegurancaVTEletronico(PassagemBO.parametrosaGetInstance().getPerguntaSegurancaOffline());
    /**
     * A null serial stops iniciarSDK before init and returns the user to the FORMA_PGTO screen.
     */
    private final String serial = Utilitario.getSerialNumber();
    /**
     * Set in onCreateView; when true, excess-baggage mode governs the total, the item count, the
     * identification string, the charge description and the object FinalizaTransacao writes into.
     */
    private boolean excessoBagagem = false;
    /**
     * Count of seats in sale mode or of baggage entries in excess-baggage mode; FinalizaTransacao
     * divides the discount by it to get a per-item amount.
     */
    private int poltronas = 0;
    private TextView textViewPergunta;
    /**
     * Like the other dialog views, it is looked up again each time a WAITING_AUTHENTICATION reply
     * builds the question dialog, and its text is read and trimmed when the answer is submitted.
     */
    public EditText editTextResposta;
    private Button btn_valida;
    private Button btn_close;
    private Button buttonLeitor;
    private Dialog dialogAutenticacao;
    /**
     * Set in onAttach and cleared in onDetach; the SDK init callbacks return at once while it is
     * null.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private BluetoothAdapter btAdapter;
    /**
     * Static, so one handler slot is shared by all instances: onCreateView unregisters any
     * previous handler from WorkService before registering a new one, and onDetach unregisters and
     * clears it.
     */
    private static Handler mHandler;

    /**
     * Handler registered with WorkService when ObterTipoDispositivoBluetooth returns 2. It reaches
     * the fragment only through a weak reference, so the static field does not keep a detached
     * fragment reachable, and handleMessage takes no action on the messages it receives.
     */
    static class MHandler extends Handler {
        WeakReference<PgtoVTEletronicoFragment> mActivity;

        MHandler(PgtoVTEletronicoFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }

    }

    /**
     * Builds the payment screen and prepares the printer before SDK init. The printer part runs
     * only on one device type and either confirms a connection or opens a picker of bonded
     * Bluetooth devices. iniciarSDK is called at the end in every case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean conectado = false;
        View view = inflater.inflate(R.layout.fragment_pgto_vteletronico, container, false);
        // Excess-baggage mode holds only when the list exists and has at least one entry; a null
        // or empty list selects sale mode.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        TextView textViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);

        // The shown total is formatted with the default locale's currency format from the same
        // total that ObterValorCentavosTranscao later converts to cents.
        if (excessoBagagem) {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }

        // poltronas must be set here, before any charge, because FinalizaTransacao divides by it.
        if (excessoBagagem)
            poltronas = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size();
        else
            poltronas = PassagemBO.passagemVendaGetInstance().getListaPoltrona().size();

        buttonLeitor = (Button) view.findViewById(R.id.buttonLeitor);
        // Stays inactive until SDK init reports INITIALIZED; the tap handler itself asks for
        // permissions or starts the scan.
        buttonLeitor.setActivated(false);
        buttonLeitor.setOnClickListener(v -> getPermissions());

        // The printer checks run only when ObterTipoDispositivo returns 2; on other devices the
        // screen goes straight to SDK init.
        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) { //BlueToolKit
                // Removes the handler left by an earlier instance so it is not kept registered
                // alongside the new one.
                if (mHandler != null)
                    WorkService.delHandler(mHandler);
                mHandler = null;
                mHandler = new MHandler(this);
                mHandler.removeCallbacksAndMessages(null);
                WorkService.addHandler(mHandler);
                // The shared work thread is created once and then reused; after starting a new
                // thread the code waits one second before asking it whether it is connected.
                if (WorkService.workThread == null) {
                    WorkService.workThread = new WorkThread(mHandler, getActivity());
                    WorkService.workThread.start();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An exception from isConnected counts as not connected, which opens the printer
                // picker below.
                try {
                    conectado = WorkService.workThread.isConnected();
                } catch (Exception e) {
                    conectado = false;
                }
            } else { // outras impressoras bluetooth
                // For other Bluetooth printers no link is tested: a non-null, non-empty printer
                // name stored for the current mode counts as connected.
                if (excessoBagagem ? PassagemBO.excessoBagagemGetInstance().getNomeImpressora() != null && !PassagemBO.excessoBagagemGetInstance().getNomeImpressora().equals("") :
                        PassagemBO.passagemVendaGetInstance().getNomeImpressora() != null && !PassagemBO.passagemVendaGetInstance().getNomeImpressora().equals(""))
                    conectado = true;
            }

            // The picker lists bonded devices by name, keeping addresses in a parallel list at the
            // same index so the chosen position picks both; with no adapter or no bonded device
            // the dialog opens with an empty list.
            if (!conectado) {
                btAdapter = BluetoothAdapter.getDefaultAdapter();
                final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                final ArrayList<String> bluetoothAdress = new ArrayList<String>();

                if (btAdapter != null) {
                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();

                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice bt : pairedDevices) {
                            bluetoothTypes.add(bt.getName());
                            bluetoothAdress.add(bt.getAddress());
                        }
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selecione a impressora");
                builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen index, address and name are stored in the object of
                                // the current mode, so the name check above sees a printer on the
                                // next pass.
                                if (excessoBagagem) {
                                    PassagemBO.excessoBagagemGetInstance().setImpressora(which);
                                    PassagemBO.excessoBagagemGetInstance().setMacImpressora(bluetoothAdress.get(which));
                                    PassagemBO.excessoBagagemGetInstance().setNomeImpressora(bluetoothTypes.get(which));
                                } else {
                                    PassagemBO.passagemVendaGetInstance().setImpressora(which);
                                    PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(which));
                                    PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(which));
                                }

                                // Only the work-thread printer type gets an explicit connection to
                                // the chosen address; other types keep just the stored values.
                                if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                    WorkService.workThread.connectBt(bluetoothAdress.get(which));
                                }
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

        // Runs right after the picker is shown, without waiting for a printer choice.
        iniciarSDK();

        return view;
    }

    /**
     * Checks serial, APP_ID and APP_KEY in that order before calling init. A missing value, an
     * exception from init or any init status other than INITIALIZED shows a toast and sends the
     * listener to FORMA_PGTO; only INITIALIZED activates the scan button.
     */
    private void iniciarSDK() {
        if (serial != null) {
            if (APP_ID != null && !APP_ID.equals("")) {
                if (APP_KEY != null && !APP_KEY.equals("")) {
                    try {
                        // init replies through the callback; the code after this call does not
                        // wait for it.
                        MobiPixOnboard.init(requireActivity(), AMBIENTE, APP_ID, APP_KEY, serial, new OnboardCallback<MobiPixResponseDTO<InitResponseDTO>>() {
                            @Override
                            public void onSuccess(MobiPixResponseDTO<InitResponseDTO> mobiPixResponseDTO) {
                                // After onDetach the listener is null, so a reply arriving for a
                                // detached fragment changes nothing.
                                if (comunicacaoFragmentoListener == null)
                                    return;
                                // Any status other than INITIALIZED is treated as a failed init,
                                // with the SDK's error details when present or a fixed message
                                // otherwise.
                                switch (mobiPixResponseDTO.getResponse().getStatus()) {
                                    case INITIALIZED -> buttonLeitor.setActivated(true);
                                    default -> {
                                        buttonLeitor.setActivated(false);
                                        if (mobiPixResponseDTO.getErrorDetails() != null)
                                            Toast.makeText(getActivity(), mobiPixResponseDTO.getErrorDetails(), Toast.LENGTH_SHORT).show();
                                        else
                                            Toast.makeText(getActivity(), "Erro na inicialização.", Toast.LENGTH_SHORT).show();
                                        comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
                                    }
                                }
                            }

                            @Override
                            public void onError(MobiPixResponseDTO<InitResponseDTO> mobiPixResponseDTO) {
                                if (comunicacaoFragmentoListener == null)
                                    return;
                                buttonLeitor.setActivated(false);
                                // Only an error with the connection-error message key triggers a
                                // retry with the same arguments; the retry's own onError goes
                                // straight back to FORMA_PGTO, so init runs at most twice.
                                if (mobiPixResponseDTO != null && mobiPixResponseDTO.getMessageKey() != null && mobiPixResponseDTO.getMessageKey().equals("com.solsavio.mobipix.onboard.sdk.connection.error")) {
                                    MobiPixOnboard.init(requireActivity(), AMBIENTE, APP_ID, APP_KEY, serial, new OnboardCallback<MobiPixResponseDTO<InitResponseDTO>>() {
                                        // Same handling as the first onSuccess: INITIALIZED
                                        // activates the button, anything else returns to
                                        // FORMA_PGTO.
                                        @Override
                                        public void onSuccess(MobiPixResponseDTO<InitResponseDTO> mobiPixResponseDTO) {
                                            if (comunicacaoFragmentoListener == null)
                                                return;
                                            switch (mobiPixResponseDTO.getResponse().getStatus()) {
                                                case INITIALIZED -> buttonLeitor.setActivated(true);
                                                default -> {
                                                    buttonLeitor.setActivated(false);
                                                    if (mobiPixResponseDTO.getErrorDetails() != null)
                                                        Toast.makeText(getActivity(), mobiPixResponseDTO.getErrorDetails(), Toast.LENGTH_SHORT).show();
                                                    else
                                                        Toast.makeText(getActivity(), "Erro na inicialização.", Toast.LENGTH_SHORT).show();
                                                    comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(MobiPixResponseDTO<InitResponseDTO> mobiPixResponseDTO) {
                                            if (comunicacaoFragmentoListener == null)
                                                return;
                                            buttonLeitor.setActivated(false);
                                            if (mobiPixResponseDTO != null && mobiPixResponseDTO.getErrorDetails() != null)
                                                Toast.makeText(getActivity(), mobiPixResponseDTO.getErrorDetails(), Toast.LENGTH_SHORT).show();
                                            else
                                                Toast.makeText(getActivity(), "Erro na inicialização.", Toast.LENGTH_SHORT).show();
                                            comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
                                        }
                                    });
                                } else {
                                    // Every other init error, including a null reply, shows the
                                    // details or a fixed message and leaves the screen.
                                    if (mobiPixResponseDTO != null && mobiPixResponseDTO.getErrorDetails() != null)
                                        Toast.makeText(getActivity(), mobiPixResponseDTO.getErrorDetails(), Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(getActivity(), "Erro na inicialização.", Toast.LENGTH_SHORT).show();
                                    comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions thrown by init itself are shown, logged to Crashlytics with a
                        // marker line, and also lead back to FORMA_PGTO.
                        buttonLeitor.setActivated(false);
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        FirebaseCrashlytics.getInstance().log("Try PGTO inicializarVTEletronico: ");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
                    }
                } else {
                    // A null or empty APP_KEY gets the same parameters message as a missing
                    // APP_ID.
                    buttonLeitor.setActivated(false);
                    Toast.makeText(getActivity(), "É necessário preecher todos os parâmetros em Luna ADM > Parâmetros > VT Eletrônico.", Toast.LENGTH_LONG).show();
                    comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
                }
            } else {
                buttonLeitor.setActivated(false);
                Toast.makeText(getActivity(), "É necessário preecher todos os parâmetros em Luna ADM > Parâmetros > VT Eletrônico.", Toast.LENGTH_LONG).show();
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
            }
        } else {
            buttonLeitor.setActivated(false);
            Toast.makeText(getActivity(), "Não foi possível obter o número do serial do equipamento.", Toast.LENGTH_LONG).show();
            comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.FORMA_PGTO);
        }
    }

    /**
     * Starts the QR scan when the needed permissions are held, otherwise requests them; this
     * method does not start the scan after a request.
     */
    private void getPermissions() {
        // Storage permissions are required only up to API level S_V2; above it the camera
        // permission alone lets the scan start.
        if (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 || (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
            // Scans all barcode formats with camera 0, no beep and CustomCaptureActivity; started
            // from this fragment, so the result comes back to onActivityResult here.
            FragmentIntentIntegrator integrator = new FragmentIntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(FragmentIntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt(getResources().getString(R.string.qrCodeValeFacil));
            integrator.setCameraId(0);  // Use a specific camera of the device
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(CustomCaptureActivity.class);
            integrator.initiateScan();
        } else {
            // All three permissions are requested together with request code 1, even on levels
            // where storage is not checked above.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Turns the mode's total into a digit string of cents for chargePassenger: the total is scaled
     * to two decimals and every non-digit is stripped. For example 12.5 becomes 12.50 and then
     * "1250".
     */
    public String ObterValorCentavosTranscao() {
        BigDecimal bigDecimalValorTotal;
        if (excessoBagagem) {
            bigDecimalValorTotal = new BigDecimal(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem());
        } else {
            bigDecimalValorTotal = new BigDecimal(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona());
        }

        // Rounding mode 6 is BigDecimal.ROUND_HALF_EVEN; the scale of 2 makes the last two digits
        // the cents.
        bigDecimalValorTotal = bigDecimalValorTotal.setScale(2, 6);
        // Totals above 1 keep every digit; totals of 1 or less go through removeLeadingZeroes, for
        // example 0.75 gives "075" before that call.
        if (bigDecimalValorTotal.doubleValue() > 1)
            return bigDecimalValorTotal.toString().replaceAll("\\D+", "");
        else
            return Utilitario.removeLeadingZeroes(bigDecimalValorTotal.toString().replaceAll("\\D+", ""));
    }

    /**
     * Records an authorized VT payment in the PassagemBO object of the current mode and starts its
     * processing. The nsu is the SDK's local auth code, and the discount values come from the
     * charge reply.
     */
    private void FinalizaTransacao(String nsu, String msg, int percentDesconto, int valorDesconto) {
        try {
            // A failure while showing the message is only logged, so the payment is still recorded
            // and processed.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Try FinalizaTransacao: ");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (excessoBagagem) {
            // Card fields are reset to no card, flag 0, no installments and an empty card number,
            // because this payment is VT, not card.
            PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.VT);
            // numVale is the nsu unchanged up to 20 characters; a longer nsu is cut to its first
            // 20. setNsu below still stores the full nsu.
            String numVale = nsu.length() > 20 ? nsu.substring(0, 20) : nsu;
            PassagemBO.excessoBagagemGetInstance().setNumVale(numVale);
            PassagemBO.excessoBagagemGetInstance().setNsu(nsu);
            PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.NENHUM);
            PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
            PassagemBO.excessoBagagemGetInstance().setParcelas(0);
            PassagemBO.excessoBagagemGetInstance().setCartao("");

            // valorDesconto is divided by 100 and then by the item count: 300 with 3 items stores
            // 1.0 each. A percentage of 0 or less stores no discount.
            if (percentDesconto > 0)
                PassagemBO.excessoBagagemGetInstance().setDescontoBilhetagem(((double) valorDesconto / 100d) / poltronas);

            // Called only after every payment field above has been set on the excess-baggage
            // object.
            PassagemBO.ProcessaExcessoBagagem(getActivity());
        } else {
            // Sale mode sets the same fields on the passagemVenda object, with the same
            // 20-character limit for numVale.
            PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.VT);
            String numVale = nsu.length() > 20 ? nsu.substring(0, 20) : nsu;
            PassagemBO.passagemVendaGetInstance().setNumVale(numVale);
            PassagemBO.passagemVendaGetInstance().setNsu(nsu);
            PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.NENHUM);
            PassagemBO.passagemVendaGetInstance().setIdBandeira(0);
            PassagemBO.passagemVendaGetInstance().setParcelas(0);
            PassagemBO.passagemVendaGetInstance().setCartao("");

            // Same per-item split as in the excess-baggage branch, dividing by the seat count.
            if (percentDesconto > 0)
                PassagemBO.passagemVendaGetInstance().setDescontoBilhetagem(((double) valorDesconto / 100d) / poltronas);

            PassagemBO.ProcessaVenda(getActivity());
        }
    }

    /**
     * Handles the scanner result: reports a failed read, a cancel or an empty code, and otherwise
     * charges the scanned content for the current total. The charge reply can authorize, ask a
     * validation question or refuse. Each path closes the progress dialog it opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not from the scanner's request,
        // which ends in the failed-read message below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents mean the user left the scanner without reading a code.
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.leitorCancelado), Toast.LENGTH_SHORT).show();
            } else {
                String conteudo = result.getContents();
                if (!conteudo.equals("")) {
                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(requireActivity().getResources().getString(R.string.transaction_sending_vt));
                    progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    // Cannot be cancelled, so it stays until a callback, the zero-value check or
                    // the exception handler closes it.
                    progressDialog.setCancelable(false);

                    // The identification sent with the charge lists the BPe and non-fiscal series,
                    // the item count and the cash register id; in sale mode it also gives the trip
                    // id and the next passage and block ids, taken as IDCorrente plus 1.
                    final String identificacao = excessoBagagem ? "Excesso Bagagem - SerieBpe: " + Utilitario.ObterSerieBPe(requireActivity())
                            + " SerieBloco: " + Utilitario.ObterSerieNaoFiscal(requireActivity())
                            + " Qtd: " + PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size()
                            + " IdCaixa: " + PassagemBO.operadorGetInstance().getIdCaixa() :
                            "SerieBpe: " + Utilitario.ObterSerieBPe(requireActivity())
                            + " SerieBloco: " + Utilitario.ObterSerieNaoFiscal(requireActivity())
                            + " IdViagem: " + PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem()
                            + " Qtd: " + PassagemBO.passagemVendaGetInstance().getListaPoltrona().size()
                            + " IdPass: " + (Utilitario.IDCorrente(requireActivity(), "PASSAGEM") + 1)
                            + " IdBloco: " + (Utilitario.IDCorrente(requireActivity(), "BLOCOELETRONICO") + 1)
                            + " IdCaixa: " + PassagemBO.operadorGetInstance().getIdCaixa();

                    try {
                        String valor = ObterValorCentavosTranscao();
                        // A null value or exactly "0" is refused locally with a toast and the SDK
                        // is not called.
                        if (valor != null && !valor.equals("0")) {
                            // Sends the cents value, the scanned code, the operator name, a
                            // description (fixed text for baggage, origin x destination
                            // otherwise), the line code taken from the sale's departure data in
                            // both modes, the identification and the two question weights.
                            MobiPixOnboard.getInstance(
                            ).chargePassenger(
                                    requireActivity(),
                                    valor,
                                    conteudo,
                                    PassagemBO.operadorGetInstance().getNome(),
                                    excessoBagagem ? "Pagamento excesso de bagagem" : PassagemBO.passagemVendaGetInstance().getPartidas().getDescOrigem() + " x " + PassagemBO.passagemVendaGetInstance().getPartidas().getDescDestino(),
                                    Long.valueOf(PassagemBO.passagemVendaGetInstance().getPartidas().getIdCodigoLinha()),
                                    null,
                                    identificacao,
                                    PERGUNTA_ONLINE,
                                    PERGUNTA_OFFLINE,
                                    new OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>>() {
                                        @Override
                                        public void onSuccess(MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponseDTO) {
                                            // Checks isShowing first, since the exception path may
                                            // also close this dialog.
                                            if (progressDialog.isShowing())
                                                progressDialog.dismiss();

                                            // A reply with no local status shows the SDK message
                                            // or a not-handled notice and ends the payment.
                                            if (mobiPixResponseDTO.getResponse().getLocalTransactionStatus() != null) {
                                                switch (mobiPixResponseDTO.getResponse().getLocalTransactionStatus()) {
                                                    // The local auth code becomes the nsu passed to
                                                    // FinalizaTransacao, together with the message and
                                                    // the discount values from this reply.
                                                    case AUTHORIZED ->
                                                            FinalizaTransacao(mobiPixResponseDTO.getResponse().getLocalAuthCode(), mobiPixResponseDTO.getResponse().getMessage(), mobiPixResponseDTO.getResponse().getDiscountPercentage(), mobiPixResponseDTO.getResponse().getDiscountValue());
                                                    // The SDK wants an answer to a validation question:
                                                    // a new non-cancellable dialog is built for each
                                                    // such reply, and the answer is sent with
                                                    // submitAnswer.
                                                    case WAITING_AUTHENTICATION -> {
                                                        dialogAutenticacao = new Dialog(requireActivity());
                                                        Objects.requireNonNull(dialogAutenticacao.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                                                        dialogAutenticacao.setCancelable(false);
                                                        dialogAutenticacao.setContentView(R.layout.custom_pergunta_vteletronico);
                                                        textViewPergunta = (TextView) dialogAutenticacao.findViewById(R.id.textViewPergunta);
                                                        editTextResposta = (EditText) dialogAutenticacao.findViewById(R.id.editTextResposta);
                                                        btn_valida = (Button) dialogAutenticacao.findViewById(R.id.btn_valida);
                                                        btn_close = (Button) dialogAutenticacao.findViewById(R.id.btn_close);
                                                        // Closing only dismisses the dialog and reports a
                                                        // cancel; the SDK is not told.
                                                        btn_close.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialogAutenticacao.dismiss();
                                                                Toast.makeText(getActivity(), "Pagamento cancelado.", Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                                        btn_valida.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The question dialog is dismissed before the call,
                                                                // so a refused answer cannot be retried from it; a
                                                                // new scan starts over.
                                                                dialogAutenticacao.dismiss();
                                                                // A separate progress dialog for the answer; it
                                                                // hides the outer one of the same name inside this
                                                                // listener.
                                                                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                                                                progressDialog.setMessage(requireActivity().getResources().getString(R.string.autenticando));
                                                                progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
                                                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                                progressDialog.show();
                                                                progressDialog.setCancelable(false);

                                                                // The transaction is identified by the local auth
                                                                // code of the first charge reply, not of any later
                                                                // one.
                                                                MobiPixOnboard.getInstance().submitAnswer(
                                                                        getActivity(), // The Android Context
                                                                        ((ChargeRiderResponseDTO) mobiPixResponseDTO.getResponse()).getLocalAuthCode(), // The transaction ID
                                                                        editTextResposta.getText().toString().trim(), // User response for the validation question
                                                                        new OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>>() {
                                                                            @Override
                                                                            public void onSuccess(MobiPixResponseDTO<ChargeRiderResponseDTO> responseDto) {
                                                                                progressDialog.dismiss();
                                                                                // A reply with no status ends the flow with the SDK
                                                                                // message or a not-handled notice, and no payment is
                                                                                // recorded.
                                                                                if (responseDto.getResponse().getLocalTransactionStatus() == null) {
                                                                                    if (responseDto.getResponse().getMessage() != null && !responseDto.getResponse().getMessage().equals(""))
                                                                                        new MsgInformation(getActivity(), "VT Eletrônico", responseDto.getResponse().getMessage()).Execute();
                                                                                    else
                                                                                        Toast.makeText(getActivity(), "Retorno não tratado.", Toast.LENGTH_LONG).show();
                                                                                    return;
                                                                                }
                                                                                switch (responseDto.getResponse().getLocalTransactionStatus()) {
                                                                                    case AUTHORIZED:
                                                                                        // The nsu and discount values come from the first
                                                                                        // charge reply, while the message shown comes from
                                                                                        // the answer reply.
                                                                                        FinalizaTransacao(((ChargeRiderResponseDTO) mobiPixResponseDTO.getResponse()).getLocalAuthCode(), responseDto.getResponse().getMessage(), ((ChargeRiderResponseDTO) mobiPixResponseDTO.getResponse()).getDiscountPercentage(), ((ChargeRiderResponseDTO) mobiPixResponseDTO.getResponse()).getDiscountValue());
                                                                                        break;
                                                                                    // Any other status shows the SDK message in a
                                                                                    // dialog, or a refused-or-cancelled toast when there
                                                                                    // is no message.
                                                                                    default:
                                                                                        if (responseDto.getResponse().getMessage() != null) {
                                                                                            new MsgInformation(getActivity(), "VT Eletrônico", responseDto.getResponse().getMessage()).Execute();
                                                                                        } else {
                                                                                            Toast.makeText(getActivity(), "Pagamento não autorizado ou cancelado.", Toast.LENGTH_LONG).show();
                                                                                        }
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onError(MobiPixResponseDTO<ChargeRiderResponseDTO> responseDto) {
                                                                                // Dismissed without an isShowing check; this dialog
                                                                                // is closed only here and in onSuccess.
                                                                                progressDialog.dismiss();
                                                                                if (responseDto.getErrorDetails() != null) {
                                                                                    new MsgInformation(getActivity(), "VT Eletrônico", responseDto.getErrorDetails()).Execute();
                                                                                } else {
                                                                                    Toast.makeText(getActivity(), "Erro interno ao validar resposta.", Toast.LENGTH_LONG).show();
                                                                                }
                                                                            }
                                                                        }
                                                                );
                                                            }
                                                        });
                                                        // The question text comes from the charge reply, and
                                                        // the answer field is cleared before the dialog is
                                                        // shown.
                                                        textViewPergunta.setText(mobiPixResponseDTO.getResponse().getValidationQuestion());
                                                        editTextResposta.setText("");
                                                        dialogAutenticacao.show();
                                                    }
                                                    // Every status other than AUTHORIZED and
                                                    // WAITING_AUTHENTICATION ends the payment with the
                                                    // SDK message or a refused-or-cancelled toast.
                                                    default -> {
                                                        if (mobiPixResponseDTO.getResponse().getMessage() != null)
                                                            new MsgInformation(getActivity(), "VT Eletrônico", mobiPixResponseDTO.getResponse().getMessage()).Execute();
                                                        else
                                                            Toast.makeText(getActivity(), "Pagamento não autorizado ou cancelado.", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            } else {
                                                // An empty message counts as no message here, unlike
                                                // the null-only check in the default branch.
                                                if (mobiPixResponseDTO.getResponse().getMessage() != null && !mobiPixResponseDTO.getResponse().getMessage().equals(""))
                                                    new MsgInformation(getActivity(), "VT Eletrônico", mobiPixResponseDTO.getResponse().getMessage()).Execute();
                                                else
                                                    Toast.makeText(getActivity(), "Retorno não tratado.", Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onError(MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponseDTO) {
                                            // A failed charge records nothing; the error details
                                            // are shown in a dialog, or a fixed message when there
                                            // are none.
                                            if (progressDialog.isShowing())
                                                progressDialog.dismiss();

                                            if (mobiPixResponseDTO.getErrorDetails() != null)
                                                new MsgInformation(getActivity(), "VT Eletrônico", mobiPixResponseDTO.getErrorDetails()).Execute();
                                            else
                                                Toast.makeText(getActivity(), "Erro interno no pagamento.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                            );
                        } else {
                            // The progress dialog was shown before the value check, so it must be
                            // closed on this refusal too.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Pagamento zerado não autorizado.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // If closing the dialog or showing the message dialog fails, the error
                        // text falls back to a toast.
                        try {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            new MsgInformation(getActivity(), "VT Eletrônico", e.getMessage()).Execute();
                        } catch (Exception ex) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Every exception from building the value or starting the charge is logged
                        // to Crashlytics after the user sees it.
                        FirebaseCrashlytics.getInstance().log("Try chargePassenger: ");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    // A scan that returned an empty string is reported without starting a charge.
                    Toast.makeText(getActivity(), "QrCode vazio, tente novamente", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Reached when parseActivityResult returned null.
            Toast.makeText(getActivity(), "Não foi possível realizar a leitura do QrCode, tente novamente.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The host activity must implement ComunicacaoFragmento; every failure path of iniciarSDK uses
     * it to move to FORMA_PGTO.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            // Rethrows with the host's name so the missing interface shows in the message.
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Clears the listener so pending SDK init callbacks do nothing, and unregisters the static
     * handler from WorkService under the same device-type checks used when it was registered.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        comunicacaoFragmentoListener = null;

        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2)
                WorkService.delHandler(mHandler);
        }
        // Cleared on every detach, even when it was not registered, so the next onCreateView
        // starts without a previous handler.
        mHandler = null;
    }

}
