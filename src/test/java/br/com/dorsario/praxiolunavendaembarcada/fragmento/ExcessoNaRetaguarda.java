package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.LoginActivity;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

/**
 * Test helpers of the excess-baggage, pending-sync and reprint jobs: the operator logged in on the home screen, and a
 * ticket sold and emitted on the back-office stand-in through its own endpoints (as another point of sale would).
 */
public final class ExcessoNaRetaguarda {

    private ExcessoNaRetaguarda() {
    }

    /** Logs ANA in and answers the home screen (PrincipalFragment shown). */
    public static MainActivity entraNaTelaPrincipal(AppNaRetaguarda app) throws Exception {
        // the lines are "bloco eletrônico": the POS's non-fiscal series is set in the settings before the login
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("serieNaoFiscal", "2").commit();
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);
        Intent intent = AppNaRetaguarda.proximaActivity(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);
        AppNaRetaguarda.aguardaCargaInicial(main);
        return main;
    }

    /** Sells one ticket of trip 5002 (100 -> 102, seat given) on the server with the operator's session and emits its BP-e; answers its number. */
    public static int vendePassagemNoServidor(AppNaRetaguarda app, int poltrona) throws Exception {
        String base = "http://127.0.0.1:" + app.servidor.getPort() + "/";
        int estab = PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento();
        JsonObject passagem = new JsonObject();
        passagem.addProperty("IdEstabelecimento", estab);
        passagem.addProperty("SerieBloco", "1");
        passagem.addProperty("NumPassagem", 0);
        passagem.addProperty("Poltrona", poltrona);
        passagem.addProperty("NomeCli", "JOSE DE SOUZA");
        JsonArray passagens = new JsonArray();
        passagens.add(passagem);
        JsonObject venda = new JsonObject();
        venda.addProperty("IdSessaoOp", PassagemBO.operadorGetInstance().getIdSessaoOp());
        venda.addProperty("IdViagem", 5002);
        venda.addProperty("IdOrigem", 100);
        venda.addProperty("IdDestino", 102);
        venda.add("PassagemXml", passagens);
        JsonArray vendas = new JsonArray();
        vendas.add(venda);
        JsonObject envio = new JsonObject();
        envio.add("listVendasXmlEnvio", vendas);
        JsonElement retorno = JsonParser.parseString(post(base + app.servidor.getCliente() + "/VENDAPASSAGEM/VendaPassagem", envio.toString()));
        int numero = retorno.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("ListaPassagem").get(0).getAsJsonObject()
                .get("NumPassagem").getAsInt();

        JsonObject bpe = new JsonObject();
        bpe.addProperty("IDEstabelecimento", estab);
        bpe.addProperty("SerieBloco", "1");
        bpe.addProperty("NumCupom", numero);
        JsonArray partes = new JsonArray();
        partes.add(bpe);
        post(base + "bpe/x/EnviarBPe", partes.toString());
        return numero;
    }

    /**
     * The double-tap guard (Utilitario.testClique) keeps its last tap in a static field while Robolectric's clock starts
     * again in each test: the field is put back to its start value, as in a freshly started app.
     */
    public static void esqueceUltimoClique() throws Exception {
        java.lang.reflect.Field f = Utilitario.class.getDeclaredField("ultimoClique");
        f.setAccessible(true);
        f.setLong(null, Long.MIN_VALUE / 2);
    }

    /**
     * Waits until the usdk printer stand-in holds more than {@code antes} lines and has stopped printing (the app
     * prints on its own threads, after the screen is back): answers its lines.
     */
    public static java.util.List<String> aguardaImpressora(int antes) throws InterruptedException {
        AppNaRetaguarda.aguarda(() -> standin.PrintedOutput.lines("usdk").size() > antes);
        int visto = -1;
        while (standin.PrintedOutput.lines("usdk").size() != visto) {
            visto = standin.PrintedOutput.lines("usdk").size();
            for (int i = 0; i < 40; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
        }
        return standin.PrintedOutput.lines("usdk");
    }

    /** The screen in the content area. */
    public static androidx.fragment.app.Fragment tela(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Waits for the given screen; on time-out says which one is shown and the open dialog. */
    public static void aguardaTela(MainActivity main, Class<?> classe) throws Exception {
        try {
            AppNaRetaguarda.aguarda(() -> classe.isInstance(tela(main)));
        } catch (AssertionError e) {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            String texto = d == null ? "" : String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
            throw new AssertionError("esperava " + classe.getSimpleName() + ", tela " + tela(main) + " diálogo " + texto + " aviso "
                    + (main.findViewById(com.google.android.material.R.id.snackbar_text) == null ? ""
                    : ((android.widget.TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText())
                    + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Taps item n of a list, laid out as on screen. */
    public static void tocaItem(MainActivity main, int idLista, int n) throws Exception {
        AppNaRetaguarda.aguarda(() -> {
            RecyclerView rv = main.findViewById(idLista);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > n;
        });
        RecyclerView rv = main.findViewById(idLista);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
    }

    /**
     * Sells one seat of the first trip of the first line, 100 -> 102, paid in cash, from the home screen as the user
     * does it (sale card, line, trip, origin and destination, seat, cash); waits until the sale is over (the app back
     * at the origin/destination screen or the home screen).
     */
    public static void vendePeloApp(MainActivity main, int poltrona) throws Exception {
        esqueceUltimoClique();
        // the sale's state is static (PassagemBO): no trip chosen yet, as in a freshly started app
        PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(null);
        AppNaRetaguarda.aguarda(() -> Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracao", false)
                && Utilitario.LeBoolean(main, "NUMERACAO", "CarregaNumeracaoBloco", false));
        main.findViewById(R.id.cardViewVenda).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.AlertDialog d1 = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (d1 != null && d1.isShowing()) {
            // "Deseja carregar as viagens do dia seguinte ?" (parametro carregarViagensD1): não
            d1.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        aguardaTela(main, ListaLinhaFragment.class);
        tocaItem(main, R.id.recycler_view_linha, 0);
        aguardaTela(main, ListaViagemFragment.class);
        tocaItem(main, R.id.recycler_view_viagem, 0);
        aguardaTela(main, SelectLocalidadeFragment.class);
        AppNaRetaguarda.aguarda(() -> new PartidasDAO(main).RetornaPartida(100, 102, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), false) != null);
        ((EditText) main.findViewById(R.id.editTextOrigem)).setText("100");
        ((EditText) main.findViewById(R.id.editTextDestino)).setText("102");
        main.findViewById(R.id.buttonNext).performClick();
        aguardaTela(main, PoltronasFragment.class);
        ((EditText) main.findViewById(R.id.autoCompleteNumeroPoltrona)).setText(String.valueOf(poltrona));
        main.findViewById(R.id.buttonAddPoltrona).performClick();
        AppNaRetaguarda.aguarda(() -> PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() == 1);
        main.findViewById(R.id.buttonNext).performClick();
        aguardaTela(main, PassageirosFragment.class);
        tocaItem(main, R.id.listaPassageiros, 0);
        View passageiro = ((RecyclerView) main.findViewById(R.id.listaPassageiros)).findViewHolderForAdapterPosition(0).itemView;
        android.widget.Spinner tipoDocumento = passageiro.findViewById(R.id.spinner);
        tipoDocumento.getOnItemSelectedListener().onItemSelected(tipoDocumento, null, 0, 0);
        ((EditText) passageiro.findViewById(R.id.editTextNomeCli)).setText("JOSE DE SOUZA");
        ((EditText) passageiro.findViewById(R.id.editTextDocumentoCli)).setText("MG1234567");
        ((EditText) passageiro.findViewById(R.id.editTextCpfCli)).setText("12345678909");
        main.findViewById(R.id.buttonNext).performClick();
        aguardaTela(main, FormaPgtoFragment.class);
        main.findViewById(R.id.buttonDinheiro).performClick();
        aguardaTela(main, PgtoDinheiroFragment.class);
        main.findViewById(R.id.buttonPagar).performClick();
    }

    private static String post(String url, String corpo) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(corpo.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
