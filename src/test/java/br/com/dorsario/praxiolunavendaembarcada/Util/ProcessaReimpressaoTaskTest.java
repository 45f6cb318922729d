package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;

/** The last sale printed again on the device's printer (usdk), counted against the parameter's limit and recorded. */
@RunWith(RobolectricTestRunner.class)
public class ProcessaReimpressaoTaskTest {

    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
    }

    /** How many times the ticket's BP-e QR code was printed. */
    private static long vezesImpresso(String chave) {
        return standin.PrintedOutput.lines("usdk").stream().filter(l -> l.startsWith("[qrcode") && l.contains("chBPe=" + chave)).count();
    }

    /** Sells one cash ticket and waits until its authorised BP-e is printed; returns the ticket's key. */
    private String vendeEImprime(MainActivity main) throws Exception {
        venda.ateFormaPgto(5);
        venda.pagaDinheiro("3980");
        // the stored key is the contingency one until the BP-e is authorised: wait for the printed, authorised one
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(main).selectAllPassagens(false).size() == 1
                && vezesImpresso(new PassagensDAO(main).selectAllPassagens(false).get(0).getChaveBPe()) == 1);
        String chave = new PassagensDAO(main).selectAllPassagens(false).get(0).getChaveBPe();
        ExcessoNaRetaguarda.aguardaImpressora(0);
        return chave;
    }

    @Test
    public void reimprimeAUltimaVendaAteOLimiteDoParametro() throws Exception {
        // the back office's POS configuration allows one reprint of the last sale (68)
        venda.app.servidor.setConfigPos("68", "1");
        MainActivity main = venda.entra();
        String chave = vendeEImprime(main);

        VendaNaRetaguarda.menu(main, R.id.nav_reimpressao);
        AlertDialog confirma = ShadowAlertDialog.getLatestAlertDialog();
        confirma.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the same ticket again, with its BP-e QR code; counted against the limit and recorded for the closing
        AppNaRetaguarda.aguarda(() -> new ReimpressaoDAO(main).RetornaReimpressoes().size() == 1 && vezesImpresso(chave) == 2);
        assertEquals(1, Utilitario.LeInteiro(main, "parametros", "qtdReimpressaoUltimaVenda", 0));

        // past the limit: refused, nothing printed nor recorded
        VendaNaRetaguarda.menu(main, R.id.nav_reimpressao);
        assertEquals(main.getString(R.string.quantidadeReimpressao),
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ExcessoNaRetaguarda.aguardaImpressora(0);
        assertEquals(2, vezesImpresso(chave));
        assertEquals(1, new ReimpressaoDAO(main).RetornaReimpressoes().size());
    }

    @Test
    public void reimpressaoSemPapelNaoERegistrada() throws Exception {
        venda.app.servidor.setConfigPos("68", "1");
        MainActivity main = venda.entra();
        String chave = vendeEImprime(main);

        // the printer is out of paper: the reprint prints nothing, so none is recorded for the closing
        System.setProperty("stubs.printer.semPapel", "true");
        try {
            VendaNaRetaguarda.menu(main, R.id.nav_reimpressao);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Dialog aguarde = ShadowDialog.getLatestDialog();
            AppNaRetaguarda.aguarda(() -> !aguarde.isShowing());
        } finally {
            System.clearProperty("stubs.printer.semPapel");
        }
        assertEquals(1, vezesImpresso(chave));
        assertEquals(0, new ReimpressaoDAO(main).RetornaReimpressoes().size());
    }
}
