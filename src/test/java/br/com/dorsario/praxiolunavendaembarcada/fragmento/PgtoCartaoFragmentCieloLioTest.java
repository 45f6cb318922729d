package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;

@RunWith(RobolectricTestRunner.class)
public class PgtoCartaoFragmentCieloLioTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void cartaoAprovadoNaCieloLioGravaAsDuasPassagens() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_cielolio");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        main.proximoFragmento(TipoFragmento.PGTO_CARTAO);
        AppNaRetaguarda.aguarda(() -> venda.fragmentoAtual() instanceof PgtoCartaoFragmentCieloLio);

        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(3, passagens.get(0).getTipoPgto());
        assertTrue(passagens.get(0).getNsu().length() > 0);
    }
}
