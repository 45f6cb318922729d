/*
 * Tests the "no boarding" run for the operator's current trip. Two BP-e are sold on the back
 * office, and one is marked boarded there with a direct POST. The test picks the trip on the sale
 * screens and opens the no-boarding menu. It confirms the dialog and chooses the origin whose
 * IdLocalidade is 100 in the origins dialog. The toast and the audit log must show a checkout only
 * for the passenger who did not board. The confirm dialog must come before the origins dialog.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.EmbarqueNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaOrigensViagem;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SelectLocalidadeFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class ProcessaNaoEmbarqueViagemTaskTest {

    private AppNaRetaguarda app;
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        main = app.principal("ANA", "1234");
    }

    @After
    public void encerra() {
        app.encerra();
    }

    @Test
    public void naoEmbarqueDaViagemAtualRegistraOEventoEFazOCheckoutSoDeQuemNaoEmbarcou() throws Exception {
        JsonObject embarcou = EmbarqueNaRetaguarda.vendeBPe(app, "EMBARCADO", 14);
        JsonObject faltou = EmbarqueNaRetaguarda.vendeBPe(app, "FALTOSO", 15);
        JsonObject envio = new JsonObject();
        envio.addProperty("IdSessaoOp", PassagemBO.operadorGetInstance().getIdSessaoOp());
        envio.addProperty("ChaveDabpe", embarcou.get("Chave").getAsString());
        // Boards this ticket on the back office directly, using the operator's session id, so the
        // no-boarding run must leave it alone.
        EmbarqueNaRetaguarda.post(app, app.servidor.getCliente() + "/VENDAPASSAGEM/AtualizaEmbarqueBPeRetornaPassageiro", envio.toString());
        // the trip the operator is working on: line 0101, trip 5001, picked on the sale screens
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        // Picks line and trip by list position 0, 0; the no-boarding run works on the trip chosen
        // here.
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);

        EmbarqueNaRetaguarda.menu(main, R.id.nav_naoEmbarque);
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The confirmation was also an AlertDialog, so the wait checks for the origins view to be
        // sure the new dialog is the one showing.
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.autoCompleteTextViewOrigens) != null);
        Dialog origens = ShadowDialog.getLatestDialog();
        AutoCompleteTextView lista = origens.findViewById(R.id.autoCompleteTextViewOrigens);
        ListAdapter adapter = lista.getAdapter();
        // posicao stays -1 if no origin has IdLocalidade 100; if several match, the last one found
        // is kept.
        int posicao = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ListaOrigensViagem) adapter.getItem(i)).getIdLocalidade().intValue() == 100) {
                posicao = i;
            }
        }
        // The image opens the dropdown list, then tocaNaLista taps the entry at posicao.
        origens.findViewById(R.id.imageViewOrigens).performClick();
        VendaNaRetaguarda.tocaNaLista(posicao);
        origens.findViewById(R.id.buttonConfirmar).performClick();

        // the toast counts what the back office answered: one checked out, none refused
        AppNaRetaguarda.aguarda(() -> "1 não embarque processado com sucesso e 0 não processados.".equals(ShadowToast.getTextOfLatestToast()));
        String auditoria = app.servidor.getLogAudit().toString();
        // The passenger who did not board appears in the audit with cstat 135.
        assertTrue(auditoria, auditoria.contains("Passagem 1/" + faltou.get("NumPassagem").getAsInt() + " cstat 135"));
        // No cstat entry at all for the boarded ticket shows it was left out of the checkout.
        assertFalse(auditoria, auditoria.contains("Passagem 1/" + embarcou.get("NumPassagem").getAsInt() + " cstat"));
        assertFalse("o faltoso sai da lista de embarque", EmbarqueNaRetaguarda.aEmbarcar(app).contains(faltou.get("Chave").getAsString()));
    }
}
