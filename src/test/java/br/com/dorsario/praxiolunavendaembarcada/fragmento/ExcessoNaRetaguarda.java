package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;

/**
 * Test helpers of the excess-baggage, pending-sync and reprint tests: the operator logged in on the home screen, and a
 * ticket sold and emitted on the back-office stand-in through its own endpoints (as another point of sale would).
 */
public final class ExcessoNaRetaguarda {

    private ExcessoNaRetaguarda() {
    }

    /** Logs ANA in and answers the home screen (PrincipalFragment shown). */
    public static MainActivity entraNaTelaPrincipal(AppNaRetaguarda app) throws Exception {
        // the lines are "bloco eletrônico": the POS's non-fiscal series is typed on the settings screen before the login
        AppNaRetaguarda.digita(app.abreConfiguracoes(), "serieNaoFiscal", "2");
        return app.principal("ANA", "1234");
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
