/*
 * Drives the origin/destination screen of one trip through the VendaNaRetaguarda helper. A code
 * pair that the trip does not serve must leave the app on the same screen with a snackbar. Origin
 * typed as a code plus destination picked from the name suggestions must reach the seat screen,
 * carrying the fare and destination name of that segment.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.R;

/** Origin and destination by code or by name; a segment the trip does not serve is refused. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocalidadeFragmentTest {

    /**
     * A new helper for each test, so no screen, switch or tap-guard state carries over from the
     * one before.
     */
    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
        venda.entra();
    }

    @After
    public void encerra() throws Exception {
        // Waits until printed output stops growing, then stops the server and resets the
        // double-tap guard.
        venda.encerra();
    }

    @Test
    public void trechoPorCodigoOuNomeAbreAsPoltronasETrechoInexistenteERecusado() throws Exception {
        // Position 0 in each list, the first line and its first trip.
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);

        venda.trecho("102", "100");
        // The snackbar shows up after the check completes, so poll until its text exists.
        AppNaRetaguarda.aguarda(() -> venda.snackbar() != null);
        assertEquals("Trecho não encontrado ou não cadastrado para essa viagem.", venda.snackbar());
        assertTrue(venda.tela() instanceof SelectLocalidadeFragment);

        // origin by code, destination by name: the suggestion picked fills its code
        venda.digita(R.id.editTextOrigem, "100");
        // Empty so that only the picked suggestion can set the destination code.
        venda.digita(R.id.editTextDestino, "");
        android.widget.AutoCompleteTextView destino = venda.tela().getView().findViewById(R.id.autoCompleteTextViewDestino);
        destino.setText("CURV");
        // Waits until typing "CURV" has filtered the suggestions down to a single entry, so
        // position 0 below is that entry.
        AppNaRetaguarda.aguarda(() -> destino.getAdapter().getCount() == 1);
        // the user taps the one suggestion left
        destino.showDropDown();
        VendaNaRetaguarda.tocaNaLista(0);
        assertEquals("102", ((android.widget.EditText) venda.tela().getView().findViewById(R.id.editTextDestino)).getText().toString());
        venda.clica(R.id.buttonNext);
        venda.aguardaTela(PoltronasFragment.class);
        // The fare and the destination name both come from the 100 → 102 segment that was picked.
        // The delta of 0.001 absorbs double rounding.
        assertEquals(68.9, PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa(), 0.001);
        assertEquals("CURVELO", PassagemBO.passagemVendaGetInstance().getPartidas().getDescDestino());
    }
}
