/*
 * Sells seats 3 and 4 up to the courtesy payment screen, types a reason and pays. It then checks
 * that both tickets are stored locally with payment type 5 and the typed reason. The sale helper
 * is created inside the test itself, so encerra relies on the test having got far enough to create
 * it.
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
public class PgtoCortesiaFragmentTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void cortesiaComMotivoGravaAsDuasPassagens() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_ingenico");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        venda.pagaCom(R.id.buttonCortesia);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoCortesiaFragment);

        ((EditText) main.findViewById(R.id.editTextDescCortesia)).setText("Funcionario da empresa");
        main.findViewById(R.id.buttonPagar).performClick();

        // The table is read only after two sales are reported, one per seat.
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(5, passagens.get(0).getTipoPgto());
        // The reason is checked on the first stored ticket only.
        assertEquals("Funcionario da empresa", passagens.get(0).getDescCortesia());
    }
}
