package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;
import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;
import com.solsavio.mobipix.onboard.server.MobiPixServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;

@RunWith(RobolectricTestRunner.class)
public class PgtoVTEletronicoFragmentTest {

    private PagamentosNaRetaguarda venda;
    private MobiPixServer servidorVT;

    @After
    public void encerra() {
        venda.encerra();
        servidorVT.stop();
        System.clearProperty("mobipix.sdk.url.QA");
    }

    @Test
    public void qrDoPassageiroComPerguntaDeSegurancaPagaAsDuasPassagens() throws Exception {
        // the voucher server on this machine, with the app registered as in the seed's parameters (environment QA)
        servidorVT = new MobiPixServer().start(0);
        servidorVT.addApp("app-embarcada", "chave-embarcada");
        System.setProperty("mobipix.sdk.url.QA", servidorVT.getBaseUrl());
        Map<String, String> respostas = new HashMap<>();
        respostas.put("10", "123");
        String carteira = UUID.randomUUID().toString();
        String qr = servidorVT.issueRiderQrCode(carteira, 20000, respostas);

        venda = new PagamentosNaRetaguarda("switch_ingenico");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        main.proximoFragmento(TipoFragmento.PGTO_VT_ELETRONICO);
        AppNaRetaguarda.aguarda(() -> venda.fragmentoAtual() instanceof PgtoVTEletronicoFragment);
        AppNaRetaguarda.aguarda(() -> {
            try {
                return MobiPixOnboard.getInstance() != null;
            } catch (RuntimeException e) {
                return false;
            }
        });

        // the reader returns the rider's QR
        Intent leitura = new Intent().putExtra("SCAN_RESULT", qr).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        venda.fragmentoAtual().onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, leitura);
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editTextResposta) != null);
        Dialog pergunta = ShadowDialog.getLatestDialog();
        ((EditText) pergunta.findViewById(R.id.editTextResposta)).setText("123");
        pergunta.findViewById(R.id.btn_valida).performClick();

        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(1, passagens.get(0).getTipoPgto());
        assertTrue(servidorVT.getWallet(carteira).balance < 20000);
    }
}
