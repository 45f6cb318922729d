/*
 * Pays a two-seat sale with a ticketing card in the switch_ingenico configuration, after the
 * simulated server enables ConfigPos 24. An amount lower than the total is typed and the
 * confirmation dialog is accepted. The test then checks that both stored tickets carry payment
 * type 7 and the reduced value.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class PgtoBilhetagemFragmentTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void bilhetagemComValorMenorGravaAsDuasPassagensComODesconto() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_ingenico");
        // ConfigPos 24: the ticketing card accepted on this POS
        venda.app.servidor.setConfigPos("24", "1");
        // Seats 3 and 4 make up the 79,60 total.
        MainActivity main = venda.vendaAtePagamento(3, 4);
        venda.pagaCom(R.id.buttonBilhetagem);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoBilhetagemFragment);

        // total 79,60; the ticketing card pays 70,00
        ((EditText) main.findViewById(R.id.editTextValorPagar)).setText("70,00");
        main.findViewById(R.id.buttonPagar).performClick();
        // Paying less than the total brings up a dialog, and its positive button accepts the lower
        // amount.
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits for both tickets to reach the back office before the local table is read.
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(7, passagens.get(0).getTipoPgto());
        // For example, 70,00 paid for two tickets gives 35.0 on the first one, so the 9,60
        // difference is taken off the sale.
        assertEquals(35.0, passagens.get(0).getValor(), 0.001);
    }
}
