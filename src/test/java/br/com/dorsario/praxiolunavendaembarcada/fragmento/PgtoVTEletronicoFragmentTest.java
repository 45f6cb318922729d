/*
 * Pays seats with an electronic transport voucher read from a rider's QR. It works against two
 * servers: the back office held by PagamentosNaRetaguarda and the voucher server held by
 * VTEletronicoNaRetaguarda. inicia creates both. telaDoVT switches the voucher on and reaches its
 * screen once the reader is active. pagaComQrDoPassageiro feeds a scan result and answers the
 * security question. One test checks that the wallet is charged and both tickets are stored; the
 * other makes the back office refuse and checks that the charge is voided and the balance
 * restored. encerra closes both servers.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.UUID;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.VTEletronicoNaRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class PgtoVTEletronicoFragmentTest {

    private PagamentosNaRetaguarda venda;
    private VTEletronicoNaRetaguarda vt;
    /**
     * A fresh wallet id per test instance keeps each test's balance separate on the voucher
     * server.
     */
    private final String carteira = UUID.randomUUID().toString();

    @Before
    public void inicia() throws Exception {
        vt = new VTEletronicoNaRetaguarda();
        venda = new PagamentosNaRetaguarda("switch_ingenico");
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
        vt.encerra();
    }

    /** The electronic voucher on in the POS configuration; the sale of the given seats up to its screen, the SDK started (and authenticated). */
    private MainActivity telaDoVT(int... poltronas) throws Exception {
        VTEletronicoNaRetaguarda.ligaNaRetaguarda(venda.app.servidor);
        MainActivity main = venda.vendaAtePagamento(poltronas);
        venda.pagaCom(R.id.buttonVTEletronico);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoVTEletronicoFragment);
        // the reader is activated once the SDK has its token and keys: a QR read before that is refused
        AppNaRetaguarda.aguarda(() -> venda.tela().getView().findViewById(R.id.buttonLeitor).isActivated());
        return main;
    }

    /** The reader returns the rider's QR and the rider answers the security question. */
    private void pagaComQrDoPassageiro() throws Exception {
        // The scan result is shaped like the zxing scanner's reply: the QR text built for this
        // wallet with a starting balance of 20000, plus its format. onActivityResult is called
        // directly with IntentIntegrator's request code instead of launching the scanner.
        Intent leitura = new Intent().putExtra("SCAN_RESULT", vt.qrDoPassageiro(carteira, 20000)).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        venda.tela().onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, leitura);
        // The question dialog is recognised by its answer field, so a latest dialog without that
        // field is not taken for it.
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editTextResposta) != null);
        Dialog pergunta = ShadowDialog.getLatestDialog();
        ((EditText) pergunta.findViewById(R.id.editTextResposta)).setText("123");
        pergunta.findViewById(R.id.btn_valida).performClick();
    }

    @Test
    public void qrDoPassageiroComPerguntaDeSegurancaPagaAsDuasPassagens() throws Exception {
        MainActivity main = telaDoVT(3, 4);
        pagaComQrDoPassageiro();

        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(1, passagens.get(0).getTipoPgto());
        // Only a drop below the starting 20000 is checked, not the exact amount charged.
        assertTrue(vt.servidor.getWallet(carteira).balance < 20000);
    }

    @Test
    public void vendaRecusadaPelaRetaguardaEstornaOVT() throws Exception {
        MainActivity main = telaDoVT(3);
        // meanwhile another point of sale takes seat 3 on the back office: the sale comes back refused (VEN010)
        venda.app.servidor.ocupaPoltrona(PagamentosNaRetaguarda.VIAGEM, 3);
        pagaComQrDoPassageiro();

        AppNaRetaguarda.aguarda(() -> vt.servidor.getRequestLog().stream().anyMatch(r -> r.endsWith("/void")));
        String estorno = vt.servidor.getRequestLog().stream().filter(r -> r.endsWith("/void")).findFirst().get();
        // A log line such as "POST /api/onboard/road/transactions/<id>/void" yields <id> once the
        // fixed prefix and the "/void" suffix are cut off. The line must start with exactly that
        // prefix for the substring to be right.
        String cobranca = estorno.substring("POST /api/onboard/road/transactions/".length(), estorno.length() - "/void".length());
        assertEquals("CANCELED", vt.servidor.getTransaction(cobranca).status);
        assertEquals(20000, vt.servidor.getWallet(carteira).balance);
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(main).selectAllPassagens().isEmpty());
        assertTrue(venda.vendasNaRetaguarda().isEmpty());
    }
}
