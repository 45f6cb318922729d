/*
 * Drives the boarding-check screen end to end under Robolectric, against the back office that
 * AppNaRetaguarda runs. Setup turns on the setting that allows checking boarding without choosing
 * a trip and then logs in. Each test opens the screen, enters a ticket by key, by series and
 * number or through a scanned QR code, and waits for the passenger popup. A successful check must
 * show the passenger, mark the local Passageiros row as boarded and synchronised, and remove the
 * key from the server's list of passengers to board. An unknown key only brings the not-found
 * popup and leaves no local row.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.EmbarqueNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class BilheteEmbarqueFragmentTest {

    /**
     * A new app and back office are built before each test and closed after it.
     */
    private AppNaRetaguarda app;
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        // Starts the app with that device switch on.
        app = new AppNaRetaguarda("switch_ingenico");
        // the settings switch "Somente conferência de embarque": boarding checked without choosing a trip first
        AppNaRetaguarda.toca(app.abreConfiguracoes(), "conferenciaEmbarqueConfiguracoes");
        // The setting is toggled before this login, so the main screen starts with it in effect.
        main = app.principal("ANA", "1234");
    }

    @After
    public void encerra() {
        // Stops the back office and the app so the next test starts fresh.
        app.encerra();
    }

    private BilheteEmbarqueFragment abreEmbarque() throws Exception {
        // The fragment swap completes later, so the wait below must pass before the fragment is
        // read.
        main.findViewById(R.id.cardViewEmbarque).performClick();
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof BilheteEmbarqueFragment);
        BilheteEmbarqueFragment f = (BilheteEmbarqueFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        ((CheckBox) f.requireView().findViewById(R.id.checkBoxStatus)).setChecked(true);
        // Every test sends its tickets with the status box ticked.
        return f;
    }

    /** The passenger popup (one per screen, shown again for each ticket) once it shows the given text. */
    private static Dialog popup(int id, String esperado) throws Exception {
        // One dialog is reused for each ticket, so waiting on the expected text, not just on a
        // shown dialog, tells a new result from the previous one.
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null && texto(ShadowDialog.getLatestDialog(), id).startsWith(esperado));
        return ShadowDialog.getLatestDialog();
    }

    /** The texts the view shows, in layout order. */
    private static java.util.List<String> textos(android.view.View v) {
        // Depth-first walk that adds a node's own text before its children's, which gives layout
        // order; a TextView that is empty or not VISIBLE adds nothing, so hidden labels drop out.
        java.util.List<String> r = new java.util.ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == android.view.View.VISIBLE && ((TextView) v).length() > 0)
            r.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                r.addAll(textos(((android.view.ViewGroup) v).getChildAt(i)));
        return r;
    }

    private static String texto(Dialog d, int id) {
        // Casts without checking; callers only ask for ids that popup has already found.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void embarquePelaChaveMostraOPassageiroEMarcaNaRetaguardaENoAparelho() throws Exception {
        // The sale is made on the server, and its key must be on the server's to-board list before
        // the check.
        JsonObject venda = EmbarqueNaRetaguarda.vendeBPe(app, "JOAO EMBARQUE", 7);
        String chave = venda.get("Chave").getAsString();
        assertTrue(EmbarqueNaRetaguarda.aEmbarcar(app).contains(chave));
        BilheteEmbarqueFragment f = abreEmbarque();
        // an unknown ticket first: its popup hides name and document, labels included
        f.editTextChaveBpe.setText("31" + "0".repeat(42));
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();
        // Closing the not-found popup leaves the same dialog to be reused for the next result.
        popup(R.id.textViewObservacao, "Passagem não encontrada").findViewById(R.id.btn_close).performClick();

        f.editTextChaveBpe.setText(chave);
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();

        // Waiting on the name makes sure the popup now shows this ticket, not the earlier refusal.
        Dialog d = popup(R.id.textViewNome, "JOAO EMBARQUE");
        assertEquals("Poltrona: 7", texto(d, R.id.textViewPoltrona));
        assertEquals("MG7", texto(d, R.id.textViewDocumento));
        // each label shown once, with its value; no CPF label without a CPF
        for (String rotulo : new String[]{"Poltrona:", "Origem:", "Destino:", "Nome:", "Documento:"})
            assertEquals(rotulo, 1, textos(d.getWindow().getDecorView()).stream().filter(t -> t.startsWith(rotulo)).count());
        assertFalse(textos(d.getWindow().getDecorView()).contains("CPF:"));
        assertTrue(texto(d, R.id.textViewObservacao).startsWith("Embarque registrado"));
        // A boarding time stored locally, sincronizado at 1 and the key gone from the server's
        // list together show the mark reached both sides.
        Passageiros local = new PassageirosDAO(main).RetornaPassageiro(chave);
        assertNotNull(local.getEmbarcado());
        assertEquals(1, local.getSincronizado());
        assertFalse(EmbarqueNaRetaguarda.aEmbarcar(app).contains(chave));
    }

    @Test
    public void embarquePorSerieENumeroEPeloQrCodeDoLeitor() throws Exception {
        // Two sales: one is checked by series and number, the other through the scanner.
        JsonObject porNumero = EmbarqueNaRetaguarda.vendeBPe(app, "PEDRO SERIE", 8);
        JsonObject porQr = EmbarqueNaRetaguarda.vendeBPe(app, "LUCIA LEITOR", 9);
        BilheteEmbarqueFragment f = abreEmbarque();

        ((EditText) f.requireView().findViewById(R.id.editTextSerie)).setText(porNumero.get("SerieBloco").getAsString());
        ((EditText) f.requireView().findViewById(R.id.editTextPassagem)).setText(porNumero.get("NumPassagem").getAsString());
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();
        Dialog d = popup(R.id.textViewNome, "PEDRO SERIE");
        // Closed before scanning so the next wait only sees the scanned ticket's result.
        d.findViewById(R.id.btn_close).performClick();

        // the scanner opens from its button; zxing answers with the BP-e QR code read
        f.requireView().findViewById(R.id.buttonLeitor).performClick();
        // The scanner button starts the capture activity for a result, and the test answers that
        // request itself.
        Intent leitor = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), leitor.getComponent().getClassName());
        Intent lido = new Intent("com.google.zxing.client.android.SCAN");
        lido.putExtra("SCAN_RESULT", porQr.get("QrCode").getAsString());
        lido.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Delivers the result as a ZXing scan would, with the QR text in SCAN_RESULT.
        shadowOf(main).receiveResult(leitor, Activity.RESULT_OK, lido);
        popup(R.id.textViewNome, "LUCIA LEITOR");
        // The scanned ticket must be boarded on the server and synchronised locally, like one
        // typed in.
        assertFalse(EmbarqueNaRetaguarda.aEmbarcar(app).contains(porQr.get("Chave").getAsString()));
        assertEquals(1, new PassageirosDAO(main).RetornaPassageiro(porQr.get("Chave").getAsString()).getSincronizado());
    }

    @Test
    public void bilheteDesconhecidoERecusado() throws Exception {
        BilheteEmbarqueFragment f = abreEmbarque();
        // 44 characters: the prefix followed by zeros, which the server does not know.
        String chave = "31" + "0".repeat(42);
        f.editTextChaveBpe.setText(chave);
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();
        popup(R.id.textViewObservacao, "Passagem não encontrada");
        // A refused key creates no local row.
        assertNull(new PassageirosDAO(main).RetornaPassageiro(chave));
    }

    @Test
    public void chaveDeBlocoDigitadaVaiARetaguarda() throws Exception {
        BilheteEmbarqueFragment f = abreEmbarque();
        // a bloco key has 44 to 46 characters; typed by hand it is sent, not refused for its size
        f.editTextChaveBpe.setText("31" + "0".repeat(43));
        ((Button) f.requireView().findViewById(R.id.buttonEnviar)).performClick();
        // The key here is 45 characters, one more than the unknown key above, and it gets the same
        // not-found answer.
        popup(R.id.textViewObservacao, "Passagem não encontrada");
    }
}
