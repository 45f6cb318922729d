/*
 * Pays seats 3 and 4 by card in the switch_pagseguro configuration, with a local PlugPagService
 * bound in place of the terminal's service. Each test first registers that binder, runs the sale
 * up to the card screen with an optional discount for seat 3, and waits for the activation code to
 * load. The approved case toggles the card kind both ways, checks the brands listed each time,
 * then checks the stored tickets and the printed images. The refused case uses a discount that
 * makes the acquirer deny the payment, and checks that nothing is sold and both seats stay in the
 * sale.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Button;

import androidx.gridlayout.widget.GridLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.obnelia.pagseguro.plugpagservice.payment.PlugPagService;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag;

@RunWith(RobolectricTestRunner.class)
public class PgtoCartaoFragmentPagSeguroTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    /** The sale of seats 3 and 4 on the card screen, the terminal's payment app (which PlugPag binds) running. */
    /** The sale of seats 3 and 4 up to the card screen, the discount typed for seat 3 ("" none). */
    private MainActivity telaDoCartao(String desconto) throws Exception {
        // The binder has to be registered before the sale builds the card screen, because PlugPag
        // binds to this component when it starts.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName servico = new ComponentName(PlugPag.SERVICE_PACKAGE_NAME, PlugPag.SERVICE_CLASS_NAME);
        // Any bindService with this component gets the binder from a PlugPagService that
        // Robolectric sets up locally.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(servico), servico,
                Robolectric.setupService(PlugPagService.class).onBind(null));
        venda = new PagamentosNaRetaguarda("switch_pagseguro");
        MainActivity main = venda.vendaAtePagamento(desconto, 3, 4);
        // the parameters the home screen loads carry the terminal's activation code
        AppNaRetaguarda.aguarda(() -> "403938".equals(new ParametrosDAO(main).RetornaParametro().getCodPagSeguro()));
        venda.pagaCom(R.id.buttonCartao);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoCartaoFragmentPagSeguro);
        return main;
    }

    /** Taps the card kind and waits for the brands it shows. */
    private static List<String> trocaTipoDoCartao(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.toggleTipoCartao).performClick();
        GridLayout grade = main.findViewById(R.id.gridLayoutCartao);
        // Waits only until the grid has at least one brand button.
        AppNaRetaguarda.aguarda(() -> grade.getChildCount() > 0);
        List<String> bandeiras = new ArrayList<>();
        for (int i = 0; i < grade.getChildCount(); i++)
            bandeiras.add(((Button) grade.getChildAt(i)).getText().toString());
        return bandeiras;
    }

    @Test
    public void creditoAprovadoPeloServicoPagSeguroGravaEImprimeAsDuasPassagens() throws Exception {
        MainActivity main = telaDoCartao("");

        // the brands show once the card kind is chosen: debit, then back to credit
        assertEquals(List.of("MAESTRO", "VISA ELECTRON"), trocaTipoDoCartao(main));
        // The second call returns to credit, so the payment is sent as credit.
        assertEquals(List.of("MASTERCARD", "VISA"), trocaTipoDoCartao(main));
        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        for (Passagens passagem : passagens) {
            assertEquals(3, passagem.getTipoPgto());
            // Every ticket records the card brand as MASTERCARD.
            assertEquals("MASTERCARD", passagem.getCartao());
            assertTrue(passagem.getNsu().length() > 0);
        }

        // each ticket drawn as an image in Downloads, printed by the service from that file and then deleted
        File[] impressos = new File(main.getFilesDir(), "plugpag-impressos").listFiles((d, nome) -> nome.endsWith("PagSeguro.jpg"));
        // Exactly two images are printed, one for each ticket.
        assertEquals(2, impressos.length);
        for (File impresso : impressos)
            assertEquals(650, BitmapFactory.decodeFile(impresso.getPath()).getWidth());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PagSeguro.jpg").exists());
    }

    @Test
    public void cartaoRecusadoPeloServicoPagSeguroMostraOErroENaoVendeNada() throws Exception {
        // total 79.60 - 0.61 = 78.99: the acquirer refuses cents 99
        MainActivity main = telaDoCartao("61");
        // One toggle is enough to fill the brand grid before sending.
        trocaTipoDoCartao(main);
        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        // The refusal is matched by the alert dialog's message text.
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "TRANSACAO NEGADA".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(new PassagensDAO(main).selectAllPassagens().isEmpty());
        assertTrue(venda.vendasNaRetaguarda().isEmpty());
        // Both seats stay in the sale still in progress after the refusal.
        assertEquals(2, PassagemBO.passagemVendaGetInstance().getListaPoltrona().size());
    }
}
