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
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;

@RunWith(RobolectricTestRunner.class)
public class PgtoVoucherFragmentTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void voucherDoGerenciamentoGravaAsDuasPassagens() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_ingenico");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        main.proximoFragmento(TipoFragmento.PGTO_VOUCHER);
        AppNaRetaguarda.aguarda(() -> venda.fragmentoAtual() instanceof PgtoVoucherFragment);

        AutoCompleteTextView gerenciamentos = main.findViewById(R.id.autoCompleteTextViewGerenciamento);
        int posicao = -1;
        for (int i = 0; i < gerenciamentos.getAdapter().getCount(); i++)
            if (((Gerenciamento) gerenciamentos.getAdapter().getItem(i)).getIdGerenciamento() == 1)
                posicao = i;
        gerenciamentos.getOnItemClickListener().onItemClick(null, null, posicao, posicao);
        ((EditText) main.findViewById(R.id.editTextNumVoucher)).setText("4521");
        main.findViewById(R.id.buttonPagar).performClick();

        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(2, passagens.get(0).getTipoPgto());
        assertEquals(1, passagens.get(0).getIdGerenciamento());
        assertEquals(4521, passagens.get(0).getNumVoucher());
    }
}
