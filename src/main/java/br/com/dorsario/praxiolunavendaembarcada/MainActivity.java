/*
 * Hosts the terminal's main screen: a navigation drawer and toolbar around a single container,
 * R.id.fragment_content, whose content proximoFragmento swaps. Fragments call back into
 * proximoFragmento to move between steps. On creation it shows or hides drawer entries from stored
 * "parametros" flags and starts the payment SDKs that the device type calls for. Unless it is
 * returning from card validation, it also queues server loads of ticket numbering, management
 * codes and parameters. Drawer and toolbar items start flows such as sale, boarding check,
 * reprint, pending uploads and operator closing. Several of these first pick a paired Bluetooth
 * printer through the static WorkService thread and mHandler, which onDestroy tears down.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GerenciamentoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosIniDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.GerenciamentoService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.GerenciamentoDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ParametrosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.UltimoBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Gerenciamento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.GerenciamentoDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OutDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ParametrosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.Stone.ValidationActivity;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetooth;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothGenerica;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaBpePendenteTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaEnbarquePendenteTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaExcessoBagagemPendenteTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaFechamentoOperadorTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaNaoEmbarqueViagemTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaReimpressaoTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.BilheteEmbarqueFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.EmbarqueBancoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoBagagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessosBagagensBancoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.FormaPgtoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ListaLinhaFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ListaTrechosViagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ListaViagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.MapaViagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.MapaViagemResumidoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.MapaViagemResumidoModelo2Fragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.MarcarVoucherFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.MenuStone;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ParametrosFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PassageirosFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PassagemBancoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgoCartaoFragmentStone;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoBilhetagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoCartaoFragmentCieloLio;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoCartaoFragmentGetnet;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoCartaoFragmentPagSeguro;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoCartaoFragmentSafra;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoCortesiaFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoDinheiroFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoVTEletronicoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoValeFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoVoucherFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PoltronasFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.RelatorioFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SelectLocalidadeFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SobreFragment;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.getnet.posdigital.PosDigital;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import stone.application.StoneStart;

import static br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO.operadorGetInstance;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataStringDate;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.GeraBackup;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.GravaBoolean;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.GravaInteiro;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.GravaString;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.IDCorrente;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeBoolean;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeInteiro;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeString;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.ObterConferenciaEmbarqueConfiguracoes;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.ObterRetrofitServico;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.ObterTipoDispositivo;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.ObterTipoDispositivoBluetooth;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.ObterTipoPagamentoCartao;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftZeros;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ComunicacaoFragmento, MainView {

    /**
     * Kept so the header click can close the drawer. onBackPressed and onNavigationItemSelected
     * look up the same view again by id instead of using this field.
     */
    private DrawerLayout drawer;
    /**
     * validadoStone and abrirMenuStone are set only from the launching Intent's extras in
     * onCreate. They decide whether card payment opens PgoCartaoFragmentStone directly or goes
     * through ValidationActivity. embarque marks a boarding check that is waiting for a trip: the
     * BILHETE_EMBARQUE prompt sets it, LISTA_VIAGEM consumes and clears it, and InicioListaViagem
     * clears it when a sale starts.
     */
    private boolean validadoStone, abrirMenuStone, embarque;

    /**
     * Refilled with the default adapter each time a printer picker is built. It is null on
     * hardware without Bluetooth, and the picker then has no entries.
     */
    private BluetoothAdapter btAdapter;
    /**
     * Static so it lives as long as WorkService.workThread rather than this instance. Each print
     * flow unregisters the old handler, builds a fresh MHandler and registers it. onDestroy
     * unregisters it and sets it to null.
     */
    private static Handler mHandler;

    /**
     * Order matters here. The layout must be inflated before the toolbar, drawer and navigation
     * view are looked up. Drawer visibility is settled before the first fragment is committed, so
     * the first screen never sees stale entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Device type 7, as returned by ObterTipoDispositivo, keeps the display awake for as long
        // as this window is shown. Other types keep the system timeout.
        if(ObterTipoDispositivo(this) == 7) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home icon to the drawer. syncState makes the icon match
        // the drawer's current state right away instead of after the first open or close.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Header index 0 holds the operator, establishment and version labels. Tapping it also
        // acts as a shortcut back to PrincipalFragment.
        View hView =  navigationView.getHeaderView(0);

        Menu menu = navigationView.getMenu();

        // The sale and pending BP-e entries follow vendaPassagem, which reads as true when it was
        // never stored. Reprint is adjusted here and then decided again by its own block below.
        if(LeBoolean(MainActivity.this,"parametros","vendaPassagem",true)){
            menu.findItem(R.id.nav_venda).setVisible(true);
            menu.findItem(R.id.nav_bpe_pendente).setVisible(true);

            if(LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
                menu.findItem(R.id.nav_reimpressao).setVisible(true);
            }

        } else {
            menu.findItem(R.id.nav_venda).setVisible(false);
            menu.findItem(R.id.nav_bpe_pendente).setVisible(false);

            // In this branch reprint is hidden only when reimpressao is true. Either way, the
            // reimpressao block that follows sets its state again.
            if(LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
                menu.findItem(R.id.nav_reimpressao).setVisible(false);
            }
        }

        // Pending boarding defaults to hidden, because embarqueOffline reads as false when unset.
        if(LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
            menu.findItem(R.id.nav_emb_pendente).setVisible(true);
        } else {
            menu.findItem(R.id.nav_emb_pendente).setVisible(false);
        }

        // Runs after the vendaPassagem branch and replaces its result for nav_reimpressao.
        // Example: vendaPassagem false with reimpressao true hides the entry above, and this block
        // shows it again. Only the conferência override further down can still hide it.
        if(LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
            menu.findItem(R.id.nav_reimpressao).setVisible(true);
        } else {
            menu.findItem(R.id.nav_reimpressao).setVisible(false);
        }

        // Voucher marking defaults to visible, like most sale-related flags read here with a
        // default of true.
        if(LeBoolean(MainActivity.this,"parametros","marcarVoucher",true)){
            menu.findItem(R.id.nav_voucher).setVisible(true);
        } else {
            menu.findItem(R.id.nav_voucher).setVisible(false);
        }

        // With conferenciaEmbarque off, nav_emb_pendente is hidden again when embarqueOffline is
        // on, which undoes the block above. With embarqueOffline off it is already hidden, so the
        // conferência flag alone never reveals it.
        if(LeBoolean(MainActivity.this,"parametros","conferenciaEmbarque",true)){
            menu.findItem(R.id.nav_embarque).setVisible(true);

            if(LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                menu.findItem(R.id.nav_emb_pendente).setVisible(true);
            }
        } else {
            menu.findItem(R.id.nav_embarque).setVisible(false);

            if(LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                menu.findItem(R.id.nav_emb_pendente).setVisible(false);
            }
        }

        // The excess baggage entry and its pending-upload entry are always shown or hidden
        // together.
        if(LeBoolean(MainActivity.this,"parametros","excessoBagagem",true)){
            menu.findItem(R.id.nav_excesso_bagagem).setVisible(true);
            menu.findItem(R.id.nav_excesso_pendente).setVisible(true);
        } else {
            menu.findItem(R.id.nav_excesso_bagagem).setVisible(false);
            menu.findItem(R.id.nav_excesso_pendente).setVisible(false);
        }

        // bloqRelatoriosImpFechamento, default false, hides reports here. In
        // onNavigationItemSelected the same flag also skips printer selection during operator
        // closing.
        if(LeBoolean(MainActivity.this,"parametros","bloqRelatoriosImpFechamento",false)) {
            menu.findItem(R.id.nav_relatorio).setVisible(false);
        } else {
            menu.findItem(R.id.nav_relatorio).setVisible(true);
        }
        // Applied last, so it wins over every flag above. When the boarding-check configuration is
        // active and the operator has no cash register (idCaixa -1), only boarding stays
        // available. Sale, voucher, reprint, pending BP-e, closing and non-boarding are hidden.
        // Example: vendaPassagem true with idCaixa -1 still ends with nav_venda hidden.
        if(ObterConferenciaEmbarqueConfiguracoes(this) && operadorGetInstance().getIdCaixa() == -1) {
            menu.findItem(R.id.nav_embarque).setVisible(true);

            menu.findItem(R.id.nav_voucher).setVisible(false);
            menu.findItem(R.id.nav_venda).setVisible(false);
            menu.findItem(R.id.nav_reimpressao).setVisible(false);
            menu.findItem(R.id.nav_bpe_pendente).setVisible(false);
            menu.findItem(R.id.nav_fechamento).setVisible(false);
            menu.findItem(R.id.nav_naoEmbarque).setVisible(false);
        }

        ((TextView) hView.findViewById(R.id.textNavUser)).setText(operadorGetInstance().getNome());
        // Later Crashlytics reports carry the operator's name as the user id, which links a crash
        // to the session that raised it.
        FirebaseCrashlytics.getInstance().setUserId(operadorGetInstance().getNome());

        ((TextView) hView.findViewById(R.id.textNavLocal)).setText(operadorGetInstance().getEstabelecimentoXml() != null ? operadorGetInstance().getEstabelecimentoXml().getNomeFantasia() :"");

        // The app's own package is looked up for versionName. That value is stored for the header
        // below and also passed to PassagemBO.IniciaIntegracaoSafra.
        PackageInfo pInfo = null;

        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Saved under NUMERACAO/VERSAO. The header label is then read back from that stored value
        // rather than taken from pInfo.
        Utilitario.GravaString(MainActivity.this, "NUMERACAO", "VERSAO", pInfo.versionName);

        ((TextView) hView.findViewById(R.id.textViewVersao)).setText("Versão: " + Utilitario.LeString(MainActivity.this, "NUMERACAO", "VERSAO", ""));

        // Device type 5 switches card payment on and binds PosDigital. The callbacks only report
        // bind errors, connection and disconnection as toasts; no other code here waits on them.
        if(ObterTipoDispositivo(this) == 5) {
            Utilitario.GravaBoolean(MainActivity.this,"pagamento","cartao",true);

            PosDigital.register(this, new PosDigital.BindCallback() {
                @Override
                public void onError(Exception e) {
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onConnected() {
                    Toast.makeText(MainActivity.this, "Serviço Getnet conectado", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDisconnected() {
                    Toast.makeText(MainActivity.this, "Serviço Getnet desconectado", Toast.LENGTH_LONG).show();
                }
            });
        }

        // && binds tighter than ||, so this reads as (type 3 with card payment type 2) or type 8.
        // Type 8 therefore starts the integration whatever the card setting is. The PGTO_CARTAO
        // case in proximoFragmento uses the same test to pick its fragment.
        if(ObterTipoDispositivo(this) == 3 && ObterTipoPagamentoCartao(this) == 2 || ObterTipoDispositivo(this) == 8) {
            PassagemBO.IniciaIntegracaoSafra(this,pInfo.versionName);
        }

        // Types 7 and 9 both initialise StoneStart. Only type 9 also runs
        // PassagemBO.IniciaIntegracaoStone.
        if(ObterTipoDispositivo(this) == 7 || ObterTipoDispositivo(this) == 9) {
            StoneStart.init(this);

            if(Utilitario.ObterTipoDispositivo(this) == 9) {
                PassagemBO.IniciaIntegracaoStone(this);
            }
        }

        // The header tap goes home with a direct transaction instead of through proximoFragmento,
        // then closes the drawer.
        hView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new PrincipalFragment()).commit();
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        // Reset before the extras are read, so a launch without extras means not validated and no
        // menu request.
        validadoStone = false;
        abrirMenuStone = false;

        embarque = false;

        // Extras come from whoever starts this activity. key_abrir_menu_stone is the same key that
        // onOptionsItemSelected passes to ValidationActivity. A missing key keeps the false set
        // just above.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if (extras.containsKey("key_validado_stone")) {
                validadoStone = extras.getBoolean("key_validado_stone", false);
            }
            if (extras.containsKey("key_abrir_menu_stone")) {
                abrirMenuStone = extras.getBoolean("key_abrir_menu_stone", false);
            }
        }

        // There are three entry routes: open MenuStone, resume card payment after validation, or a
        // normal start. Only the normal start calls CarregarServico, so coming back from
        // validation does not reload numbering or parameters.
        if(abrirMenuStone) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new MenuStone()).commit();
        } else {
            if(validadoStone) {
                proximoFragmento(TipoFragmento.PGTO_CARTAO);
            } else {
                CarregarServico();

                // The stored selected lines are read only to check whether the list is empty.
                SelecaoLinhasDAO selecaoLinhasDAO = new SelecaoLinhasDAO(this);
                List<?> listaSelecaoLinhas = selecaoLinhasDAO.selectAllLinhas();

                // Line selection is forced only when all four hold: selecaoLinhas is on, no lines
                // are stored, the boarding-check configuration is off, and a cash register is open
                // (idCaixa not -1). Otherwise the home fragment is shown.
                if (LeBoolean(MainActivity.this, "parametros", "selecaoLinhas", false) && listaSelecaoLinhas.size() == 0 && !ObterConferenciaEmbarqueConfiguracoes(MainActivity.this) && operadorGetInstance().getIdCaixa() != -1) {
                    proximoFragmento(TipoFragmento.SELECAO_LINHA);
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new PrincipalFragment()).commit();
                }
            }
        }
    }

    /**
     * Acts only if a printer thread was started. It disconnects Bluetooth, quits the thread,
     * unregisters mHandler and nulls both statics. The next print flow then builds a new
     * WorkThread and handler instead of reaching a stopped one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(WorkService.workThread!=null) {
            WorkService.workThread.disconnectBt();

            WorkService.workThread.quit();
            WorkService.delHandler(mHandler);
            WorkService.workThread = null;
            mHandler = null;
        }
    }

    /* Requests the given permission if it has not been granted yet */
    public void checkPermission(String permission, int requestCode)
    {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[] { permission }, requestCode);
        }
        else {
            Toast.makeText(MainActivity.this, "Permission already granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first grant result is checked, and requestCode is ignored. The storage-permission
     * toast therefore appears for any permission this activity requests. An empty result array, as
     * on a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(MainActivity.this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(MainActivity.this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a spinner while loading data. An offline login takes parameters from the local table
     * and starts VT only when vteletronico is on. An online login queues the numbering, management
     * and parameter requests. enqueue returns at once, so the finally closes the spinner when the
     * requests are queued, not when they answer. The three replies may arrive in any order.
     */
    private void CarregarServico() {
        ProgressDialog dialog = new ProgressDialog(MainActivity.this);
        dialog.setMessage(getString(R.string.buscandoParametros));
        dialog.setTitle(getString(R.string.app_name));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        // Made non-cancelable after show, so only the finally below closes it.
        dialog.setCancelable(false);
        try {

            // With login/offline true, no server call is made. PassagemBO is loaded from the
            // parameters row saved by an earlier online load.
            if(LeBoolean(MainActivity.this, "login", "offline", false)) {
                PassagemBO.parametrosaGetInstance().Carregar(new ParametrosDAO(this).RetornaParametro());
                if (Utilitario.LeBoolean(MainActivity.this, "pagamento", "vteletronico", false)) {
                    inicializarVTEletronico();
                }

            } else {
                CarregaNumeracao();
                CarregaGerenciamento();
                CarregarParametros();
            }

        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Initialises MobiPixOnboard with the environment label, API id, API key and device serial,
     * all read from PassagemBO's in-memory parameters. It must therefore run after those
     * parameters are loaded, which both callers do. The outcome is reported only as toasts.
     */
    private void inicializarVTEletronico() {
        try {
            MobiPixOnboard.init(this,
                    PassagemBO.parametrosaGetInstance().getProducaoVTEletronicoMobile(),
                    PassagemBO.parametrosaGetInstance().getApiIdVTEletronicoMobile(),
                    PassagemBO.parametrosaGetInstance().getApiKeyVTEletronicoMobile(),
                    Utilitario.getSerialNumber(),
                    new OnboardCallback<MobiPixResponseDTO<InitResponseDTO>>() {
                        @Override
                        public void onSuccess(MobiPixResponseDTO<InitResponseDTO> response) {
                            // Only INITIALIZED counts as success. Any other status delivered to
                            // onSuccess still shows the error toast.
                            switch (response.getResponse().getStatus()) {
                                case INITIALIZED:
                                    Toast.makeText(MainActivity.this, "VT Inicializado", Toast.LENGTH_SHORT).show();

                                    break;
                                default:
                                    Toast.makeText(MainActivity.this, "Erro na inicialização do VT.", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(MobiPixResponseDTO<InitResponseDTO> response) {
                            // A response whose message key is the SDK's connection-error key
                            // triggers exactly one retry with the same arguments. The retry's own
                            // onError only shows a toast, so there are at most two attempts. A
                            // null response, a null key or any other key goes straight to the
                            // toast.
                            if(response != null && response.getMessageKey() != null && response.getMessageKey().equals("com.solsavio.mobipix.onboard.sdk.connection.error")) {
                                MobiPixOnboard.init(Objects.requireNonNull(MainActivity.this), PassagemBO.parametrosaGetInstance().getProducaoVTEletronicoMobile(),
                                        PassagemBO.parametrosaGetInstance().getApiIdVTEletronicoMobile(),
                                        PassagemBO.parametrosaGetInstance().getApiKeyVTEletronicoMobile(),
                                        Utilitario.getSerialNumber(),
                                        new OnboardCallback<MobiPixResponseDTO<InitResponseDTO>>() {
                                            @Override
                                            public void onSuccess(MobiPixResponseDTO<InitResponseDTO> response) {
                                                switch (response.getResponse().getStatus()) {
                                                    case INITIALIZED:
                                                        Toast.makeText(MainActivity.this, "VT Inicializado", Toast.LENGTH_SHORT).show();

                                                        break;
                                                    default:
                                                        Toast.makeText(MainActivity.this, "Erro na inicialização do VT.", Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onError(MobiPixResponseDTO<InitResponseDTO> response) {
                                                Toast.makeText(MainActivity.this, "Erro na inicialização do VT.", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                Toast.makeText(MainActivity.this, "Erro na inicialização do VT.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } catch (Exception e) {
            // Handles exceptions thrown while init is being called. Failures reported later by the
            // SDK reach onError instead. Both a log line and the exception are sent to
            // Crashlytics.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

            FirebaseCrashlytics.getInstance().log("Try inicializarVTEletronico: ");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Asks the server for the last numbers used by this session's BP-e and non-fiscal series and
     * raises the local counters to match, never lowering them. The result is kept in two flags:
     * NUMERACAO/CarregaNumeracao for ticket numbers and CarregaNumeracaoBloco for the electronic
     * block. The sale, voucher-marking and non-boarding flows refuse to start while
     * CarregaNumeracao is false. Every failure path sets both flags to false.
     */
    private void CarregaNumeracao(){
        try {
            UltimoBPeDocEnvio doc = new UltimoBPeDocEnvio();

            doc.setIdSessaoOp(operadorGetInstance().getIdSessaoOp());
            doc.setSerieBPe(PassagemBO.BuscaSerieBPE(this));
            doc.setSerieNaoFiscal(PassagemBO.BuscaSerieNaoFiscal(this));

            // Builds the Retrofit client for the sale web service. enqueue runs the request in the
            // background and delivers both callbacks on the main thread.
            VendaPassagemService vendaPassagemService = ObterRetrofitServico(this, TipoWebService.VENDAPASSAGEM).create(VendaPassagemService.class);

            vendaPassagemService.RetornaUltimoBPePOS(doc).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only HTTP 200 is parsed. Any other code clears both flags and shows
                    // semRespostaNumeracao.
                    if(response.code()==200)
                    {
                        String responseBody = response.body();

                        if(responseBody!=null && !responseBody.equals("")) {
                            Gson gson = new Gson();
                            try {

                                OutDocRetorno retorno = gson.fromJson(responseBody, new TypeToken<OutDocRetorno>() {
                                }.getType());

                                // An empty idErro means success. A non-empty one clears both flags
                                // and shows the server's message.
                                if (retorno.getIdErro().equals("")) {

                                    ParametrosIniDAO parametrosIniDAO = new ParametrosIniDAO(MainActivity.this);

                                    // The local counter is raised only when it is behind. Example:
                                    // local PASSAGEM 10 against server varInt 15 stores 15, reads
                                    // the row back and sets the flag only if the stored valor
                                    // equals "15". Local 20 against server 15 keeps 20 and sets
                                    // the flag true.
                                    if(IDCorrente(MainActivity.this, "PASSAGEM") < retorno.getVarInt())
                                    {
                                        GravaInteiro(MainActivity.this, "NUMERACAO", "PASSAGEM", retorno.getVarInt());

                                        br.com.dorsario.praxiolunavendaembarcada.DTO.ParametrosIni parametrosIniDTO =
                                                parametrosIniDAO.RetornaParametroIni("NUMERACAO", "PASSAGEM");

                                        // The read-back through ParametrosIniDAO confirms that the
                                        // write reached the ParametrosIni table. A missing row or
                                        // different text leaves numbering marked as not loaded.
                                        if(parametrosIniDTO != null && parametrosIniDTO.getValor().equals(String.valueOf(retorno.getVarInt()))) {

                                            GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", true);
                                        } else {
                                            GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false);
                                        }

                                    } else {
                                        GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", true);
                                    }

                                    // Position 0 of the integers list is written to
                                    // BLOCOELETRONICO. An absent or empty list marks the block as
                                    // not loaded and leaves the ticket flag as set above.
                                    if (retorno.getIntegers() != null && retorno.getIntegers().size() > 0) {

                                        // Same rule as PASSAGEM. Example: local block 4 against
                                        // server 7 stores 7 and confirms by read-back. Local 9
                                        // against 7 keeps 9 and sets the flag true.
                                        if(IDCorrente(MainActivity.this, "BLOCOELETRONICO") < retorno.getIntegers().get(0)) {
                                            GravaInteiro(MainActivity.this, "NUMERACAO", "BLOCOELETRONICO", retorno.getIntegers().get(0));

                                            br.com.dorsario.praxiolunavendaembarcada.DTO.ParametrosIni parametrosIniDTO =
                                                    parametrosIniDAO.RetornaParametroIni("NUMERACAO", "BLOCOELETRONICO");

                                            if(parametrosIniDTO != null && parametrosIniDTO.getValor().equals(String.valueOf(retorno.getIntegers().get(0)))) {

                                                GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", true);
                                            } else {
                                                GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                                            }

                                        } else {
                                            GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", true);
                                        }

                                    } else {
                                        GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                                    }

                                    // Device types 0, 6, 3, 2 and 7 copy the ParametrosIni
                                    // database to a backup after every successful reply. Other
                                    // types skip the backup.
                                    if (ObterTipoDispositivo(MainActivity.this) == 0 || ObterTipoDispositivo(MainActivity.this) == 6 || ObterTipoDispositivo(MainActivity.this) == 3 || ObterTipoDispositivo(MainActivity.this) == 2 || ObterTipoDispositivo(MainActivity.this) == 7 ){
                                        GeraBackup("DBVendaEmbarcadaParametrosIni", "BKPParametrosIni");
                                    }

                                } else {
                                    // Server-side error: both flags go false and the returned
                                    // message is shown.
                                    GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false);
                                    GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                                    new MsgInformation(MainActivity.this, getString(R.string.app_name), retorno.getMensagem()).Execute();
                                }

                            } catch (Exception ex) {
                                // Parse errors and null fields inside the reply land here and are
                                // handled like a failed load.
                                GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false);
                                GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                                new MsgInformation(MainActivity.this, getString(R.string.app_name), ex.getMessage()).Execute();
                            }
                        } else {
                            // A 200 with an empty or null body also counts as a failed load.
                            GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false);
                            GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                            new MsgInformation(MainActivity.this, getString(R.string.app_name), "Não foi possível carregar numeração").Execute();
                        }
                    } else {
                        GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false);
                        GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                        new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semRespostaNumeracao)).Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failure: both flags go false, and the message includes the
                    // Throwable's text.
                    GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false);
                    GravaBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracaoBloco", false);
                    new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semRespostaNumeracao) + " - " + t.getMessage() ).Execute();
                }
            });

        } catch (Exception ex) {
            // Catches exceptions raised while building the request, before anything is sent.
            // Examples are the series lookups or the Retrofit setup.
            GravaBoolean(this, "NUMERACAO", "CarregaNumeracao", false);
            GravaBoolean(this, "NUMERACAO", "CarregaNumeracaoBloco", false);
            new MsgInformation(this, getString(R.string.app_name), getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
        }
    }

    /**
     * Replaces the locally stored parameters with the server's set (ParametrosExtras requested)
     * and loads them into PassagemBO's in-memory parameters. The excluirTodosParametros call
     * happens after every field is read. If any getter below returns null or a number fails to
     * parse, the catch shows the message and the stored row is kept.
     */
    private void CarregarParametros(){
        try {

            ParametrosDocEnvio doc = new ParametrosDocEnvio();
            doc.setIdSessaoOp(operadorGetInstance().getIdSessaoOp());
            doc.setParametrosExtras(true);

            VendaPassagemService vendaPassagemService = ObterRetrofitServico(this, TipoWebService.VENDAPASSAGEM).create(VendaPassagemService.class);

            // Created before the call and captured by both callbacks. onResponse rewrites its
            // table, and onFailure reads the stored row back.
            final ParametrosDAO parametrosDAO = new ParametrosDAO(getApplicationContext());

            vendaPassagemService.RetornaParametros(doc).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only HTTP 200 with a non-empty body is turned into parameters. Other codes
                    // and empty bodies only show a message and leave PassagemBO unchanged.
                    if(response.code()==200)
                    {
                        String responseBody = response.body();

                        if(responseBody!=null && !responseBody.equals("")) {
                            Gson gson = new Gson();
                            try {

                                ParametrosDocRetorno retorno = gson.fromJson(responseBody, new TypeToken<ParametrosDocRetorno>() {
                                }.getType());

                                br.com.dorsario.praxiolunavendaembarcada.DTO.Parametros parametros =new br.com.dorsario.praxiolunavendaembarcada.DTO.Parametros();
                                // Server flags arrive as text. Most map "true" to 1 and anything
                                // else to 0. The exceptions: AmbienteProducao maps to 1 or 2,
                                // ProducaoVTEletronicoMobile to "PROD" or "QA", and
                                // AlteracaoTarifaBilhetagem, BlocoEletronicoAgencia and AlterarVT
                                // compare against "1" instead of "true". Example: AmbienteProducao
                                // "false" stores 2, not 0.
                                parametros.setUtilizaBpe(retorno.getXml().getParametros().getRegDadosBPe().getUtilizaBPe().equals("true") ? 1 : 0);
                                parametros.setAmbienteProducao(retorno.getXml().getParametros().getRegDadosBPe().getAmbienteProducao().equals("true") ? 1 : 2);
                                parametros.setSerieBPe(retorno.getXml().getParametros().getRegDadosBPe().getSerieBPe().equals("true") ? 1 : 0);
                                // The TAR, certificate and SSL library settings are copied as text
                                // without conversion.
                                parametros.setTarBPe(retorno.getXml().getParametros().getRegDadosBPe().getTARBPe());
                                parametros.setCertificado(retorno.getXml().getParametros().getRegDadosBPe().getCertificado());
                                parametros.setSSLType(retorno.getXml().getParametros().getRegDadosBPe().getSSLType());
                                parametros.setSSLLib(retorno.getXml().getParametros().getRegDadosBPe().getSSLLib());
                                parametros.setSSLHttpLib(retorno.getXml().getParametros().getRegDadosBPe().getSSLHttpLib());
                                parametros.setSSLCryptLib(retorno.getXml().getParametros().getRegDadosBPe().getSSLCryptLib());
                                parametros.setSSLXmlSignLib(retorno.getXml().getParametros().getRegDadosBPe().getSSLXmlSignLib());
                                parametros.setNaoCobraTaxaGratuidade(retorno.getXml().getParametros().getNaoCobraTaxaGratuidade().equals("true") ? 1 : 0);
                                parametros.setNaoCobraTaxaGratuidade50(retorno.getXml().getParametros().getNaoCobraTaxaGratuidade50().equals("true") ? 1 : 0);
                                parametros.setObrigatorioDadosDoCliente(retorno.getXml().getParametros().getObrigatorioDadosDoCliente().equals("true") ? 1 : 0);
                                parametros.setObrigatorioDadosDoClientePassagem(retorno.getXml().getParametros().getObrigatorioDadosDoClientePassagem().equals("true") ? 1 : 0);
                                parametros.setObrigatorioDadosDoClienteIdoso(retorno.getXml().getParametros().getObrigatorioDadosDoClienteIdoso().equals("true") ? 1 : 0);
                                parametros.setObrigatorioDadosDoClientePasseLivre(retorno.getXml().getParametros().getObrigatorioDadosDoClientePasseLivre().equals("true") ? 1 : 0);
                                parametros.setCodPagSeguro(retorno.getXml().getParametros().getCodPagSeguro());
                                parametros.setConfirmarVeiculoMotorista(retorno.getXml().getParametros().getConfirmarVeiculoMotorista().equals("true") ? 1 : 0);
                                parametros.setApiIdVTEletronicoMobile(retorno.getXml().getParametros().getApiIdVTEletronicoMobile());
                                parametros.setApiKeyVTEletronicoMobile(retorno.getXml().getParametros().getApiKeyVTEletronicoMobile());
                                // This label reaches MobiPixOnboard.init through PassagemBO once
                                // Carregar has run below.
                                parametros.setProducaoVTEletronicoMobile(retorno.getXml().getParametros().getProducaoVTEletronicoMobile().equals("true") ? "PROD" : "QA");
                                parametros.setPerguntaSegurancaOnline(retorno.getXml().getParametros().getPerguntaSegurancaOnline());
                                parametros.setPerguntaSegurancaOffline(retorno.getXml().getParametros().getPerguntaSegurancaOffline());
                                // Compared against "1", so a server value of "true" here stores 0.
                                parametros.setAlteracaoTarifaBilhetagem(retorno.getXml().getParametros().getAlteracaoTarifaBilhetagem().equals("1") ? 1 : 0);
                                parametros.setVoucherSentidoOposto(retorno.getXml().getParametros().getVoucherSentidoOposto().equals("true") ? 1 : 0);
                                parametros.setBlocoEletronicoAgencia(retorno.getXml().getParametros().getBlocoEletronicoAgencia().equals("1") ? 1 : 0);
                                parametros.setAlterarVt(retorno.getXml().getParametros().getAlterarVT().equals("1") ? 1 : 0);
                                parametros.setGerenciamentoTarifaPos(retorno.getXml().getParametros().getGerenciamentoTarifaPos().equals("true") ? 1 : 0);
                                parametros.setExibeVoucherTempo(retorno.getXml().getParametros().getExibeVoucherTempo().equals("true") ? 1 : 0);
                                // TempoExibeVoucher, ValorLimiteVt, QtdParcelasPos and
                                // Venda99SomenteCriancaPOS must be numeric text. An empty string
                                // throws NumberFormatException, which ends in the catch before the
                                // table is emptied.
                                parametros.setTempoExibeVoucher(Integer.parseInt(retorno.getXml().getParametros().getTempoExibeVoucher()));
                                parametros.setSenhaMarcarVoucher(retorno.getXml().getParametros().getSenhaMarcarVoucher().equals("true") ? 1 : 0);
                                parametros.setValorLimiteVt(Float.parseFloat(retorno.getXml().getParametros().getValorLimiteVt()));
                                parametros.setParcelasPos(retorno.getXml().getParametros().getParcelasPos().equals("true") ? 1 : 0);
                                parametros.setQtdParcelasPos(Integer.parseInt(retorno.getXml().getParametros().getQtdParcelasPos()));
                                parametros.setDescontoManualPos(retorno.getXml().getParametros().getDescontoManualPos().equals("true") ? 1 : 0);
                                parametros.setUltVendaVTeletronico(retorno.getXml().getParametros().getUltVendaVTeletronico().equals("true") ? 1 : 0);
                                parametros.setVenda99SomenteCrianca(Integer.parseInt(retorno.getXml().getParametros().getVenda99SomenteCriancaPOS()));
                                parametros.setNaoCobraTxEmbIdoso50Pos(retorno.getXml().getParametros().getNaoCobraTxEmbIdoso50Pos().equals("true") ? 1 : 0);
                                parametros.setNaoCobraTxEmbJovem50Pos(retorno.getXml().getParametros().getNaoCobraTxEmbJovem50Pos().equals("true") ? 1 : 0);

                                // The table is emptied and the new row saved before PassagemBO
                                // loads the same object. Readers of either the table or the
                                // in-memory copy then see the same values.
                                parametrosDAO.excluirTodosParametros();
                                parametrosDAO.salvarParametro(parametros);

                                PassagemBO.parametrosaGetInstance().Carregar(parametros);
                                // VT starts only after the new parameters are in PassagemBO,
                                // because inicializarVTEletronico reads its id, key and
                                // environment from there.
                                if (Utilitario.LeBoolean(MainActivity.this, "pagamento", "vteletronico", false)) {
                                    inicializarVTEletronico();
                                }

                                // With tariff management on, RetornaHistoricoTarifas is called
                                // with 0, 0, 0, "", 0d and mode 1. The callback ignores the
                                // finished flag.
                                if (parametros.getGerenciamentoTarifaPos() == 1) {
                                    Utilitario.RetornaHistoricoTarifas(0, 0, 0, "", 0d, MainActivity.this, 1, new Utilitario.RetornaHistoricoTarifasCallback() {
                                        @Override
                                        public void onResponse(Boolean finalizado) {
                                        }
                                    });
                                }

                            } catch (Exception ex) {
                                new MsgInformation(MainActivity.this, getString(R.string.app_name), ex.getMessage()).Execute();
                            }
                        } else {
                            // A 200 reply with an empty body lands here. The stored parameters are
                            // not reloaded in this case.
                            new MsgInformation(MainActivity.this, getString(R.string.app_name), "Não foi possível encontrar as viagens").Execute();
                        }
                    } else {
                        new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semRepostaParametros)).Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semRepostaParametros)+ " - " + t.getMessage()).Execute();

                    // On a network failure, the previously stored row is loaded into PassagemBO so
                    // the session can continue. VT is not started on this path, unlike the success
                    // path.
                    PassagemBO.parametrosaGetInstance().Carregar(parametrosDAO.RetornaParametro());
                }
            });

        } catch (Exception ex) {
            // Catches exceptions raised while building the request. Neither the table nor
            // PassagemBO is touched.
            new MsgInformation(this, getString(R.string.app_name), getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
        }
    }

    /**
     * Replaces the local management table with the server's rows. The replacement runs only when
     * the reply has at least one row, so an empty list keeps the old rows. Failures are only
     * shown; no flag records them.
     */
    public void CarregaGerenciamento(){
        try {
            GerenciamentoDocEnvio doc = new GerenciamentoDocEnvio();

            doc.setIdSessaoOp(operadorGetInstance().getIdSessaoOp());

            ObterRetrofitServico(this, TipoWebService.GERENCIAMENTO).create(GerenciamentoService.class).gerenciamento(doc).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.code()==200)
                    {
                        String responseBody = response.body();

                        if(responseBody!=null && !responseBody.equals("")) {
                            Gson gson = new Gson();
                            try {

                                GerenciamentoDocRetorno retorno = gson.fromJson(responseBody, new TypeToken<GerenciamentoDocRetorno>() {
                                }.getType());

                                // Deletion happens only after a non-empty list is confirmed. If a
                                // save throws partway through, the rows saved before it stay and
                                // the rest are missing.
                                if (retorno.getXml().getNewDataSet().getTable().size() > 0) {
                                    GerenciamentoDAO gerenciamentoDAO = new GerenciamentoDAO(getApplicationContext());

                                    gerenciamentoDAO.excluirTodosGerenciamento();

                                    // Each server row becomes a DTO carrying only its id and
                                    // description.
                                    for (Gerenciamento gerenciamento : retorno.getXml().getNewDataSet().getTable()) {
                                        br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento gerenciamentoDTO =new br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento();

                                        gerenciamentoDTO.setIdGerenciamento(gerenciamento.getIDGERENCIAMENTO());
                                        gerenciamentoDTO.setDescricao(gerenciamento.getDESCRICAO());

                                        gerenciamentoDAO.salvarGerenciamento(gerenciamentoDTO);
                                    }
                                }

                            } catch (Exception ex) {
                                new MsgInformation(MainActivity.this, getString(R.string.app_name), ex.getMessage()).Execute();
                            }
                        } else {
                            new MsgInformation(MainActivity.this, getString(R.string.app_name), "Não foi possível carregar os gerenciamentos").Execute();
                        }
                    } else {
                        new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semRepostaGerenciamento)).Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semRepostaGerenciamento)+ " - " + t.getMessage()).Execute();
                }
            });

        } catch (Exception ex) {
            new MsgInformation(this, getString(R.string.app_name), getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
        }
    }

    /**
     * Lets the operator pick the trip date, stored as yyyyMMdd text under viagem/dataViagem. menu
     * true comes from the toolbar: it clears the selected trip and returns home. false continues
     * to the trip list through LISTA_LINHA.
     */
    @Override
    public void CarregaDialogDataViagem(Context context, Boolean menu) {
        final Dialog dialogDataViagem = new Dialog(context);
        dialogDataViagem.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogDataViagem.setCancelable(false);
        dialogDataViagem.setContentView(R.layout.custom_selecionar_data_viagem);

        final DatePicker datePickerViagem = dialogDataViagem.findViewById(R.id.datePickerViagem);

        // The minimum is the current moment, so days before today cannot be picked.
        datePickerViagem.setMinDate(new Date().getTime());

        // A stored date is parsed by fixed positions: characters 0–4 are the year, 4–6 the month,
        // 6–8 the day. The month is reduced by one because DatePicker months start at 0. Example:
        // month text "03" becomes index 2.
        if(!Utilitario.LeString(context,"viagem","dataViagem","").equals("")) {
            datePickerViagem.updateDate(Integer.parseInt(Utilitario.LeString(context,"viagem","dataViagem","").substring(0,4)),
                    Integer.parseInt(Utilitario.LeString(context,"viagem","dataViagem","").substring(4,6)) - 1,
                    Integer.parseInt(Utilitario.LeString(context,"viagem","dataViagem","").substring(6,8)));
        }

        Button buttonConfirmar = dialogDataViagem.findViewById(R.id.buttonConfirmar);
        Button buttonFechar = dialogDataViagem.findViewById(R.id.buttonFechar);
        Button btn_closeDataViagem = dialogDataViagem.findViewById(R.id.btn_closeDataViagem);

        buttonConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marked confirmed as soon as Confirmar is pressed, before the operator answers
                // sim or não.
                GravaBoolean(context, "viagem", "dataViagemConfirmada", true);
                AlertDialog.Builder confirmacao = new AlertDialog.Builder(context);
                confirmacao.setTitle(getString(R.string.app_name));
                confirmacao.setMessage(getString(R.string.perguntaSelNovaDataViagem));
                confirmacao.setPositiveButton("sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // getMonth()+1 turns index 2 back into 3. Month and day go through
                        // PadLeftZeros with width 2 so the text keeps the fixed positions read
                        // above.
                        Utilitario.GravaString(context,"viagem","dataViagem", String.valueOf(datePickerViagem.getYear()) +
                                PadLeftZeros(String.valueOf(datePickerViagem.getMonth()+1),2) + PadLeftZeros(String.valueOf(datePickerViagem.getDayOfMonth()),2));

                        // With naoRecarregarPartidasOnline on, viagensCarregadas is cleared after
                        // a date change, so the trips for that date count as not loaded.
                        if(LeBoolean(context,"parametros","naoRecarregarPartidasOnline",false)) {
                            GravaBoolean(context, "viagem", "viagensCarregadas", false);
                        }

                        dialogDataViagem.dismiss();

                        // Clearing IDViagem makes InicioListaViagem's no-trip check send the next
                        // sale to ListaLinhaFragment.
                        if(menu) {
                            PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(null);
                            proximoFragmento(TipoFragmento.INICIAL);
                        } else {
                            proximoFragmento(TipoFragmento.LISTA_LINHA);
                        }
                    }
                });
                confirmacao.setNegativeButton("não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogDataViagem.dismiss();
                    }
                });
                confirmacao.show();
            }
        });

        buttonFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDataViagem.dismiss();
            }
        });

        btn_closeDataViagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDataViagem.dismiss();
            }
        });

        dialogDataViagem.show();
    }

    /**
     * An open drawer is closed first. Otherwise the class of the first fragment chooses one step
     * back through proximoFragmento. The class groups below do not overlap, and commit is
     * asynchronous, so get(0) stays the same fragment and at most one branch runs. A fragment
     * outside every group makes back do nothing. super.onBackPressed runs only when there are no
     * fragments at all.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager fragmentManager =   getSupportFragmentManager();

            if(fragmentManager.getFragments().size() > 0) {

                // Trip sections and the seat map go back to LISTA_VIAGEM. That shows
                // SelectLocalidadeFragment, or BilheteEmbarqueFragment when embarque is set.
                if (fragmentManager.getFragments().get(0).getClass().getName().equals(ListaTrechosViagemFragment.class.getName())
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PoltronasFragment.class.getName())){
                    proximoFragmento(TipoFragmento.LISTA_VIAGEM);
                }

                // The passenger form goes back only when no voucher is open; FormaPgtoFragment
                // always does. The target depends on OPERACAO: VENDA returns to the seat map
                // through SELECT_LOCALIDADE, and any other value returns to the baggage screen.
                if ((fragmentManager.getFragments().get(0).getClass().getName().equals(PassageirosFragment.class.getName()) && !LeBoolean(MainActivity.this, "voucher", "voucherEmAberto", false))
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(FormaPgtoFragment.class.getName())) {

                    if (LeString(this, "OPERACAO", "OPERACAO", "VENDA").equals("VENDA")) {
                        // Leaving the passenger form clears name, CPF, document and document type
                        // on every chosen seat. The seats themselves stay in the list.
                        if (fragmentManager.getFragments().get(0).getClass().getName().equals(PassageirosFragment.class.getName()) && PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() > 0) {
                            for (Poltrona poltrona : PassagemBO.passagemVendaGetInstance().getListaPoltrona()) {
                                poltrona.setNomeCliente(null);
                                poltrona.setCpfCliente(null);
                                poltrona.setDocumentoCliente(null);
                                poltrona.setTipoDocumento(0);
                            }
                        }
                        proximoFragmento(TipoFragmento.SELECT_LOCALIDADE);
                    } else {
                        proximoFragmento(TipoFragmento.EXCESSO_BAGAGEM_FRAGMENT);
                    }
                }

                // These payment screens return to the payment method list. PgtoValeFragment does
                // so only when BACK/VT is true. Payment fragments not named here leave back
                // without effect.
                if (fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoDinheiroFragment.class.getName())
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PgoCartaoFragmentStone.class.getName())
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoCartaoFragmentGetnet.class.getName())
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoVoucherFragment.class.getName())
                        || (fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoValeFragment.class.getName()) && LeBoolean(this, "BACK", "VT", false))
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoCortesiaFragment.class.getName())
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoCartaoFragmentCieloLio.class.getName())
                        || fragmentManager.getFragments().get(0).getClass().getName().equals(PgtoVTEletronicoFragment.class.getName())) {
                    proximoFragmento(TipoFragmento.FORMA_PGTO);
                }

                // The trip list goes back to line selection.
                if (fragmentManager.getFragments().get(0).getClass().getName().equals(ListaViagemFragment.class.getName())) {
                    proximoFragmento(TipoFragmento.VOLTAR_SELECIONAR_VIAGEM);
                }

                // Back from the parameters screen reapplies the drawer visibility rules, so the
                // drawer matches the flags as stored now, then goes home. This copy leaves
                // nav_fechamento as it was.
                if (fragmentManager.getFragments().get(0).getClass().getName().equals(ParametrosFragment.class.getName())) {

                    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
                    Menu menu = navigationView.getMenu();

                    if(LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                        menu.findItem(R.id.nav_emb_pendente).setVisible(true);
                    } else {
                        menu.findItem(R.id.nav_emb_pendente).setVisible(false);
                    }

                    if(LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
                        menu.findItem(R.id.nav_reimpressao).setVisible(true);
                    } else {
                        menu.findItem(R.id.nav_reimpressao).setVisible(false);
                    }

                    if(LeBoolean(MainActivity.this,"parametros","vendaPassagem",true)){
                        menu.findItem(R.id.nav_venda).setVisible(true);
                        menu.findItem(R.id.nav_bpe_pendente).setVisible(true);

                        if(LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
                            menu.findItem(R.id.nav_reimpressao).setVisible(true);
                        }
                    } else {
                        menu.findItem(R.id.nav_venda).setVisible(false);
                        menu.findItem(R.id.nav_bpe_pendente).setVisible(false);

                        if(LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
                            menu.findItem(R.id.nav_reimpressao).setVisible(false);
                        }
                    }

                    if(LeBoolean(MainActivity.this,"parametros","conferenciaEmbarque",true)){
                        menu.findItem(R.id.nav_embarque).setVisible(true);

                        if(LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                            menu.findItem(R.id.nav_emb_pendente).setVisible(true);
                        }
                    } else {
                        menu.findItem(R.id.nav_embarque).setVisible(false);

                        if(LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                            menu.findItem(R.id.nav_emb_pendente).setVisible(false);
                        }
                    }

                    if(LeBoolean(MainActivity.this,"parametros","marcarVoucher",true)){
                        menu.findItem(R.id.nav_voucher).setVisible(true);
                    } else {
                        menu.findItem(R.id.nav_voucher).setVisible(false);
                    }

                    if(LeBoolean(MainActivity.this,"parametros","excessoBagagem",true)){
                        menu.findItem(R.id.nav_excesso_bagagem).setVisible(true);
                        menu.findItem(R.id.nav_excesso_pendente).setVisible(true);
                    } else {
                        menu.findItem(R.id.nav_excesso_bagagem).setVisible(false);
                        menu.findItem(R.id.nav_excesso_pendente).setVisible(false);
                    }

                    if(LeBoolean(MainActivity.this,"parametros","bloqRelatoriosImpFechamento",false)) {
                        menu.findItem(R.id.nav_relatorio).setVisible(false);
                    } else {
                        menu.findItem(R.id.nav_relatorio).setVisible(true);
                    }

                    // Same final override as in onCreate, applied after all the flag rules.
                    if(ObterConferenciaEmbarqueConfiguracoes(this) && operadorGetInstance().getIdCaixa() == -1) {
                        menu.findItem(R.id.nav_embarque).setVisible(true);

                        menu.findItem(R.id.nav_voucher).setVisible(false);
                        menu.findItem(R.id.nav_venda).setVisible(false);
                        menu.findItem(R.id.nav_reimpressao).setVisible(false);
                        menu.findItem(R.id.nav_bpe_pendente).setVisible(false);
                        menu.findItem(R.id.nav_naoEmbarque).setVisible(false);
                    }

                    proximoFragmento(TipoFragmento.INICIAL);
                }

                // Voucher marking and boarding ticket screens both return home.
                if (fragmentManager.getFragments().get(0).getClass().getName().equals(MarcarVoucherFragment.class.getName())
                || fragmentManager.getFragments().get(0).getClass().getName().equals(BilheteEmbarqueFragment.class.getName())) {
                    proximoFragmento(TipoFragmento.INICIAL);
                }

            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Hides toolbar items by position in R.menu.main, not by id. Reordering that menu changes
     * which item each rule below hides.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Item 0 is hidden only for a known operator whose Super value is set and not 1. Example:
        // Super 0 hides it. A null operator or null Super keeps it visible.
        if (operadorGetInstance() != null && operadorGetInstance().getSuper() != null && operadorGetInstance().getSuper() != 1) {
            menu.getItem(0).setVisible(false);
        }

        // Item 1 appears only when line selection is enabled.
        if(!LeBoolean(MainActivity.this,"parametros","selecaoLinhas",false)) {
            menu.getItem(1).setVisible(false);
        }

        // Item 2 is hidden on device types 5 and 4, and also on type 3 with Bluetooth type 2.
        if(ObterTipoDispositivo(this) == 5 || ObterTipoDispositivo(this) == 4) {
            menu.getItem(2).setVisible(false);
        }

        if(ObterTipoDispositivo(this) == 3 && ObterTipoDispositivoBluetooth(this) == 2) {
            menu.getItem(2).setVisible(false);
        }

        // Item 3 appears only with selecionarDataViagem on.
        if(!LeBoolean(MainActivity.this,"parametros","selecionarDataViagem",false)) {
            menu.getItem(3).setVisible(false);
        }

        // Item 4 stays only on device type 2 with a Bluetooth type other than 1.
        if(ObterTipoDispositivo(this) != 2 || ObterTipoDispositivoBluetooth(this) == 1) {
            menu.getItem(4).setVisible(false);
        }

        // Item 5 follows the vteletronico payment switch.
        if(!Utilitario.LeBoolean(MainActivity.this, "pagamento"
                , "vteletronico", false)) {
            menu.getItem(5).setVisible(false);
        }

        return true;
    }

    /**
     * Each handled id returns true to consume the click. Unknown ids fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Without a prior validation, ValidationActivity is started with key_abrir_menu_stone
        // true, the same extra that onCreate reads to open MenuStone directly.
        if (id == R.id.action_settings_stone) {
            if(validadoStone) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new MenuStone()).commit();
            } else {
                Intent intent = new Intent(MainActivity.this, ValidationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_abrir_menu_stone", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            return true;
        }else if (id == R.id.action_settings_parametros) {
            // Opens the parameters screen. Backing out of it is what refreshes the drawer in
            // onBackPressed.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ParametrosFragment()).commit();
            return true;
        } else if(id == R.id.action_settings_linhas) {
            // Shows the same line-selection screen that onCreate forces when no line is stored.
            proximoFragmento(TipoFragmento.SELECAO_LINHA);
            return true;
        } else if(id == R.id.action_settings_data_viagem) {
            // Passes menu true, so confirming a new date clears the selected trip and returns
            // home.
            CarregaDialogDataViagem(this, true);
            return true;

        } else if(id == R.id.testar_impressao) {
            // For Bluetooth type 2, the shared WorkService thread is reused or started and then
            // asked whether it is connected. Any other type leaves isConnected false, so the
            // picker always appears.
            boolean isConnected = false;
            if(ObterTipoDispositivoBluetooth(this) == 2) {
                // The old handler is unregistered first so WorkService holds only the new one.
                // removeCallbacksAndMessages clears its queue before registration.
                if (mHandler != null) WorkService.delHandler(mHandler);
                mHandler = null;
                mHandler = new MHandler(this);
                mHandler.removeCallbacksAndMessages(null);

                WorkService.addHandler(mHandler);

                // A new thread gets 1500 ms to start before isConnected is asked. The sleep runs
                // on the UI thread, so the screen stays unresponsive for that time.
                if(WorkService.workThread==null) {
                    WorkService.workThread = new WorkThread(mHandler,this);
                    WorkService.workThread.start();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Any exception from isConnected, including a null workThread, is swallowed and
                // counts as not connected.
                try {
                    isConnected = WorkService.workThread.isConnected();
                } catch (Exception ex) {}
            }
            if (!isConnected) {
                // Get the local Bluetooth adapter
                btAdapter = BluetoothAdapter.getDefaultAdapter();

                // Names and addresses are filled in step, so the index the user taps selects both.
                // With no adapter or no bonded devices, the dialog has no entries.
                final ArrayList<String> bluetoothTypes = new ArrayList<>();
                final ArrayList<String> bluetoothAdress = new ArrayList<>();

                if (btAdapter != null) {
                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();

                    // If there are paired devices
                    if (pairedDevices.size() > 0) {
                        // Loop through paired devices for print
                        for (BluetoothDevice device : pairedDevices) {
                            bluetoothTypes.add(device.getName());
                            bluetoothAdress.add(device.getAddress());
                        }
                    }
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                builder1.setTitle("Selecione a impressora");
                builder1.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The chosen printer's index, MAC address and name are kept in PassagemBO
                        // for later printing.
                        PassagemBO.passagemVendaGetInstance().setImpressora(item);
                        PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(item));
                        PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(item));

                        // Type 2 connects through WorkThread and waits 1500 ms before printing.
                        // Other types print the test page with the generic Bluetooth class.
                        if (ObterTipoDispositivoBluetooth(MainActivity.this) == 2) {
                            WorkService.workThread.connectBt(bluetoothAdress.get(item));
                            try {
                                Thread.sleep(1500);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            ImpressaoBPeBluetooth impressaoBpe = new ImpressaoBPeBluetooth(MainActivity.this);
                            impressaoBpe.TestarImpressao();
                        } else {
                            ImpressaoBPeBluetoothGenerica impressaoBpe = new ImpressaoBPeBluetoothGenerica(MainActivity.this);
                            impressaoBpe.TestarImpressao();
                        }
                    }
                });
                AlertDialog alertDialog1 = builder1.create();


                alertDialog1.show();
            } else {
                // Already connected: the test page is printed on the existing link without asking
                // for a printer.
                ImpressaoBPeBluetooth impressaoBpe = new ImpressaoBPeBluetooth(MainActivity.this);
                impressaoBpe.TestarImpressao();
            }

            return true;
        } else if (id == R.id.sync_solsavio) {

            // Opens a password dialog; a correct entry forces MobiPix to sync every stored
            // transaction.
            final Dialog dialogSenha = new Dialog(MainActivity.this);
            dialogSenha.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogSenha.setCancelable(false);
            dialogSenha.setContentView(R.layout.custom_senha_config);

            dialogSenha.show();
            final EditText txtSenha = dialogSenha.findViewById(R.id.editTextSenhaSuperUser);
            final TextView textViewDescPassageiro = dialogSenha.findViewById(R.id.textViewDescPassageiro);

            Button btn_valida = dialogSenha.findViewById(R.id.btn_valida);
            Button btn_close = dialogSenha.findViewById(R.id.btn_close);

            textViewDescPassageiro.setText("Sincronização");

            btn_close.setOnClickListener(view -> {
                dialogSenha.dismiss();
            });

            btn_valida.setOnClickListener(view -> {

                // Empty input shows a required-field error. Text other than the fixed literal
                // shows an incorrect-password error. Both keep the dialog open for another try.
                if (txtSenha.getText().length() == 0) {
                    txtSenha.setError("Campo Obrigatório!");
                    return;
                }


                if (!txtSenha.getText().toString().equals("SYNC_PASSWORD_PLACEHOLDER")) {
                    txtSenha.setError("Senha Incorreta!");
                    return;

                } else {
                    // The password dialog closes before the progress dialog opens. Success, error
                    // and the catch each close the progress dialog only if it is still showing.
                    dialogSenha.dismiss();

                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(R.string.sync_solsavio));
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.show();
                    dialog.setCancelable(false);

                    try {
                        MobiPixOnboard.getInstance().forceSyncAllTransactions(this, new OnboardCallback<MobiPixResponseDTO<Void>>() {
                            @Override
                            public void onSuccess(MobiPixResponseDTO<Void> response) {
                                if (dialog.isShowing()) dialog.dismiss();

                                Toast.makeText(MainActivity.this, "Sincronizado", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(MobiPixResponseDTO<Void> response) {
                                if (dialog.isShowing()) dialog.dismiss();
                                Toast.makeText(MainActivity.this, "Erro ao sincronizar", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        if (dialog.isShowing()) dialog.dismiss();

                        FirebaseCrashlytics.getInstance().log("Try forceSyncAllTransactions: ");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        if(Utilitario.LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
            menu.findItem(R.id.nav_emb_pendente).setVisible(true);
        } else {
            menu.findItem(R.id.nav_emb_pendente).setVisible(false);
        }

        if(Utilitario.LeBoolean(MainActivity.this,"parametros","reimpressao",true)){
            menu.findItem(R.id.nav_reimpressao).setVisible(true);
        } else {
            menu.findItem(R.id.nav_reimpressao).setVisible(false);
        }

        if(Utilitario.LeBoolean(MainActivity.this,"parametros","vendaPassagem",true)){
            menu.findItem(R.id.nav_venda).setVisible(true);
            menu.findItem(R.id.nav_bpe_pendente).setVisible(true);
        } else {
            menu.findItem(R.id.nav_venda).setVisible(false);
            menu.findItem(R.id.nav_bpe_pendente).setVisible(false);
        }

        if(Utilitario.LeBoolean(MainActivity.this,"parametros","conferenciaEmbarque",true)){
            menu.findItem(R.id.nav_embarque).setVisible(true);

            if(Utilitario.LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                menu.findItem(R.id.nav_emb_pendente).setVisible(true);
            }
        } else {
            menu.findItem(R.id.nav_embarque).setVisible(false);

            if(Utilitario.LeBoolean(MainActivity.this,"parametros","embarqueOffline",false)){
                menu.findItem(R.id.nav_emb_pendente).setVisible(false);
            }
        }

        if(Utilitario.LeBoolean(MainActivity.this,"parametros","marcarVoucher",true)){
            menu.findItem(R.id.nav_voucher).setVisible(true);
        } else {
            menu.findItem(R.id.nav_voucher).setVisible(false);
        }

        // Same final override as onCreate, leaving only boarding when there is no cash register.
        // This copy does not change nav_fechamento.
        if(ObterConferenciaEmbarqueConfiguracoes(this) && operadorGetInstance().getIdCaixa() == -1) {
            menu.findItem(R.id.nav_embarque).setVisible(true);

            menu.findItem(R.id.nav_voucher).setVisible(false);
            menu.findItem(R.id.nav_venda).setVisible(false);
            menu.findItem(R.id.nav_reimpressao).setVisible(false);
            menu.findItem(R.id.nav_bpe_pendente).setVisible(false);
            menu.findItem(R.id.nav_naoEmbarque).setVisible(false);
        }

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_venda) {

            // A sale needs numbering loaded by CarregaNumeracao in this session. Otherwise the
            // operator is told to log in again.
            if(LeBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false)) {
                InicioListaViagem();
            } else {
                new MsgInformation(MainActivity.this, getString(R.string.app_name), "Numeração da Passagem não carregada. Realize login novamente").Execute();
            }

        } else if (id == R.id.nav_embarque) {
            proximoFragmento(TipoFragmento.BILHETE_EMBARQUE);

        }
        else if (id == R.id.nav_naoEmbarque) {
            // Non-boarding needs a selected trip, identified by IDViagem. Without one, Selecionar
            // starts the sale flow to choose it, under the same numbering check.
            if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Deseja realizar o não embarque para a viagem " + PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() + "?");
                builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the operator confirms the trip id shown in the title.
                        new ProcessaNaoEmbarqueViagemTask(MainActivity.this).execute();
                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Viagem não selecionada, selecione uma viagem!");
                builder.setPositiveButton("Selecionar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(LeBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false)) {
                            InicioListaViagem();
                        } else {
                            new MsgInformation(MainActivity.this, getString(R.string.app_name), "Numeração da Passagem não carregada. Realize login novamente").Execute();
                        }

                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }

        } else if (id == R.id.nav_voucher) {
            proximoFragmento(TipoFragmento.MARCAR_VOUCHER);

        } else if (id == R.id.nav_excesso_bagagem) {
            proximoFragmento(TipoFragmento.EXCESSO_BAGAGEM_FRAGMENT);

        } else if (id == R.id.nav_relatorio) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new RelatorioFragment()).commit();

        } else if(id == R.id.nav_reimpressao) {
            // Reprint limit. An empty maximoReimpressaoUltimaVenda means no limit. Example:
            // maximum "3" with counter 3 blocks the reprint, while counter 2 allows one more. Text
            // that is not a number makes Integer.parseInt throw NumberFormatException.
            if(!LeString(MainActivity.this,"parametros","maximoReimpressaoUltimaVenda","").equals("") &&
                    (LeInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",0) >=
                            Integer.parseInt(LeString(MainActivity.this,"parametros","maximoReimpressaoUltimaVenda","")))) {
                new MsgInformation(MainActivity.this,getString(R.string.app_name),getString(R.string.quantidadeReimpressao)).Execute();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Confirmar reimpressão da ultima venda?");
                builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // Only device type 2 goes through printer selection. Other types increment the
                    // counter and run the reprint task directly.
                    if (Utilitario.ObterTipoDispositivo(this) == 2) {

                        boolean isConnected = false;

                        if(ObterTipoDispositivoBluetooth(this) == 2) {
                            if (mHandler != null) WorkService.delHandler(mHandler);
                            mHandler = null;
                            mHandler = new MHandler(this);
                            mHandler.removeCallbacksAndMessages(null);

                            WorkService.addHandler(mHandler);

                            if(WorkService.workThread==null) {
                                WorkService.workThread = new WorkThread(mHandler,this);
                                WorkService.workThread.start();
                                try {
                                    Thread.sleep(1500);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            try {
                                isConnected = WorkService.workThread.isConnected();
                            } catch (Exception ex) {}
                        }
                        if (!isConnected) {
                            // Get the local Bluetooth adapter
                            btAdapter = BluetoothAdapter.getDefaultAdapter();

                            final ArrayList<String> bluetoothTypes = new ArrayList<>();
                            final ArrayList<String> bluetoothAdress = new ArrayList<>();

                            if (btAdapter != null) {
                                Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();

                                // If there are paired devices
                                if (pairedDevices.size() > 0) {
                                    // Loop through paired devices for print
                                    for (BluetoothDevice device : pairedDevices) {
                                        bluetoothTypes.add(device.getName());
                                        bluetoothAdress.add(device.getAddress());
                                    }
                                }
                            }
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                            builder1.setTitle("Selecione a impressora");
                            builder1.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    PassagemBO.passagemVendaGetInstance().setImpressora(item);
                                    PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(item));
                                    PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(item));

                                    if (ObterTipoDispositivoBluetooth(MainActivity.this) == 2) {
                                        WorkService.workThread.connectBt(bluetoothAdress.get(item));
                                        try {
                                            Thread.sleep(1500);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    // The counter goes up before the task runs, so each confirmed
                                    // attempt counts toward the limit whatever the task's outcome.
                                    Utilitario.GravaInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",
                                            Utilitario.LeInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",0) + 1);

                                    new ProcessaReimpressaoTask(MainActivity.this).execute();

                                }
                            });
                            AlertDialog alertDialog1 = builder1.create();

                            alertDialog1.show();
                        } else {
                            // Already connected: the counter rises and the task reuses the
                            // existing printer link.
                            Utilitario.GravaInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",
                                    Utilitario.LeInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",0) + 1);

                            new ProcessaReimpressaoTask(MainActivity.this).execute();

                        }
                    } else {

                        Utilitario.GravaInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",
                                Utilitario.LeInteiro(MainActivity.this,"parametros","qtdReimpressaoUltimaVenda",0) + 1);

                        new ProcessaReimpressaoTask(MainActivity.this).execute();

                    }
                });

                builder.setNegativeButton(android.R.string.no, (dialog, which) -> {

                });

                builder.show();
            }

        } else if(id == R.id.nav_bpe_pendente) {

            // Pending BP-e upload needs a connection. With VT enabled, MobiPix server tasks sync
            // first, and the BP-e task starts after success, error or a thrown exception alike.
            if(Utilitario.VerificaConexao(this)) {
                if (Utilitario.LeBoolean(this, "pagamento", "vteletronico", false)) {
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(R.string.sync_solsavio));
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.show();
                    dialog.setCancelable(false);

                    try {
                        MobiPixOnboard.getInstance().executeSyncServerTasks(this, new OnboardCallback<MobiPixResponseDTO<Void>>() {
                            @Override
                            public void onSuccess(MobiPixResponseDTO<Void> response) {
                                if (dialog.isShowing()) dialog.dismiss();

                                new ProcessaBpePendenteTask(MainActivity.this).execute();
                            }

                            @Override
                            public void onError(MobiPixResponseDTO<Void> response) {
                                if (dialog.isShowing()) dialog.dismiss();

                                new ProcessaBpePendenteTask(MainActivity.this).execute();
                            }
                        });
                    } catch (Exception e) {
                        if (dialog.isShowing()) dialog.dismiss();

                        new ProcessaBpePendenteTask(this).execute();
                    }

                } else {
                    new ProcessaBpePendenteTask(this).execute();
                }
            } else {
                new MsgInformation(this, getString(R.string.app_name), getString(R.string.semConexao)).Execute();
            }

        } else if (id == R.id.nav_excesso_pendente) {

            // Pending excess-baggage upload is gated by the same PassagensDAO check that operator
            // closing uses.
            PassagensDAO passagensDAO = new PassagensDAO(this);

            if(passagensDAO.PermiteFechamentoOperador()) {
                new ProcessaExcessoBagagemPendenteTask(this).execute();
            } else {
                new MsgInformation(this, getString(R.string.app_name), getString(R.string.msg_erro_excesso)).Execute();
            }

        } else if (id == R.id.nav_emb_pendente) {

            // Pending boarding upload needs a connection and has no DAO precondition.
            if(Utilitario.VerificaConexao(this)) {
                new ProcessaEnbarquePendenteTask(this).execute();
            } else {
                new MsgInformation(this, getString(R.string.app_name), getString(R.string.semConexao)).Execute();
            }

        } else if (id == R.id.nav_fechamento) {

            // Closing requires all three DAOs (tickets, passengers, excess baggage) to allow it.
            // Any refusal shows msg_erro_fechamento.
            final PassagensDAO passagensDAO = new PassagensDAO(this);

            if(passagensDAO.PermiteFechamentoOperador()) {
                final PassageirosDAO passageirosDAO = new PassageirosDAO(this);

                final ExcessoBagagemDAO excessoBagagemDAO = new ExcessoBagagemDAO(this);

                if (passageirosDAO.PermiteFechamentoOperador() && excessoBagagemDAO.PermiteFechamentoOperador()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Realizar o fechamento das vendas do operador?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Utilitario.VerificaConexao(MainActivity.this)) {
                                // Printer selection happens only on device type 2, with reports
                                // not blocked and with sale or voucher marking enabled. Every
                                // other case runs the closing task at once.
                                if (ObterTipoDispositivo(MainActivity.this) == 2 && !LeBoolean(MainActivity.this, "parametros", "bloqRelatoriosImpFechamento", false) && (Utilitario.LeBoolean(MainActivity.this, "parametros", "vendaPassagem", true) || Utilitario.LeBoolean(MainActivity.this, "parametros", "marcarVoucher", true))) {

                                    boolean isConnected = false;

                                    if(ObterTipoDispositivoBluetooth(MainActivity.this) == 2) {
                                        if (mHandler != null) WorkService.delHandler(mHandler);
                                        mHandler = null;
                                        mHandler = new MHandler(MainActivity.this);
                                        mHandler.removeCallbacksAndMessages(null);

                                        WorkService.addHandler(mHandler);

                                        if (WorkService.workThread == null) {
                                            WorkService.workThread = new WorkThread(mHandler, MainActivity.this);
                                            WorkService.workThread.start();
                                            try {
                                                Thread.sleep(1500);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        try {
                                            isConnected = WorkService.workThread.isConnected();
                                        } catch (Exception ex) {
                                        }
                                    }

                                    if (!isConnected) {
                                        // Get the local Bluetooth adapter
                                        btAdapter = BluetoothAdapter.getDefaultAdapter();

                                        final ArrayList<String> bluetoothTypes = new ArrayList<>();
                                        final ArrayList<String> bluetoothAdress = new ArrayList<>();

                                        if (btAdapter != null) {
                                            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();

                                            // If there are paired devices
                                            if (pairedDevices.size() > 0) {
                                                // Loop through paired devices for print
                                                for (BluetoothDevice device : pairedDevices) {
                                                    bluetoothTypes.add(device.getName());
                                                    bluetoothAdress.add(device.getAddress());
                                                }
                                            }
                                        }
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                                        builder1.setTitle("Selecione a impressora");
                                        builder1.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int item) {
                                                PassagemBO.passagemVendaGetInstance().setImpressora(item);
                                                PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(item));
                                                PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(item));

                                                if (ObterTipoDispositivoBluetooth(MainActivity.this) == 2) {
                                                    WorkService.workThread.connectBt(bluetoothAdress.get(item));
                                                    try {
                                                        Thread.sleep(1500);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                                // The closing task starts only after a printer is
                                                // tapped. Dismissing the picker skips the task.
                                                new ProcessaFechamentoOperadorTask(MainActivity.this).execute();
                                            }
                                        });
                                        AlertDialog alertDialog1 = builder1.create();

                                        alertDialog1.show();
                                    } else {
                                        new ProcessaFechamentoOperadorTask(MainActivity.this).execute();
                                    }
                                } else {
                                    new ProcessaFechamentoOperadorTask(MainActivity.this).execute();
                                }
                            } else {
                                new MsgInformation(MainActivity.this, getString(R.string.app_name), getString(R.string.semConexao)).Execute();
                            }
                            // Home is shown right after the yes tap in every case, even while the
                            // printer picker is still open or when there is no connection.
                            proximoFragmento(TipoFragmento.INICIAL);
                        }
                    });

                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.show();
                } else {
                    new MsgInformation(this, getString(R.string.app_name), getString(R.string.msg_erro_fechamento)).Execute();
                }
            } else {
                new MsgInformation(this, getString(R.string.app_name), getString(R.string.msg_erro_fechamento)).Execute();
            }

        } else if (id == R.id.nav_sobre) {
            proximoFragmento(TipoFragmento.SOBRE_FRAGMENT);

        } else if (id == R.id.nav_sair) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Deseja realmente sair?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logging out starts LoginActivity and finishes this one. The printer thread
                    // is then stopped by onDestroy.
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                }
            });

            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts the sale flow. It clears embarque, sets OPERACAO to VENDA and resets the
     * excess-baggage state, then routes by the first of the checks below that applies.
     */
    public void InicioListaViagem(){
        embarque = false;
        CaixaDAO caixaDAO = new CaixaDAO(this);

        GravaString(MainActivity.this, "OPERACAO", "OPERACAO", "VENDA");
        PassagemBO.excessoBagagemGetInstance().InicializaVenda();

        // A pending operator closing blocks new sales until it is done.
        if (LeBoolean(MainActivity.this, "FECHAMENTO", "FECHAMENTOPENDENTE", false)) {
            new MsgInformation(MainActivity.this, getString(R.string.app_name), "Existe um fechamento de operador pendente").Execute();
        } else if (FormataStringDate(caixaDAO.RetornaCaixa(operadorGetInstance().getIdCaixa()).getDataAbertura(), "yyyy-MM-dd'T'HH:mm:ssZ").after(new Date())) {
            // Reached when the cash register's opening time, parsed with yyyy-MM-dd'T'HH:mm:ssZ,
            // is later than the device clock.
            new MsgInformation(MainActivity.this, getString(R.string.app_name), "Data do dispositivo atrasada").Execute();
        } else if (Utilitario.VerificaConexao(MainActivity.this) && LeBoolean(MainActivity.this, "parametros", "carregarViagensD1", false)) {

            // D+1 prompt: the answer is stored in carregarViagensD1confirmacao. Both answers then
            // route the same way, so the stored flag is the only difference.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("Deseja carregar as viagens do dia seguinte ?");
            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    GravaBoolean(MainActivity.this, "parametros", "carregarViagensD1confirmacao", true);

                    if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() == null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ListaLinhaFragment()).commit();
                    } else {
                        proximoFragmento(TipoFragmento.LISTA_VIAGEM);
                    }

                }
            });
            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    GravaBoolean(MainActivity.this, "parametros", "carregarViagensD1confirmacao", false);

                    if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() == null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ListaLinhaFragment()).commit();
                    } else {
                        proximoFragmento(TipoFragmento.LISTA_VIAGEM);
                    }
                }
            });
            builder.show();
        } else if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() == null) {
            // No trip selected yet: the flow starts at line selection.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ListaLinhaFragment()).commit();
        } else if (Utilitario.VerificaConexao(MainActivity.this) &&
                (new ParametrosDAO(this).RetornaParametro().getConfirmarVeiculoMotorista() == 1 || PassagemBO.parametrosaGetInstance().getConfirmarVeiculoMotorista() == 1)
                && (PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo() == null || PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo().equals("")
                || PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa() == null || PassagemBO.passagemVendaGetInstance().getViagem().getEmpresa().equals("")
                || PassagemBO.passagemVendaGetInstance().getViagem().getFilial() == null || PassagemBO.passagemVendaGetInstance().getViagem().getFilial().equals("")
                || PassagemBO.passagemVendaGetInstance().getViagem().getMotorista() == null || PassagemBO.passagemVendaGetInstance().getViagem().getMotorista().equals(""))) {
            // Reached only when online, when the stored or in-memory parameters require vehicle
            // and driver confirmation, and when any of plate, company, branch or driver is null or
            // empty. The trip is dropped so a complete one is picked again.
            Toast.makeText(this, "Viagem carregada sem informações de motorista, veículo ou empresa", Toast.LENGTH_LONG).show();
            PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(null);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ListaLinhaFragment()).commit();
        } else {
            // A trip with complete details continues to section selection.
            proximoFragmento(TipoFragmento.LISTA_VIAGEM);
        }

    }

    /**
     * Most constants name the step just finished, and the case shows the next screen. Examples:
     * LISTA_LINHA shows ListaViagemFragment, SELECT_LOCALIDADE shows PoltronasFragment, and
     * POLTRONA shows PassageirosFragment. The transaction is begun up front. PRINCIPAL, card
     * validation and the boarding prompt leave it uncommitted.
     */
    @Override
    public void proximoFragmento(TipoFragmento tipoFragmento) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tipoFragmento){
            case INICIAL:
                ft.replace(R.id.fragment_content, new PrincipalFragment());
                ft.commit();
                break;
            case INICIAL_VOUCHER:
                ft.replace(R.id.fragment_content, PrincipalFragment.newInstance(true));
                ft.commit();
                break;
            // Goes through InicioListaViagem under the numbering check. The transaction begun
            // above is not used in this case.
            case PRINCIPAL:

                if(LeBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false)) {
                    InicioListaViagem();
                } else {
                    new MsgInformation(MainActivity.this, getString(R.string.app_name), "Numeração da Passagem não carregada. Realize login novamente").Execute();
                }

                break;
            // Despite the name, this shows the trip list for the chosen line.
            // CarregaDialogDataViagem with menu false lands here.
            case LISTA_LINHA:
                ft.replace(R.id.fragment_content, ListaViagemFragment.newInstance(this));
                ft.commit();
                break;
            case VOLTAR_SELECIONAR_VIAGEM:
                ft.replace(R.id.fragment_content, new ListaLinhaFragment());
                ft.commit();
                break;
            // embarque is consumed here. A boarding check started without a trip returns to
            // BilheteEmbarqueFragment once the trip is chosen, and a sale goes on to section
            // selection.
            case LISTA_VIAGEM:
                if(embarque) {
                    embarque = false;
                    ft.replace(R.id.fragment_content, new BilheteEmbarqueFragment());
                } else {
                    ft.replace(R.id.fragment_content, new SelectLocalidadeFragment());
                }
                ft.commit();
                break;
            case SELECT_LOCALIDADE:
                ft.replace(R.id.fragment_content, new PoltronasFragment());
                ft.commit();
                break;
            case POLTRONA:
                ft.replace(R.id.fragment_content, new PassageirosFragment());
                ft.commit();
                break;
            case PASSAGEIRO:
            // PASSAGEIRO and FORMA_PGTO both lead to the payment method list.
            case FORMA_PGTO:
                ft.replace(R.id.fragment_content, new FormaPgtoFragment());
                ft.commit();
                break;
            case PGTO_DINHEIRO:
                ft.replace(R.id.fragment_content, new PgtoDinheiroFragment());
                ft.commit();
                break;
            case PGTO_CARTAO:
                // Device types 7 and 9 need validadoStone before the card fragment opens.
                // Otherwise ValidationActivity is started and no fragment changes.
                if (ObterTipoDispositivo(this) == 7 || ObterTipoDispositivo(this) == 9) {

                    if (validadoStone) {
                        ft.replace(R.id.fragment_content, new PgoCartaoFragmentStone());
                        ft.commit();
                    } else {
                        Intent intent = new Intent(this, ValidationActivity.class);
                        startActivity(intent);
                    }
                } else if (ObterTipoDispositivo(this) == 5) {
                    ft.replace(R.id.fragment_content, new PgtoCartaoFragmentGetnet());
                    ft.commit();
                } else if((ObterTipoDispositivo(this) == 3 && ObterTipoPagamentoCartao(this) == 2) || ObterTipoDispositivo(this) == 8) {
                    ft.replace(R.id.fragment_content, new PgtoCartaoFragmentSafra());
                    ft.commit();
                } else if(ObterTipoDispositivo(this) == 4) {
                    ft.replace(R.id.fragment_content, new PgtoCartaoFragmentCieloLio());
                    ft.commit();
                } else if(ObterTipoDispositivo(this) == 6) {
                    ft.replace(R.id.fragment_content, new PgtoCartaoFragmentPagSeguro());
                    ft.commit();
                } else if (validadoStone) {
                    ft.replace(R.id.fragment_content, new PgoCartaoFragmentStone());
                    ft.commit();
                } else {
                    Intent intent = new Intent(this, ValidationActivity.class);
                    startActivity(intent);
                }
                break;
            case PGTO_VOUCHER:
                ft.replace(R.id.fragment_content, new PgtoVoucherFragment());
                ft.commit();
                break;
            case PGTO_VT:
                ft.replace(R.id.fragment_content, new PgtoValeFragment());
                ft.commit();
                break;
            case PGTO_CORTESIA:
                ft.replace(R.id.fragment_content, new PgtoCortesiaFragment());
                ft.commit();
                break;
            case PASSAGEM_BANCO_FRAGMENT:
                ft.replace(R.id.fragment_content, PassagemBancoFragment.newInstance(false));
                ft.commit();
                break;
            case PASSAGEM_BANCO_FRAGMENT_NOT_SYNC:
                ft.replace(R.id.fragment_content, PassagemBancoFragment.newInstance(true));
                ft.commit();
                break;
            case LISTA_TRECHOS_VIAGEM:
                ft.replace(R.id.fragment_content, new ListaTrechosViagemFragment());
                ft.commit();
                break;
            case BILHETE_EMBARQUE:

                // Prompts for a trip only when embarque or selecionarGravarViagemEmbarque is on,
                // no trip is selected, the boarding-check configuration is off and a register is
                // open. embarque is set before the prompt, so after a line and trip are chosen,
                // LISTA_VIAGEM opens BilheteEmbarqueFragment instead of the sale screens.
                if((LeBoolean(MainActivity.this,"parametros","embarque",false) || LeBoolean(MainActivity.this,"parametros","selecionarGravarViagemEmbarque",false)) &&
                        PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() == null && !ObterConferenciaEmbarqueConfiguracoes(this) && operadorGetInstance().getIdCaixa() != -1) {
                    embarque = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Viagem não selecionada, selecione uma viagem!");
                    builder.setPositiveButton("Selecionar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Commits the transaction begun at the top of this method. Cancelar
                            // leaves it uncommitted and embarque still set.
                            ft.replace(R.id.fragment_content, new ListaLinhaFragment());
                            ft.commit();
                        }
                    });
                    builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                } else {
                    ft.replace(R.id.fragment_content, new BilheteEmbarqueFragment());
                    ft.commit();
                }
                break;
            case SOBRE_FRAGMENT:
                ft.replace(R.id.fragment_content, new SobreFragment());
                ft.commit();
                break;
            case EMBARQUE_FRAGMENT:
                ft.replace(R.id.fragment_content, new EmbarqueBancoFragment());
                ft.commit();
                break;
            case MARCAR_VOUCHER:
                // Voucher marking needs the same numbering flag as sales.
                if(LeBoolean(MainActivity.this, "NUMERACAO", "CarregaNumeracao", false)) {
                    ft.replace(R.id.fragment_content, new MarcarVoucherFragment());
                    ft.commit();
                } else {
                    new MsgInformation(MainActivity.this, getString(R.string.app_name), "Numeração da Passagem não carregada. Realize login novamente").Execute();
                }
                break;
            case EXCESSO_BAGAGEM_FRAGMENT:
                // Switches OPERACAO to EXCESSO_BAGAGEM, which onBackPressed reads to send the
                // passenger and payment screens back here. It then resets the sale state in
                // PassagemBO.
                GravaString(MainActivity.this, "OPERACAO", "OPERACAO", "EXCESSO_BAGAGEM");
                PassagemBO.passagemVendaGetInstance().InicializaVenda();

                ft.replace(R.id.fragment_content, new ExcessoBagagemFragment());
                ft.commit();
                break;
            case MAPA_VIAGEM_FRAGMENT:
                ft.replace(R.id.fragment_content, new MapaViagemFragment());
                ft.commit();
                break;
            case MAPA_VIAGEM_RESUMIDO_FRAGMENT:
                ft.replace(R.id.fragment_content, new MapaViagemResumidoFragment());
                ft.commit();
                break;
            case MAPA_VIAGEM_RESUMIDO_MODELO2_FRAGMENT:
                ft.replace(R.id.fragment_content, new MapaViagemResumidoModelo2Fragment());
                ft.commit();
                break;
            case SELECAO_LINHA:
                // Passes true to ListaLinhaFragment, unlike the plain constructor used for
                // VOLTAR_SELECIONAR_VIAGEM.
                ft.replace(R.id.fragment_content, ListaLinhaFragment.newInstance(true));
                ft.commit();
                break;
            case PGTO_BILHETAGEM:
                ft.replace(R.id.fragment_content, new PgtoBilhetagemFragment());
                ft.commit();
                break;
            case PGTO_VT_ELETRONICO:
                ft.replace(R.id.fragment_content, new PgtoVTEletronicoFragment());
                ft.commit();
                break;
            case EXCESSO_BAGAGEM_BANCO_FRAGMENT:
                // false and true here match the two banked-excess listings. The NOT_SYNC constant
                // passes true, as with PassagemBancoFragment above.
                ft.replace(R.id.fragment_content, ExcessosBagagensBancoFragment.newInstance(false));
                ft.commit();
                break;
            case EXCESSO_BAGAGEM_BANCO_FRAGMENT_NOT_SYNC:
                ft.replace(R.id.fragment_content, ExcessosBagagensBancoFragment.newInstance(true));
                ft.commit();
                break;
        }
    }

    /**
     * Handler registered with WorkService for printer-thread messages; handleMessage does nothing.
     * The activity is held through a WeakReference, so the static mHandler does not keep a
     * destroyed activity reachable.
     */
    static class MHandler extends Handler {
        WeakReference<MainActivity> mActivity;

        MHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
