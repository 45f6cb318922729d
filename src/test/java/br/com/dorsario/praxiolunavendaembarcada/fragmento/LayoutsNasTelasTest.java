package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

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
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

/**
 * The layouts of the screens and dialogs no job test opens, inflated where the app inflates them:
 * reached from the home screen as a user reaches them, each found on screen by a view of its own.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutsNasTelasTest {

    interface Abre {
        View tela(VendaNaRetaguarda venda) throws Exception;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> telas() {
        return Arrays.asList(new Object[][]{
            {"fragment_lista_trechos_viagem + view_holder_lista_trechos_viagem", R.id.textViewDescricaoTrecho, (Abre) venda -> {
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                venda.clica(R.id.cardViewViagem);
                venda.aguardaTela(ListaTrechosViagemFragment.class);
                venda.toca(R.id.recycler_view_lista_trechos_viagem, 0, false);
                return ((RecyclerView) venda.tela().requireView().findViewById(R.id.recycler_view_lista_trechos_viagem)).getChildAt(0);
            }},
            {"custom_numero_beneficio", R.id.editTextNumeroBeneficio, (Abre) venda -> {
                Utilitario.GravaBoolean(venda.main, "parametros", "informarNumeroBeneficio", true);
                Utilitario.GravaBoolean(venda.main, "tipopassageiro", "idoso100", true);
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                venda.trecho("100", "101");
                venda.aguardaTela(PoltronasFragment.class);
                venda.clica(R.id.buttonTipoPassageiro);
                CharSequence[] tipos = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(tipos).indexOf("Idoso 100%"));
                venda.digita(R.id.autoCompleteNumeroPoltrona, "5");
                venda.clica(R.id.buttonAddPoltrona);
                return dialogo(R.id.editTextNumeroBeneficio);
            }},
            {"custom_veiculo_motorista", R.id.autoCompleteTextViewVeiculo, (Abre) venda -> {
                PassagemBO.parametrosaGetInstance().setConfirmarVeiculoMotorista(1);
                venda.escolheLinhaEViagem(0, 0);
                return dialogo(R.id.autoCompleteTextViewVeiculo);
            }},
            {"custom_senha_config (MainActivity)", R.id.textViewDescPassageiro, (Abre) venda -> {
                shadowOf(venda.main).clickMenuItem(R.id.sync_solsavio);
                return dialogo(R.id.textViewDescPassageiro);
            }},
            {"custom_lista_origens_viagem (MapaViagemFragment)", R.id.autoCompleteTextViewOrigens, (Abre) venda -> {
                Utilitario.GravaBoolean(venda.main, "parametros", "mapaViagemOrigemSel", true);
                venda.escolheLinhaEViagem(0, 0);
                venda.aguardaTela(SelectLocalidadeFragment.class);
                venda.main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) venda.main
                        .findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_relatorio));
                venda.aguardaTela(RelatorioFragment.class);
                venda.clica(R.id.listMapaViagem);
                return dialogo(R.id.autoCompleteTextViewOrigens);
            }},
        });
    }

    private final Abre abre;
    private final int vista;
    private VendaNaRetaguarda venda;

    public LayoutsNasTelasTest(String layout, int vista, Abre abre) {
        this.vista = vista;
        this.abre = abre;
    }

    /** The dialog on screen once it shows the view. */
    private static View dialogo(int id) throws InterruptedException {
        AppNaRetaguarda.aguarda(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void layoutInflaNaTelaQueOUsa() throws Exception {
        venda = new VendaNaRetaguarda();
        venda.entra();
        View tela = abre.tela(venda);
        assertNotNull(tela.findViewById(vista));
        assertNotNull(tela.findViewById(vista).getParent());
    }

    @After
    public void encerra() throws Exception {
        venda.encerra();
    }
}
