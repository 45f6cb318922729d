/*
 * Each test starts a second back office from a seed tuned in inicia, names the POS POS01 in the
 * settings, and enters MainActivity through SincronizacaoApoio. It then polls until the
 * start-of-shift results reach the preference counters, the local tables and the PassagemBO
 * singletons. The other tests break one step, either a blank parameter or a server stopped after
 * login, and check that earlier data or the sale block stays in place. The last test swaps the
 * server to enable the VT and waits for the SDK start.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GerenciamentoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosIniDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Parametros;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import retaguarda.ServidorRetaguarda;

/**
 * The start-of-shift loads MainActivity runs after the login (numbering, management list,
 * parameters, fare history) and where their results land; without the numbering the sale stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySincronizacaoTest {

    private AppNaRetaguarda app;
    /**
     * Started per test from the modified seed and stopped in encerra. A test may replace it with
     * another, and encerra then stops the replacement.
     */
    private ServidorRetaguarda retaguarda;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        // a POS with an electronic block series (900, last block 500) and a company that manages fares on the POS
        retaguarda = SincronizacaoApoio.retaguardaCom(seed -> {
            // SerieNf 900 gives the first POS record an electronic block series. ultimoBPe maps
            // that series to its last block, 500.
            seed.getAsJsonArray("pos").get(0).getAsJsonObject().addProperty("SerieNf", "900");
            seed.getAsJsonObject("ultimoBPe").addProperty("900", 500);
            seed.getAsJsonObject("parametros").addProperty("UtilizarTarifaDiferenciadaPos", "true");
        });
        AppNaRetaguarda.digita(app.abreConfiguracoes(), "nomePos", "POS01");
    }

    @After
    public void encerra() {
        // The extra server is stopped before the app.
        retaguarda.stop();
        app.encerra();
    }

    @Test
    public void loginCarregaNumeracaoGerenciamentosParametrosETarifas() throws Exception {
        MainActivity main = SincronizacaoApoio.entraNaPrincipal(app);
        HistoricoTarifasConvenioDAO historico = new HistoricoTarifasConvenioDAO(main);
        // The loads finish at different moments, so the main screen, the numbering flag and all
        // six fare history rows are awaited together before any assertion.
        AppNaRetaguarda.aguarda(() -> SincronizacaoApoio.mostraPrincipal(main)
                && Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracao", false)
                && historico.selectAllHistoricoTarifasConvenio().size() == 6);

        // numbering: the last BP-e of series 1 and the last block of series 900, in the counters and their table
        assertEquals(1000, Utilitario.LeInteiro(main, "NUMERACAO", "PASSAGEM", 0));
        assertEquals("1000", new ParametrosIniDAO(main).RetornaParametroIni("NUMERACAO", "PASSAGEM").getValor());
        // IDCorrente reads the block counter, 500, which is the value the seed gave series 900.
        assertEquals(500, Utilitario.IDCorrente(main, "BLOCOELETRONICO"));
        assertTrue(Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracaoBloco", false));

        List<Gerenciamento> gerenciamentos = new GerenciamentoDAO(main).selectAllGerenciamentos(0, false);
        // Two management entries in the DAO's order: the school agreement first, then the one with
        // id 1.
        assertEquals(2, gerenciamentos.size());
        assertEquals("Convenio Escolar", gerenciamentos.get(0).getDescricao());
        assertEquals(1, gerenciamentos.get(1).getIdGerenciamento());

        Parametros parametros = new ParametrosDAO(main).RetornaParametro();
        assertEquals(3, parametros.getQtdParcelasPos());
        assertEquals(1, parametros.getGerenciamentoTarifaPos());
        assertEquals(1, parametros.getBlocoEletronicoAgencia());
        assertEquals("QA", parametros.getProducaoVTEletronicoMobile());
        // The loaded parameters are also cached in PassagemBO's singleton, where the sale screens
        // read them.
        assertEquals(3, PassagemBO.parametrosaGetInstance().getQtdParcelasPos());
    }

    @Test
    public void parametrosQueNaoSeLeemGuardamOsDoTurnoAnterior() throws Exception {
        MainActivity turno = SincronizacaoApoio.entraNaPrincipal(app);
        // A normal first shift stores the parameters, including 3 instalments, for the second
        // shift to fall back on.
        AppNaRetaguarda.aguardaCargaInicial(turno);
        // the back office's voucher time limit is left blank: the next start of shift cannot read the parameters
        retaguarda.setParametro("TempoLimiteNaoExibirVoucher", "");
        MainActivity main = SincronizacaoApoio.entraNaPrincipal(app);
        // The blank value fails number parsing, and the alert carries the NumberFormatException
        // text "For input string".
        AppNaRetaguarda.aguarda(() -> mensagens().stream().anyMatch(m -> m.contains("For input string")));

        // The failed load leaves the stored parameters unchanged, so 3 instalments remain.
        assertEquals("parâmetros do turno anterior", 3, new ParametrosDAO(main).RetornaParametro().getQtdParcelasPos());
    }

    @Test
    public void semRespostaDaNumeracaoAVendaFicaBloqueada() throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);
        // the back office goes out of reach between the login and the start-of-shift loads
        retaguarda.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppNaRetaguarda.proximaActivity(login)).setup().get();
        // The wait matches by prefix, since the message starts with the semRespostaNumeracao text
        // and may go on with more.
        AppNaRetaguarda.aguarda(() -> mensagens().stream().anyMatch(m -> m.startsWith(main.getString(R.string.semRespostaNumeracao))));
        // The default passed is true, so reading false proves that the flag was written false and
        // not merely left unset.
        assertFalse(Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracao", true));

        // Opening the sale is refused with an alert, and the app stays on the main screen.
        br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda.menu(main, R.id.nav_venda);
        assertEquals("Numeração da Passagem não carregada. Realize login novamente",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(SincronizacaoApoio.mostraPrincipal(main));
    }

    @Test
    public void comVTEletronicoOInicioDoTurnoIniciaOSdkDoVT() throws Exception {
        // the voucher server of the parameters' environment (QA), with the app registered under the parameters' id/key
        VTEletronicoNaRetaguarda vt = new VTEletronicoNaRetaguarda();
        try {
            // ConfigPos 26: electronic VT accepted on this POS
            retaguarda.stop();
            // The field now holds the new server, so encerra stops this one. In its seed,
            // configPos entry 26 is set to "1".
            retaguarda = SincronizacaoApoio.retaguardaCom(seed -> seed.getAsJsonObject("configPos").addProperty("26", "1"));
            MainActivity main = SincronizacaoApoio.entraNaPrincipal(app);
            // The toast marks the end of the SDK start. The pagamento preference and the SDK
            // singleton confirm it.
            AppNaRetaguarda.aguarda(() -> "VT Inicializado".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(Utilitario.LeBoolean(main, "pagamento", "vteletronico", false));
            assertNotNull(MobiPixOnboard.getInstance());
        } finally {
            vt.encerra();
        }
    }

    /**
     * Gathers the messages of every AlertDialog shown during the test, skipping those without a
     * message, so waits can search all of them and not only the latest.
     */
    private static List<String> mensagens() {
        List<String> mensagens = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && shadowOf((android.app.AlertDialog) d).getMessage() != null) {
                mensagens.add(shadowOf((android.app.AlertDialog) d).getMessage().toString());
            }
        }
        return mensagens;
    }
}
