/*
 * Tests the Stone menu in the switch_stone_sdk configuration on a terminal that has no Stone code
 * active yet. A transaction approved at the simulated acquirer is saved as pending reversal. The
 * options menu then leads through code activation into the menu, where the test lists
 * transactions, reverses the pending one and lists the active codes. Robolectric does not launch
 * activities here: each next Intent is taken from the activity that started it, and the new
 * activity is built by hand.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Stone.ManageStoneCodeActivity;
import br.com.dorsario.praxiolunavendaembarcada.Stone.TransactionListActivity;
import br.com.dorsario.praxiolunavendaembarcada.Stone.ValidationActivity;
import standin.Adquirente;
import stone.application.enums.TransactionStatusEnum;
import stone.database.transaction.TransactionObject;
import stone.database.transaction.TransactionRepository;

@RunWith(RobolectricTestRunner.class)
public class MenuStoneTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_stone_sdk");
        // A terminal with no Stone code activated yet.
        System.setProperty("stubs.stone.codes", "");
    }

    @After
    public void encerra() {
        // The system property and the code's activation are process-wide, so both are undone here
        // to stop later tests from starting with the code active.
        System.clearProperty("stubs.stone.codes");
        stone.utils.Stone.registrarAtivacao("206192723", false);
        app.encerra();
    }

    @Test
    public void menuStoneAtivaOCodigoListaEDesfazTransacoesComErro() throws Exception {
        MainActivity main = app.principal("ANA", "1234");
        // A card payment that ended in error: approved at the acquirer, left pending reversal on the terminal.
        Adquirente.Pagamento pagamento = Adquirente.aprovar(4500, 1);
        TransactionObject transacao = new TransactionObject();
        transacao.setAmount("4500");
        transacao.setAcquirerTransactionKey(pagamento.nsu);
        transacao.setAuthorizationCode(pagamento.autorizacao);
        transacao.setTransactionStatus(TransactionStatusEnum.PENDING_REVERSAL);
        // Saved to the shared repository, so both the list option and the cancel option find it.
        TransactionRepository.getInstance().save(transacao);

        // Stone menu from the options menu: the terminal's Stone code is activated first.
        shadowOf(main).clickMenuItem(R.id.action_settings_stone);
        // The menu item does not open the Stone menu directly; it starts ValidationActivity first.
        Intent validacao = AppNaRetaguarda.proximaActivity(main);
        assertEquals(ValidationActivity.class.getName(), validacao.getComponent().getClassName());
        ValidationActivity ativacao = Robolectric.buildActivity(ValidationActivity.class, validacao).setup().get();
        ((EditText) ativacao.findViewById(R.id.editTextStoneCode)).setText("206192723");
        ((Button) ativacao.findViewById(R.id.buttonAtivarStoneCode)).performClick();
        // Activation is taken as done once ValidationActivity finishes.
        AppNaRetaguarda.aguarda(ativacao::isFinishing);

        // The activity that validation starts next is a MainActivity that opens with MenuStone as
        // its content.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, AppNaRetaguarda.proximaActivity(ativacao)).setup().get();
        AppNaRetaguarda.aguarda(() -> menu.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof MenuStone);
        Fragment menuStone = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        menuStone.getView().findViewById(R.id.listTransactionOption).performClick();
        Intent lista = AppNaRetaguarda.proximaActivity(menu);
        assertEquals(TransactionListActivity.class.getName(), lista.getComponent().getClassName());
        ListView transacoes = Robolectric.buildActivity(TransactionListActivity.class, lista).setup().get().findViewById(R.id.listViewTransacoes);
        // Only the first row is checked, and it must show the transaction key label.
        assertTrue(transacoes.getAdapter().getItem(0).toString().contains("Chave: "));

        menuStone.getView().findViewById(R.id.cancelTransactionsOption).performClick();
        AppNaRetaguarda.aguarda(() -> "Transações canceladas com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        // The status changes on the same object that was saved, which shows the repository keeps
        // that instance.
        assertEquals(TransactionStatusEnum.REVERSED, transacao.getTransactionStatus());
        // The undo also reaches the acquirer, looked up by the nsu stored as the acquirer key.
        assertTrue(Adquirente.pagamento(pagamento.nsu).desfeito);

        menuStone.getView().findViewById(R.id.manageStoneCodeOption).performClick();
        Intent gestao = AppNaRetaguarda.proximaActivity(menu);
        assertEquals(ManageStoneCodeActivity.class.getName(), gestao.getComponent().getClassName());
        ListView codigos = Robolectric.buildActivity(ManageStoneCodeActivity.class, gestao).setup().get().findViewById(R.id.listViewStoneCodes);
        // The code activated earlier is the first entry in the code list.
        assertEquals("206192723", codigos.getAdapter().getItem(0));
        // Opening code management finishes the menu activity.
        assertTrue(menu.isFinishing());
    }
}
