/*
 * Sells seats 7 and 8 to the cash screen through VendaNaRetaguarda, which inicia opens and encerra
 * closes. It checks both the refusal of a short amount and the change shown once enough is typed.
 */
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

import android.widget.TextView;

import java.text.NumberFormat;

import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;

/** Cash: an amount short of the total is refused; the change is computed as it is typed. */
@RunWith(RobolectricTestRunner.class)
public class PgtoDinheiroFragmentTest {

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
    public void valorInsuficienteERecusadoETrocoCalculado() throws Exception {
        venda.ateFormaPgto(7, 8);

        // Typed digits are cents, so "5000" is 50.00. That is under the two-seat total of 79.60,
        // so the sale is refused and the cash screen stays open.
        venda.pagaDinheiro("5000");
        AppNaRetaguarda.aguarda(() -> venda.snackbar() != null);
        assertEquals("O valor pago é menor que o valor total.", venda.snackbar());
        assertTrue(venda.tela() instanceof PgtoDinheiroFragment);
        assertEquals(0, new PassagensDAO(venda.main).selectAllPassagens().size());

        venda.digita(R.id.editTextValorPago, "10000");
        TextView troco = venda.tela().getView().findViewById(R.id.textViewValorTroco);
        // "10000" is 100.00, and 100.00 - 79.60 = 20.40, formatted with the default locale's
        // currency so it matches the screen's text.
        assertEquals(NumberFormat.getCurrencyInstance().format(20.40), troco.getText().toString());
    }
}
