/*
 * Drives the login screen under Robolectric against a back-office server that AppNaRetaguarda
 * starts, with a fresh app built in inicia and released in encerra for every test. Each test fills
 * the username and password with entra. It then polls with aguarda until a started activity, a
 * snackbar, an alert, a toast or a field error shows up. It checks where the app went and what it
 * stored: the cash register opened for operator 10, the offline flag, or the BP-e series taken
 * from the POS. Some tests reshape the server's seed or replies before logging in, and one points
 * the url at a closed port to force the offline path.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;
import retaguarda.ServidorRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Rebuilt before every test, so each test gets its own server and app setup from inicia.
     */
    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
    }

    @After
    public void encerra() {
        // Runs after every test, including a failed one, so the server started in inicia is
        // released before the next test builds its own.
        app.encerra();
    }

    @Test
    public void loginAbreOCaixaELevaATelaPrincipal() throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        // Polls until LoginActivity has recorded the start of its next activity, because checking
        // right after entra could find none yet.
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);

        Intent intent = AppNaRetaguarda.proximaActivity(login);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // A non-null result from VerificaCaixa shows that the login opened the cash register in
        // the device's own database. 10 is ANA's operator id, the same one the offline test reads
        // back.
        assertNotNull("caixa aberto no aparelho", new br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO(login).VerificaCaixa(10));

        // Builds MainActivity from the very intent LoginActivity started, so whatever that intent
        // carries reaches the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // PrincipalFragment in the content frame marks the main screen as loaded, and the drawer
        // check confirms that the main layout was inflated.
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
    }

    @Test
    public void respostasComVarFloatFracionarioAbremOCaixaECarregamOTurno() throws Exception {
        // a back office that sends a fraction in every reply's VarFloat
        app.servidor.setAjusteResposta(resposta -> resposta.addProperty("VarFloat", 2.5));
        // principal logs in and opens MainActivity. Reaching the cash check means that a
        // fractional VarFloat in every reply did not stop the login or the start of the shift.
        MainActivity main = app.principal("ANA", "1234");
        assertNotNull("caixa aberto no aparelho", new CaixaDAO(main).VerificaCaixa(10));
    }

    @Test
    public void senhaErradaFicaNoLoginComOErro() throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "errada");
        // The refusal appears in a Material snackbar, so the test waits for its text view to exist
        // before reading it.
        AppNaRetaguarda.aguarda(() -> login.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Senha inválida", ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // No activity start is recorded, so the app stays on the login screen.
        assertNull(AppNaRetaguarda.proximaActivity(login));
    }

    /**
     * A second back office is started from a modified seed in which the first operator gets
     * ObrigaCadastroPos set to true. It is stopped at the end of this test.
     */
    @Test
    public void soEntraOPosCadastradoQuandoARetaguardaObrigaOCadastro() throws Exception {
        // the back office requires ANA's POS to be registered: POS09 is not in its list, POS02 is (BP-e series 2)
        ServidorRetaguarda retaguarda = SincronizacaoApoio.retaguardaCom(seed ->
                seed.getAsJsonArray("operadores").get(0).getAsJsonObject().addProperty("ObrigaCadastroPos", true));
        // The same settings screen object is kept so the POS name can be changed again later
        // without reopening it.
        ConfiguracaoPreference tela = app.abreConfiguracoes();
        AppNaRetaguarda.digita(tela, "nomePos", "POS09");
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        // Matching the whole message ties the wait to this refusal, which names the typed POS, and
        // not to any other alert.
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "POS \"POS09\" não cadastrado".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertNull(AppNaRetaguarda.proximaActivity(login));
        // VerificaCaixa returns null, so the refused login did not open the cash register.
        assertNull(new br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO(login).VerificaCaixa(10));

        // A fresh LoginActivity is used after the POS name changes, so this login sends POS02.
        AppNaRetaguarda.digita(tela, "nomePos", "POS02");
        LoginActivity cadastrado = app.abreLogin().get();
        AppNaRetaguarda.entra(cadastrado, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(cadastrado) != null);
        // ObrigaCadastroPos reads 2 for the accepted POS, which shows that the login stored that
        // POS's data on the device.
        assertEquals(2, Utilitario.ObterSerieBPe(cadastrado));
        retaguarda.stop();
    }

    @Test
    public void semRetaguardaEntraPelosOperadoresGuardadosNoLoginAnterior() throws Exception {
        // An online login comes first, because the offline login below can only use the operators
        // this one stores.
        LoginActivity online = app.abreLogin().get();
        AppNaRetaguarda.entra(online, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(online) != null);
        // (the started activities are kept app-wide: this one is taken off the list)
        MainActivity turno = Robolectric.buildActivity(MainActivity.class, shadowOf(online).getNextStartedActivity()).setup().get();
        // Waiting for CarregaNumeracao lets the start-of-shift loads finish before the url is
        // changed under them.
        AppNaRetaguarda.aguarda(() -> Utilitario.LeBoolean(turno, "NUMERACAO", "CarregaNumeracao", false));

        // the back office goes out of reach: the url points at a closed port
        int fechada;
        // Binding port 0 gets a free port from the OS. Closing the socket at once leaves a port
        // nothing listens on, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            fechada = s.getLocalPort();
        }
        // commit() writes synchronously, unlike apply(), so the next login already reads the
        // unreachable url.
        PreferenceManager.getDefaultSharedPreferences(turno).edit().putString("url", "http://127.0.0.1:" + fechada + "/").commit();

        LoginActivity login = app.abreLogin().get();
        // The lower-case name still logs in, so the offline match against the stored operators
        // ignores case.
        AppNaRetaguarda.entra(login, "ana", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);
        // Both the offline flag in the login preferences and PassagemBO's operator (id 10, super
        // 1) come from the operators stored by the online login.
        assertTrue(Utilitario.LeBoolean(login, "login", "offline", false));
        assertEquals(10, (int) PassagemBO.operadorGetInstance().getIdOperador());
        assertEquals(1, (int) PassagemBO.operadorGetInstance().getSuper());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The main screen opens offline too, just as it does after an online login.
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);

        // a password the earlier login did not store is refused
        LoginActivity errada = app.abreLogin().get();
        // 4321 was never sent online, so it matches no stored password and the offline login is
        // refused with a toast.
        AppNaRetaguarda.entra(errada, "ANA", "4321");
        AppNaRetaguarda.aguarda(() -> "Não foi possível realizar o login offline.".equals(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(AppNaRetaguarda.proximaActivity(errada));
    }

    @Test
    public void usuarioVazioRecusadoSemIrAoServidor() throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "", "1234");
        // An empty username is caught by the form itself: the field shows the error, no dialog
        // appears and no activity starts.
        assertEquals("Campo Obrigatório!", ((EditText) login.findViewById(R.id.editTextUsername)).getError().toString());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertNull(AppNaRetaguarda.proximaActivity(login));
    }
}
