/*
 * Tests boarding confirmation while the device is offline and the later sending of those pending
 * boardings. Setup turns on the settings switch and then logs in. It also turns on the parameters
 * screen's off-line switch and returns to the home screen. The test then removes the active
 * network through the Robolectric ConnectivityManager shadow and boards two keys with
 * embarcaSemRede, so both are stored locally with sync status 3. It restores the network, runs the
 * pending-boarding menu and checks the accepted and refused outcomes. embarcaSemRede needs the
 * BilheteEmbarqueFragment to be on screen already.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.EmbarqueNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.BilheteEmbarqueFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ParametrosFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;

@RunWith(RobolectricTestRunner.class)
public class ProcessaEnbarquePendenteTaskTest {

    private AppNaRetaguarda app;
    /**
     * The main activity returned by the login in inicia; the helper and the test read views and
     * the database through it.
     */
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        // the settings switch "Somente conferência de embarque"
        AppNaRetaguarda.toca(app.abreConfiguracoes(), "conferenciaEmbarqueConfiguracoes");
        // Login comes after the settings switch is toggled, so the main activity starts with that
        // setting already changed.
        main = app.principal("ANA", "1234");
        // the parameters screen's "embarque off-line" switch, then back to the home screen
        shadowOf(main).clickMenuItem(R.id.action_settings_parametros);
        // The switch is clicked only once ParametrosFragment fills fragment_content; before that
        // findViewById would find no switch.
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof ParametrosFragment);
        main.findViewById(R.id.switchConferenciaEmbarqueOffline).performClick();
        main.onBackPressed();
        // Waiting for PrincipalFragment matters because the test's cardViewEmbarque is looked up
        // on that screen.
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);
    }

    @After
    public void encerra() {
        app.encerra();
    }

    /**
     * Types the key, sends it and confirms the dialog that follows with its positive button. It
     * returns only when PassageirosDAO holds a row for the key, so two calls in a row never
     * overlap.
     */
    private void embarcaSemRede(BilheteEmbarqueFragment f, String chave) throws Exception {
        f.editTextChaveBpe.setText(chave);
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();
        // The dialog appears asynchronously after the click; getButton on a dialog that is not yet
        // showing would fail.
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppNaRetaguarda.aguarda(() -> new PassageirosDAO(main).RetornaPassageiro(chave) != null);
    }

    @Test
    public void embarquesGuardadosSemRedeSaoEnviadosDepoisEORecusadoGuardaOErro() throws Exception {
        // Sells a real BP-e on the back office, so this key is one the back office knows and can
        // accept later.
        String chave = EmbarqueNaRetaguarda.vendeBPe(app, "ANA OFFLINE", 11).get("Chave").getAsString();
        // 2 + 42 digits gives 44 characters, the same length as a real key, but no sale exists for
        // it; the back office's refusal is asserted at the end.
        String desconhecida = "31" + "9".repeat(42);
        main.findViewById(R.id.cardViewEmbarque).performClick();
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof BilheteEmbarqueFragment);
        BilheteEmbarqueFragment f = (BilheteEmbarqueFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the original network info so it can be put back once the offline boardings are
        // stored.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        // With a null active network the app sees no connection, which sends the boardings down
        // the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        embarcaSemRede(f, chave);
        embarcaSemRede(f, desconhecida);
        PassageirosDAO dao = new PassageirosDAO(main);
        assertEquals(3, dao.RetornaPassageiro(chave).getSincronizado());
        // Both keys are pending, including the unknown one, because nothing was checked against
        // the back office while offline.
        assertEquals(2, dao.selectAllPassageiros(3).size());
        assertTrue("ainda não embarcado na retaguarda", EmbarqueNaRetaguarda.aEmbarcar(app).contains(chave));

        shadowOf(cm).setActiveNetworkInfo(rede);
        EmbarqueNaRetaguarda.menu(main, R.id.nav_emb_pendente);
        // The pending-boarding run is finished once no row with status 3 remains.
        AppNaRetaguarda.aguarda(() -> new PassageirosDAO(main).selectAllPassageiros(3).isEmpty());

        assertEquals(1, dao.RetornaPassageiro(chave).getSincronizado());
        Passageiros recusado = dao.RetornaPassageiro(desconhecida);
        // A refused boarding leaves the pending state with status 2 and keeps the back office's
        // error text; trim() drops surrounding whitespace before comparing.
        assertEquals(2, recusado.getSincronizado());
        assertEquals("EMB001 - Passagem não encontrada", recusado.getMsgErro().trim());
        // The accepted key has been removed from the back office's list of passengers still to
        // board.
        assertFalse(EmbarqueNaRetaguarda.aEmbarcar(app).contains(chave));
    }
}
