/*
 * Sells seats 3 and 4 up to the card payment screen on a device set up with the given switches,
 * then checks what the card outcome leaves in the local ticket table, on the back office and in
 * the cart. telaDoCartao builds the PagamentosNaRetaguarda helper and waits for
 * PgtoCartaoFragmentSafra. vendaAprovadaComNsu picks a brand, sends the payment and waits for both
 * sales. Each test sets venda through telaDoCartao, and encerra closes it afterwards.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class PgtoCartaoFragmentSafraTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    /** The sale of seats 3 and 4 up to the card screen, the discount typed for seat 3 ("" none), on the device of the switches. */
    private MainActivity telaDoCartao(String desconto, String... chaves) throws Exception {
        // chaves needs at least one entry, because chaves[0] is read without a check. The rest go
        // as the remainder, so the two-switch test passes one extra switch and the single-switch
        // tests pass an empty array.
        venda = new PagamentosNaRetaguarda(chaves[0], java.util.Arrays.copyOfRange(chaves, 1, chaves.length));
        MainActivity main = venda.vendaAtePagamento(desconto, 3, 4);
        venda.pagaCom(R.id.buttonCartao);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoCartaoFragmentSafra);
        return main;
    }

    private void vendaAprovadaComNsu(MainActivity main) throws Exception {
        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        // Both seats must be recorded as sales before the local table is read.
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(3, passagens.get(0).getTipoPgto());
        // Only the first ticket is checked, for its payment type and for a non-empty NSU.
        assertTrue(passagens.get(0).getNsu().length() > 0);
    }

    @Test
    public void cartaoAprovadoNoSafraDoTerminal3GravaAsDuasPassagens() throws Exception {
        vendaAprovadaComNsu(telaDoCartao("", "switch_ingenico", "switch_safra"));
    }

    @Test
    public void cartaoAprovadoNoSafraSdkDoTerminal8GravaAsDuasPassagens() throws Exception {
        vendaAprovadaComNsu(telaDoCartao("", "switch_safra_sdk"));
    }

    @Test
    public void cartaoRecusadoMostraOErroENaoVendeNada() throws Exception {
        // total 79.60 - 0.61 (the operator's discount on seat 3) = 78.99: the acquirer refuses cents 99
        MainActivity main = telaDoCartao("61", "switch_safra_sdk");
        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        // The refusal is observed only through the text of the latest toast.
        AppNaRetaguarda.aguarda(() -> "Pagamento negado.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new PassagensDAO(main).selectAllPassagens().isEmpty());
        assertTrue(venda.vendasNaRetaguarda().isEmpty());
        // After the refusal nothing is stored locally or on the back office, yet both seats stay
        // in the cart.
        assertEquals(2, PassagemBO.passagemVendaGetInstance().getListaPoltrona().size());
    }
}
