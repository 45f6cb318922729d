/*
 * Tests baggage excess sold while the emission service is unreachable and synchronised later. The
 * emission URL lives in the default SharedPreferences under urlEmissaoBPe, which urlEmissao
 * rewrites. The test points the URL at a "fora/" path on the harness server and sells one excess
 * against a ticket sold on the back office. It pays in cash and waits for one pending record, then
 * points the URL back at "bpe/". Running the pending-excess menu must emit the record and record
 * it on the back office without printing again.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoBagagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.FormaPgtoFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoDinheiroFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class ProcessaExcessoBagagemPendenteTaskTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        // Clears the captured printer output so print counts in the test start from this test's
        // own receipts.
        standin.PrintedOutput.clear();
    }

    @After
    public void encerra() {
        app.encerra();
    }

    /**
     * Uses commit(), which writes synchronously, so the app reads the new URL on its next request.
     */
    private void urlEmissao(String url) {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("urlEmissaoBPe", url).commit();
    }

    @Test
    public void excessoVendidoComAEmissaoForaFicaPendenteEESincronizadoDepois() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        VendaNaRetaguarda passos = new VendaNaRetaguarda(app, main);
        // The returned ticket number is typed into the form with series "1", and the audit log is
        // searched for it as "1/" + numero.
        int numero = ExcessoNaRetaguarda.vendePassagemNoServidor(app, 9);
        // Uses the harness server's own port, so both "fora/" and "bpe/" resolve to that server
        // and only the path changes between the two phases.
        String base = "http://127.0.0.1:" + app.servidor.getPort() + "/";
        urlEmissao(base + "fora/");

        main.findViewById(R.id.cardViewExcessoBagagem).performClick();
        passos.aguardaTela(ExcessoBagagemFragment.class);
        ((EditText) main.findViewById(R.id.editSerie)).setText("1");
        ((EditText) main.findViewById(R.id.editNumeroPassagem)).setText(String.valueOf(numero));
        ((EditText) main.findViewById(R.id.editVolume)).setText("1");
        ((EditText) main.findViewById(R.id.editValor)).setText("2000");
        main.findViewById(R.id.buttonAddExcessoBagagem).performClick();
        // The null check covers the list view not being inflated yet; the count of 1 confirms the
        // excess was added before moving on.
        AppNaRetaguarda.aguarda(() -> main.findViewById(R.id.listaExcessoBagagem) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.listaExcessoBagagem)).getAdapter().getItemCount() == 1);
        main.findViewById(R.id.buttonProsseguir).performClick();
        passos.aguardaTela(FormaPgtoFragment.class);
        main.findViewById(R.id.buttonDinheiro).performClick();
        passos.aguardaTela(PgtoDinheiroFragment.class);
        main.findViewById(R.id.buttonPagar).performClick();
        // Waits for exactly one pending record (selectAllExcessosBagagens(true)) and for the
        // screen to return to ExcessoBagagemFragment, which together mark the sale as finished.
        AppNaRetaguarda.aguarda(() -> new ExcessoBagagemDAO(main).selectAllExcessosBagagens(true).size() == 1
                && passos.tela() instanceof ExcessoBagagemFragment);
        // the contingency receipt printed (the app prints on after the screen is back)
        int impressas = ExcessoNaRetaguarda.aguardaImpressora(0).size();
        // With emission unreachable, the back office has no audit entry for this ticket yet.
        assertFalse(app.servidor.getLogAudit().stream().anyMatch(l -> l.toString().contains("da passagem 1/" + numero)));

        // the emission service is back: the pending record is emitted and recorded on the back office
        urlEmissao(base + "bpe/");
        VendaNaRetaguarda.menu(main, R.id.nav_excesso_pendente);
        // The pending-excess run is done when no pending record remains.
        AppNaRetaguarda.aguarda(() -> new ExcessoBagagemDAO(main).selectAllExcessosBagagens(true).isEmpty());
        // The same record is now returned by the non-pending query (false), and its BP-e XML is no
        // longer empty.
        ArrayList<ExcessoBagagens> gravados = new ExcessoBagagemDAO(main).selectAllExcessosBagagens(false);
        assertEquals(1, gravados.size());
        assertFalse(gravados.get(0).getXmlBPe().isEmpty());
        assertTrue(app.servidor.getLogAudit().stream().anyMatch(l -> l.toString().contains("Excesso 1 da passagem 1/" + numero)));
        assertEquals("nada reimpresso na sincronização", impressas, ExcessoNaRetaguarda.aguardaImpressora(0).size());
    }
}
