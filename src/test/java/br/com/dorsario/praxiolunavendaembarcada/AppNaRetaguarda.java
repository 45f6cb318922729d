package br.com.dorsario.praxiolunavendaembarcada;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import retaguarda.ServidorRetaguarda;

/**
 * The app as a user starts it, against the back-office stand-in: the server runs on a free loopback port,
 * the settings point at it (what the settings screen writes), the permissions asked at start are granted,
 * and the launcher LoginActivity is opened.
 */
public class AppNaRetaguarda {

    public final ServidorRetaguarda servidor;

    public AppNaRetaguarda(String switchDispositivo) throws Exception {
        novoProcesso();
        servidor = ServidorRetaguarda.start(0);
        String base = "http://127.0.0.1:" + servidor.getPort() + "/";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("url", base)
                .putString("cliente", servidor.getCliente())
                .putString("urlEmissaoBPe", base + "bpe/")
                .putString("serieBPe", "1")
                .putBoolean(switchDispositivo, true)
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * The sale state of BO.PassagemBO lives in static fields: each test starts it empty, as a new app process would.
     * So does Material's SnackbarManager: a snackbar an earlier test left up (its timeout dropped with that test's
     * looper) would stay current, and the next one would wait behind it held only weakly, lost to a GC meanwhile.
     */
    private static void novoProcesso() throws ReflectiveOperationException {
        for (String campo : new String[]{"passagemVenda", "excessoBagagemVenda", "operadorDocRetorno", "linhaVenda", "parametros"}) {
            Field f = br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO.class.getDeclaredField(campo);
            f.setAccessible(true);
            f.set(null, null);
        }
        Class<?> snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager");
        java.lang.reflect.Method instancia = snackbars.getDeclaredMethod("getInstance");
        instancia.setAccessible(true);
        for (String campo : new String[]{"currentSnackbar", "nextSnackbar"}) {
            Field f = snackbars.getDeclaredField(campo);
            f.setAccessible(true);
            f.set(instancia.invoke(null), null);
        }
    }

    public ActivityController<LoginActivity> abreLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** The user logs in from the start; answers MainActivity on the home screen, its start-of-shift loads in. */
    public MainActivity principal(String usuario, String senha) throws Exception {
        LoginActivity login = abreLogin().get();
        entra(login, usuario, senha);
        aguarda(() -> proximaActivity(login) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, proximaActivity(login)).setup().get();
        aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment);
        aguardaCargaInicial(main);
        return main;
    }

    /** Types the user and password and taps Conectar. */
    public static void entra(LoginActivity login, String usuario, String senha) {
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(usuario);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(senha);
        ((Button) login.findViewById(R.id.buttonConnect)).performClick();
    }

    /** Runs the main looper (where Retrofit delivers its answers) until the condition holds, 60 s at most (slower machines). */
    public static void aguarda(BooleanSupplier condicao) throws InterruptedException {
        long fim = System.currentTimeMillis() + 60000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > fim)
                throw new AssertionError("condição não atingida em 60 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The home screen shows at once, while its own loads (MainActivity.CarregarServico: the ticket numbering, the
     * parameters, the payment managements) answer later on the main looper: a sale opened before them is refused
     * ("Numeração da Passagem não carregada") or has its parameters overwritten. Waits until all three are in.
     */
    public static void aguardaCargaInicial(MainActivity main) throws InterruptedException {
        aguarda(() -> br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracao", false)
                && android.database.DatabaseUtils.queryNumEntries(new br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO(main).getReadableDatabase(), "PARAMETROS") > 0
                && android.database.DatabaseUtils.queryNumEntries(new br.com.dorsario.praxiolunavendaembarcada.DAO.GerenciamentoDAO(main).getReadableDatabase(), "GERENCIAMENTO") > 0);
    }

    /** Opens the settings screen as a technician does: the login's menu, then the super-user password. */
    public ConfiguracaoPreference abreConfiguracoes() {
        LoginActivity login = abreLogin().get();
        shadowOf(login).clickMenuItem(R.id.action_settings);
        android.app.Dialog senha = ShadowDialog.getLatestDialog();
        ((EditText) senha.findViewById(R.id.editTextSenhaSuperUser)).setText("SENHA_SUPERUSUARIO");
        senha.findViewById(R.id.btn_valida).performClick();
        return Robolectric.buildActivity(ConfiguracaoPreference.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Taps the settings list's entry with the key; the list then shows the entries the tap adds or removes. */
    public static void toca(ConfiguracaoPreference tela, String chave) {
        ListView lista = tela.findViewById(android.R.id.list);
        ListAdapter itens = lista.getAdapter();
        for (int i = 0; i < itens.getCount(); i++)
            if (itens.getItem(i) instanceof Preference && chave.equals(((Preference) itens.getItem(i)).getKey()))
                lista.performItemClick(null, i, itens.getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text entry with the key, types the value in the dialog it opens, and taps OK. */
    public static void digita(ConfiguracaoPreference tela, String chave, String valor) {
        toca(tela, chave);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialogo.findViewById(android.R.id.edit)).setText(valor);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, or null. */
    public static Intent proximaActivity(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    public void encerra() {
        servidor.stop();
    }
}
