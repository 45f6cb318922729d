package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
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
    public void encerra() {
        app.encerra();
    }

    @Test
    public void reimprimeAUltimaVenda() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        ExcessoNaRetaguarda.vendePeloApp(main, 5);
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(main).selectAllPassagens(false).size() == 1 && !standin.PrintedOutput.lines("usdk").isEmpty());
        System.out.println("IMPRESSO " + standin.PrintedOutput.lines("usdk"));
    }
}
