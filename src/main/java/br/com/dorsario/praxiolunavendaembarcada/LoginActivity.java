/*
 * Runs the operator login screen of an Android point-of-sale app. It checks that the device is
 * configured, sends the typed user and password to a Retrofit web service, and falls back to
 * credentials stored in the local database when the call fails, throws, or there is no connection.
 * After an online login it either reuses a cash register (caixa) already stored locally, or
 * registers the POS name, asks the server for the operator's caixa and opens one when the server
 * reports none. Every online path that reaches MainActivity first runs ConfigPos, which downloads
 * server parameters. The field urlServico is shared by the nested callbacks so a failed login can
 * be retried once through an alternate address. The options menu offers a password-protected
 * settings entry, a time-based password that wipes local data, and a QR code reader that feeds
 * carregaParametrosQrCode.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EmpresaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GaragemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GerenciamentoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.OperadorDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PrimeiroUsoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.TrechoUltimaVendaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Caixa;
import br.com.dorsario.praxiolunavendaembarcada.DTO.DadosOperdaorVenda;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.CadastroPosService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ConfigPosService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ControleCaixaService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.OperadorService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AbrirCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.CadastroPosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ConfigPosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.IClass;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LoginDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificarCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.AbrirCaixaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.CadastroPosRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ConfigPosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OClass;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OperadorDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VerificarCaixaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.CustomCaptureActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns the whole login sequence. No extras are put on the Intent that starts MainActivity.
 * Instead, every path calls PassagemBO.operadorGetInstance().Carregar with the operator before
 * startActivity, so that singleton carries the logged-in operator forward.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Each permission has its own request code so onRequestPermissionsResult can tell the results
     * apart. Codes 100 to 107 are the ones passed to checkPermission and listed in that switch.
     * getPermissions uses the literal code 1, which the switch does not list, so its result
     * triggers nothing here.
     */
    private static final int READ_PERMISSION_CODE = 100, WHITE_PERMISSION_CODE = 101, ACCESS_COARSE_LOCATION = 102, ACCESS_FINE_LOCATION = 103, CAMERA = 104, BLUETOOTH_SCAN = 105, BLUETOOTH_ADVERTISE = 106, BLUETOOTH_CONNECT = 107, READ_PRIVILEGED_PHONE_STATE = 108;
    private Button btn_close;
    private Button btn_valida;
    private Button btn_confirma;
    private Button btn_fechar;
    /**
     * Created anew every time the settings menu item is chosen. The anonymous listeners read this
     * field, so it always refers to the dialog opened most recently.
     */
    private Dialog dialogSenhaConfig;
    /**
     * Built only when QR code parameters are applied with chamadaAPI false. Its two buttons write
     * or clear the BPe and non-fiscal series preferences.
     */
    private Dialog dialogConfigPos;
    /**
     * Pre-filled from QR key "04". Its trimmed text becomes the "serieBPe" preference when the
     * dialog is confirmed.
     */
    private EditText editTextSerieBpe;
    /**
     * Pre-filled from QR key "75", or left empty when that key is "9999". Its trimmed text becomes
     * "serieNaoFiscal" on confirm.
     */
    private EditText editTextSerieNaoFiscal;
    private EditText edtSenha;
    private EditText edtUsuario;
    /**
     * Password field of the settings dialog. Three different entries are accepted there, each
     * leading to a different action.
     */
    private EditText editTextSenhaSuperUser;
    /**
     * These four DAO fields are created in onCreate and created again at the start of
     * CarregarLoginOffline and SalvarOperador, so those methods never depend on the instances made
     * earlier.
     */
    private OperadorDAO operadorDAO;
    private EstabelecimentosDAO estabelecimentosDAO;
    private EmpresaDAO empresaDAO;
    private GaragemDAO garagemDAO;
    private Button buttonConnect;
    private Button buttonExit;
    /**
     * An empty value means the login call uses the configured server. A non-empty value is the
     * alternate address being tried after a non-200 response; it is passed to ObterRetrofitServico
     * for the login and POS-registration calls. It is cleared after a second failure or a network
     * failure, so each click gets at most one automatic retry.
     */
    private String urlServico = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those calls return
        // null.
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        operadorDAO = new OperadorDAO(this);
        estabelecimentosDAO = new EstabelecimentosDAO(this);
        empresaDAO = new EmpresaDAO(this);
        garagemDAO = new GaragemDAO(this);
        buttonConnect = findViewById(R.id.buttonConnect);
        buttonExit = findViewById(R.id.buttonExit);
        edtUsuario = findViewById(R.id.editTextUsername);
        edtSenha = findViewById(R.id.editTextPassword);
        // Listeners are wired before permissions are requested, so the buttons respond even while
        // a permission prompt is on screen.
        EventosButton();
        // Starts the chain of permission prompts; each grant arrives in
        // onRequestPermissionsResult, which continues the chain.
        SolicitarPermissoes();

        // Submitting the password from the keyboard behaves like tapping Connect.
        edtSenha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions such as Done arrive with a null KeyEvent, hence the null check
                // before reading the key code. Returning false leaves the event to the default
                // handling as well.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    buttonConnect.performClick();
                }
                return false;
            }
        });
    }

    /**
     * Requests the permissions one at a time. checkPermission returns false and fires a request
     * when a permission is denied, so the && chain stops at the first missing one. After a grant,
     * onRequestPermissionsResult calls this method again and the chain advances to the next
     * permission. From API 33 (TIRAMISU) onward the two storage permissions are skipped through
     * the version test. BLUETOOTH_CONNECT is requested only once every earlier permission is
     * already granted.
     */
    private void SolicitarPermissoes() {
        if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) || (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, WHITE_PERMISSION_CODE))) &&
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) || (checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, READ_PERMISSION_CODE))) &&
                (checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, ACCESS_COARSE_LOCATION)) &&
                (checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, ACCESS_FINE_LOCATION)) &&
                (checkPermission(android.Manifest.permission.CAMERA, CAMERA)) &&
                (checkPermission(android.Manifest.permission.BLUETOOTH_SCAN, BLUETOOTH_SCAN)) &&
                (checkPermission(android.Manifest.permission.BLUETOOTH_ADVERTISE, BLUETOOTH_ADVERTISE))
        ) {
            checkPermission(android.Manifest.permission.BLUETOOTH_CONNECT, BLUETOOTH_CONNECT);
        }
    }

    private void EventosButton() {

        // Runs the full login. This handler is also called again through callOnClick when the
        // alternate address is retried, so every check below runs a second time on the retry.
        buttonConnect.setOnClickListener(v -> {
            // Server address, BPe emission address and client must all be non-empty preferences.
            // Otherwise only the "not configured" message is shown.
            if (!Utilitario.ObterEnderecoServidor(this).equals("") && !Utilitario.ObterEnderecoEmissaoBPe(this).equals("") && !Utilitario.ObterClienteServidor(this).equals("")) {
                // -1 means no device type is chosen. The following checks run in order, and only
                // the first failing one is reported.
                if (Utilitario.ObterTipoDispositivo(this) == -1) {
                    new MsgInformation(this, getString(R.string.app_name), getString(R.string.tipoDispositivo)).Execute();
                } else if (Utilitario.ObterSerieBPe(this) <= 0) {
                    new MsgInformation(this, getString(R.string.app_name), getString(R.string.serieBPe)).Execute();
                } else if ((Utilitario.ObterTipoDispositivo(this) == 2) && (Utilitario.ObterTipoDispositivoBluetooth(this) == -1)) {
                    new MsgInformation(this, getString(R.string.app_name), getString(R.string.tipoDispositivoBluetooth)).Execute();
                } else {
                    // Both fields are checked before deciding, so an empty user and an empty
                    // password are flagged together.
                    boolean erro = false;

                    if (edtUsuario.getText().length() == 0) {
                        edtUsuario.setError("Campo Obrigatório!");
                        erro = true;
                    }

                    if (edtSenha.getText().length() == 0) {
                        edtSenha.setError("Campo Obrigatório!");
                        erro = true;
                    }

                    // A pending closing that is not yet marked concluded is finished here, and
                    // this happens even when a field is empty. AbrirCaixa and VerificarCaixa set
                    // FECHAMENTOCONCLUIDO to true after a successful caixa, so this runs only
                    // while a previous closing is left unfinished.
                    if (Utilitario.LeBoolean(LoginActivity.this, "FECHAMENTO", "FECHAMENTOPENDENTE", false) && !Utilitario.LeBoolean(LoginActivity.this, "FECHAMENTO", "FECHAMENTOCONCLUIDO", false)) {
                        FechamentoOperador fechamentoOperador = new FechamentoOperador(this);
                        fechamentoOperador.EncerraVendaOperador(false);
                    }

                    if (!erro) {
                        final ProgressDialog progressDialog;
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getResources().getString(R.string.conectandoServidor));
                        progressDialog.setTitle(getResources().getString(R.string.app_name));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        // Made non-cancelable after show, so the user cannot dismiss it while the
                        // asynchronous calls below are in flight. Every failure branch dismisses
                        // it explicitly.
                        progressDialog.setCancelable(false);
                        new OperadorDAO(this).RetornaOperador("", "");
                        CaixaDAO caixaDAO = new CaixaDAO(this);
                        caixaDAO.RetornaCaixa(0);
                        new PassagensDAO(this).PermiteLoginOperador(0);

                        // No primeiro uso em dispositivos com backup em arquivo, restaura as bases salvas
                        PrimeiroUsoDAO primeiroUsoDAO = new PrimeiroUsoDAO(this);
                        // Restore runs only for device types 0, 6, 3, 2 and 7, and only while the
                        // first-use flag is unset. The flag is saved before restoring, so the
                        // restore is attempted at most once even if a step fails. Each restore is
                        // nested inside the previous file's existence check. For example, with
                        // BKPOperador and BKPPassagens present but BKPCaixa missing, only the
                        // operator database is restored.
                        if (((Utilitario.ObterTipoDispositivo(this) == 0)
                                || (Utilitario.ObterTipoDispositivo(this) == 6)
                                || (Utilitario.ObterTipoDispositivo(this) == 3)
                                || (Utilitario.ObterTipoDispositivo(this) == 2)
                                || (Utilitario.ObterTipoDispositivo(this) == 7)) && (!primeiroUsoDAO.RetornaPrimeiroUso())) {
                            primeiroUsoDAO.salvarPrimeiroUso();
                            if (Utilitario.ArquivoExiste("BKPOperador")) {
                                Utilitario.RestauraBackup("DBVendaEmbarcadaOperador", "BKPOperador");
                                if (Utilitario.ArquivoExiste("BKPCaixa")) {
                                    Utilitario.RestauraBackup("DBVendaEmbarcadaCaixa", "BKPCaixa");
                                    if (Utilitario.ArquivoExiste("BKPPassagens")) {
                                        Utilitario.RestauraBackup("DBVendaEmbarcadaPassagens", "BKPPassagens");
                                        if (Utilitario.ArquivoExiste("BKPViagens")) {
                                            Utilitario.RestauraBackup("DBVendaEmbarcadaViagens", "BKPViagens");
                                            if (Utilitario.ArquivoExiste("BKPParametrosIni")) {
                                                Utilitario.RestauraBackup("DBVendaEmbarcadaParametrosIni", "BKPParametrosIni");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Without a connection the server is not contacted and the stored
                        // credentials are tried directly.
                        if (Utilitario.VerificaConexao(this)) {
                            // Hides the keyboard so the progress dialog and later messages are not
                            // covered.
                            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(this.getSystemService(INPUT_METHOD_SERVICE));
                            imm.hideSoftInputFromWindow(edtSenha.getWindowToken(), 0);
                            try {
                                LoginDocEnvio obj = new LoginDocEnvio();
                                obj.setNome(edtUsuario.getText().toString());
                                obj.setSenha(edtSenha.getText().toString());
                                String cliente = Utilitario.ObterClienteServidor(this);
                                // The client was already required to be non-empty above, so in
                                // practice this always sets it.
                                if (!cliente.equals("")) {
                                    obj.setCliente(cliente);
                                }

                                // Passing urlServico makes a retry go to the alternate address. On
                                // the first attempt it is empty.
                                Call<String> rspCall = Utilitario.ObterRetrofitServico(this, TipoWebService.LOGIN,urlServico).create(OperadorService.class).efetuaLogin(obj);
                                rspCall.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> rsp) {
                                        // Any non-200 status goes to the retry branch further
                                        // down. A network failure goes to onFailure and falls back
                                        // to offline login instead.
                                        if (rsp.code() == 200) {
                                            String json = rsp.body();
                                            if ((json != null) && (!json.equals(""))) {
                                                Gson gson = new Gson();
                                                OperadorDocRetorno objRetorno = gson.fromJson(json, OperadorDocRetorno.class);
                                                // A login counts as successful only with an empty
                                                // error id and a non-empty operator session id. Any
                                                // other payload shows the server message in a
                                                // Snackbar.
                                                if ((objRetorno.getIdErro().equals("")) && (objRetorno.getIdSessaoOp().length() > 0)) {
                                                    // A login that succeeded through the alternate
                                                    // address saves that address as the "url"
                                                    // preference, so later sessions use it directly.
                                                    if (!urlServico.equals("")) {
                                                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                                        editor.putString("url", urlServico);
                                                        editor.apply();
                                                    }
                                                    // The local caixa table decides whether this
                                                    // operator may log in. When it may not, the message
                                                    // names the operator returned by
                                                    // PermiteLoginOperador, whose closing blocks the
                                                    // login.
                                                    DadosOperdaorVenda dadosOperdaorVenda = caixaDAO.PermiteLoginOperador(objRetorno.getIdOperador());
                                                    if (dadosOperdaorVenda.isPermiteLogin()) {

                                                        SelecaoLinhasDAO selecaoLinhasDAO = new SelecaoLinhasDAO(LoginActivity.this);
                                                        // A value of 0 or less means no operator owns the
                                                        // saved line selection. If the selection belongs to
                                                        // another operator, it is cleared so the new
                                                        // operator starts without those lines.
                                                        int idOperador = selecaoLinhasDAO.retornaOperador();

                                                        if (idOperador > 0) {
                                                            if (idOperador != objRetorno.getIdOperador()) {
                                                                selecaoLinhasDAO.excluirTodasLinhas();
                                                            }
                                                        }

                                                        // The trip date and its confirmation are reset at
                                                        // every online login that passes the permission
                                                        // check, so the new session must choose a date
                                                        // again.
                                                        Utilitario.GravaString(LoginActivity.this, "viagem", "dataViagem", "");
                                                        Utilitario.GravaBoolean(LoginActivity.this, "viagem", "dataViagemConfirmada", false);

                                                        // If a caixa for this operator is already stored
                                                        // locally, the server POS-registration and caixa
                                                        // calls are skipped. The local caixa id is put on
                                                        // the operator before Carregar, so the singleton
                                                        // carries it.
                                                        Caixa caixaExistente = caixaDAO.VerificaCaixa(objRetorno.getIdOperador());
                                                        if (caixaExistente != null) {
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            objRetorno.setIdCaixa(caixaExistente.getIdCaixa());
                                                            PassagemBO.operadorGetInstance().Carregar(objRetorno);
                                                            SalvarOperador(objRetorno, edtSenha.getText().toString());
                                                            Utilitario.GravaBoolean(LoginActivity.this, "login", "offline", false);
                                                            // The callback ignores the Boolean, so MainActivity
                                                            // opens whether or not the parameter download
                                                            // succeeded.
                                                            ConfigPos(new ConfigPosCallback() {
                                                                @Override
                                                                public void onResponse(Boolean response) {
                                                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                    startActivity(intent);
                                                                    finish();
                                                                }
                                                            });
                                                        } else {
                                                            // When the server demands POS registration, an empty
                                                            // POS name stops the login here, before any request
                                                            // is sent.
                                                            if (objRetorno.isObrigaCadastroPos()) {
                                                                if (Utilitario.obterNomePos(LoginActivity.this).isEmpty()) {
                                                                    progressDialog.dismiss();
                                                                    new MsgInformation(LoginActivity.this, getString(R.string.app_name), "Nome do POS não definido").Execute();
                                                                    return;
                                                                }
                                                            }

                                                            // Request body: the operator session id plus the POS
                                                            // name read from preferences, which may be empty
                                                            // when registration is not mandatory.
                                                            IClass<CadastroPosDocEnvio> objCadastroPos = new IClass<>();
                                                            objCadastroPos.setIdSessaoOp(objRetorno.getIdSessaoOp());
                                                            objCadastroPos.setiObj(new CadastroPosDocEnvio(Utilitario.obterNomePos(LoginActivity.this)));
                                                            Call<String> rspCallCadastroPos = Utilitario.ObterRetrofitServico(LoginActivity.this, TipoWebService.CADASTRO_POS,urlServico).create(CadastroPosService.class).getCadastroPos(objCadastroPos);
                                                            rspCallCadastroPos.enqueue(new Callback<String>() {
                                                                @Override
                                                                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> rsp) {
                                                                    if (rsp.code() == 200) {
                                                                        String json = rsp.body();
                                                                        if ((json != null) && (!json.isEmpty())) {
                                                                            Gson gson = new GsonBuilder().create();
                                                                            // Guava's TypeToken supplies the generic type
                                                                            // OClass<CadastroPosRetorno>, so getoObj can be cast
                                                                            // to CadastroPosRetorno below.
                                                                            OClass retornoGenerico = gson.fromJson(json, new TypeToken<OClass<CadastroPosRetorno>>() {
                                                                            }.getType());
                                                                            // A registered POS overwrites the locally configured
                                                                            // BPe and non-fiscal series with the server's values
                                                                            // before the caixa is verified. VerificarCaixa and
                                                                            // AbrirCaixa then read the series through
                                                                            // PassagemBO.
                                                                            if (retornoGenerico.getSucesso() && (retornoGenerico.getoObj() != null)) {
                                                                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                                                editor.putString("serieBPe", ((CadastroPosRetorno) retornoGenerico.getoObj()).getSerieBpe().toString());
                                                                                editor.putString("serieNaoFiscal", ((CadastroPosRetorno) retornoGenerico.getoObj()).getSerieNf());
                                                                                editor.apply();
                                                                                progressDialog.setMessage("Verificando caixa");
                                                                                VerificarCaixa(progressDialog, objRetorno);
                                                                            } else {
                                                                                // A POS that is not found blocks the login only when
                                                                                // registration is mandatory. Otherwise the flow
                                                                                // continues with the series already stored on the
                                                                                // device.
                                                                                if (objRetorno.isObrigaCadastroPos()) {
                                                                                    progressDialog.dismiss();
                                                                                    new MsgInformation(LoginActivity.this, getString(R.string.app_name), "POS \"" + Utilitario.obterNomePos(LoginActivity.this) + "\" não cadastrado").Execute();
                                                                                } else {
                                                                                    progressDialog.setMessage("Verificando caixa");
                                                                                    VerificarCaixa(progressDialog, objRetorno);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // The body is empty or null, and both are treated
                                                                            // the same as an HTTP error.
                                                                            progressDialog.dismiss();
                                                                            new MsgInformation(LoginActivity.this, getString(R.string.app_name), "Erro ao buscar cadastro de POS").Execute();
                                                                        }
                                                                    } else {
                                                                        progressDialog.dismiss();
                                                                        new MsgInformation(LoginActivity.this, getString(R.string.app_name), "Erro ao buscar cadastro de POS").Execute();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                                                                    progressDialog.dismiss();
                                                                    new MsgInformation(LoginActivity.this, getString(R.string.app_name), "Erro ao buscar cadastro de POS").Execute();
                                                                }
                                                            });
                                                        }
                                                    } else
                                                    {
                                                        progressDialog.dismiss();
                                                        String erroFechamento = getString(R.string.erroOperadorFechamento, dadosOperdaorVenda.getNomeOperador());
                                                        new MsgInformation(LoginActivity.this, getString(R.string.app_name), erroFechamento).Execute();
                                                    }
                                                } else {
                                                    // The server answered but rejected the credentials
                                                    // or returned no session. Its message is shown in a
                                                    // Snackbar anchored to the Connect button.
                                                    progressDialog.dismiss();
                                                    Snackbar.make(v, objRetorno.getMensagem(), Snackbar.LENGTH_LONG).show();
                                                }
                                            } else {
                                                progressDialog.dismiss();
                                                new MsgInformation(LoginActivity.this, getString(R.string.app_name), getString(R.string.erroSemRespostaLogin)).Execute();
                                            }
                                        } else {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                            // Tenta novamente uma única vez pelo endereço alternativo "oci-"
                                            if ((!Utilitario.ObterEnderecoServidor(LoginActivity.this).contains("oci")) && (urlServico.equals(""))) {
                                                urlServico = Utilitario.ObterEnderecoServidor(LoginActivity.this);
                                                if (urlServico.contains("prod")) {
                                                    urlServico = "https://oci-" + urlServico.substring(urlServico.indexOf("prod"));
                                                    buttonConnect.callOnClick();
                                                } else if (urlServico.contains("homologacao")) {
                                                    urlServico = "https://oci-" + urlServico.substring(urlServico.indexOf("homologacao"));
                                                    buttonConnect.callOnClick();
                                                } else {
                                                    // The address contains neither marker, so no
                                                    // alternate can be built. urlServico keeps the
                                                    // configured address until a later failure clears
                                                    // it.
                                                    new MsgInformation(LoginActivity.this, getString(R.string.app_name), getString(R.string.erroSemRespostaLogin)).Execute();
                                                }
                                            } else {
                                                urlServico = "";
                                                new MsgInformation(LoginActivity.this, getString(R.string.app_name), getString(R.string.erroSemRespostaLogin)).Execute();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                                        // A transport failure (no route, timeout, parse of the
                                        // call) clears the alternate address and tries the stored
                                        // credentials instead of retrying online.
                                        urlServico = "";
                                        progressDialog.dismiss();
                                        CarregarLoginOffline(edtUsuario.getText().toString(), edtSenha.getText().toString());
                                    }
                                });
                            } catch (Exception erro1) {
                                // Any exception while building or queueing the request also falls
                                // back to offline login.
                                progressDialog.dismiss();
                                CarregarLoginOffline(edtUsuario.getText().toString(), edtSenha.getText().toString());
                            }
                        } else {
                            progressDialog.dismiss();
                            CarregarLoginOffline(edtUsuario.getText().toString(), edtSenha.getText().toString());
                        }
                    }
                }
            } else {
                new MsgInformation(this, getString(R.string.app_name), getString(R.string.naoConfigurado)).Execute();
            }
        });

        buttonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and every activity below it in the task, which ends the
                // app's visible UI.
                finishAffinity();
            }
        });
    }

    /**
     * Asks the server to open a caixa for the operator, with an opening value of zero and the
     * current local time without a timezone. The machine id is the BPe series followed by the
     * manufacturer serial; for example, series 5 and serial "ABC" give "5ABC". When the server
     * succeeds, the same caixa is saved locally and the login finishes through ConfigPos. When the
     * server rejects it, a Toast is shown and the user stays on this screen.
     */
    public void AbrirCaixa(final ProgressDialog progressDialog, final OperadorDocRetorno objRetorno) {
        try {
            String idMaquina = Utilitario.getManufacturerSerialNumber();
            final String dataAbertura = Utilitario.DataHoraAtualSemFuso();
            String serieNaoFiscal = PassagemBO.BuscaSerieNaoFiscal(LoginActivity.this);

            AbrirCaixaDocEnvio objAbrirCaixa = new AbrirCaixaDocEnvio();
            objAbrirCaixa.setIdSessaoOp(objRetorno.getIdSessaoOp());
            objAbrirCaixa.setIdOperador(objRetorno.getIdOperador());
            objAbrirCaixa.setMaquina(PassagemBO.BuscaSerieBPE(this) + idMaquina);
            objAbrirCaixa.setValorAbertura(0.0);
            objAbrirCaixa.setDataAbertura(dataAbertura);
            objAbrirCaixa.setIdEstabelecimento(objRetorno.getEstabelecimentoXml().getIDEstabelecimento());
            objAbrirCaixa.setSerie(String.valueOf(PassagemBO.BuscaSerieBPE(LoginActivity.this)));
            // BuscaSerieNaoFiscal returns "-1" when there is no non-fiscal series, and that is
            // sent as null.
            objAbrirCaixa.setSerieNF(serieNaoFiscal.equals("-1") ? null : serieNaoFiscal);

            // This call uses the ObterRetrofitServico overload without the urlServico argument.
            Call<String> rspCallAbrirCaixa = Utilitario.ObterRetrofitServico(LoginActivity.this, TipoWebService.CONTROLE_CAIXA).create(ControleCaixaService.class).abrirCaixa(objAbrirCaixa);
            rspCallAbrirCaixa.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> rsp) {
                    // The progress dialog is dismissed as soon as any response arrives, so the
                    // error branches below only add a message.
                    progressDialog.dismiss();
                    if (rsp.code() == 200) {
                        String json = rsp.body();
                        // This test assumes a non-null body. A null body would throw outside the
                        // inner try.
                        if (!json.equals("")) {
                            Gson gson = new Gson();
                            try {
                                AbrirCaixaDocRetorno objCaixa = gson.fromJson(json, AbrirCaixaDocRetorno.class);
                                if (objCaixa.getIdErro().equals("")) {
                                    Toast.makeText(LoginActivity.this, objCaixa.getMensagem(), Toast.LENGTH_LONG).show();
                                    Caixa objCaixaTb = new Caixa();
                                    objCaixaTb.setIdCaixa(objCaixa.getIdCaixa());
                                    objCaixaTb.setIdOperador(objRetorno.getIdOperador());
                                    objCaixaTb.setNomeOperador(objRetorno.getNome());
                                    objCaixaTb.setSerie(String.valueOf(PassagemBO.BuscaSerieBPE(LoginActivity.this)));
                                    // The locally stored machine id is built the same way as the
                                    // one sent to the server, so both sides hold the same value.
                                    objCaixaTb.setMaquina(PassagemBO.BuscaSerieBPE(LoginActivity.this) + idMaquina);
                                    objCaixaTb.setDataAbertura(dataAbertura);
                                    CaixaDAO caixaDAO = new CaixaDAO(LoginActivity.this);
                                    caixaDAO.salvarCaixa(objCaixaTb);
                                    if ((Utilitario.ObterTipoDispositivo(LoginActivity.this) == 0)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 6)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 3)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 2)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 7)) {
                                        // The caixa database is backed up only for device types 0,
                                        // 6, 3, 2 and 7. That set matches the first-use restore in
                                        // the login handler.
                                        Utilitario.GeraBackup("DBVendaEmbarcadaCaixa", "BKPCaixa");
                                    }
                                    objRetorno.setIdCaixa(objCaixaTb.getIdCaixa());
                                    PassagemBO.operadorGetInstance().Carregar(objRetorno);
                                    SalvarOperador(objRetorno, edtSenha.getText().toString());
                                    Utilitario.GravaBoolean(LoginActivity.this, "login", "offline", false);
                                    // Marks the previous closing as done, so the pending-closing
                                    // check in the Connect handler stays quiet until something
                                    // sets the pending flag again.
                                    Utilitario.GravaBoolean(LoginActivity.this, "FECHAMENTO", "FECHAMENTOCONCLUIDO", true);
                                    ConfigPos(new ConfigPosCallback() {
                                        @Override
                                        public void onResponse(Boolean response) {
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    Toast.makeText(LoginActivity.this, objCaixa.getMensagem(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception erro) {
                                new MsgInformation(LoginActivity.this, getString(R.string.app_name), erro.getMessage()).Execute();
                            }
                        } else {
                            new MsgInformation(LoginActivity.this, getString(R.string.app_name), "Não foi possível abrir o caixa").Execute();
                        }
                    } else {
                        new MsgInformation(LoginActivity.this, getString(R.string.app_name), getString(R.string.erroSemResposta)).Execute();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    new MsgInformation(LoginActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                }
            });
        } catch (Exception erro) {
            progressDialog.dismiss();
            new MsgInformation(this, getResources().getString(R.string.app_name), getResources().getString(R.string.erroConexao) + " : " + erro.getMessage()).Execute();
        }
    }

    /**
     * Asks the server whether this operator already has a caixa on this machine. It has three
     * outcomes. With no error and boarding check off, the server's caixa is saved locally. With
     * the boarding check setting on, the login proceeds without a caixa whatever the server says.
     * With error CAI009 and the setting off, AbrirCaixa is called and the progress dialog stays
     * open. Any other error shows a Toast.
     */
    public void VerificarCaixa(final ProgressDialog progressDialog, final OperadorDocRetorno objRetorno) {
        try {
            String idMaquina = Utilitario.getManufacturerSerialNumber();

            VerificarCaixaDocEnvio objVerificarCaixa = new VerificarCaixaDocEnvio();
            objVerificarCaixa.setIdSessaoOp(objRetorno.getIdSessaoOp());
            objVerificarCaixa.setIdOperador(objRetorno.getIdOperador());
            objVerificarCaixa.setMaquina(PassagemBO.BuscaSerieBPE(this) + idMaquina);

            Call<String> rspCallVerificarCaixa = Utilitario.ObterRetrofitServico(LoginActivity.this, TipoWebService.CONTROLE_CAIXA).create(ControleCaixaService.class).verificarCaixa(objVerificarCaixa);
            rspCallVerificarCaixa.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> rsp) {
                    if (rsp.code() == 200) {
                        String json = rsp.body();
                        if (!json.equals("")) {
                            Gson gson = new Gson();
                            try {
                                VerificarCaixaDocRetorno objCaixa = gson.fromJson(json, VerificarCaixaDocRetorno.class);
                                // Success needs both an empty error id and the boarding-check
                                // setting turned off. With the setting on, even a found caixa is
                                // ignored.
                                if ((objCaixa.getIdErro().equals("")) && (!Utilitario.ObterConferenciaEmbarqueConfiguracoes(LoginActivity.this))) {
                                    progressDialog.dismiss();
                                    Toast.makeText(LoginActivity.this, objCaixa.getMensagem(), Toast.LENGTH_LONG).show();
                                    Caixa objCaixaTb = new Caixa();
                                    objCaixaTb.setIdCaixa(objCaixa.getIdCaixa());
                                    objCaixaTb.setIdOperador(objRetorno.getIdOperador());
                                    objCaixaTb.setNomeOperador(objRetorno.getNome());
                                    objCaixaTb.setSerie(String.valueOf(PassagemBO.BuscaSerieBPE(LoginActivity.this)));
                                    // Unlike AbrirCaixa, the machine id and opening date come from
                                    // the server's record, not from this device.
                                    objCaixaTb.setMaquina(objCaixa.getMaquina());
                                    objCaixaTb.setDataAbertura(objCaixa.getDataAbertura());
                                    CaixaDAO caixaDAO = new CaixaDAO(LoginActivity.this);
                                    caixaDAO.salvarCaixa(objCaixaTb);
                                    if ((Utilitario.ObterTipoDispositivo(LoginActivity.this) == 0)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 6)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 3)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 2)
                                            || (Utilitario.ObterTipoDispositivo(LoginActivity.this) == 7)) {
                                        Utilitario.GeraBackup("DBVendaEmbarcadaCaixa", "BKPCaixa");
                                    }
                                    objRetorno.setIdCaixa(objCaixaTb.getIdCaixa());
                                    PassagemBO.operadorGetInstance().Carregar(objRetorno);
                                    SalvarOperador(objRetorno, edtSenha.getText().toString());
                                    Utilitario.GravaBoolean(LoginActivity.this, "login", "offline", false);
                                    Utilitario.GravaBoolean(LoginActivity.this, "FECHAMENTO", "FECHAMENTOCONCLUIDO", true);
                                    ConfigPos(new ConfigPosCallback() {
                                        @Override
                                        public void onResponse(Boolean response) {
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    if (Utilitario.ObterConferenciaEmbarqueConfiguracoes(LoginActivity.this)) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // -1 marks the operator as having no caixa. This branch
                                        // calls neither SalvarOperador nor the offline flag write,
                                        // so the credentials are not added to the local table
                                        // here.
                                        objRetorno.setIdCaixa(-1);
                                        PassagemBO.operadorGetInstance().Carregar(objRetorno);
                                        ConfigPos(new ConfigPosCallback() {
                                            @Override
                                            public void onResponse(Boolean response) {
                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    } else {
                                        // CAI009: operador sem caixa aberto
                                        if (objCaixa.getIdErro().equals("CAI009")) {
                                            // The same progress dialog is reused, and AbrirCaixa
                                            // dismisses it when its own call ends.
                                            progressDialog.setMessage("Realizando abertura do caixa");
                                            AbrirCaixa(progressDialog, objRetorno);
                                        } else {
                                            progressDialog.dismiss();
                                            Toast.makeText(LoginActivity.this, objCaixa.getMensagem(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } catch (Exception erro) {
                                progressDialog.dismiss();
                                new MsgInformation(LoginActivity.this, getString(R.string.app_name), erro.getMessage()).Execute();
                            }
                        } else {
                            progressDialog.dismiss();
                            new MsgInformation(LoginActivity.this, getString(R.string.app_name), "Não foi possível abrir o caixa").Execute();
                        }
                    } else {
                        progressDialog.dismiss();
                        new MsgInformation(LoginActivity.this, getString(R.string.app_name), getString(R.string.erroSemResposta)).Execute();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    new MsgInformation(LoginActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                }
            });
        } catch (Exception erro) {
            progressDialog.dismiss();
            new MsgInformation(this, getResources().getString(R.string.app_name), getResources().getString(R.string.erroConexao) + " : " + erro.getMessage()).Execute();
        }
    }

    /**
     * Authenticates against the local operator table using the typed name and password. On a
     * match, the offline flag is set, and the establishment, company and garage are rebuilt from
     * their local tables before MainActivity opens. No caixa check happens on this path.
     */
    public void CarregarLoginOffline(String usuario, String senha) {
        operadorDAO = new OperadorDAO(this);
        estabelecimentosDAO = new EstabelecimentosDAO(this);
        empresaDAO = new EmpresaDAO(this);
        garagemDAO = new GaragemDAO(this);

        OperadorDocRetorno objOperadorBanco = operadorDAO.RetornaOperador(usuario, senha);
        if (objOperadorBanco != null) {
            Utilitario.GravaBoolean(LoginActivity.this, "login", "offline", true);
            // The operator row keeps only the establishment id, so the full record is looked up by
            // that id. Company and garage are read without a key because SalvarOperador keeps one
            // of each.
            objOperadorBanco.setEstabelecimentoXml(estabelecimentosDAO.retornaEstabelecimento(objOperadorBanco.getEstabelecimentoXml().getIDEstabelecimento()));
            objOperadorBanco.setEmpresaXml(empresaDAO.RetornaEmpresa());
            objOperadorBanco.setGaragemXml(garagemDAO.RetornaGaragem());
            PassagemBO.operadorGetInstance().Carregar(objOperadorBanco);
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(LoginActivity.this, "Não foi possível realizar o login offline.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores what offline login later needs. The operator is inserted only when no row matches
     * this name and password. The establishment is inserted only when its id is missing. Company
     * and garage tables are emptied and rewritten, so they hold the latest values. A null company
     * or garage leaves the previous record in place.
     */
    public void SalvarOperador(OperadorDocRetorno objOperador, String senha) {
        operadorDAO = new OperadorDAO(this);
        estabelecimentosDAO = new EstabelecimentosDAO(this);
        empresaDAO = new EmpresaDAO(this);
        garagemDAO = new GaragemDAO(this);

        OperadorDocRetorno objOperadorBanco = operadorDAO.RetornaOperador(objOperador.getNome(), senha);
        if (objOperadorBanco == null) {
            operadorDAO.salvarOperador(objOperador, senha, objOperador.getEstabelecimentoXml().getIDEstabelecimento());
        }

        if (estabelecimentosDAO.retornaEstabelecimento(objOperador.getEstabelecimentoXml().getIDEstabelecimento()) == null) {
            estabelecimentosDAO.salvarEstabelecimento(objOperador.getEstabelecimentoXml());
        }

        if (objOperador.getEmpresaXml() != null) {
            empresaDAO.excluirTodasEmpresas();
            empresaDAO.salvarEmpresa(objOperador.getEmpresaXml());
        }

        if (objOperador.getGaragemXml() != null) {
            garagemDAO.excluirTodasGaragens();
            garagemDAO.salvarGaragem(objOperador.getGaragemXml());
        }

        if ((Utilitario.ObterTipoDispositivo(this) == 0)
                || (Utilitario.ObterTipoDispositivo(this) == 6)
                || (Utilitario.ObterTipoDispositivo(this) == 3)
                || (Utilitario.ObterTipoDispositivo(this) == 2)
                || (Utilitario.ObterTipoDispositivo(this) == 7)) {
            // The operator database is backed up for the same device types that restore it on
            // first use.
            Utilitario.GeraBackup("DBVendaEmbarcadaOperador", "BKPOperador");
        }
    }

    /**
     * Returns true only when the permission is already granted. When it is denied, a request is
     * started and false is returned at once; the user's answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkPermission(String permission, int requestCode) {
        boolean retorno = false;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            retorno = true;
        }
        return retorno;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every listed code shares one body, so no break is needed. A grant restarts
        // SolicitarPermissoes to ask for the next missing permission. A denial ends the chain
        // until the activity is created again.
        switch (requestCode) {
            case BLUETOOTH_CONNECT:
            case BLUETOOTH_ADVERTISE:
            case BLUETOOTH_SCAN:
            case CAMERA:
            case ACCESS_FINE_LOCATION:
            case ACCESS_COARSE_LOCATION:
            case WHITE_PERMISSION_CODE:
            case READ_PERMISSION_CODE:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    SolicitarPermissoes();
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the settings and QR code entries handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings dialog accepts three passwords. One opens the preference screen. One
            // first writes a preset server address, client, BPe emission address and series. The
            // third, built from the time shown in the dialog, wipes local data and backups.
            dialogSenhaConfig = new Dialog(LoginActivity.this);
            dialogSenhaConfig.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogSenhaConfig.setCancelable(false);
            dialogSenhaConfig.setContentView(R.layout.custom_senha_config);
            dialogSenhaConfig.show();
            editTextSenhaSuperUser = dialogSenhaConfig.findViewById(R.id.editTextSenhaSuperUser);
            btn_valida = dialogSenhaConfig.findViewById(R.id.btn_valida);
            btn_close = dialogSenhaConfig.findViewById(R.id.btn_close);
            // The "yyy" pattern prints the full four-digit year, so the text is 16 characters long
            // in dd/MM/yyyy HH:mm layout. The substring indexes below depend on that. The wipe
            // password is "backup" followed by the day, the first two year digits, the minutes,
            // the month and the last two year digits.
            String dataIntegral = new SimpleDateFormat("dd/MM/yyy HH:mm").format(new Date());
            // Senha de exclusão de backups derivada da data e hora exibidas
            String senhaApaga = "backup" + dataIntegral.substring(0, 2) + dataIntegral.substring(6, 8) + dataIntegral.substring(14, 16) + dataIntegral.substring(3, 5) + dataIntegral.substring(8, 10);
            TextView textViewDataConfiguracoes = dialogSenhaConfig.findViewById(R.id.textViewDataConfiguracoes);
            // The displayed text is the same value used for the wipe password. The password is
            // computed once, when the dialog opens, so it stays valid while the dialog is open
            // even after the clock moves on.
            textViewDataConfiguracoes.setText(dataIntegral);

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSenhaConfig.dismiss();
                }
            });

            btn_valida.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editTextSenhaSuperUser.getText().length() == 0) {
                        editTextSenhaSuperUser.setError("Campo Obrigatório!");
                    } else {
                        // Each entry is compared in order, and only an exact match counts.
                        // Anything else, including a wipe password from another minute, ends in
                        // "Senha Incorreta!".
                        if (editTextSenhaSuperUser.getText().toString().equals("SENHA_SUPERUSUARIO")) {
                            Intent intent = new Intent(LoginActivity.this, ConfiguracaoPreference.class);
                            startActivity(intent);
                            dialogSenhaConfig.dismiss();
                        } else {
                            if (editTextSenhaSuperUser.getText().toString().equals("SENHA_SUPERUSUARIO_HOMOLOGACAO")) {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("url", "https://homologacao-api.example");
                                editor.putString("cliente", "CLIENTE_TESTE");
                                editor.putString("urlEmissaoBPe", "http://203.0.113.10:8097");
                                editor.putString("serieBPe", "77");
                                // commit writes synchronously, so the preset values are on disk
                                // before the preference screen starts and reads them.
                                editor.commit();
                                Intent intent = new Intent(LoginActivity.this, ConfiguracaoPreference.class);
                                startActivity(intent);
                                dialogSenhaConfig.dismiss();
                            } else {
                                // The wipe deletes the backup files first, so a later first-use
                                // restore finds nothing. It then empties the data tables, zeroes
                                // the numbering counters and leaves the closing flags as "not
                                // pending, concluded", so the next login skips
                                // EncerraVendaOperador.
                                if (editTextSenhaSuperUser.getText().toString().equals(senhaApaga)) {
                                    if (Utilitario.ArquivoExiste("BKPCaixa")) {
                                        Utilitario.ApagaArquivo("BKPCaixa");
                                    }
                                    if (Utilitario.ArquivoExiste("BKPOperador")) {
                                        Utilitario.ApagaArquivo("BKPOperador");
                                    }
                                    if (Utilitario.ArquivoExiste("BKPPassagens")) {
                                        Utilitario.ApagaArquivo("BKPPassagens");
                                    }
                                    if (Utilitario.ArquivoExiste("BKPViagens")) {
                                        Utilitario.ApagaArquivo("BKPViagens");
                                    }
                                    if (Utilitario.ArquivoExiste("BKPParametrosIni")) {
                                        Utilitario.ApagaArquivo("BKPParametrosIni");
                                    }

                                    PassagensDAO passagensDAO = new PassagensDAO(LoginActivity.this);
                                    passagensDAO.excluirTodasPassagens();
                                    OperadorDAO operadorDAO = new OperadorDAO(LoginActivity.this);
                                    operadorDAO.excluirTodosOperadores();
                                    CaixaDAO caixaDAO = new CaixaDAO(LoginActivity.this);
                                    caixaDAO.excluirTodosCaixas();
                                    ViagensDAO viagensDAO = new ViagensDAO(LoginActivity.this);
                                    viagensDAO.excluirTodasViagens(true);
                                    PartidasDAO partidasDAO = new PartidasDAO(LoginActivity.this);
                                    partidasDAO.excluirTodasPartidas();
                                    PassageirosDAO passageirosDAO = new PassageirosDAO(LoginActivity.this);
                                    passageirosDAO.excluirTodosPassageiros(false);
                                    ReimpressaoDAO reimpressaoDAO = new ReimpressaoDAO(LoginActivity.this);
                                    reimpressaoDAO.excluirTodosRegistros();
                                    EstabelecimentosDAO estabelecimentosDAO = new EstabelecimentosDAO(LoginActivity.this);
                                    estabelecimentosDAO.excluirTodasEstabelecimentos();
                                    EmpresaDAO empresaDAO = new EmpresaDAO(LoginActivity.this);
                                    empresaDAO.excluirTodasEmpresas();
                                    GaragemDAO garagemDAO = new GaragemDAO(LoginActivity.this);
                                    garagemDAO.excluirTodasGaragens();
                                    GerenciamentoDAO gerenciamentoDAO = new GerenciamentoDAO(LoginActivity.this);
                                    gerenciamentoDAO.excluirTodosGerenciamento();
                                    LocalidadesDAO localidadesDAO = new LocalidadesDAO(LoginActivity.this);
                                    localidadesDAO.excluirTodasLocalidades();
                                    ParametrosDAO parametrosDAO = new ParametrosDAO(LoginActivity.this);
                                    parametrosDAO.excluirTodosParametros();
                                    LinhasDAO linhasDAO = new LinhasDAO(LoginActivity.this);
                                    linhasDAO.excluirTodasLinhas();
                                    ExcessoBagagemDAO excessoBagagemDAO = new ExcessoBagagemDAO(LoginActivity.this);
                                    excessoBagagemDAO.excluirTodosExcessosBagagens();
                                    HistoricoTarifasConvenioDAO historicoTarifasConvenioDAO = new HistoricoTarifasConvenioDAO(LoginActivity.this);
                                    historicoTarifasConvenioDAO.excluirTodasHistoricoTarifasConvenio();
                                    TrechoUltimaVendaDAO trechoUltimaVendaDAO = new TrechoUltimaVendaDAO(LoginActivity.this);
                                    trechoUltimaVendaDAO.excluirTodosRegistros();
                                    Utilitario.GravaInteiro(LoginActivity.this, "NUMERACAO", "PASSAGEM", 0);
                                    Utilitario.GravaInteiro(LoginActivity.this, "NUMERACAO", "BLOCOELETRONICO", 0);
                                    Utilitario.GravaInteiro(LoginActivity.this, "NUMERACAO", "VOUCHER", 0);
                                    Utilitario.GravaInteiro(LoginActivity.this, "NUMERACAO", "QTDEMBARQUE", 0);
                                    Utilitario.GravaBoolean(LoginActivity.this, "NUMERACAO", "CarregaNumeracao", false);

                                    Utilitario.GravaBoolean(LoginActivity.this, "parametros", "carregarViagensD1confirmacao", false);

                                    Utilitario.GravaBoolean(LoginActivity.this, "FECHAMENTO", "FECHAMENTOPENDENTE", false);
                                    Utilitario.GravaBoolean(LoginActivity.this, "FECHAMENTO", "FECHAMENTOCONCLUIDO", true);
                                    Utilitario.GravaBoolean(LoginActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                                    // The loaded-trips flag is cleared only when
                                    // naoRecarregarPartidasOnline is set.
                                    if (Utilitario.LeBoolean(LoginActivity.this, "parametros", "naoRecarregarPartidasOnline", false)) {
                                        Utilitario.GravaBoolean(LoginActivity.this, "viagem", "viagensCarregadas", false);
                                    }
                                    String msg = getString(R.string.app_name);
                                    new MsgInformation(LoginActivity.this, msg, "Todos os backups existentes foram excluídos!").Execute();
                                    dialogSenhaConfig.dismiss();
                                } else {
                                    editTextSenhaSuperUser.setError("Senha Incorreta!");
                                }
                            }
                        }
                    }
                }
            });
        } else if (id == R.id.action_qrCode) {
            // Starts the QR code scanner, or asks for its permissions first.
            getPermissions();
        }

        // The superclass result is returned even for items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, every activity of the task is closed as well, so the
        // app leaves instead of returning to a previous screen.
        finishAffinity();
    }

    /**
     * The camera permission is always required. Storage permissions are also required only up to
     * API 32 (S_V2). When something is missing, all three are requested together with code 1,
     * which onRequestPermissionsResult does not handle, so the user has to choose the menu item
     * again after granting.
     */
    private void getPermissions() {
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && ((Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                || ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)))) {
            // ZXing scanner: every barcode format, camera id 0, no beep, and CustomCaptureActivity
            // as the screen. The scan result comes back through onActivityResult.
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt(getResources().getString(R.string.QrCodeConfig));
            integrator.setCameraId(0);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(CustomCaptureActivity.class);
            integrator.initiateScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that did not come from the scanner, so
        // those are ignored. Null contents mean the user cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, getResources().getString(R.string.leitorCancelado), Toast.LENGTH_SHORT).show();
            } else {
                String conteudoQrCode = result.getContents();
                try {
                    // Conteúdo no formato "chave|valor;chave|valor;..."
                    String[] parametros = conteudoQrCode.split(";");
                    Map<String, String> map = new HashMap<>();
                    for (String param : parametros) {
                        // split takes a regular expression, so the pipe must be escaped. A bare
                        // "|" would split between every character. A pair without a pipe makes
                        // objParam[1] throw, and that ends in the "Erro ao ler QrCode" message.
                        // For example, "01|x;02|y" gives {01=x, 02=y}, and a repeated key keeps
                        // its last value.
                        String[] objParam = param.split("\\|");
                        map.put(objParam[0], objParam[1]);
                    }

                    carregaParametrosQrCode(map, false);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("Erro ao ler QrCode:");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    new MsgInformation(this, getString(R.string.app_name), "Erro ao ler QrCode").Execute();

                }
            }
        }
    }

    /**
     * Writes the parameter map, keyed by two-digit codes, into preferences. With chamadaAPI false
     * (QR code), it first writes connection settings and device switches to the default
     * preferences and afterwards opens the series dialog. With chamadaAPI true (server config from
     * ConfigPos), those two parts are skipped and only the feature, payment and passenger-type
     * flags are written.
     */
    public void carregaParametrosQrCode(Map<String, String> map, Boolean chamadaAPI) {
        try {
            if (!chamadaAPI) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("url", map.get("01"));
            editor.putString("cliente", map.get("02"));
            editor.putString("urlEmissaoBPe", map.get("03"));
            editor.putString("serieBPe", map.get("04"));
            // "9999" stands for no non-fiscal series and is stored as an empty string. A missing
            // key "75" makes equals throw a NullPointerException, which lands in the catch below.
            editor.putString("serieNaoFiscal", (map.get("75").equals("9999") ? "" : map.get("75")));
            editor.putBoolean("conferenciaEmbarqueConfiguracoes", Utilitario.StringToBoolean(map.get("05")));
            editor.putBoolean("switch_bematech", Utilitario.StringToBoolean(map.get("06")));
            editor.putBoolean("switch_alvonia", Utilitario.StringToBoolean(map.get("07")));
            editor.putBoolean("switch_cielolio", Utilitario.StringToBoolean(map.get("08")));
            editor.putBoolean("switch_getnet", Utilitario.StringToBoolean(map.get("09")));
            editor.putBoolean("switch_pagseguro", Utilitario.StringToBoolean(map.get("10")));
            editor.putBoolean("switch_stone", Utilitario.StringToBoolean(map.get("11")));
            editor.putBoolean("switch_ingenico", Utilitario.StringToBoolean(map.get("12")));
            editor.putBoolean("switch_safra", Utilitario.StringToBoolean(map.get("13")));
            editor.putBoolean("switch_smartphone", Utilitario.StringToBoolean(map.get("14")));
            editor.putBoolean("switch_generico", Utilitario.StringToBoolean(map.get("15")));
            editor.putBoolean("switch_tellevia", Utilitario.StringToBoolean(map.get("16")));
            editor.putBoolean("switch_safra_sdk", Utilitario.StringToBoolean(map.get("78")));
            editor.putBoolean("switch_stone_sdk", Utilitario.StringToBoolean(map.get("84")));
            // apply writes asynchronously. The GravaBoolean calls below go through Utilitario with
            // their own group names.
            editor.apply();
            }
            // Writes run one by one, so an exception partway, such as a missing "49", "68" or "70"
            // key reaching equals, leaves the earlier flags already stored and the later ones
            // unchanged.
            Utilitario.GravaBoolean(this, "parametros", "vendaPassagem", Utilitario.StringToBoolean(map.get("17")));
            Utilitario.GravaBoolean(this, "parametros", "conferenciaEmbarque", Utilitario.StringToBoolean(map.get("18")));
            Utilitario.GravaBoolean(this, "parametros", "marcarVoucher", Utilitario.StringToBoolean(map.get("19")));
            Utilitario.GravaBoolean(this, "parametros", "excessoBagagem", Utilitario.StringToBoolean(map.get("20")));
            Utilitario.GravaBoolean(this, "pagamento", "cartao", Utilitario.StringToBoolean(map.get("21")));
            Utilitario.GravaBoolean(this, "pagamento", "voucher", Utilitario.StringToBoolean(map.get("22")));
            Utilitario.GravaBoolean(this, "pagamento", "VT", Utilitario.StringToBoolean(map.get("23")));
            Utilitario.GravaBoolean(this, "pagamento", "otimo", Utilitario.StringToBoolean(map.get("24")));
            Utilitario.GravaBoolean(this, "pagamento", "cortesia", Utilitario.StringToBoolean(map.get("25")));
            Utilitario.GravaBoolean(this, "pagamento", "vteletronico", Utilitario.StringToBoolean(map.get("26")));
            Utilitario.GravaBoolean(this, "parametros", "embarqueOffline", Utilitario.StringToBoolean(map.get("27")));
            Utilitario.GravaBoolean(this, "parametros", "embarque", Utilitario.StringToBoolean(map.get("28")));
            Utilitario.GravaBoolean(this, "parametros", "estabEmissor", Utilitario.StringToBoolean(map.get("29")));
            Utilitario.GravaBoolean(this, "parametros", "qrCodeMonitriip", Utilitario.StringToBoolean(map.get("30")));
            Utilitario.GravaBoolean(this, "parametros", "verificaPoltrona", Utilitario.StringToBoolean(map.get("31")));
            Utilitario.GravaBoolean(this, "parametros", "reimpressao", Utilitario.StringToBoolean(map.get("32")));
            Utilitario.GravaBoolean(this, "parametros", "linhaEstab", Utilitario.StringToBoolean(map.get("33")));
            Utilitario.GravaBoolean(this, "parametros", "trechoUltimaVenda", Utilitario.StringToBoolean(map.get("34")));
            Utilitario.GravaBoolean(this, "parametros", "voucherMesmaViagem", Utilitario.StringToBoolean(map.get("35")));
            Utilitario.GravaBoolean(this, "parametros", "naoEmbarque", Utilitario.StringToBoolean(map.get("36")));
            Utilitario.GravaBoolean(this, "parametros", "selecaoLinhas", Utilitario.StringToBoolean(map.get("37")));
            Utilitario.GravaBoolean(this, "parametros", "agruparSelecaoLinhas", Utilitario.StringToBoolean(map.get("38")));
            Utilitario.GravaBoolean(this, "parametros", "imprimirCupomEmbarque", Utilitario.StringToBoolean(map.get("39")));
            Utilitario.GravaBoolean(this, "parametros", "relatorioCaixa", Utilitario.StringToBoolean(map.get("40")));
            Utilitario.GravaBoolean(this, "parametros", "seguroVenda", Utilitario.StringToBoolean(map.get("41")));
            Utilitario.GravaBoolean(this, "parametros", "taxaEmbarqueVenda", Utilitario.StringToBoolean(map.get("42")));
            Utilitario.GravaBoolean(this, "parametros", "selecionarDataViagem", Utilitario.StringToBoolean(map.get("43")));
            Utilitario.GravaBoolean(this, "parametros", "carregarPadraoPoltrona99", Utilitario.StringToBoolean(map.get("44")));
            Utilitario.GravaBoolean(this, "parametros", "listarVoucherAposViagem", Utilitario.StringToBoolean(map.get("45")));
            Utilitario.GravaBoolean(this, "parametros", "selecionarGravarViagemEmbarque", Utilitario.StringToBoolean(map.get("46")));
            Utilitario.GravaBoolean(this, "parametros", "sincronizarSemEmissao", Utilitario.StringToBoolean(map.get("47")));
            Utilitario.GravaBoolean(this, "parametros", "destacarInformacaoImpressao", Utilitario.StringToBoolean(map.get("48")));
            // "99" stands for no limit and is stored as an empty string. Keys "68" and "70" below
            // use the same rule.
            Utilitario.GravaString(this, "parametros", "limiteQuantidadePoltronas", (map.get("49").equals("99") ? "" : map.get("49")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "deficiente50", Utilitario.StringToBoolean(map.get("50")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "deficiente100", Utilitario.StringToBoolean(map.get("51")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "idoso50", Utilitario.StringToBoolean(map.get("52")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "idoso100", Utilitario.StringToBoolean(map.get("53")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "jovem50", Utilitario.StringToBoolean(map.get("54")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "jovem100", Utilitario.StringToBoolean(map.get("55")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "estudante50", Utilitario.StringToBoolean(map.get("56")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "estudante100", Utilitario.StringToBoolean(map.get("57")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "crianca100", Utilitario.StringToBoolean(map.get("58")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "professor100", Utilitario.StringToBoolean(map.get("59")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "policiacivil100", Utilitario.StringToBoolean(map.get("60")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "policiamilitar100", Utilitario.StringToBoolean(map.get("61")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "animalDomestico", Utilitario.StringToBoolean(map.get("62")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "acompanhantePasseLivre", Utilitario.StringToBoolean(map.get("63")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "profissionalDeslocamento", Utilitario.StringToBoolean(map.get("64")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "profissionalEmpresa", Utilitario.StringToBoolean(map.get("65")));
            Utilitario.GravaBoolean(this, "parametros", "enviarPassagensServidorSincronizacao", Utilitario.StringToBoolean(map.get("66")));
            Utilitario.GravaBoolean(this, "parametros", "imprimirViaUnicaFechamento", Utilitario.StringToBoolean(map.get("67")));
            Utilitario.GravaString(this, "parametros", "maximoReimpressaoUltimaVenda", (map.get("68").equals("99") ? "" : map.get("68")));
            Utilitario.GravaBoolean(this, "parametros", "aplicarPercDescontoVenda", Utilitario.StringToBoolean(map.get("69")));
            Utilitario.GravaString(this, "parametros", "percDescontoVenda", (map.get("70").equals("99") ? "" : map.get("70")));
            Utilitario.GravaBoolean(this, "parametros", "carregarViagensD1", Utilitario.StringToBoolean(map.get("71")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "aposentado40", Utilitario.StringToBoolean(map.get("72")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "estudante30", Utilitario.StringToBoolean(map.get("73")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "vt40", Utilitario.StringToBoolean(map.get("74")));
            Utilitario.GravaBoolean(this, "parametros", "reduzirImpressao", Utilitario.StringToBoolean(map.get("76")));
            Utilitario.GravaBoolean(this, "parametros", "informarNumeroBeneficio", Utilitario.StringToBoolean(map.get("77")));
            Utilitario.GravaBoolean(this, "parametros", "salvarApenasViagemSelecionada", Utilitario.StringToBoolean(map.get("79")));
            Utilitario.GravaBoolean(this, "pagamento", "pix", Utilitario.StringToBoolean(map.get("80")));
            Utilitario.GravaBoolean(this, "parametros", "confirmarImpressaoVenda", Utilitario.StringToBoolean(map.get("81")));
            Utilitario.GravaBoolean(this, "parametros", "naoRecarregarPartidasOnline", Utilitario.StringToBoolean(map.get("82")));
            Utilitario.GravaBoolean(this, "parametros", "ordenarLinhaDescricao", Utilitario.StringToBoolean(map.get("83")));
            Utilitario.GravaBoolean(this, "parametros", "mapaViagemOrigemSel", Utilitario.StringToBoolean(map.get("85")));
            Utilitario.GravaBoolean(this, "parametros", "bloqRelatoriosImpFechamento", Utilitario.StringToBoolean(map.get("86")));
            Utilitario.GravaBoolean(this, "parametros", "infoAdicionaisMapaViagem", Utilitario.StringToBoolean(map.get("87")));
            Utilitario.GravaBoolean(this, "parametros", "ExibirResumoTipoPassageiroFechamento", Utilitario.StringToBoolean(map.get("88")));
            Utilitario.GravaBoolean(this, "parametros", "ApurarComissaoExcessoBagagem", Utilitario.StringToBoolean(map.get("89")));
            Utilitario.GravaBoolean(this, "parametros", "CarregarBandeiraCartao", Utilitario.StringToBoolean(map.get("90")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "militarForcasArmadas30", Utilitario.StringToBoolean(map.get("91")));
            Utilitario.GravaBoolean(this, "parametros", "NaoSolicitarReimpressaoFalha", Utilitario.StringToBoolean(map.get("92")));
            Utilitario.GravaBoolean(this, "tipopassageiro", "oficialJustica", Utilitario.StringToBoolean(map.get("93")));
            Utilitario.GravaBoolean(this, "parametros", "ImprimirCupomEmbarqueResumido", Utilitario.StringToBoolean(map.get("94")));
            Utilitario.GravaBoolean(this, "parametros", "DesmembrarVoucherImpEstabelecimento", Utilitario.StringToBoolean(map.get("95")));
            Utilitario.GravaBoolean(this, "parametros", "AcenderLanternaQrCode", Utilitario.StringToBoolean(map.get("96")));
            // The series dialog is shown only for a scanned QR code, so the operator can adjust
            // the BPe and non-fiscal series before they are final.
            if (!chamadaAPI) {
                dialogConfigPos = new Dialog(LoginActivity.this);
                dialogConfigPos.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogConfigPos.setCancelable(false);
                dialogConfigPos.setContentView(R.layout.custom_config_pos);

                editTextSerieBpe = dialogConfigPos.findViewById(R.id.editTextSerieBpe);
                editTextSerieNaoFiscal = dialogConfigPos.findViewById(R.id.editTextSerieNaoFiscal);
                btn_confirma = dialogConfigPos.findViewById(R.id.buttonConfirmar);
                btn_fechar = dialogConfigPos.findViewById(R.id.buttonFechar);

                editTextSerieBpe.setText(map.get("04"));
                editTextSerieNaoFiscal.setText((map.get("75").equals("9999") ? "" : map.get("75")));

                // Closing without confirming clears both series. The login's series check then
                // blocks the next Connect until a series is set again.
                btn_fechar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("serieBPe", "");
                        editor.putString("serieNaoFiscal", "");
                        editor.apply();
                        Toast.makeText(LoginActivity.this, "Série(s) não configurada(s)!", Toast.LENGTH_LONG).show();
                        dialogConfigPos.dismiss();
                    }
                });

                // Confirming stores the edited, trimmed series, which replaces the values the QR
                // code wrote a moment earlier.
                btn_confirma.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("serieBPe", editTextSerieBpe.getText().toString().trim());
                        editor.putString("serieNaoFiscal", editTextSerieNaoFiscal.getText().toString().trim());
                        editor.apply();
                        Toast.makeText(LoginActivity.this, "POS configurado!", Toast.LENGTH_LONG).show();
                        dialogConfigPos.dismiss();
                    }
                });
            // Shown only after both listeners are attached. The dialog is non-cancelable, so one
            // of the two buttons must be used.
            dialogConfigPos.show();
            }
        } catch (Exception erro) {
            String msg = getResources().getString(R.string.app_name);
            // The message depends on the source: the server-parameter call and the scanned QR code
            // get different texts.
            new MsgInformation(this, msg, chamadaAPI ? "Atualizar parâmetros no Luna ADM." : "QrCode desatualizado.").Execute();

        }
    }

    /**
     * Downloads POS parameters with the session id of the operator already loaded into PassagemBO,
     * so Carregar must run before this method. The returned varStr uses the same "key|value;..."
     * format as the QR code and is applied with chamadaAPI true. The callback runs once on every
     * path. It gets true after any HTTP 200 with a non-empty body that parses, even when
     * getSucesso is false or varStr is empty and nothing was applied.
     */
    private void ConfigPos(final ConfigPosCallback callback) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sync_parametros));
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        try {
            ConfigPosDocEnvio obj = new ConfigPosDocEnvio();
            obj.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            // This call uses the ObterRetrofitServico overload without the urlServico argument.
            Call<String> rspCall = Utilitario.ObterRetrofitServico(this, TipoWebService.CONFIG_POS).create(ConfigPosService.class).Listar(obj);

            rspCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> rsp) {
                    if (rsp.code() == 200) {
                        String json = rsp.body();
                        if ((json != null) && (!json.equals(""))) {
                            Gson gson = new Gson();
                            try {
                                ConfigPosDocRetorno objRetorno = gson.fromJson(json, ConfigPosDocRetorno.class);
                                if ((objRetorno.getSucesso()) && (!objRetorno.getVarStr().equals(""))) {
                                    String[] parametros = objRetorno.getVarStr().split(";");
                                    Map<String, String> map = new HashMap<>();
                                    for (String param : parametros) {
                                        String[] objParam = param.split("\\|");
                                        map.put(objParam[0], objParam[1]);
                                    }

                                    // carregaParametrosQrCode catches its own exceptions, so a
                                    // malformed parameter set shows a message there and this path
                                    // still reports true.
                                    carregaParametrosQrCode(map, true);
                                }
                                progressDialog.dismiss();
                                callback.onResponse(true);
                            } catch (Exception erro) {
                                progressDialog.dismiss();
                                callback.onResponse(false);
                            }
                        } else {
                            progressDialog.dismiss();
                            callback.onResponse(false);
                        }
                    } else {
                        progressDialog.dismiss();
                        callback.onResponse(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            callback.onResponse(false);
        }
    }

    /**
     * Single-method callback so callers can continue (start MainActivity) only after the
     * asynchronous parameter download has ended, successfully or not.
     */
    public interface ConfigPosCallback {
        void onResponse(Boolean response);
    }
}
