/*
 * Inflates each listed layout along the path the app itself uses and asserts that one view id
 * inside it is present. The parameterized runner builds one test per row of telas(): a display
 * name, the view id to look for, and an Abre lambda that sets any POS configuration, logs in,
 * navigates and answers the view tree to search. layoutInflaNaTelaQueOUsa creates a fresh
 * VendaNaRetaguarda, runs the lambda and checks findViewById, and encerra closes the sale
 * afterwards. The helpers entra, mapaDaViagem, abreMapa, linha and dialogo hold the shared
 * navigation steps and the waits for adapters and dialogs to be ready.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collection;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;

/**
 * The layouts of the screens, dialogs and list rows no other test shows, inflated where the app inflates them:
 * reached from the home screen as a user reaches them, each found by a view of its own (a drop-down row as
 * the field's own adapter draws it).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutsNasTelasTest {

    /**
     * Opens one screen in a running sale and answers the view tree the expected id is searched in;
     * any navigation failure is thrown out of the test.
     */
    interface Abre {
        View tela(VendaNaRetaguarda venda) throws Exception;
    }

    /**
     * name = "{0}" makes each test's name the first column, the layout description; the
     * constructor does not keep that column.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> telas() {
        return Arrays.asList(new Object[][]{
            {"fragment_lista_trechos_viagem + view_holder_lista_trechos_viagem", R.id.textViewDescricaoTrecho, (Abre) venda -> {
                entra(venda);
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                venda.clica(R.id.cardViewViagem);
                venda.aguardaTela(ListaTrechosViagemFragment.class);
                // The first segment row is touched, then the list's first child is taken as the
                // inflated view holder row.
                venda.toca(R.id.recycler_view_lista_trechos_viagem, 0, false);
                return ((RecyclerView) venda.tela().requireView().findViewById(R.id.recycler_view_lista_trechos_viagem)).getChildAt(0);
            }},
            {"custom_numero_beneficio", R.id.editTextNumeroBeneficio, (Abre) venda -> {
                // POS configuration: the benefit number asked (77), the 100% elderly type sold (53)
                entra(venda, "77", "1", "53", "1");
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                venda.trecho("100", "101");
                venda.aguardaTela(PoltronasFragment.class);
                venda.clica(R.id.buttonTipoPassageiro);
                // The passenger types are read from the latest alert dialog, and the one labelled
                // "Idoso 100%" is clicked by its position, so the order of the items does not
                // matter.
                CharSequence[] tipos = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(tipos).indexOf("Idoso 100%"));
                venda.digita(R.id.autoCompleteNumeroPoltrona, "5");
                venda.clica(R.id.buttonAddPoltrona);
                // After seat 5 is added with that passenger type, the helper waits for a showing
                // dialog that holds editTextNumeroBeneficio.
                return dialogo(R.id.editTextNumeroBeneficio);
            }},
            {"custom_veiculo_motorista + row_autocomplete_veiculos", R.id.lbl_name_id, (Abre) venda -> {
                // Set on the server before login, so choosing the trip brings up the
                // vehicle/driver dialog; the row is then drawn by the vehicle field's own adapter.
                venda.app.servidor.setParametro("ConfirmarVeiculoMotorista", "true");
                entra(venda);
                venda.escolheLinhaEViagem(0, 0);
                return linha(dialogo(R.id.autoCompleteTextViewNumVeiculo).findViewById(R.id.autoCompleteTextViewNumVeiculo));
            }},
            {"row_autocomplete_localidades", R.id.lbl_name, (Abre) venda -> {
                entra(venda);
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                return linha(venda.tela().requireView().findViewById(R.id.autoCompleteTextViewOrigem));
            }},
            {"row_autocomplete_poltronas", R.id.lbl_name, (Abre) venda -> {
                entra(venda);
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                venda.trecho("100", "101");
                venda.aguardaTela(PoltronasFragment.class);
                return linha(venda.tela().requireView().findViewById(R.id.autoCompleteNumeroPoltrona));
            }},
            {"custom_senha_config (MainActivity)", R.id.textViewDescPassageiro, (Abre) venda -> {
                entra(venda);
                // This dialog is reached from the activity's options menu item, not from a
                // fragment screen.
                shadowOf(venda.main).clickMenuItem(R.id.sync_solsavio);
                return dialogo(R.id.textViewDescPassageiro);
            }},
            {"custom_lista_origens_viagem (MapaViagemFragment) + row_autocomplete_origens", R.id.lbl_name, (Abre) venda -> {
                // POS configuration: the trip map asks for the origin (85)
                entra(venda, "85", "1");
                mapaDaViagem(venda);
                return linha(dialogo(R.id.autoCompleteTextViewOrigens).findViewById(R.id.autoCompleteTextViewOrigens));
            }},
            {"view_holder_mapa_viagem_adicionais", R.id.textViewOperador, (Abre) venda -> {
                // POS configuration: the trip map shows each sale's extra details (87)
                entra(venda, "87", "1");
                venda.ateFormaPgto(4);
                venda.pagaDinheiro("3980");
                venda.aguardaTela(SelectLocalidadeFragment.class);
                abreMapa(venda);
                venda.aguardaTela(MapaViagemFragment.class);
                venda.toca(R.id.recycler_view_mapa_viagem, 0, false);
                return ((RecyclerView) venda.tela().requireView().findViewById(R.id.recycler_view_mapa_viagem)).getChildAt(0);
            }},
            {"layout_pin_hal_alvonia_mini (PinKBDActivity on the GPOS700 MINI)", android.R.id.content, (Abre) venda -> {
                entra(venda);
                // The device model is set before the PIN activity is built, so it is already in
                // place during setup(); the intent asks for PIN_KBD_LAYOUT_ID 1.
                org.robolectric.shadows.ShadowBuild.setModel("GPOS700 MINI");
                android.app.Activity pin = org.robolectric.Robolectric.buildActivity(br.com.calnolio.posandroid.hal.weipass.pinpad.PinKBDActivity.class,
                        new android.content.Intent().putExtra("PIN_KBD_LAYOUT_ID", 1)).setup().get();
                View teclado = pin.getWindow().getDecorView();
                // Besides the android.R.id.content check, the keyboard must also hold a view
                // tagged with the lblDigitsTag string.
                assertNotNull(teclado.findViewWithTag(pin.getString(br.com.calnolio.posandroid.hal.weipass.R.string.lblDigitsTag)));
                return teclado;
            }},
        });
    }

    private final Abre abre;
    private final int vista;
    private VendaNaRetaguarda venda;

    /**
     * layout only names the test; the constructor keeps just the view id and the lambda.
     */
    public LayoutsNasTelasTest(String layout, int vista, Abre abre) {
        this.vista = vista;
        this.abre = abre;
    }

    /** ANA logs in, the back office's POS configuration having the given items (item, value, ...). */
    private static void entra(VendaNaRetaguarda venda, String... configPos) throws Exception {
        // configPos is read as item/value pairs: ("77", "1", "53", "1") sets item 77 to 1 and item
        // 53 to 1. An odd count throws ArrayIndexOutOfBoundsException on the last item. The pairs
        // are applied before venda.entra(), so they are on the server at login.
        for (int i = 0; i < configPos.length; i += 2)
            venda.app.servidor.setConfigPos(configPos[i], configPos[i + 1]);
        venda.entra();
    }

    /** Trip 5001 chosen in the sale, then Relatórios → Mapa de viagem. */
    private static void mapaDaViagem(VendaNaRetaguarda venda) throws Exception {
        venda.escolheLinhaEViagem(0, 0);
        venda.aguardaTela(SelectLocalidadeFragment.class);
        abreMapa(venda);
    }

    /** Relatórios → Mapa de viagem, of the trip chosen in the sale. */
    private static void abreMapa(VendaNaRetaguarda venda) throws Exception {
        // Opens Relatórios from the drawer, waits for RelatorioFragment, then taps the trip map
        // entry.
        VendaNaRetaguarda.menu(venda.main, R.id.nav_relatorio);
        venda.aguardaTela(RelatorioFragment.class);
        venda.clica(R.id.listMapaViagem);
    }

    /** The first row of the field's drop-down list, drawn by the field's own adapter. */
    private static View linha(AutoCompleteTextView campo) throws InterruptedException {
        // Waits until the adapter exists and holds at least one row, since the list fills
        // asynchronously. getView with a null convertView inflates a fresh row, and the field's
        // root view is passed as the parent for layout params.
        AppNaRetaguarda.aguarda(() -> campo.getAdapter() != null && campo.getAdapter().getCount() > 0);
        return campo.getAdapter().getView(0, null, (ViewGroup) campo.getRootView());
    }

    /** The dialog on screen once it shows the view. */
    private static View dialogo(int id) throws InterruptedException {
        // Waits for a showing dialog that contains the id, because the latest dialog may still be
        // an earlier one or not yet shown; answers its whole decor view for the caller to search.
        AppNaRetaguarda.aguarda(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void layoutInflaNaTelaQueOUsa() throws Exception {
        // A fresh sale for each parameter row; encerra closes it after the test.
        venda = new VendaNaRetaguarda();
        View tela = abre.tela(venda);
        assertNotNull(tela.findViewById(vista));
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
    }
}
