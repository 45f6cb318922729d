package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Stone.ValidationActivity;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;

@RunWith(RobolectricTestRunner.class)
public class PgoCartaoFragmentStoneTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    /** Card payment asked on a Stone terminal: the Stone code is activated first, then the card screen opens. */
    private void vendaNoCartaoStone(String chave) throws Exception {
        venda = new PagamentosNaRetaguarda(chave);
        MainActivity main = venda.vendaAtePagamento(3, 4);
        main.proximoFragmento(TipoFragmento.PGTO_CARTAO);
        Intent validacao = AppNaRetaguarda.proximaActivity(main);
        assertEquals(ValidationActivity.class.getName(), validacao.getComponent().getClassName());
        ValidationActivity validation = Robolectric.buildActivity(ValidationActivity.class, validacao).setup().get();
        if (AppNaRetaguarda.proximaActivity(validation) == null) {
            ((EditText) validation.findViewById(R.id.editTextStoneCode)).setText("206192723");
            validation.findViewById(R.id.buttonAtivarStoneCode).performClick();
            AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(validation) != null);
        }
        Intent volta = AppNaRetaguarda.proximaActivity(validation);
        MainActivity principal = Robolectric.buildActivity(MainActivity.class, volta).setup().get();
        AppNaRetaguarda.aguarda(() -> PagamentosNaRetaguarda.fragmentoAtual(principal) instanceof PgoCartaoFragmentStone);

        PagamentosNaRetaguarda.escolheBandeiraEEnvia(principal);
        // approved: the merchant copy is printed, then the customer copy is asked for
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(principal).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(3, passagens.get(0).getTipoPgto());
        assertTrue(passagens.get(0).getNsu().length() > 0);
    }

    @Test
    public void cartaoAprovadoNoStoneDoTerminal9() throws Exception {
        vendaNoCartaoStone("switch_stone_sdk");
    }

    @Test
    public void cartaoAprovadoNoStoneDoTerminal7() throws Exception {
        vendaNoCartaoStone("switch_stone");
    }
}
