package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.ListaViagemFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.SobreFragment;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {

    private AppNaRetaguarda app;
    /**
     * Set by each test through app.principal before atual is called, since atual dereferences it.
     */
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
    }

    @After
    public void encerra() {
        app.encerra();
    }

    /**
     * The fragment in the content frame, which is the screen the app is currently showing.
     */
    private Fragment atual() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    @Test
    public void sobreMostraAVersaoESairVoltaAoLogin() throws Exception {
        main = app.principal("ANA", "1234");
        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_sobre);
        AppNaRetaguarda.aguarda(() -> atual() instanceof SobreFragment);
        // The label is "Versão: " followed by the VERSAO value kept in the NUMERACAO preferences.
        assertEquals("Versão: " + Utilitario.LeString(main, "NUMERACAO", "VERSAO", ""),
                ((TextView) atual().getView().findViewById(R.id.textViewVersao)).getText().toString());

        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_sair);
        assertEquals("Deseja realmente sair?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming only queues the finish and the next start, so the main looper is idled to run
        // them before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = AppNaRetaguarda.proximaActivity(main);
        // MainActivity finishes itself and starts LoginActivity in its place.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void dataDaViagemEscolhidaNoMenuFiltraAListaDeViagens() throws Exception {
        main = app.principal("ANA", "1234");
        // Tomorrow is measured on the device clock. The assertions below treat trip 5002 as
        // tomorrow's trip and 5001 as today's.
        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DAY_OF_MONTH, 1);

        // the options menu offers the travel date (its setting is on), not the printer test (not a phone)
        android.view.Menu opcoes = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(opcoes.findItem(R.id.action_settings_data_viagem).isVisible());
        assertFalse(opcoes.findItem(R.id.testar_impressao).isVisible());
        escolheDataNoMenu(amanha);

        // The trip list of line 1 (Venda, the first line) then brings only the trip of the chosen day.
        new VendaNaRetaguarda(app, main).escolheLinha(0);
        // The list fragment can appear before its trips are stored, so both conditions are polled
        // together.
        AppNaRetaguarda.aguarda(() -> atual() instanceof ListaViagemFragment && new ViagensDAO(main).RetornaViagem(5002) != null);
        RecyclerView lista = atual().getView().findViewById(R.id.recycler_view_viagem);
        // One item is shown, and trip 5001 is not stored at all, so the filter applied when the
        // trips were fetched and not only in the list.
        assertEquals(1, lista.getAdapter().getItemCount());
        assertNull(new ViagensDAO(main).RetornaViagem(5001));
        assertNotNull(lista);
    }

    /** Picks the day in the travel-date dialog of the options menu, confirms, and waits for the saved date. */
    private void escolheDataNoMenu(Calendar dia) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_settings_data_viagem);
        // The date chooser is a plain Dialog, so it is read through ShadowDialog. The confirmation
        // that follows is an AlertDialog.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((DatePicker) dialogo.findViewById(R.id.datePickerViagem)).updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
        dialogo.findViewById(R.id.buttonConfirmar).performClick();
        // A second confirmation alert follows the date dialog, and its positive button is what
        // saves the date.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is only complete once dataViagem is non-empty and the app is back on
        // PrincipalFragment.
        AppNaRetaguarda.aguarda(() -> !Utilitario.LeString(main, "viagem", "dataViagem", "").isEmpty() && atual() instanceof PrincipalFragment);
        // The stored value is yyyyMMdd: four year digits, then two each for month and day, with no
        // separators. Locale.US keeps the digits ASCII.
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(dia.getTime()), Utilitario.LeString(main, "viagem", "dataViagem", ""));
    }

    @Test
    public void dataDeHojeEscolhidaNoMenuFiltraAListaDeViagens() throws Exception {
        main = app.principal("ANA", "1234");
        // Today's date is chosen explicitly and still filters: trip 5001 is kept and 5002 is left
        // out.
        Calendar hoje = Calendar.getInstance();

        escolheDataNoMenu(hoje);

        // Today's date filters too: the trip list of line 1 brings only today's trip, not tomorrow's.
        new VendaNaRetaguarda(app, main).escolheLinha(0);
        AppNaRetaguarda.aguarda(() -> atual() instanceof ListaViagemFragment && new ViagensDAO(main).RetornaViagem(5001) != null);
        RecyclerView lista = atual().getView().findViewById(R.id.recycler_view_viagem);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertNull(new ViagensDAO(main).RetornaViagem(5002));
    }

    @Test
    public void sincronizacaoForcadaDoVTSoComASenha() throws Exception {
        // Created before the try so that the finally can always close it.
        VTEletronicoNaRetaguarda vt = new VTEletronicoNaRetaguarda();
        try {
            // Connected to the back office before login because the SDK is started at the start of
            // shift, which iniciado then waits for.
            VTEletronicoNaRetaguarda.ligaNaRetaguarda(app.servidor);
            main = app.principal("ANA", "1234");
            AppNaRetaguarda.aguarda(VTEletronicoNaRetaguarda::iniciado);

            // The forced-sync menu item first asks for a password in a dialog of its own.
            shadowOf(main).clickMenuItem(R.id.sync_solsavio);
            Dialog senha = ShadowDialog.getLatestDialog();
            EditText campo = senha.findViewById(R.id.editTextSenhaSuperUser);
            campo.setText("1234");
            senha.findViewById(R.id.btn_valida).performClick();
            // 1234 is ANA's login password but not the one this dialog accepts, so the field shows
            // the error and the dialog stays open.
            assertEquals("Senha Incorreta!", campo.getError().toString());
            assertTrue(senha.isShowing());

            campo.setText("SYNC_PASSWORD_PLACEHOLDER");
            senha.findViewById(R.id.btn_valida).performClick();
            AppNaRetaguarda.aguarda(() -> "Sincronizado".equals(ShadowToast.getTextOfLatestToast()));
            // the forced sync ends by sending the SDK's events, its own call among them
            assertTrue(vt.servidor.getEvents().toString().contains("METHOD=forceSyncAllTransactions"));
        } finally {
            vt.encerra();
        }
    }

    @Test
    public void bpePendenteComVTSincronizaOVTAntes() throws Exception {
        VTEletronicoNaRetaguarda vt = new VTEletronicoNaRetaguarda();
        try {
            VTEletronicoNaRetaguarda.ligaNaRetaguarda(app.servidor);
            main = app.principal("ANA", "1234");
            AppNaRetaguarda.aguarda(VTEletronicoNaRetaguarda::iniciado);

            // The dialogs shown so far are counted so the wait below can require two new ones and
            // not count earlier ones.
            int dialogos = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
            RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_bpe_pendente);
            // the sync ends by sending the SDK's events, the menu's own call among them
            AppNaRetaguarda.aguarda(() -> vt.servidor.getEvents().toString().contains("METHOD=executeSyncServerTasks"));
            // then the pending-BP-e task runs (its own dialog) and ends here, not in the next test
            AppNaRetaguarda.aguarda(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().size() >= dialogos + 2
                    && org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        } finally {
            vt.encerra();
        }
    }
}
