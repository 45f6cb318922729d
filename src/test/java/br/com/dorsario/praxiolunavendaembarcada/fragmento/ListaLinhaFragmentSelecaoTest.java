/*
 * Checks that the lines ticked in ListaLinhaFragment's selection mode restrict the sale's line
 * list and the trips it loads, and that unticking them brings every line back. inicia starts the
 * app with switch_ingenico and a back office whose seed turns on ConfigPos items 37 and 38, and
 * encerra stops both. The test drives the UI through MainActivity and checks the saved choice
 * through SelecaoLinhasDAO and the loaded trips through ViagensDAO. The helpers read the
 * RecyclerView rows after forcing a measure and layout, so that the rows exist as children.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.SincronizacaoApoio;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import retaguarda.ServidorRetaguarda;

/**
 * The lines chosen in the selection screen (ListaLinhaFragment in selection mode) are the only
 * lines the sale offers; with none chosen the sale offers them all.
 */
@RunWith(RobolectricTestRunner.class)
public class ListaLinhaFragmentSelecaoTest {

    /**
     * Line name exactly as textViewLinha shows it; rows are matched by String.equals.
     */
    private static final String CURVELO = "BELO HORIZONTE - CURVELO";

    private AppNaRetaguarda app;
    private ServidorRetaguarda retaguarda;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        // ConfigPos of a POS that works with a line selection, grouped in the sale's line list
        retaguarda = SincronizacaoApoio.retaguardaCom(seed -> {
            seed.getAsJsonObject("configPos").addProperty("37", "1");
            seed.getAsJsonObject("configPos").addProperty("38", "1");
        });
    }

    @After
    public void encerra() {
        retaguarda.stop();
        app.encerra();
    }

    @Test
    public void linhaEscolhidaEhAUnicaDaVendaAteSerDesmarcada() throws Exception {
        MainActivity main = SincronizacaoApoio.entraNaPrincipal(app);
        // nothing chosen yet: the app opens the selection first
        AppNaRetaguarda.aguarda(() -> emSelecao(main) && linhas(main).size() == 2);
        // Ticking a line saves it at once: the DAO already holds exactly one selected line before
        // Próximo is pressed.
        marca(main, CURVELO);
        assertEquals(1, new SelecaoLinhasDAO(main).selectAllLinhas().size());
        main.findViewById(R.id.buttonProximo).performClick();
        AppNaRetaguarda.aguarda(() -> SincronizacaoApoio.mostraPrincipal(main));

        vende(main);
        // Once the sale opens, the list is out of selection mode and shows Curvelo alone.
        AppNaRetaguarda.aguarda(() -> !emSelecao(main) && linhas(main).equals(Arrays.asList(CURVELO)));
        // the trips loaded with the grouped list are the chosen line's only
        AppNaRetaguarda.aguarda(() -> !new ViagensDAO(main).selectAllViagens(0, null).isEmpty());
        for (Viagens viagem : new ViagensDAO(main).selectAllViagens(0, null)) {
            // Every loaded trip must carry line code 1.
            assertEquals(1, viagem.getIdCodigoLinha());
        }

        // The settings menu item reopens the selection, with both lines listed and Curvelo still
        // ticked.
        shadowOf(main).clickMenuItem(R.id.action_settings_linhas);
        AppNaRetaguarda.aguarda(() -> emSelecao(main) && linhas(main).size() == 2);
        assertTrue(caixa(main, CURVELO).isChecked());
        // A second click unticks Curvelo and removes it from the DAO, leaving no line chosen; the
        // sale then lists both lines again.
        marca(main, CURVELO);
        assertEquals(0, new SelecaoLinhasDAO(main).selectAllLinhas().size());
        main.findViewById(R.id.buttonProximo).performClick();
        AppNaRetaguarda.aguarda(() -> SincronizacaoApoio.mostraPrincipal(main));

        vende(main);
        AppNaRetaguarda.aguarda(() -> !emSelecao(main) && linhas(main).size() == 2);
    }

    /** Venda de passagem in the drawer; the next-day trips question is answered no. */
    private static void vende(MainActivity main) throws Exception {
        // Waits until the NUMERACAO preference CarregaNumeracao reads true (false when it is
        // absent) before opening the sale.
        AppNaRetaguarda.aguarda(() -> Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracao", false));
        VendaNaRetaguarda.menu(main, R.id.nav_venda);
        // The latest alert dialog is taken as the next-day trips question and answered with its
        // negative button; it is read right after the menu click, without a wait.
        AlertDialog d1 = ShadowAlertDialog.getLatestAlertDialog();
        d1.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /**
     * Selection mode means the current fragment is ListaLinhaFragment with a view and a visible
     * Próximo button; the same fragment without that button is the sale's line list.
     */
    private static boolean emSelecao(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        return f instanceof ListaLinhaFragment && f.getView() != null
                && f.getView().findViewById(R.id.buttonProximo).getVisibility() == View.VISIBLE;
    }

    /** Names of the lines the current list shows. */
    private static List<String> linhas(MainActivity main) {
        List<String> nomes = new ArrayList<>();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Answers an empty list while another fragment is shown or the view or adapter is not
        // ready, so the callers' waits simply try again.
        if (!(f instanceof ListaLinhaFragment) || f.getView() == null) {
            return nomes;
        }
        RecyclerView lista = f.getView().findViewById(R.id.recycler_view_linha);
        if (lista.getAdapter() == null) {
            return nomes;
        }
        // Measuring and laying the list out at 1000×2000 makes it create child rows to read; rows
        // below that height are not children and are not counted.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1000, 2000);
        for (int i = 0; i < lista.getChildCount(); i++) {
            nomes.add(((TextView) lista.getChildAt(i).findViewById(R.id.textViewLinha)).getText().toString());
        }
        return nomes;
    }

    /**
     * Finds the checkbox in the laid-out row whose text equals nome. It reads only rows already
     * laid out, which linhas() does before each use here, and throws AssertionError when no row
     * matches.
     */
    private static CheckBox caixa(MainActivity main, String nome) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        RecyclerView lista = f.getView().findViewById(R.id.recycler_view_linha);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View linha = lista.getChildAt(i);
            if (((TextView) linha.findViewById(R.id.textViewLinha)).getText().toString().equals(nome)) {
                return linha.findViewById(R.id.checkBoxLinha);
            }
        }
        throw new AssertionError("linha " + nome + " não está na lista");
    }

    private static void marca(MainActivity main, String nome) {
        caixa(main, nome).performClick();
    }
}
