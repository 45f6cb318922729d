/*
 * Drives a full sale and a voucher marking through the VendaNaRetaguarda helper, with the back
 * office served by the stub server. Unsynced tickets are the ones selectAllPassagens(true)
 * returns. Each test first produces one such ticket, then opens the drawer's pending BP-e item. It
 * waits until no unsynced ticket remains and the app is no longer busy, then checks the back
 * office's records and the ticket's stored status.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.MarcarVoucherFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ParametrosFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SelectLocalidadeFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;

/**
 * A ticket sold while the back office is out of reach stays in PASSAGENS as not synced (its contingency ticket
 * printed); once it is back, the drawer's pending BP-e sync records it on the back office and emits its BP-e.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessaBpePendenteTaskTest {

    private VendaNaRetaguarda venda;

    /**
     * Each test gets its own helper, logged in before the test body runs and closed after it.
     */
    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
        venda.entra();
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
    }

    private void urlRetaguarda(String url) {
        PreferenceManager.getDefaultSharedPreferences(venda.main).edit().putString("url", url).commit();
    }

    @Test
    public void vendaComARetaguardaForaFicaPendenteEEhGravadaEEmitidaDepois() throws Exception {
        venda.ateFormaPgto(9);
        String url = PreferenceManager.getDefaultSharedPreferences(venda.main).getString("url", "");
        // The sale runs with url set to a /fora/ path on the same port. Afterwards the ticket is
        // unsynced and the server holds no sale of trip 5001. The original url is saved first and
        // restored before the pending sync.
        urlRetaguarda("http://127.0.0.1:" + venda.app.servidor.getPort() + "/fora/");
        venda.pagaDinheiro("10000");
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof SelectLocalidadeFragment && !VendaNaRetaguarda.ocupado());
        assertEquals(1, new PassagensDAO(venda.main).selectAllPassagens(true).size());
        assertTrue(venda.app.servidor.getVendas().stream().noneMatch(v -> v.get("IdViagem").getAsInt() == 5001));
        ExcessoNaRetaguarda.aguardaImpressora(0);

        urlRetaguarda(url);
        VendaNaRetaguarda.menu(venda.main, R.id.nav_bpe_pendente);
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(venda.main).selectAllPassagens(true).isEmpty() && !VendaNaRetaguarda.ocupado());

        List<Passagens> passagens = new PassagensDAO(venda.main).selectAllPassagens();
        assertEquals(1, passagens.size());
        // After the sync the single ticket is still kept, now synced, with status 100, and its
        // BP-e key equals the key the server recorded for that sale.
        assertEquals(100, passagens.get(0).getcStat());
        // recorded as a synchronisation (seat 99) with the BP-e just emitted
        JsonObject vendida = venda.app.servidor.getVendas().stream().filter(v -> v.get("IdViagem").getAsInt() == 5001).findFirst().get();
        assertEquals(99, vendida.get("Poltrona").getAsInt());
        assertEquals(passagens.get(0).getChaveBPe(), vendida.get("Chave").getAsString());
    }

    @Test
    public void voucherMarcadoParaASincronizacaoEhGravadoEEmitidoPeloCaminhoDosVouchers() throws Exception {
        // the local settings keep marked vouchers on the device (printed in contingency) until the pending sync
        shadowOf(venda.main).clickMenuItem(R.id.action_settings_parametros);
        venda.aguardaTela(ParametrosFragment.class);
        // Enabling the switch needs the dialog's positive button. Back then returns to
        // PrincipalFragment, from which the voucher card opens MarcarVoucherFragment.
        venda.main.findViewById(R.id.switchEnviarPassagensServidorSincronizacaoo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        venda.main.onBackPressed();
        venda.aguardaTela(PrincipalFragment.class);
        venda.main.findViewById(R.id.cardViewVoucher).performClick();
        venda.aguardaTela(MarcarVoucherFragment.class);
        ((MarcarVoucherFragment) venda.tela()).editTextVoucher.setText("1");
        venda.clica(R.id.buttonEnviar);
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(venda.main).selectAllPassagens(true).size() == 1 && !VendaNaRetaguarda.ocupado());
        assertEquals(1, new PassagensDAO(venda.main).selectAllPassagens(true).get(0).getVoucher());
        // The audit line is absent while the voucher waits on the device and present once the
        // pending sync has run. This shows that the sync, not the marking, recorded the voucher on
        // the back office.
        assertFalse(venda.app.servidor.getLogAudit().toString().contains("Voucher 1/900 marcado como"));

        VendaNaRetaguarda.menu(venda.main, R.id.nav_bpe_pendente);
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(venda.main).selectAllPassagens(true).isEmpty() && !VendaNaRetaguarda.ocupado());
        assertTrue(venda.app.servidor.getLogAudit().toString().contains("Voucher 1/900 marcado como"));
        assertEquals(100, new PassagensDAO(venda.main).selectAllPassagens().get(0).getcStat());
    }
}
