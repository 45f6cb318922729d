package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.R;

import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PoltronasFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SelectLocalidadeFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;
import standin.PrintedOutput;

/**
 * The sale recorded, on the back office and in PASSAGENS, the BP-e emitted and the tickets printed on the
 * device's printer (switch_ingenico: the usdk printer); with the BP-e service down, the contingency ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessaVendaTaskTest {

    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
        venda.entra();
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
    }

    /** Paid, the sale ends back on the origin/destination screen of the same trip. */
    private void vendeEmDinheiro(int... poltronas) throws Exception {
        venda.ateFormaPgto(poltronas);
        venda.pagaDinheiro("10000");
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof SelectLocalidadeFragment && !VendaNaRetaguarda.ocupado());
    }

    @Test
    public void vendaDeDuasPoltronasEmDinheiroGravaEmiteEImprime() throws Exception {
        vendeEmDinheiro(1, 2);

        List<Passagens> passagens = new PassagensDAO(venda.main).selectAllPassagens();
        assertEquals(2, passagens.size());
        for (Passagens p : passagens) {
            assertEquals(100, p.getcStat());
            assertEquals(44, p.getChaveBPe().length());
            assertTrue(p.getProtocolo().length() > 0);
            assertEquals(0, p.getTipoPgto());
        }

        int vendidas = 0;
        for (JsonObject v : venda.app.servidor.getVendas()) {
            if (v.get("IdViagem").getAsInt() == 5001) {
                vendidas++;
                assertTrue(v.get("Poltrona").getAsInt() == 1 || v.get("Poltrona").getAsInt() == 2);
                assertEquals(39.8, v.get("ValorPago").getAsDouble(), 0.001);
            }
        }
        assertEquals(2, vendidas);

        // each ticket's BP-e QR code on the usdk printer: the sale ends only once every ticket is printed
        for (Passagens p : passagens)
            assertTrue(PrintedOutput.lines("usdk").stream().anyMatch(l -> l.startsWith("[qrcode") && l.contains("chBPe=" + p.getChaveBPe())));

        // the next sale from the "last sale" shortcut (same segment): the seats sold are taken
        venda.clica(R.id.buttonNextUltVenda);
        venda.aguardaTela(PoltronasFragment.class);
        venda.poltrona(1);
        AppNaRetaguarda.aguarda(() -> venda.snackbar() != null);
        assertEquals("Poltrona 1 já vendida", venda.snackbar());
        assertEquals(0, PassagemBO.passagemVendaGetInstance().getListaPoltrona().size());
    }

    @Test
    public void servicoBPeForaDoArImprimeContingencia() throws Exception {
        // nothing listens on the BP-e address any more
        java.net.ServerSocket livre = new java.net.ServerSocket(0);
        int porta = livre.getLocalPort();
        livre.close();
        PreferenceManager.getDefaultSharedPreferences(venda.main).edit()
                .putString("urlEmissaoBPe", "http://127.0.0.1:" + porta + "/bpe/").commit();

        vendeEmDinheiro(9);

        List<Passagens> passagens = new PassagensDAO(venda.main).selectAllPassagens();
        assertEquals(1, passagens.size());
        String chave = passagens.get(0).getChaveBPe();
        assertEquals(44, chave.length());
        assertEquals("emissão em contingência off-line", '2', chave.charAt(34));
        assertTrue(passagens.get(0).getcStat() != 100);

        JsonObject vendida = venda.app.servidor.getVendas().stream().filter(v -> v.get("IdViagem").getAsInt() == 5001).findFirst().get();
        assertEquals(9, vendida.get("Poltrona").getAsInt());
        assertEquals("", vendida.get("Chave").getAsString());

        // the contingency ticket: printed, its QR code with the contingency key, not an authorised BP-e's
        assertTrue(PrintedOutput.lines("usdk").stream().anyMatch(l -> l.startsWith("[qrcode") && l.contains("chBPe=" + chave + "&")));
        assertTrue(PrintedOutput.lines("usdk").stream().noneMatch(l -> l.contains("dfe-portal")));
    }
}
