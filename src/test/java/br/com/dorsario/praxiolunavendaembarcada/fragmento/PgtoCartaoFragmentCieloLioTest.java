/*
 * Pays a two-seat sale by credit card in three installments in the switch_cielolio configuration,
 * then checks that both stored tickets carry payment type 3, an NSU and 3 installments.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class PgtoCartaoFragmentCieloLioTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void creditoEm3xNaCieloLioGravaAsDuasPassagensComAsParcelas() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_cielolio");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        venda.pagaCom(R.id.buttonCartao);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoCartaoFragmentCieloLio);

        // credit (the card kind shown first) in "3x"
        Spinner parcelas = main.findViewById(R.id.installmentsSpinner);
        // Index 2 of the installments spinner is the "3x" entry.
        parcelas.setSelection(2);
        // Spinner selection is delivered through the main looper, so it is drained here before the
        // payment is sent.
        shadowOf(Looper.getMainLooper()).idle();
        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        // Every ticket, not only the first, must carry the card data.
        for (Passagens passagem : passagens) {
            assertEquals(3, passagem.getTipoPgto());
            assertTrue(passagem.getNsu().length() > 0);
            assertEquals(3, passagem.getParcelas());
        }
    }
}
