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

/** J8: each seat's passenger identified; an invalid document or CPF is refused. */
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
    public void cpfInvalidoERecusadoEValidoSegueParaOPagamento() throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        venda.trecho("100", "101");
        venda.aguardaTela(PoltronasFragment.class);
        venda.poltrona(5);
        venda.clica(R.id.buttonNext);
        venda.aguardaTela(PassageirosFragment.class);

        venda.identifica(0, "JOAO PEREIRA", "0000000", "");
        venda.clica(R.id.buttonNext);
        AppNaRetaguarda.aguarda(() -> venda.main.getString(R.string.msgDocumentoInvalido).equals(venda.snackbar()));

        venda.identifica(0, "JOAO PEREIRA", "MG1234560", "12345678900");
        venda.clica(R.id.buttonNext);
        AppNaRetaguarda.aguarda(() -> "CPF do passageiro inválido.".equals(venda.snackbar()));
        assertTrue(venda.tela() instanceof PassageirosFragment);

        venda.identifica(0, "JOAO PEREIRA", "MG1234560", "52998224725");
        venda.clica(R.id.buttonNext);
        venda.aguardaTela(FormaPgtoFragment.class);
        assertEquals("52998224725", PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getCpfCliente());
        assertEquals("JOAO PEREIRA", PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getNomeCliente());
    }
}
