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

/**
 * Seats held on the back office are added with the segment's fare, fee and toll; a passenger type takes the back
 * office's fare; a seat swiped off the list is released; insurance ticked is added to the seat.
 */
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
        // the segment's departure from 100 as the timetable has it
        assertEquals("23:30", ((android.widget.TextView) venda.tela().getView().findViewById(R.id.textViewHorario)).getText().toString());

        venda.poltrona(3);
        venda.poltrona(4);

        assertEquals(2, PassagemBO.passagemVendaGetInstance().getListaPoltrona().size());
        assertEquals(3, PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getPoltrona());
        // 32.50 fare + 4.10 boarding fee + 3.20 toll, per seat
        assertEquals(79.6, PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona(), 0.01);
    }

    @Test
    public void tipoDePassageiroTemATarifaDaRetaguardaEPoltronaRemovidaELiberada() throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        venda.trecho("100", "101");
        venda.aguardaTela(PoltronasFragment.class);
        // the operator's manual discount: above ANA's 10 % of the fare refused, 2.50 taken off the seat
        venda.digita(R.id.editDesconto, "500");
        venda.poltrona(3);
        AppNaRetaguarda.aguarda(() -> venda.snackbar() != null);
        assertEquals("Desconto máximo parametrizado atingido, favor procurar o setor responsável.", venda.snackbar());
        venda.digita(R.id.editDesconto, "250");
        venda.poltrona(3);
        AppNaRetaguarda.aguarda(() -> PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() == 1);
        assertEquals(39.8 - 2.5, PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getValor(), 0.001);

        // Idoso 50% (offered by the back office's POS setting 52), then the seat
        venda.clica(R.id.buttonTipoPassageiro);
        android.app.AlertDialog tipos = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<String> itens = new java.util.ArrayList<>();
        for (int i = 0; i < tipos.getListView().getAdapter().getCount(); i++)
            itens.add(tipos.getListView().getAdapter().getItem(i).toString());
        org.robolectric.Shadows.shadowOf(tipos).clickOnItem(itens.indexOf("Idoso 50%"));
        venda.digita(R.id.editDesconto, "");
        venda.poltrona(4);
        AppNaRetaguarda.aguarda(() -> PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() == 2);
        br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona idoso = PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(1);
        assertEquals(5, idoso.getTipoPassageiro());
        // half of the 32.50 fare + 4.10 boarding fee + 3.20 toll
        assertEquals(23.55, idoso.getValor(), 0.001);
        assertEquals("S", idoso.getTxEmbarque());
        assertEquals(java.util.Arrays.asList(3, 4), marcadas());

        // swiped off the list: released on the back office
        venda.toca(R.id.listaPassageiros, 0, false);
        ExcessoBagagemFragmentTest.arrasta(venda.tela().getView().findViewById(R.id.listaPassageiros), 0);
        java.util.List<Integer> depois = marcadas();
        for (int i = 0; i < 50 && depois.size() != 1; i++)
            depois = marcadas();
        assertEquals(java.util.Collections.singletonList(4), depois);
        assertEquals(4, PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getPoltrona());
    }

    @Test
    public void seguroMarcadoEntraNoValorDaPoltrona() throws Exception {
        // line 0202, trip 6001: 100 → 103 has 1.50 insurance
        venda.escolheLinhaEViagem(1, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        venda.trecho("100", "103");
        venda.aguardaTela(PoltronasFragment.class);

        venda.clica(R.id.checkBoxTxSeguro);
        venda.poltrona(3);
        venda.clica(R.id.checkBoxTxSeguro);
        venda.poltrona(4);

        AppNaRetaguarda.aguarda(() -> PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() == 2);
        // 45.00 fare + 4.10 boarding fee + 1.50 insurance; then the same seat without insurance
        assertEquals(50.6, PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0).getValor(), 0.001);
        assertEquals(49.1, PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(1).getValor(), 0.001);
    }

    /** The seats this POS holds on the trip, as the back office's seat map reports them. */
    private java.util.List<Integer> marcadas() throws InterruptedException {
        java.util.List<Integer> marcadas = new java.util.ArrayList<>();
        boolean[] respondeu = {false};
        new br.com.dorsario.praxiolunavendaembarcada.Util.UtilPoltronas(venda.main).RetornaPoltronas(1, r -> {
            for (br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaXmlRetorno p : r.getLaypoltronaXml().getPoltronaXmlRetorno())
                if (p.getMarcada())
                    marcadas.add(p.getNumeroPoltrona());
            respondeu[0] = true;
        });
        AppNaRetaguarda.aguarda(() -> respondeu[0]);
        return marcadas;
    }
}
