/*
 * Drives the excess-baggage screen against the back office. Entries are added by series, ticket
 * number, volume and value, removed by swiping a row, then paid in cash; they must end up stored,
 * carrying a BP-e key and XML, synchronised and printed. Other tests cover a ticket the server
 * does not know, the offline lookup of a ticket sold on this device, printing through a paired
 * Bluetooth printer, and an HTTP proxy that either answers with an HTML page or holds its answer
 * while the activity is recreated. The proxy, built on demand, overrides the configured url and is
 * stopped after each test together with the app.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class ExcessoBagagemFragmentTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        // Clears captured printer output so a receipt from an earlier test cannot satisfy the
        // waits here.
        standin.PrintedOutput.clear();
    }

    @After
    public void encerra() {
        app.encerra();
        // Only the tests that call proxy start one, hence the null check; stop(0) closes it
        // without waiting for open exchanges.
        if (proxy != null)
            proxy.stop(0);
    }

    /**
     * Set by proxy and left null otherwise.
     */
    private com.sun.net.httpserver.HttpServer proxy;

    /** Points the app at a proxy that answers every request with the status and its own HTML page, once the latch opens. */
    private void proxy(int status, java.util.concurrent.CountDownLatch libera) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        proxy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", troca -> {
            try {
                // Holds every answer until the latch opens; a latch created with a count of zero
                // answers at once.
                libera.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still answers, so the client is not left
                // waiting.
                Thread.currentThread().interrupt();
            }
            byte[] pagina = "<html><body>Proxy</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The length is sent first as the page's exact byte count, then the body follows.
            troca.sendResponseHeaders(status, pagina.length);
            troca.getResponseBody().write(pagina);
            troca.close();
        });
        proxy.start();
        // Retrofit takes its base from this setting, so the app's next request goes to the proxy.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("url", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/").commit();
    }

    private static Fragment tela(MainActivity main) {
        // The fragment in the content area; tests check its type to know which screen is up.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static RecyclerView.Adapter<?> lista(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.listaExcessoBagagem)).getAdapter();
    }

    /**
     * Fills all four fields and adds the entry, which the screen then looks up before listing it.
     */
    private static void lanca(MainActivity main, String serie, String numero, String volume, String valor) {
        ((EditText) main.findViewById(R.id.editSerie)).setText(serie);
        ((EditText) main.findViewById(R.id.editNumeroPassagem)).setText(numero);
        ((EditText) main.findViewById(R.id.editVolume)).setText(volume);
        ((EditText) main.findViewById(R.id.editValor)).setText(valor);
        main.findViewById(R.id.buttonAddExcessoBagagem).performClick();
    }

    /**
     * Swipes the row at the position to the left with a finger, past half the list's width, as the user removes an
     * entry; then the time for the row to slide out, after which the screen removes it.
     */
    static void arrasta(RecyclerView lista, int posicao) throws InterruptedException {
        // A holder is null until its row is laid out, so this waits for it first.
        AppNaRetaguarda.aguarda(() -> lista.findViewHolderForAdapterPosition(posicao) != null);
        View linha = lista.findViewHolderForAdapterPosition(posicao).itemView;
        // The finger starts 5 pixels inside the right edge, at the row's vertical middle.
        float x = linha.getRight() - 5, y = linha.getTop() + linha.getHeight() / 2f;
        long inicio = android.os.SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart and each 8% of the width, carry the finger 80% across; the up
        // event at 176 ms ends there, well past half, which counts as a swipe.
        for (int i = 1; i <= 10; i++)
            lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio + i * 16, MotionEvent.ACTION_MOVE, x - i * linha.getWidth() * 0.08f, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio + 176, MotionEvent.ACTION_UP, x - linha.getWidth() * 0.8f, y, 0));
        // Runs the main looper a second ahead so the slide-out ends and the screen removes the
        // row.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void excessoDeUmaPassagemVendidaEPagoEmDinheiroEGravadoEmitidoEImpresso() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        // Both tickets are sold on the server so that both lookups succeed.
        int numero = ExcessoNaRetaguarda.vendePassagemNoServidor(app, 7);
        int outra = ExcessoNaRetaguarda.vendePassagemNoServidor(app, 8);
        // the table made now: polling below must not open the database while the app's thread is creating it
        new ExcessoBagagemDAO(main).getWritableDatabase();

        main.findViewById(R.id.cardViewExcessoBagagem).performClick();
        AppNaRetaguarda.aguarda(() -> tela(main) instanceof ExcessoBagagemFragment);
        // The value is typed as digits: 3000 is read as 30,00 and 1250 as 12,50, which makes the
        // total of 42,50 below.
        lanca(main, "1", String.valueOf(numero), "2", "3000");
        AppNaRetaguarda.aguarda(() -> lista(main).getItemCount() == 1);
        lanca(main, "1", String.valueOf(outra), "1", "1250");
        AppNaRetaguarda.aguarda(() -> lista(main).getItemCount() == 2);
        assertEquals(42.5, PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem(), 0.001);
        // Swiping the second row leaves the first, and the total drops by its 12,50 to 30,00.
        arrasta(main.findViewById(R.id.listaExcessoBagagem), 1);
        assertEquals(1, lista(main).getItemCount());
        assertEquals(30.0, PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem(), 0.001);

        // Each screen change completes later, hence a wait after every click.
        main.findViewById(R.id.buttonProsseguir).performClick();
        AppNaRetaguarda.aguarda(() -> tela(main) instanceof FormaPgtoFragment);
        main.findViewById(R.id.buttonDinheiro).performClick();
        AppNaRetaguarda.aguarda(() -> tela(main) instanceof PgtoDinheiroFragment);
        main.findViewById(R.id.buttonPagar).performClick();
        // A single wait for everything at once: one stored row, synchronised, the screen back on
        // excess entry and lines on the printer channel.
        AppNaRetaguarda.aguarda(() -> {
            ArrayList<ExcessoBagagens> gravados = new ExcessoBagagemDAO(main).selectAllExcessosBagagens(false);
            return gravados.size() == 1 && gravados.get(0).getSincronizado() == 1 && tela(main) instanceof ExcessoBagagemFragment
                    // the receipt prints on the printer's own thread, after the sale is stored
                    && !standin.PrintedOutput.lines("usdk").isEmpty();
        });

        ExcessoBagagens gravado = new ExcessoBagagemDAO(main).selectAllExcessosBagagens(false).get(0);
        // Only the entry left after the swipe was stored: the first ticket, with 2 volumes.
        assertEquals(numero, gravado.getNumPassagem());
        assertEquals(2, gravado.getVolumeBagagem());
        assertFalse(gravado.getChaveBPe().isEmpty());
        assertFalse(gravado.getXmlBPe().isEmpty());
        // the emission's update keeps the sale date that the closing by date groups on
        assertEquals(br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.DataAtual(), gravado.getDataVenda());
        // The server's audit log must name the excess against series 1 and this ticket number.
        assertTrue(app.servidor.getLogAudit().stream().anyMatch(l -> l.toString().contains("Excesso 1 da passagem 1/" + numero)));
        assertFalse(standin.PrintedOutput.lines("usdk").isEmpty());
    }

    @Test
    public void passagemDesconhecidaERecusadaEAVendidaNoAparelhoAchadaOffline() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        // a ticket sold on this device
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        // A ticket is sold on this device first, paid with 3980 in cash, and the test waits for
        // its printing before moving on.
        venda.ateFormaPgto(4);
        venda.pagaDinheiro("3980");
        venda.aguardaTela(SelectLocalidadeFragment.class);
        ExcessoNaRetaguarda.aguardaImpressora(0);
        // The number of the first stored ticket, the one just sold here.
        String vendida = String.valueOf(new br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO(main).selectAllPassagens().get(0).getNumPassagem());
        VendaNaRetaguarda.menu(main, R.id.nav_excesso_bagagem);
        AppNaRetaguarda.aguarda(() -> tela(main) instanceof ExcessoBagagemFragment);
        // 4242 is a ticket the server does not know.
        lanca(main, "1", "4242", "1", "1500");
        // The refusal shows in a dialog and clears the ticket number field; nothing is listed or
        // stored.
        AppNaRetaguarda.aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && main.findViewById(R.id.editNumeroPassagem) != null
                && ((EditText) main.findViewById(R.id.editNumeroPassagem)).getText().length() == 0);
        assertEquals(0, lista(main).getItemCount());
        assertTrue(new ExcessoBagagemDAO(main).selectAllExcessosBagagens(false).isEmpty());

        // offline, the ticket sold on this device is found in its own table (PASSAGENS)
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // With no active network, the same lookup must find the local sale and accept the entry.
        lanca(main, "1", vendida, "1", "1500");
        AppNaRetaguarda.aguarda(() -> lista(main).getItemCount() == 1);
        // The entry carries the buyer's name from the local sale.
        assertEquals("JOAO PEREIRA", PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().get(0).getPassagem().getPassRetorno().getNomeCliente());
    }

    @Test
    public void reciboDoExcessoNaImpressoraBluetoothDoTelefone() throws Exception {
        // the settings screen: the phone with its Bluetooth printer (the Ingenico switch goes off)
        br.com.dorsario.praxiolunavendaembarcada.ConfiguracaoPreference configuracoes = app.abreConfiguracoes();
        // Turning the phone switch on turns the other device switch off; the second switch picks
        // the Bluetooth printer model.
        AppNaRetaguarda.toca(configuracoes, "switch_smartphone");
        AppNaRetaguarda.toca(configuracoes, "switch_leopardoA8");
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice impressora = adapter.getRemoteDevice("00:11:22:33:44:99");
        org.robolectric.Shadows.shadowOf(impressora).setName("IMPRESSORA BT");
        // One paired device is registered on Robolectric's adapter, so the app's printer picker
        // lists exactly one entry.
        org.robolectric.Shadows.shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(impressora));
        android.bluetooth.BluetoothSocket socket = impressora.createRfcommSocketToServiceRecord(
                br.com.dorsario.praxiolunavendaembarcada.Util.BluetoothPrinter.SPP_UUID);
        // The sink gives the test the bytes written to this socket.
        java.io.InputStream sink = org.robolectric.Shadows.shadowOf(socket).getOutputStreamSink();
        java.io.ByteArrayOutputStream recebido = new java.io.ByteArrayOutputStream();
        // The finally block stops the printer's work thread even when a wait fails.
        try {
            MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
            int numero = ExcessoNaRetaguarda.vendePassagemNoServidor(app, 7);
            new ExcessoBagagemDAO(main).getWritableDatabase();
            main.findViewById(R.id.cardViewExcessoBagagem).performClick();
            AppNaRetaguarda.aguarda(() -> tela(main) instanceof ExcessoBagagemFragment);
            lanca(main, "1", String.valueOf(numero), "1", "2500");
            AppNaRetaguarda.aguarda(() -> lista(main).getItemCount() == 1);
            main.findViewById(R.id.buttonProsseguir).performClick();
            AppNaRetaguarda.aguarda(() -> tela(main) instanceof FormaPgtoFragment);
            main.findViewById(R.id.buttonDinheiro).performClick();
            AppNaRetaguarda.aguarda(() -> tela(main) instanceof PgtoDinheiroFragment);
            // the phone asks which paired printer to use
            org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            main.findViewById(R.id.buttonPagar).performClick();
            // the receipt reaches the printer chosen for the excess sale
            AppNaRetaguarda.aguarda(() -> {
                try {
                    while (sink.available() > 0)
                        recebido.write(sink.read());
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                return new String(recebido.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1).contains("Forma de Pagamento");
            });
            // the receipt's connection is closed once printed
            AppNaRetaguarda.aguarda(() -> !socket.isConnected());
        } finally {
            // The print thread is static and would outlive the test, so it is quit and cleared for
            // the next test to start its own.
            if (br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService.workThread != null)
                br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService.workThread.quit();
            br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService.workThread = null;
        }
    }

    /** A proxy answers the ticket check with 200 and an HTML page: the check falls back as on no answer. */
    @Test
    public void paginaDoProxyNoLugarDaRespostaCaiNaBuscaLocal() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        main.findViewById(R.id.cardViewExcessoBagagem).performClick();
        AppNaRetaguarda.aguarda(() -> tela(main) instanceof ExcessoBagagemFragment);
        // A latch with a count of zero makes the proxy answer 200 with HTML at once.
        proxy(200, new java.util.concurrent.CountDownLatch(0));
        lanca(main, "1", "4242", "1", "1500");
        // The lookup must end in the app's no-answer message rather than treating the page as a
        // response.
        AppNaRetaguarda.aguarda(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && main.getString(R.string.erroSemResposta).equals(String.valueOf(org.robolectric.Shadows.shadowOf(
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** The screen turns (the activity is made anew) while the ticket check waits: the late answer is dropped. */
    @Test
    public void respostaDepoisDeSairDaTelaEDescartada() throws Exception {
        MainActivity main = ExcessoNaRetaguarda.entraNaTelaPrincipal(app);
        main.findViewById(R.id.cardViewExcessoBagagem).performClick();
        AppNaRetaguarda.aguarda(() -> tela(main) instanceof ExcessoBagagemFragment);
        // A latch of one holds the proxy's 503 until the activity has been recreated.
        java.util.concurrent.CountDownLatch libera = new java.util.concurrent.CountDownLatch(1);
        proxy(503, libera);
        lanca(main, "1", "4242", "1", "1500");
        // The waiting dialog opened by the lookup.
        android.app.Dialog espera = ShadowDialog.getLatestDialog();
        main.recreate();
        // Recreating the activity alone must not close the waiting dialog.
        assertTrue(espera.isShowing());
        // The late answer is released only now, and the waiting dialog must then close.
        libera.countDown();
        AppNaRetaguarda.aguarda(() -> !espera.isShowing());
    }
}
