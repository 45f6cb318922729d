/*
 * Runs voucher marking end to end under Robolectric against the simulated back office, with the
 * app started in the switch_ingenico configuration and logged in as ANA. Each test waits for the
 * home screen's initial load, opens the voucher screen through the home card or the navigation
 * menu, types a key and sends it. Results are read from the latest toast, the server's audit log
 * and the output printed under "usdk". The cases cover a pre-sold voucher used twice, a key with
 * letters, a voucher that needs a superuser, and a voucher sold without a trip that goes through
 * the seat and passenger screens.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.EmbarqueNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import standin.PrintedOutput;

@RunWith(RobolectricTestRunner.class)
public class MarcarVoucherFragmentTest {

    private AppNaRetaguarda app;
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        // Cleared first so the chBPe= waits and checks only match lines printed during this test.
        PrintedOutput.clear();
        app = new AppNaRetaguarda("switch_ingenico");
        // ANA/1234 is also the pair the superuser dialog accepts in the superuser test.
        main = app.principal("ANA", "1234");
        // marking a voucher needs the ticket numbering the home screen loads
        AppNaRetaguarda.aguardaCargaInicial(main);
    }

    @After
    public void encerra() {
        app.encerra();
    }

    /**
     * Reaches the voucher screen by the chosen route, types the key and taps Enviar. It returns
     * right after the tap, so each caller must wait for the outcome itself.
     */
    private void marca(String voucher, boolean pelaTelaInicial) throws Exception {
        if (pelaTelaInicial) {
            main.findViewById(R.id.cardViewVoucher).performClick();
        } else {
            EmbarqueNaRetaguarda.menu(main, R.id.nav_voucher);
        }
        // The screen switch is asynchronous, so the fragment is looked up only once the content
        // container holds a MarcarVoucherFragment.
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof MarcarVoucherFragment);
        MarcarVoucherFragment f = (MarcarVoucherFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Writes straight into the fragment's editTextVoucher field rather than looking the view
        // up by id.
        f.editTextVoucher.setText(voucher);
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();
    }

    /**
     * Voucher 1 is accepted once through the home card, and the same key sent again through the
     * menu is refused.
     */
    @Test
    public void voucherPreVendidoEMarcadoEmitidoEImpressoEDepoisRecusado() throws Exception {
        marca("1", true);
        AppNaRetaguarda.aguarda(() -> "Voucher processado com sucesso.".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(app.servidor.getLogAudit().toString().contains("Voucher 1/900 marcado como"));
        // the BP-e is emitted and printed (Ingenico prints the ticket as images, then its QR code) after the voucher is recorded
        AppNaRetaguarda.aguarda(() -> PrintedOutput.lines("usdk").toString().contains("chBPe="));
        // Takes the Record text of the newest audit entry, which is expected to be the BP-e line
        // added after the voucher line.
        String bpe = app.servidor.getLogAudit().get(app.servidor.getLogAudit().size() - 1).get("Record").getAsString();
        assertTrue(bpe, bpe.matches("BP-e \\d{44} autorizado.*"));
        // For example, "BP-e " is 5 characters, so substring(5, 49) keeps exactly the 44 digits
        // the pattern above requires, and the printed QR text must carry that key.
        assertTrue(PrintedOutput.lines("usdk").toString().contains("chBPe=" + bpe.substring(5, 49)));

        // Reset so that the wait below cannot be satisfied by the earlier success toast.
        ShadowToast.reset();
        marca("1", false);
        // Waits for any toast at all, so a different message fails the assertion instead of timing
        // out.
        AppNaRetaguarda.aguarda(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Nenhuma liberação encontrada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chaveDeVoucherComLetrasMostraChaveNaoEncontrada() throws Exception {
        marca("ABC", true);
        // Checked with no wait, so the refusal must already be showing when the tap returns.
        assertEquals("Chave não encontrada.", ShadowToast.getTextOfLatestToast());
        // The operator stays on the voucher screen after the refusal.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof MarcarVoucherFragment);
    }

    @Test
    public void voucherVendidoHaMaisDoPrazoPedeOSuperUsuario() throws Exception {
        // Marking starts only once the loaded parameters report getSenhaMarcarVoucher() == 1,
        // which this test's prompt depends on.
        AppNaRetaguarda.aguarda(() -> PassagemBO.parametrosaGetInstance().getSenhaMarcarVoucher() == 1);
        marca("2", true);
        // The dialog is matched by its editTextNomeSuperUser field, so another dialog cannot be
        // mistaken for the superuser prompt.
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editTextNomeSuperUser) != null);
        Dialog superUser = ShadowDialog.getLatestDialog();

        ((EditText) superUser.findViewById(R.id.editTextNomeSuperUser)).setText("BRUNO");
        ((EditText) superUser.findViewById(R.id.editTextSenhaSuperUser)).setText("4321");
        superUser.findViewById(R.id.btn_valida).performClick();
        AppNaRetaguarda.aguarda(() -> "Usuário e/ou senha Inválido.".equals(ShadowToast.getTextOfLatestToast()));
        // Wrong credentials leave the dialog open for another try.
        assertTrue(superUser.isShowing());

        ((EditText) superUser.findViewById(R.id.editTextNomeSuperUser)).setText("ANA");
        ((EditText) superUser.findViewById(R.id.editTextSenhaSuperUser)).setText("1234");
        superUser.findViewById(R.id.btn_valida).performClick();
        AppNaRetaguarda.aguarda(() -> "Voucher processado com sucesso.".equals(ShadowToast.getTextOfLatestToast()));
        // With the valid pair the voucher goes through and is audited as 1/901.
        assertTrue(app.servidor.getLogAudit().toString().contains("Voucher 1/901 marcado como"));
    }

    @Test
    public void voucherSemViagemTemAPoltronaEscolhidaNaViagemCarregada() throws Exception {
        // the operator loads trip 5001 through the sale, then marks voucher 3 (sold without a trip)
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        // Chooses the first line and trip in the sale flow, so a trip is loaded before the voucher
        // is marked.
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        marca("3", false);
        // Instead of finishing at once, the voucher sends the operator to the seat map of the
        // loaded trip.
        venda.aguardaTela(PoltronasFragment.class);
        venda.poltrona(7);
        venda.clica(R.id.buttonNext);
        venda.aguardaTela(PassageirosFragment.class);
        // the voucher's passenger comes filled in; the operator picks the document type
        venda.toca(R.id.listaPassageiros, 0, false);
        assertEquals("CARLOS SEM VIAGEM", ((EditText) ((androidx.recyclerview.widget.RecyclerView) venda.tela().requireView()
                .findViewById(R.id.listaPassageiros)).getChildAt(0).findViewById(R.id.editTextNomeCli)).getText().toString());
        venda.identifica(0, "CARLOS SEM VIAGEM", "MG5550001", "52998224725");
        venda.clica(R.id.buttonNext);
        AppNaRetaguarda.aguarda(() -> "Voucher processado com sucesso.".equals(ShadowToast.getTextOfLatestToast()));

        String marcado = app.servidor.getLogAudit().toString();
        // The audit text is passed as the assertion message, so a failure shows what was logged.
        assertTrue(marcado, marcado.contains("Voucher 1/902 marcado como"));
        AppNaRetaguarda.aguarda(() -> PrintedOutput.lines("usdk").toString().contains("chBPe="));
        // The voucher's passenger is added to the boarding list of the loaded trip.
        assertTrue(EmbarqueNaRetaguarda.aEmbarcar(app).contains("CARLOS SEM VIAGEM"));
    }
}
