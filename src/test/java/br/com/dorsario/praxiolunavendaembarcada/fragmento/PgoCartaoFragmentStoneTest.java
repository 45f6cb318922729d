/*
 * Pays sales by card on Stone terminals in the switch_stone_sdk and switch_stone configurations
 * through PagamentosNaRetaguarda. Tapping the card button starts ValidationActivity. The helper
 * activates the code only when that activity has not moved on by itself, then builds the
 * MainActivity it returns to, waits for the Stone card screen, sends a brand and accepts the
 * customer-copy dialog. Two tests check the two stored tickets. The third has the back office take
 * the seat before paying and checks that the payment is cancelled, undone at the acquirer, and
 * that no ticket is left.
 */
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Stone.ValidationActivity;
import standin.Adquirente;
import stone.application.enums.TransactionStatusEnum;
import stone.database.transaction.TransactionObject;
import stone.database.transaction.TransactionRepository;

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
        // Runs the sale of seats 3 and 4 up to the payment screen, then pays by card.
        MainActivity principal = pagaNoCartaoStone(venda.vendaAtePagamento(3, 4));
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(principal).selectAllPassagens();
        assertEquals(2, passagens.size());
        // Only the first ticket is checked: payment type 3 and a non-empty NSU.
        assertEquals(3, passagens.get(0).getTipoPgto());
        assertTrue(passagens.get(0).getNsu().length() > 0);
    }

    /** The sale on the payment-method screen paid by card on the Stone terminal, the customer copy printed too. */
    private MainActivity pagaNoCartaoStone(MainActivity main) throws Exception {
        venda.pagaCom(R.id.buttonCartao);
        Intent validacao = AppNaRetaguarda.proximaActivity(main);
        assertEquals(ValidationActivity.class.getName(), validacao.getComponent().getClassName());
        ValidationActivity validation = Robolectric.buildActivity(ValidationActivity.class, validacao).setup().get();
        // If there is no next activity yet, no code is active, so the test types the code and
        // waits for validation to start the return Intent.
        if (AppNaRetaguarda.proximaActivity(validation) == null) {
            ((EditText) validation.findViewById(R.id.editTextStoneCode)).setText("206192723");
            validation.findViewById(R.id.buttonAtivarStoneCode).performClick();
            AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(validation) != null);
        }
        Intent volta = AppNaRetaguarda.proximaActivity(validation);
        MainActivity principal = Robolectric.buildActivity(MainActivity.class, volta).setup().get();
        // The returning MainActivity must land on the Stone card screen before a brand can be
        // sent.
        AppNaRetaguarda.aguarda(() -> PagamentosNaRetaguarda.fragmentoAtual(principal) instanceof PgoCartaoFragmentStone);

        PagamentosNaRetaguarda.escolheBandeiraEEnvia(principal);
        // approved: the merchant copy is printed, then the customer copy is asked for
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button on the latest dialog confirms that the customer copy is wanted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return principal;
    }

    @Test
    public void cartaoAprovadoNoStoneDoTerminal9() throws Exception {
        vendaNoCartaoStone("switch_stone_sdk");
    }

    @Test
    public void cartaoAprovadoNoStoneDoTerminal7() throws Exception {
        vendaNoCartaoStone("switch_stone");
    }

    /** The back office refuses to record the ticket (another POS took its seat meanwhile): the card payment is reversed. */
    @Test
    public void gravacaoRecusadaEstornaOPagamentoNoCartao() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_stone");
        MainActivity main = venda.vendaAtePagamento(3);
        // The seat is taken on the server after it was chosen on the device and before payment, so
        // recording the ticket is refused.
        venda.app.servidor.ocupaPoltrona(PagamentosNaRetaguarda.VIAGEM, 3);
        MainActivity principal = pagaNoCartaoStone(main);

        List<TransactionObject> transacoes = TransactionRepository.getInstance().getAll();
        // The newest transaction in the repository is taken to be this sale's card payment.
        TransactionObject transacao = transacoes.get(transacoes.size() - 1);
        AppNaRetaguarda.aguarda(() -> transacao.getTransactionStatus() == TransactionStatusEnum.CANCELLED);
        assertTrue("desfeito no adquirente", Adquirente.pagamento(transacao.getAcquirerTransactionKey()).desfeito);
        // showedToast searches all toasts shown, not only the latest one.
        AppNaRetaguarda.aguarda(() -> ShadowToast.showedToast("Pagamento estornado."));
        // the ticket is undone on the device too, and the back office holds no sale
        assertEquals(0, new PassagensDAO(principal).selectAllPassagens().size());
        assertTrue(venda.vendasNaRetaguarda().isEmpty());
    }
}
