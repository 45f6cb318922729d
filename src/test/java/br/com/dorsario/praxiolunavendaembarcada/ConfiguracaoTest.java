/*
 * Drives the app's configuration paths against the local back-office server that AppNaRetaguarda
 * starts. One test passes the super-user password gate, then types the server settings on the
 * settings screen and switches the device. Another configures the app from a scanned configuration
 * QR code and then logs in. Two more check that the configPos sent at login is applied, and that
 * turning sales off on the parameters screen hides menu items. Each test gets a new
 * AppNaRetaguarda, which clears the static sale state, writes settings that point at the server
 * and grants permissions; its server is stopped after the test.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebServiceBpe;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.CustomCaptureActivity;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ParametrosFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;

/** Configuration: settings screen, configuration QR code, ConfigPos from the server, flags screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoTest {

    /**
     * Holds the server whose port and client name the tests use to build the expected URLs.
     */
    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        // The switch_ingenico device switch is stored as true; the first test later turns on
        // Getnet and expects this one to go off.
        app = new AppNaRetaguarda("switch_ingenico");
    }

    @After
    public void encerra() {
        app.encerra();
    }

    /**
     * The default shared preferences are where both the settings screen and AppNaRetaguarda keep
     * url, cliente, urlEmissaoBPe, serieBPe and the device switches.
     */
    private SharedPreferences preferencias(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void configuracoesSoComASenhaDoSuperUsuario() throws Exception {
        LoginActivity login = app.abreLogin().get();
        shadowOf(login).clickMenuItem(R.id.action_settings);
        Dialog senha = ShadowDialog.getLatestDialog();
        EditText campo = senha.findViewById(R.id.editTextSenhaSuperUser);

        campo.setText("errada");
        senha.findViewById(R.id.btn_valida).performClick();
        // A wrong password only sets the field's error and starts no activity.
        assertEquals("Senha Incorreta!", campo.getError().toString());
        assertNull(AppNaRetaguarda.proximaActivity(login));

        campo.setText("SENHA_SUPERUSUARIO");
        senha.findViewById(R.id.btn_valida).performClick();
        Intent intent = AppNaRetaguarda.proximaActivity(login);
        // The right password starts ConfiguracaoPreference, and the same intent is then used to
        // build that screen.
        assertEquals(ConfiguracaoPreference.class.getName(), intent.getComponent().getClassName());

        // on a POS not yet pointed at a server, the operator types its address, client, BP-e service and series,
        // and switches the device to Getnet: the Ingenico switch goes off
        preferencias(login).edit().remove("url").remove("cliente").remove("urlEmissaoBPe").remove("serieBPe").commit();
        // The screen is built after the four server settings are removed, so the operator types
        // them into empty entries.
        ConfiguracaoPreference configuracoes = Robolectric.buildActivity(ConfiguracaoPreference.class, intent).setup().get();
        String base = "http://127.0.0.1:" + app.servidor.getPort() + "/";
        AppNaRetaguarda.digita(configuracoes, "url", base);
        AppNaRetaguarda.digita(configuracoes, "cliente", app.servidor.getCliente());
        AppNaRetaguarda.digita(configuracoes, "urlEmissaoBPe", base + "bpe/");
        AppNaRetaguarda.digita(configuracoes, "serieBPe", "3");
        AppNaRetaguarda.toca(configuracoes, "switch_getnet");
        assertEquals(base + app.servidor.getCliente() + "/LOGIN/", Utilitario.ObterRetrofitServico(configuracoes, TipoWebService.LOGIN).baseUrl().toString());
        assertEquals(base + "bpe/ENVIAR_BPE/", Utilitario.ObterRetrofitServico(configuracoes, TipoWebServiceBpe.ENVIAR_BPE).baseUrl().toString());
        assertEquals(3, Utilitario.ObterSerieBPe(configuracoes));
        assertTrue(preferencias(configuracoes).getBoolean("switch_getnet", false));
        assertFalse(preferencias(configuracoes).getBoolean("switch_ingenico", true));
        // With the Getnet switch on, the device type reads 5.
        assertEquals(5, Utilitario.ObterTipoDispositivo(configuracoes));
    }

    @Test
    public void qrCodeDeConfiguracaoLidoPeloLeitor() throws Exception {
        LoginActivity login = app.abreLogin().get();
        // Clears every preference, so only the QR code can configure the app.
        preferencias(login).edit().clear().commit();
        String base = "http://127.0.0.1:" + app.servidor.getPort() + "/";
        // The QR text is "key|value" entries joined by ";": 01 server, 02 client, 03 BP-e URL, 04
        // series, and 75 set to 9999.
        StringBuilder qr = new StringBuilder("01|" + base + ";02|" + app.servidor.getCliente() + ";03|" + base + "bpe/;04|3;75|9999");
        // Adds keys 05 to 96 except 75: 12 and 17 get "1", 49, 68 and 70 get "99", and the rest
        // get "0"; for example, i = 5 appends ";05|0".
        for (int i = 5; i <= 96; i++) {
            String chave = String.format("%02d", i);
            if (i != 75)
                qr.append(';').append(chave).append('|').append(i == 12 || i == 17 ? "1" : (i == 49 || i == 68 || i == 70) ? "99" : "0");
        }

        shadowOf(login).clickMenuItem(R.id.action_qrCode);
        // The QR menu item starts the scanner for a result, and the test checks that the scanner
        // is CustomCaptureActivity.
        Intent leitor = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), leitor.getComponent().getClassName());
        // Takes the scanner's start out of the started-activities queue, so the later peek after
        // login sees the MainActivity start instead.
        shadowOf(login).getNextStartedActivity();
        // Hands back the scan as the zxing scan intent carrying the QR text and the QR_CODE
        // format.
        shadowOf(login).receiveResult(leitor, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, qr.toString()).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));

        // The scan opens a dialog prefilled with the series from key 04; confirming it stores the
        // settings checked next.
        Dialog series = ShadowDialog.getLatestDialog();
        assertEquals("3", ((EditText) series.findViewById(R.id.editTextSerieBpe)).getText().toString());
        series.findViewById(R.id.buttonConfirmar).performClick();
        assertEquals(base, Utilitario.ObterEnderecoServidor(login));
        assertEquals(3, Utilitario.ObterTipoDispositivo(login));
        assertEquals(3, Utilitario.ObterSerieBPe(login));

        // configured by the QR code alone, the operator logs in
        AppNaRetaguarda.entra(login, "ANA", "1234");
        // Login answers on the main looper, so the test waits until LoginActivity has started an
        // activity.
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);
        assertEquals(MainActivity.class.getName(), AppNaRetaguarda.proximaActivity(login).getComponent().getClassName());
    }

    @Test
    public void configPosDoServidorAplicadoNoLogin() throws Exception {
        // principal returns only after the login, the home screen and the initial loads, so the
        // configPos is already stored.
        MainActivity main = app.principal("ANA", "1234");
        // seed configPos: 32 (reimpressao) 1, 80 (pix) 1, 68 (maximoReimpressaoUltimaVenda) 3
        assertTrue(Utilitario.LeBoolean(main, "parametros", "reimpressao", false));
        assertTrue(Utilitario.LeBoolean(main, "pagamento", "pix", false));
        assertEquals("3", Utilitario.LeString(main, "parametros", "maximoReimpressaoUltimaVenda", ""));
    }

    @Test
    public void parametrosAlteradosRecalculamOMenu() throws Exception {
        MainActivity main = app.principal("ANA", "1234");
        NavigationView menu = main.findViewById(R.id.nav_view);
        // Sales show in the menu while the vendaPassagem parameter is true.
        assertTrue(menu.getMenu().findItem(R.id.nav_venda).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_settings_parametros);
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof ParametrosFragment);
        Switch venda = main.findViewById(R.id.switchVendaPassagem);
        assertTrue(venda.isChecked());
        // Clicking the switch writes vendaPassagem false to the "parametros" store at once, before
        // the test leaves the screen.
        venda.performClick();
        assertFalse(Utilitario.LeBoolean(main, "parametros", "vendaPassagem", true));

        // Going back to PrincipalFragment recalculates the menu, hiding both the sale item and the
        // pending BP-e item.
        main.onBackPressed();
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);
        assertFalse(menu.getMenu().findItem(R.id.nav_venda).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.nav_bpe_pendente).isVisible());
    }
}
