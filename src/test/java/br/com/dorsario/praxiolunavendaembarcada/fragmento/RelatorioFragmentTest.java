/*
 * Builds a day of activity and checks the reports screen against it. The activity is two cash
 * tickets of trip 5001 (one recorded on the back office, one sold while it was out of reach), one
 * excess-baggage sale on the recorded ticket, and one boarding stored while offline. The reports
 * menu then lists the sold, unsent, boarding and excess records, and the three trip manifests are
 * opened and printed online and again offline. abre, texto and imprime all work on the fragment
 * shown in fragment_content.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.RelatoriosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import standin.PrintedOutput;

@RunWith(RobolectricTestRunner.class)
public class RelatorioFragmentTest {

    private AppNaRetaguarda app;
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        PrintedOutput.clear();
    }

    @After
    public void encerra() {
        app.encerra();
    }

    private Fragment atual() {
        // Returns the fragment currently in the content container, or null before any is shown.
        // The helpers wait on it instead of holding a reference.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Opens the reports menu from the drawer and taps one of its items. */
    private Fragment abre(int item, Class<? extends Fragment> tela) throws Exception {
        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_relatorio);
        // The menu screen must be showing before an item inside its view can be tapped.
        AppNaRetaguarda.aguarda(() -> atual() instanceof RelatorioFragment);
        atual().getView().findViewById(item).performClick();
        AppNaRetaguarda.aguarda(() -> tela.isInstance(atual()));
        // Returns the new fragment once it is of the expected class, so the caller can read its
        // views.
        return atual();
    }

    private String texto(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps the print button, answers "sim" and waits until the printer stand-in has one more job. */
    private void imprime(Fragment f) throws Exception {
        // Taking the count before the tap makes the wait below independent of anything printed
        // earlier.
        int antes = PrintedOutput.lines("usdk").size();
        f.getView().findViewById(R.id.fabImprimir).performClick();
        // The print is confirmed through the latest alert dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppNaRetaguarda.aguarda(() -> PrintedOutput.lines("usdk").size() > antes);
    }

    @Test
    public void relatoriosListamPassagensEmbarquesEExcessosEImprimemOMapaDaViagem() throws Exception {
        // boarding checked without choosing a trip (the back office's POS configuration, 05) and, on the
        // parameters screen, offline
        app.servidor.setConfigPos("05", "1");
        main = app.principal("ANA", "1234");
        // The parameters screen is reached from the options menu and left with back, which returns
        // the flow to the main screen.
        shadowOf(main).clickMenuItem(R.id.action_settings_parametros);
        AppNaRetaguarda.aguarda(() -> atual() instanceof ParametrosFragment);
        main.findViewById(R.id.switchConferenciaEmbarqueOffline).performClick();
        main.onBackPressed();
        AppNaRetaguarda.aguarda(() -> atual() instanceof PrincipalFragment);
        // two tickets of trip 5001 sold in cash: one recorded on the back office, one while it was out of reach
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        // A single seat, 4, paid in cash: "3980" is 39.80, one seat's total.
        venda.ateFormaPgto(4);
        venda.pagaDinheiro("3980");
        venda.aguardaTela(SelectLocalidadeFragment.class);
        // the recorded ticket once its BP-e is authorised (the stored key is the contingency one until then)
        AppNaRetaguarda.aguarda(() -> new PassagensDAO(main).selectAllPassagens(false).size() == 1 && app.servidor.getVendas().stream()
                .anyMatch(v -> v.has("Chave") && v.get("Chave").getAsString().equals(new PassagensDAO(main).selectAllPassagens(false).get(0).getChaveBPe())));
        Passagens registrada = new PassagensDAO(main).selectAllPassagens(false).get(0);
        // The second ticket is seat 5, sold through pagaDinheiroForaDaRetaguarda. It is the one
        // counted as pending in the reports.
        venda.ateFormaPgto(5);
        venda.pagaDinheiroForaDaRetaguarda("3980");
        ExcessoNaRetaguarda.aguardaImpressora(0);

        // two bags of the recorded ticket sold on the excess-baggage screen, in cash
        new ExcessoBagagemDAO(main).getWritableDatabase();
        VendaNaRetaguarda.menu(main, R.id.nav_excesso_bagagem);
        AppNaRetaguarda.aguarda(() -> atual() instanceof ExcessoBagagemFragment);
        ((EditText) main.findViewById(R.id.editSerie)).setText(String.valueOf(registrada.getSerie()));
        ((EditText) main.findViewById(R.id.editNumeroPassagem)).setText(String.valueOf(registrada.getNumPassagem()));
        ((EditText) main.findViewById(R.id.editVolume)).setText("2");
        ((EditText) main.findViewById(R.id.editValor)).setText("3000");
        main.findViewById(R.id.buttonAddExcessoBagagem).performClick();
        AppNaRetaguarda.aguarda(() -> ((RecyclerView) main.findViewById(R.id.listaExcessoBagagem)).getAdapter().getItemCount() == 1);
        main.findViewById(R.id.buttonProsseguir).performClick();
        AppNaRetaguarda.aguarda(() -> atual() instanceof FormaPgtoFragment);
        main.findViewById(R.id.buttonDinheiro).performClick();
        AppNaRetaguarda.aguarda(() -> atual() instanceof PgtoDinheiroFragment);
        main.findViewById(R.id.buttonPagar).performClick();
        // The step is done when one excess is stored and the screen has returned to the
        // excess-baggage list.
        AppNaRetaguarda.aguarda(() -> new ExcessoBagagemDAO(main).selectAllExcessosBagagens(false).size() == 1 && atual() instanceof ExcessoBagagemFragment);

        // the recorded ticket boarded on the boarding screen while the device is offline: kept to be sent later
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline boarding.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        VendaNaRetaguarda.menu(main, R.id.nav_embarque);
        AppNaRetaguarda.aguarda(() -> atual() instanceof BilheteEmbarqueFragment);
        // The network is removed only after the boarding screen is open, so only the send sees the
        // device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((BilheteEmbarqueFragment) atual()).editTextChaveBpe.setText(registrada.getChaveBPe());
        main.findViewById(R.id.buttonEnviar).performClick();
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The boarding counts as stored once a passenger row exists for the ticket's BP-e key.
        AppNaRetaguarda.aguarda(() -> new PassageirosDAO(main).RetornaPassageiro(registrada.getChaveBPe()) != null);
        shadowOf(cm).setActiveNetworkInfo(rede);
        ExcessoNaRetaguarda.aguardaImpressora(0);
        // Cleared after the sales' printing is over, so the final count covers only the six report
        // prints.
        PrintedOutput.clear();

        Fragment vendidas = abre(R.id.listPassagemVendidas, PassagemBancoFragment.class);
        // Both tickets count as sold, while only the one sold out of the back office's reach is
        // listed as pending below.
        assertEquals("Total de Passagens: 2", texto(vendidas, R.id.textViewTotal3));
        Fragment pendentes = abre(R.id.listPassagemNaoSincronizada, PassagemBancoFragment.class);
        assertEquals("Total de Passagens: 1", texto(pendentes, R.id.textViewTotal3));
        Fragment embarques = abre(R.id.listEmbarqueNaoSincronizado, EmbarqueBancoFragment.class);
        // The offline boarding is the only unsent one.
        assertEquals(1, ((RecyclerView) embarques.getView().findViewById(R.id.recycler_view_embarque_banco)).getAdapter().getItemCount());
        Fragment excessos = abre(R.id.listExcessosBagagensVendidas, ExcessosBagagensBancoFragment.class);
        assertEquals("Total de Excessos: 1", texto(excessos, R.id.textViewTotal3));

        // Online: the back office's manifest of the trip plus the ticket not yet sent.
        Fragment mapa = abre(R.id.listMapaViagem, MapaViagemFragment.class);
        // This total depends on a remote load, so it is awaited rather than read at once.
        AppNaRetaguarda.aguarda(() -> texto(mapa, R.id.textViewTotal).equals("Total Passageiro: 2"));
        assertEquals(main.getString(R.string.list_mapa_viagem), texto(mapa, R.id.TextViewTitulo));
        imprime(mapa);
        Fragment resumido = abre(R.id.listMapaViagemResumido, MapaViagemResumidoFragment.class);
        // The summary totals are checked by prefix, since more text may follow the count.
        AppNaRetaguarda.aguarda(() -> texto(resumido, R.id.textViewTotal).startsWith("Total Passageiro: 2"));
        imprime(resumido);
        Fragment modelo2 = abre(R.id.listMapaViagemResumidoModelo2, MapaViagemResumidoModelo2Fragment.class);
        AppNaRetaguarda.aguarda(() -> texto(modelo2, R.id.textViewTotalPassageiro).startsWith("Total Passageiro: 2"));
        imprime(modelo2);

        // Offline: the manifest from the local tables alone.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment offline = abre(R.id.listMapaViagem, MapaViagemFragment.class);
        assertEquals(main.getString(R.string.list_mapa_viagem_offline), texto(offline, R.id.TextViewTitulo));
        // Offline, the total is read at once without waiting, and it still counts both tickets.
        assertEquals("Total Passageiro: 2", texto(offline, R.id.textViewTotal));
        imprime(offline);
        Fragment resumidoOffline = abre(R.id.listMapaViagemResumido, MapaViagemResumidoFragment.class);
        assertEquals(main.getString(R.string.list_mapa_viagem_resumido_offline), texto(resumidoOffline, R.id.TextViewTitulo));
        assertEquals("Total Passageiro: 2", texto(resumidoOffline, R.id.textViewTotal));
        imprime(resumidoOffline);
        Fragment modelo2Offline = abre(R.id.listMapaViagemResumidoModelo2, MapaViagemResumidoModelo2Fragment.class);
        assertEquals(main.getString(R.string.list_mapa_viagem_resumido_modelo2_offline), texto(modelo2Offline, R.id.TextViewTitulo));
        imprime(modelo2Offline);
        // Six prints each waited for at least one new line, so exactly six lines means one line
        // per job; the first of them is an image entry.
        assertEquals(6, PrintedOutput.lines("usdk").size());
        assertTrue(PrintedOutput.lines("usdk").get(0).startsWith("[imagem "));
    }
}
