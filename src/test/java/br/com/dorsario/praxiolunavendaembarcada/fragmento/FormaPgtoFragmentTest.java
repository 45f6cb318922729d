/*
 * Checks under Robolectric that the payment-method screen shows or hides its buttons according to
 * the POS configuration the back-office server holds, and that tapping cash moves on to the
 * cash-payment screen. Each test gets a fresh VendaNaRetaguarda in inicia and closes it in
 * encerra, and the configuration is set on its server before entra(), so it is in place when the
 * operator logs in.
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

import android.view.View;

/** The payment-method screen offers cash and the methods the settings enable, and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class FormaPgtoFragmentTest {

    /**
     * Drives the app and its back-office server through a sale; a new one is built per test so
     * server settings and app state do not carry over.
     */
    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
    }

    @After
    public void encerra() throws Exception {
        // Runs after every test, whether it passed or failed, so the sale helper is always closed.
        venda.encerra();
    }

    @Test
    public void ofereceOsMeiosHabilitados() throws Exception {
        // the back office's POS configuration: card (21) on, voucher (22) and courtesy (25) off
        venda.app.servidor.setConfigPos("21", "1");
        venda.app.servidor.setConfigPos("22", "0");
        venda.app.servidor.setConfigPos("25", "0");
        venda.entra();
        // Walks the sale up to the payment-method screen; the argument is handed to ateFormaPgto
        // unchanged.
        venda.ateFormaPgto(6);

        View tela = venda.tela().getView();
        assertEquals(View.VISIBLE, tela.findViewById(R.id.buttonDinheiro).getVisibility());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.buttonCartao).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.buttonVoucher).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.buttonCortesia).getVisibility());

        // Tapping cash must bring up PgtoDinheiroFragment; the test ends once aguardaTela sees
        // that screen.
        venda.clica(R.id.buttonDinheiro);
        venda.aguardaTela(PgtoDinheiroFragment.class);
    }
}
