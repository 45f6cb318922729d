/*
 * Covers the voucher payment screen in three cases: a valid sale with a chosen management entry, a
 * non-numeric voucher number that is refused, and a convênio fare loaded from a seeded back office
 * that prices the seats. The first two use abreVoucher, which creates the PagamentosNaRetaguarda
 * helper. The third drives VendaNaRetaguarda against its own seeded server and leaves venda null,
 * which is why encerra checks for null. All three use escolheGerenciamento to pick from the
 * management drop-down.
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
public class PgtoVoucherFragmentTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        if (venda != null)
            venda.encerra();
    }

    /** Taps the arrow that opens the management drop-down, then the entry at the position. */
    private static void escolheGerenciamento(MainActivity main, int posicao) {
        // The arrow opens the drop-down first, so tocaNaLista has a shown list to tap in.
        main.findViewById(R.id.imageViewGerenciamento).performClick();
        VendaNaRetaguarda.tocaNaLista(posicao);
    }

    /** Sells seats 3 and 4 up to the payment screen and taps Voucher. */
    private MainActivity abreVoucher() throws Exception {
        venda = new PagamentosNaRetaguarda("switch_ingenico");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        venda.pagaCom(R.id.buttonVoucher);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoVoucherFragment);
        return main;
    }

    @Test
    public void voucherDoGerenciamentoGravaAsDuasPassagens() throws Exception {
        MainActivity main = abreVoucher();

        AutoCompleteTextView gerenciamentos = main.findViewById(R.id.autoCompleteTextViewGerenciamento);
        int posicao = -1;
        // Searches the adapter for the entry with id 1 instead of relying on its position. With
        // several matches the last one wins, and with none posicao stays -1.
        for (int i = 0; i < gerenciamentos.getAdapter().getCount(); i++)
            if (((Gerenciamento) gerenciamentos.getAdapter().getItem(i)).getIdGerenciamento() == 1)
                posicao = i;
        escolheGerenciamento(main, posicao);
        ((EditText) main.findViewById(R.id.editTextNumVoucher)).setText("4521");
        main.findViewById(R.id.buttonPagar).performClick();

        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(2, passagens.get(0).getTipoPgto());
        assertEquals(1, passagens.get(0).getIdGerenciamento());
        // The typed "4521" is stored as the number 4521.
        assertEquals(4521, passagens.get(0).getNumVoucher());
    }

    /** The voucher number field takes any text: letters are refused with the message, and no sale is made. */
    @Test
    public void numeroDeVoucherComLetrasERecusadoSemVenda() throws Exception {
        MainActivity main = abreVoucher();

        escolheGerenciamento(main, 0);
        ((EditText) main.findViewById(R.id.editTextNumVoucher)).setText("AB12");
        main.findViewById(R.id.buttonPagar).performClick();
        // Runs the main looper's pending work so that the click's result, the snackbar, exists
        // before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(main.getString(R.string.erroPgtoNumVoucher), venda.snackbar());
        assertEquals(true, venda.tela() instanceof PgtoVoucherFragment);
        assertEquals(0, new PassagensDAO(main).selectAllPassagens().size());
    }

    /** A company that prices its fares on the POS (convênio): the seats take its fare from the history loaded at the start. */
    @Test
    public void tarifaDeConvenioCarregadaNoInicioPrecificaAsPoltronasPagasNoVoucher() throws Exception {
        VendaNaRetaguarda passos = new VendaNaRetaguarda();
        // This test does not use the PagamentosNaRetaguarda helper, so venda is cleared for
        // encerra to skip it. passos and the seeded server are closed in the finally block
        // instead.
        venda = null;
        retaguarda.ServidorRetaguarda convenio = null;
        try {
            convenio = br.com.dorsario.praxiolunavendaembarcada.SincronizacaoApoio.retaguardaCom(seed -> {
                seed.getAsJsonObject("parametros").addProperty("UtilizarTarifaDiferenciadaPos", "true");
                com.google.gson.JsonObject tarifa = new com.google.gson.JsonObject();
                tarifa.addProperty("ID_CODIGO_LINHA", 1);
                tarifa.addProperty("CODIGO_ORIGEM", 100);
                tarifa.addProperty("CODIGO_DESTINO", 101);
                tarifa.addProperty("DT_INI_VALID", java.time.LocalDate.now().minusDays(1).toString());
                tarifa.addProperty("TARIFA", 25.0);
                tarifa.addProperty("TX_EMB_IDA", 4.1);
                tarifa.addProperty("PEDAGIO", 3.2);
                tarifa.addProperty("ID_GERENCIAMENTO", 1);
                com.google.gson.JsonArray historico = new com.google.gson.JsonArray();
                historico.add(tarifa);
                seed.add("historicoTarifas", historico);
            });
            MainActivity main = passos.entra();
            br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO historico = new br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO(main);
            // Waits until that history row has reached the device's table with fare 25.0, so the
            // seats chosen next are priced only after it is stored.
            AppNaRetaguarda.aguarda(() -> historico.RetornaHistoricoTarifasConvenio(1, 100, 101) != null
                    && historico.RetornaHistoricoTarifasConvenio(1, 100, 101).TARIFA == 25.0);
            passos.ateFormaPgto(3, 4);
            // 25.00 convênio fare + 4.10 boarding fee + 3.20 toll, per seat
            assertEquals(64.6, br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona(), 0.001);

            passos.pagaCom(R.id.buttonVoucher);
            passos.aguardaTela(PgtoVoucherFragment.class);
            // Position 0 is taken without a lookup, as in the refusal test.
            escolheGerenciamento(main, 0);
            ((EditText) main.findViewById(R.id.editTextNumVoucher)).setText("4522");
            // the screens refuse a tap within 4 s of the last one (Próximo on the passengers)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            main.findViewById(R.id.buttonPagar).performClick();
            // convenio is assigned twice, so the lambda cannot capture it; this final copy can be
            // captured.
            retaguarda.ServidorRetaguarda servidor = convenio;
            // Only sales of trip 5001 are counted on the back office.
            java.util.function.Supplier<java.util.List<com.google.gson.JsonObject>> vendidas = () -> servidor.getVendas().stream()
                    .filter(v -> v.get("IdViagem").getAsInt() == 5001).collect(java.util.stream.Collectors.toList());
            AppNaRetaguarda.aguarda(() -> vendidas.get().size() == 2);
            for (com.google.gson.JsonObject v : vendidas.get()) {
                assertEquals(2, v.get("TipoPgto").getAsInt());
                // Each back-office sale carries one seat's value: 25.00 + 4.10 + 3.20 = 32.30,
                // which is half of the 64.60 total.
                assertEquals(32.3, v.get("ValorPago").getAsDouble(), 0.001);
            }
        } finally {
            // This runs even when an assertion fails, so the app and the seeded server are always
            // shut down. convenio is still null if seeding threw.
            passos.encerra();
            if (convenio != null)
                convenio.stop();
        }
    }
}
