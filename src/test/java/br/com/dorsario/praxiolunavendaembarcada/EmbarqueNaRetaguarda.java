package br.com.dorsario.praxiolunavendaembarcada;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;

/**
 * Boarding and voucher tests: the operator logged in on the home screen, and tickets sold on the back-office
 * stand-in through its own sale and BP-e endpoints, so the keys checked are those the server computed.
 */
public class EmbarqueNaRetaguarda {

    /** Taps a drawer item as the user does. */
    public static void menu(MainActivity main, int id) {
        br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda.menu(main, id);
    }

    public static JsonObject post(AppNaRetaguarda app, String caminho, String corpo) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + app.servidor.getPort() + "/" + caminho).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(corpo.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String resposta = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(resposta.startsWith("[") ? "{\"lista\":" + resposta + "}" : resposta).getAsJsonObject();
        }
    }

    /** Sells one ticket of trip 5001 (origin 100, destination 102) and has its BP-e authorised; returns the sale as the server answered, with "Chave". */
    public static JsonObject vendeBPe(AppNaRetaguarda app, String nome, int poltrona) throws Exception {
        String sessao = PassagemBO.operadorGetInstance().getIdSessaoOp();
        // the sale needs a register open on the back office (already open after a selling login: CAI010, ignored)
        JsonObject caixa = new JsonObject();
        caixa.addProperty("IdSessaoOp", sessao);
        caixa.addProperty("Maquina", "GUICHE");
        post(app, app.servidor.getCliente() + "/CONTROLE_CAIXA/abrirCaixa", caixa.toString());
        JsonObject passagem = new JsonObject();
        passagem.addProperty("IdEstabelecimento", 1);
        passagem.addProperty("SerieBloco", "1");
        passagem.addProperty("Poltrona", poltrona);
        passagem.addProperty("NomeCli", nome);
        passagem.addProperty("IdentidadeCli", "MG" + poltrona);
        passagem.addProperty("CpfCnpjCli", "");
        JsonArray passagens = new JsonArray();
        passagens.add(passagem);
        JsonObject venda = new JsonObject();
        venda.addProperty("IdSessaoOp", sessao);
        venda.addProperty("IdEstabelecimentoVenda", 1);
        venda.addProperty("IdViagem", 5001);
        venda.addProperty("IdOrigem", 100);
        venda.addProperty("IdDestino", 102);
        venda.add("PassagemXml", passagens);
        venda.add("PagamentoXml", new JsonArray());
        JsonArray vendas = new JsonArray();
        vendas.add(venda);
        JsonObject lista = new JsonObject();
        lista.add("ListVendasXmlEnvio", vendas);
        JsonObject envio = new JsonObject();
        envio.add("VendasXmlEnvio", lista);
        String cliente = app.servidor.getCliente();
        JsonObject resposta = post(app, cliente + "/VENDAPASSAGEM/VendaPassagem", envio.toString()).getAsJsonArray("lista").get(0).getAsJsonObject();
        if (!resposta.get("IdErro").getAsString().isEmpty()) {
            throw new AssertionError(resposta.toString());
        }
        JsonObject vendida = resposta.getAsJsonArray("ListaPassagem").get(0).getAsJsonObject();

        JsonObject bpe = new JsonObject();
        bpe.addProperty("IDEstabelecimento", 1);
        bpe.addProperty("SerieBloco", vendida.get("SerieBloco").getAsString());
        bpe.addProperty("NumCupom", vendida.get("NumPassagem").getAsInt());
        JsonArray partes = new JsonArray();
        partes.add(bpe);
        JsonObject autorizado = post(app, "bpe/BPE/EnviarBPe", partes.toString()).getAsJsonArray("result").get(0).getAsJsonObject();
        vendida.addProperty("Chave", autorizado.get("Chave").getAsString());
        vendida.addProperty("QrCode", autorizado.get("QrCode").getAsString());
        return vendida;
    }

    /** The keys of trip 5001 still to board, as the back office lists them. */
    public static String aEmbarcar(AppNaRetaguarda app) throws Exception {
        JsonObject envio = new JsonObject();
        envio.addProperty("IdSessaoOp", PassagemBO.operadorGetInstance().getIdSessaoOp());
        envio.addProperty("IdViagem", 5001);
        return post(app, app.servidor.getCliente() + "/VENDAPASSAGEM/ListaEmbarqueBPe", envio.toString()).toString();
    }
}
