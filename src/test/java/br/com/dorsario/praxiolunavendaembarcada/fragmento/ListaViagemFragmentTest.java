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

/** The line, then the trip of today; its segments are loaded for the sale; the vehicle/driver confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ListaViagemFragmentTest {

    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
    }

    @Test
    public void linhaEViagemEscolhidasCarregamOsTrechos() throws Exception {
        venda.entra();
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);

        assertEquals("0101", PassagemBO.linhaGetInstance().getIDLinha());
        assertEquals(Integer.valueOf(5001), PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
        assertNotNull("trecho 100 → 102 da viagem", new br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO(venda.main).RetornaPartida(100, 102, 5001, false));
    }

    @Test
    public void trechosSemArredondamentoSaoCarregados() throws Exception {
        // a back office whose segments leave out Arredondamento
        venda.app.servidor.setAjusteResposta(resposta -> {
            // Only replies that carry ListaPartidasViagem are changed, and each segment object in
            // it loses its Arredondamento key.
            if (resposta.has("ListaPartidasViagem"))
                resposta.getAsJsonArray("ListaPartidasViagem").forEach(trecho -> trecho.getAsJsonObject().remove("Arredondamento"));
        });
        venda.entra();
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        assertNotNull("trecho 100 → 102 da viagem", new br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO(venda.main).RetornaPartida(100, 102, 5001, false));
    }

    @Test
    public void confirmacaoDeVeiculoEMotoristaEnviaATrocaAoServidor() throws Exception {
        // the back office's parameter asks for the vehicle/driver confirmation
        venda.app.servidor.setParametro("ConfirmarVeiculoMotorista", "true");
        venda.entra();
        venda.escolheLinhaEViagem(0, 0);

        try {
            AppNaRetaguarda.aguarda(() -> {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.autoCompleteTextViewNumVeiculo) != null;
            });
        } catch (AssertionError e) {
            // On timeout the wait's error is replaced by one that carries venda.avisos(), so the
            // failure shows what the app reported instead of the dialog.
            throw new AssertionError(venda.avisos());
        }
        android.app.Dialog dialogo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.AutoCompleteTextView numero = dialogo.findViewById(R.id.autoCompleteTextViewNumVeiculo);
        // Typing 102 filters the vehicle suggestions; the wait requires exactly one match before
        // the drop-down is opened and its first row tapped.
        numero.setText("102");
        AppNaRetaguarda.aguarda(() -> numero.getAdapter().getCount() == 1);
        // the user taps the one vehicle suggested
        numero.showDropDown();
        VendaNaRetaguarda.tocaNaLista(0);
        dialogo.findViewById(R.id.buttonConfirmar).performClick();

        venda.aguardaTela(SelectLocalidadeFragment.class);
        // Confirming sets the trip's vehicle and plate from the chosen suggestion and sends an
        // audit record that names the trip and the vehicle.
        assertEquals("102", PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo());
        assertEquals("DEF4G56", PassagemBO.passagemVendaGetInstance().getViagem().getPlacaVeiculo());
        assertTrue(venda.app.servidor.getLogAudit().stream().anyMatch(l -> l.get("Record").getAsString().equals("Viagem 5001 veículo 102")));
    }

    @Test
    public void floatsFracionariosNaRespostaNaoImpedemAConfirmacaoDeVeiculoEMotorista() throws Exception {
        // a back office that sends a fraction in every reply's Floats list
        venda.app.servidor.setAjusteResposta(resposta -> resposta.add("Floats", com.google.gson.JsonParser.parseString("[2.5]")));
        venda.app.servidor.setParametro("ConfirmarVeiculoMotorista", "true");
        venda.entra();
        venda.escolheLinhaEViagem(0, 0);
        // The test passes once the dialog shows; nothing further is asserted.
        AppNaRetaguarda.aguarda(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.autoCompleteTextViewNumVeiculo) != null;
        });
    }
}
