/*
 * Pays a two-seat sale by card in the switch_getnet configuration, where the card screen asks an
 * external payment app through a deep link started for a result. The test resolves that link to
 * the installed activity, builds it, and hands its result code and Intent back to MainActivity as
 * if the app had returned. It then checks the two stored tickets for payment type 3 and an NSU.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class PgtoCartaoFragmentGetnetTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void cartaoAprovadoPeloAppGetnetGravaAsDuasPassagens() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_getnet");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        venda.pagaCom(R.id.buttonCartao);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoCartaoFragmentGetnet);

        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        // Robolectric records the activity started for a result without running it; this takes
        // that request.
        ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("getnet://pagamento/v3/payment", pedido.intent.getDataString());
        // the deep link resolves to the terminal's payment app (installed by TestVendaEmbarcadaApplication), which answers it
        ActivityInfo app = main.getPackageManager().resolveActivity(pedido.intent, 0).activityInfo;
        // The class is loaded by the name the package manager resolved, and the component is set
        // on a copy, so the original Intent stays unchanged for receiveResult.
        Activity pagamento = Robolectric.buildActivity(Class.forName(app.name).asSubclass(Activity.class),
                new Intent(pedido.intent).setClassName(app.packageName, app.name)).setup().get();
        // Hands the payment app's result back to MainActivity under the original request.
        shadowOf(main).receiveResult(pedido.intent, shadowOf(pagamento).getResultCode(), shadowOf(pagamento).getResultIntent());

        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(3, passagens.get(0).getTipoPgto());
        assertTrue(passagens.get(0).getNsu().length() > 0);
    }
}
