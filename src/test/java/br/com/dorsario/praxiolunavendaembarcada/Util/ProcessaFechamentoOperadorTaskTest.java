/*
 * Tests the operator's shift closing, started from the side menu and confirmed in a dialog. A
 * successful closing prints the closing report and closes the cash register on the back office. It
 * also clears the device's tickets, cash data and pending-closing flag, then starts LoginActivity.
 * A closing with the electronic VT SDK active must leave the SDK uninitialised. A closing with a
 * ticket not sent to the back office is refused and changes nothing. Without the print-once
 * setting, the closing prints two copies, sends the recorded reprints and resets the ticket
 * numbering to 0. Each test clears PrintedOutput so only the closing's printing is counted.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.LoginActivity;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.RelatoriosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.VTEletronicoNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SelectLocalidadeFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;
import standin.PrintedOutput;

@RunWith(RobolectricTestRunner.class)
public class ProcessaFechamentoOperadorTaskTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        // Printed lines from earlier tests would otherwise be counted in this test's closing
        // report.
        PrintedOutput.clear();
    }

    @After
    public void encerra() {
        app.encerra();
    }

    @Test
    public void fechamentoImprimeFechaOCaixaNaRetaguardaELimpaOAparelho() throws Exception {
        // the back office's POS configuration prints the closing once (67)
        app.servidor.setConfigPos("67", "1");
        MainActivity main = app.principal("ANA", "1234");
        // The cash register id is read before closing, because the closing removes the device's
        // cash data, as the VerificaCaixa assertion shows.
        int idCaixa = PassagemBO.operadorGetInstance().getIdCaixa();
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        venda.ateFormaPgto(4, 5);
        // Two seats at 39,80 each add up to 79,60, typed as the digits "7960".
        venda.pagaDinheiro("7960");
        venda.aguardaTela(SelectLocalidadeFragment.class);
        ExcessoNaRetaguarda.aguardaImpressora(0);
        // Clears the sale's printing after it finishes, so the later count holds only the closing
        // report.
        PrintedOutput.clear();

        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_fechamento);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The closing ends by starting LoginActivity; waiting for that intent makes sure every
        // closing step has run before the assertions.
        AppNaRetaguarda.aguarda(() -> {
            Intent i = AppNaRetaguarda.proximaActivity(main);
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });

        List<String> impresso = PrintedOutput.lines("usdk");
        assertEquals("uma via do relatório de fechamento", 1, impresso.size());
        // The report is printed as one image line; the assertion message shows the actual line if
        // it is not.
        assertTrue(impresso.get(0), impresso.get(0).startsWith("[imagem "));
        JsonObject caixa = app.servidor.getCaixa(idCaixa);
        assertFalse(caixa.get("Aberto").getAsBoolean());
        // 2 x 39,80 sold less the operator's 5% commission (3,98), recorded as an entry
        assertEquals(75.62, caixa.get("ValorFechamento").getAsDouble(), 0.001);
        assertEquals(3.98, caixa.getAsJsonArray("Lancamentos").get(0).getAsJsonObject().get("Valor").getAsDouble(), 0.001);
        assertTrue(new PassagensDAO(main).selectAllPassagens().isEmpty());
        assertNull(new CaixaDAO(main).VerificaCaixa(10));
        // The default passed is true, so this passes only if the flag was actually written as
        // false.
        assertFalse(Utilitario.LeBoolean(main, "FECHAMENTO", "FECHAMENTOPENDENTE", true));
    }

    @Test
    public void fechamentoComVTEletronicoSaiDoSdkDoVT() throws Exception {
        // Created before the try so the finally block releases it even when an assertion fails.
        VTEletronicoNaRetaguarda vt = new VTEletronicoNaRetaguarda();
        try {
            VTEletronicoNaRetaguarda.ligaNaRetaguarda(app.servidor);
            MainActivity main = app.principal("ANA", "1234");
            // Closing is started only after the VT SDK reports it is initialised; otherwise the
            // final check could pass without the closing doing anything.
            AppNaRetaguarda.aguarda(VTEletronicoNaRetaguarda::iniciado);

            RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_fechamento);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppNaRetaguarda.aguarda(() -> {
                Intent i = shadowOf(main).getNextStartedActivity();
                return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
            });
            assertFalse("the SDK keeps no token after the closing", VTEletronicoNaRetaguarda.iniciado());
        } finally {
            vt.encerra();
        }
    }

    @Test
    public void fechamentoRecusadoComPassagemNaoSincronizada() throws Exception {
        MainActivity main = app.principal("ANA", "1234");
        int idCaixa = PassagemBO.operadorGetInstance().getIdCaixa();
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        venda.ateFormaPgto(4);
        // The sale is paid but not sent to the back office, which is what makes the closing
        // refuse.
        venda.pagaDinheiroForaDaRetaguarda("3980");
        ExcessoNaRetaguarda.aguardaImpressora(0);

        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_fechamento);
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal shows msg_erro_fechamento instead of a confirmation; the cash register stays
        // open and the unsent ticket stays on the device.
        assertEquals(main.getString(R.string.msg_erro_fechamento), org.robolectric.Shadows.shadowOf(aviso).getMessage().toString());
        assertTrue(app.servidor.getCaixa(idCaixa).get("Aberto").getAsBoolean());
        assertEquals(1, new PassagensDAO(main).selectAllPassagens().size());
    }

    @Test
    public void fechamentoEmDuasViasLevaAsReimpressoesEZeraANumeracao() throws Exception {
        MainActivity main = app.principal("ANA", "1234");
        int idCaixa = PassagemBO.operadorGetInstance().getIdCaixa();
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        venda.ateFormaPgto(4);
        venda.pagaDinheiro("3980");
        venda.aguardaTela(SelectLocalidadeFragment.class);
        // The print count is kept so the reprint's own printing can be awaited with
        // aguardaImpressora(impressas).
        int impressas = ExcessoNaRetaguarda.aguardaImpressora(0).size();
        int numPassagem = new PassagensDAO(main).selectAllPassagens().get(0).getNumPassagem();
        // the ticket printed again from the side menu, recorded for the closing
        VendaNaRetaguarda.menu(main, R.id.nav_reimpressao);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reprint is recorded locally in ReimpressaoDAO, which the closing later sends and
        // empties.
        AppNaRetaguarda.aguarda(() -> new ReimpressaoDAO(main).RetornaReimpressoes().size() == 1);
        ExcessoNaRetaguarda.aguardaImpressora(impressas);
        PrintedOutput.clear();
        // the numbering loaded at the start of the shift
        assertTrue(Utilitario.LeInteiro(main, "NUMERACAO", "PASSAGEM", 0) > 0);

        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_fechamento);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppNaRetaguarda.aguarda(() -> {
            Intent i = AppNaRetaguarda.proximaActivity(main);
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });

        // With setConfigPos("67", …) not set in this test, the closing prints two copies.
        assertEquals("duas vias do relatório de fechamento", 2, PrintedOutput.lines("usdk").size());
        JsonArray reimpressoes = app.servidor.getCaixa(idCaixa).getAsJsonArray("Reimpressoes");
        assertEquals(1, reimpressoes.size());
        // The reprint sent with the closing carries the number of the ticket sold above.
        assertEquals(numPassagem, reimpressoes.get(0).getAsJsonObject().get("NumPassagem").getAsInt());
        assertTrue(new ReimpressaoDAO(main).RetornaReimpressoes().isEmpty());
        // The default -1 means this passes only if the closing actually wrote 0.
        assertEquals(0, Utilitario.LeInteiro(main, "NUMERACAO", "PASSAGEM", -1));
    }
}
