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

/** J6: origin and destination typed by code; a segment the trip does not serve is refused. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocalidadeFragmentTest {

    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
        venda.entra();
    }

    @After
    public void encerra() throws InterruptedException {
        venda.encerra();
    }

    @Test
    public void trechoPorCodigoAbreAsPoltronasETrechoInexistenteERecusado() throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);

        venda.trecho("102", "100");
        AppNaRetaguarda.aguarda(() -> venda.snackbar() != null);
        assertEquals("Trecho não encontrado ou não cadastrado para essa viagem.", venda.snackbar());
        assertTrue(venda.tela() instanceof SelectLocalidadeFragment);

        venda.trecho("100", "102");
        venda.aguardaTela(PoltronasFragment.class);
        assertEquals(68.9, PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa(), 0.001);
        assertEquals("CURVELO", PassagemBO.passagemVendaGetInstance().getPartidas().getDescDestino());
    }
}
