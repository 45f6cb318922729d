package br.com.dorsario.praxiolunavendaembarcada;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.stream.Collectors;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;

/**
 * The payment tests' sale on a given device, against the back-office stand-in: ANA logs in from the start and the
 * sale is walked through the screens (VendaNaRetaguarda) up to the payment-method screen; and the payment steps.
 */
public class PagamentosNaRetaguarda extends VendaNaRetaguarda {

    public static final int VIAGEM = 5001;

    public PagamentosNaRetaguarda(String switchDispositivo, String... outrasChaves) throws Exception {
        super(switchDispositivo, outrasChaves);
    }

    /** Login from the start, then trip 5001 (line 0101), 100 -> 101, the given seats and their passengers, up to the payment-method screen. */
    public MainActivity vendaAtePagamento(int... poltronas) throws Exception {
        return vendaAtePagamento("", poltronas);
    }

    /** The same, with the operator's discount typed on the seat screen for the first seat. */
    public MainActivity vendaAtePagamento(String desconto, int... poltronas) throws Exception {
        entra();
        ateFormaPgto(desconto, poltronas);
        return main;
    }

    /** On the card screen: taps the first brand shown and then the send button. */
    public static void escolheBandeiraEEnvia(android.app.Activity tela) throws InterruptedException {
        androidx.gridlayout.widget.GridLayout bandeiras = tela.findViewById(R.id.gridLayoutCartao);
        AppNaRetaguarda.aguarda(() -> bandeiras.getChildCount() > 0);
        bandeiras.getChildAt(0).performClick();
        // the user looks at the screen a few seconds (the screens refuse taps repeated within 4 s of the clock)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        tela.findViewById(R.id.sendTransactionButton).performClick();
    }

    /** Waits until the back office holds the given number of sales and the app's sale is done (cleared). */
    public void aguardaVendas(int quantidade) throws InterruptedException {
        try {
            // up to 60 s: some printers hold each ticket for a fixed time (Cielo LIO 17 s)
            for (int tentativa = 1; ; tentativa++) {
                try {
                    AppNaRetaguarda.aguarda(() -> vendasNaRetaguarda().size() == quantidade
                            && PassagemBO.passagemVendaGetInstance().getListaPoltrona().isEmpty());
                    break;
                } catch (AssertionError e) {
                    if (tentativa == 3)
                        throw e;
                }
            }
        } catch (AssertionError e) {
            android.app.Dialog dialogo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("vendas na retaguarda " + vendasNaRetaguarda() + "; último aviso: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; último diálogo: "
                    + (dialogo instanceof android.app.AlertDialog ? org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialogo).getMessage()
                    : dialogo instanceof android.app.ProgressDialog ? org.robolectric.Shadows.shadowOf((android.app.ProgressDialog) dialogo).getMessage() : dialogo), e);
        }
    }

    public static Fragment fragmentoAtual(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** The back office's record of the sales (its audit entries of table VENDA). */
    public List<String> vendasNaRetaguarda() {
        return app.servidor.getLogAudit().stream().filter(j -> "VENDA".equals(j.get("Tabela").getAsString()))
                .map(j -> j.get("Record").getAsString()).collect(Collectors.toList());
    }

    /** Stops the back office (the payment tests have read what they check). */
    @Override
    public void encerra() {
        app.encerra();
    }
}
