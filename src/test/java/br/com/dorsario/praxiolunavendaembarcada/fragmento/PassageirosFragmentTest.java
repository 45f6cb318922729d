/*
 * Sells one seat and checks the passenger screen's validation through the VendaNaRetaguarda
 * helper, which enters the sale in @Before and shuts it down in @After. A malformed document is
 * refused first, then a valid document with a malformed CPF, and the screen stays in place each
 * time. The third attempt picks Passaporte, and the sale is paid in cash. The test then checks
 * that the ticket stored on the device and the sale received by the back office both carry the
 * document type and numbers that were entered.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.R;

/** Each seat's passenger identified (document type picked in its list); an invalid document or CPF is refused. */
@RunWith(RobolectricTestRunner.class)
public class PassageirosFragmentTest {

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

    @Test
    public void documentoOuCpfInvalidoERecusadoETipoEscolhidoVaiComAPassagem() throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        // Picks the section from stop 100 to stop 101 of the first trip.
        venda.trecho("100", "101");
        venda.aguardaTela(PoltronasFragment.class);
        venda.poltrona(5);
        venda.clica(R.id.buttonNext);
        venda.aguardaTela(PassageirosFragment.class);

        // An empty CPF with the malformed document shows that the document check alone refuses the
        // passenger.
        venda.identifica(0, "JOAO PEREIRA", "0000000", "");
        venda.clica(R.id.buttonNext);
        // The expected text comes from the app's string resource, not a literal.
        AppNaRetaguarda.aguarda(() -> venda.main.getString(R.string.msgDocumentoInvalido).equals(venda.snackbar()));

        venda.identifica(0, "JOAO PEREIRA", "MG1234560", "12345678900");
        venda.clica(R.id.buttonNext);
        // The CPF check is reached only after the document passes it.
        AppNaRetaguarda.aguarda(() -> "CPF do passageiro inválido.".equals(venda.snackbar()));
        assertTrue(venda.tela() instanceof PassageirosFragment);

        // The five-argument form also picks the document type from the passenger's list.
        venda.identifica(0, "Passaporte", "JOAO PEREIRA", "MG1234560", "52998224725");
        venda.clica(R.id.buttonNext);
        venda.aguardaTela(FormaPgtoFragment.class);

        // paid: the ticket keeps the passenger and the document type picked (Passaporte, code 3), here and on the back office
        venda.pagaDinheiro("10000");
        // Waits until the sale is back at the section screen and the helper is no longer busy, so
        // the ticket is written before the DAO is read.
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof SelectLocalidadeFragment && !VendaNaRetaguarda.ocupado());
        List<Passagens> passagens = new PassagensDAO(venda.main).selectAllPassagens();
        assertEquals(1, passagens.size());
        assertEquals(3, passagens.get(0).getTipoDocumento());
        assertEquals("MG1234560", passagens.get(0).getDocumentoCliente());
        assertEquals("52998224725", passagens.get(0).getCpfCliente());
        // The sale is found by trip 5001 and seat 5; get() fails the test if the back office has
        // no such sale.
        JsonObject vendida = venda.app.servidor.getVendas().stream()
                .filter(v -> v.get("IdViagem").getAsInt() == 5001 && v.get("Poltrona").getAsInt() == 5).findFirst().get();
        assertEquals(3, vendida.get("TipoDocumento").getAsInt());
        assertEquals("MG1234560", vendida.get("Documento").getAsString());
    }
}
