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

/** J7: seats held on the back office are added with the segment's fare, fee and toll. */
@RunWith(RobolectricTestRunner.class)
public class PoltronasFragmentTest {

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
    public void poltronasMarcadasEntramComATarifaDoTrecho() throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        venda.trecho("100", "101");
        venda.aguardaTela(PoltronasFragment.class);

        venda.poltrona(3);
        venda.poltrona(4);

        assertEquals(2, PassagemBO.passagemVendaGetInstance().getListaPoltrona().size());
        assertEquals(3, PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getPoltrona());
        // 32.50 fare + 4.10 boarding fee + 3.20 toll, per seat
        assertEquals(79.6, PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona(), 0.01);
    }
}
