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

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.EmbarqueNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaOrigensViagem;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;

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
        EmbarqueNaRetaguarda.post(app, app.servidor.getCliente() + "/VENDAPASSAGEM/AtualizaEmbarqueBPeRetornaPassageiro", envio.toString());
        // the trip the operator is working on, as the trip selection leaves it
        PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(5001);

        EmbarqueNaRetaguarda.menu(main, R.id.nav_naoEmbarque);
        AppNaRetaguarda.aguarda(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.autoCompleteTextViewOrigens) != null);
        Dialog origens = ShadowDialog.getLatestDialog();
        AutoCompleteTextView lista = origens.findViewById(R.id.autoCompleteTextViewOrigens);
        ListAdapter adapter = lista.getAdapter();
        int posicao = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ListaOrigensViagem) adapter.getItem(i)).getIdLocalidade().intValue() == 100) {
                posicao = i;
            }
        }
        origens.findViewById(R.id.imageViewOrigens).performClick();
        lista.getOnItemClickListener().onItemClick(null, null, posicao, posicao);
        origens.findViewById(R.id.buttonConfirmar).performClick();

        AppNaRetaguarda.aguarda(() -> app.servidor.getLogAudit().toString().contains("CHECKOUT"));
        Thread.sleep(300);
        AppNaRetaguarda.aguarda(() -> true);
        String auditoria = app.servidor.getLogAudit().toString();
        assertTrue(auditoria, auditoria.contains("Passagem 1/" + faltou.get("NumPassagem").getAsInt() + " cstat 135"));
        assertFalse(auditoria, auditoria.contains("Passagem 1/" + embarcou.get("NumPassagem").getAsInt() + " cstat"));
        assertFalse("o faltoso sai da lista de embarque", EmbarqueNaRetaguarda.aEmbarcar(app).contains(faltou.get("Chave").getAsString()));
    }
}
