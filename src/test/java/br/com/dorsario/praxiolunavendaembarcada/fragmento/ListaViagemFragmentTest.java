package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.R;

/** J5: the line, then the trip of today; its segments are loaded for the sale; the vehicle/driver confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ListaViagemFragmentTest {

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
    public void linhaEViagemEscolhidasCarregamOsTrechos() throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);

        assertEquals("0101", PassagemBO.linhaGetInstance().getIDLinha());
        assertEquals(Integer.valueOf(5001), PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
        assertNotNull("trecho 100 → 102 da viagem", new br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO(venda.main).RetornaPartida(100, 102, 5001, false));
    }
}
