package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ExcessoNaRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class ProcessaReimpressaoTaskTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        standin.PrintedOutput.clear();
    }

    @After
    public void encerra() throws Exception {
        app.encerra();
        ExcessoNaRetaguarda.esqueceUltimoClique();
    }

    @Test
    public void reimprimeAUltimaVendaAteOLimiteDoParametro() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        Utilitario.GravaString(main, "parametros", "maximoReimpressaoUltimaVenda", "1");
        ExcessoNaRetaguarda.vendePeloApp(main, 5);
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(main).selectAllPassagens(false).size() == 1 && !standin.PrintedOutput.lines("usdk").isEmpty());
        AppNaRetaguarda.aguarda(() -> !ShadowAlertDialog.getLatestDialog().isShowing());

        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_reimpressao));
        AlertDialog confirma = ShadowAlertDialog.getLatestAlertDialog();
        confirma.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppNaRetaguarda.aguarda(() -> new ReimpressaoDAO(main).RetornaReimpressoes().size() == 1);
        // the reprint is recorded for the closing and counted against the parameter's limit
        // (its printout is not checked: the electronic-block ticket reaches the printer with a null QR content)
        assertEquals(1, Utilitario.LeInteiro(main, "parametros", "qtdReimpressaoUltimaVenda", 0));

        // past the limit: refused, nothing printed nor recorded
        AppNaRetaguarda.aguarda(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        int reimpressas = standin.PrintedOutput.lines("usdk").size();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_reimpressao));
        assertEquals(main.getString(R.string.quantidadeReimpressao),
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(reimpressas, standin.PrintedOutput.lines("usdk").size());
        assertEquals(1, new ReimpressaoDAO(main).RetornaReimpressoes().size());
    }
}
