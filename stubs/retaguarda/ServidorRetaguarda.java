/*
 * Stand-in for the app's back-office server (the REST services behind InterfaceServico/*) and for the
 * BP-e emission service (ServicoImpressao at the setting urlEmissaoBPe), which cannot be had.
 *
 * Paths follow the URL contract of Utilitario.ObterRetrofitServico:
 *   POST /<cliente>/<TipoWebService name>/<@POST path>      e.g. /cli/LOGIN/EfetuaLogin, /cli/LINHA/Listar
 *   POST /bpe/<TipoWebServiceBpe name>/<@POST path>         e.g. /bpe/ENVIAR_BPE/EnviarBPe (any segment there)
 * so the app is pointed at it with the settings url = http://127.0.0.1:PORT/, cliente = <seed "cliente">,
 * urlEmissaoBPe = http://127.0.0.1:PORT/bpe/.
 *
 * Requests are read and replies written through the app's own JsonEnvio/JsonRetorno classes with Gson; the
 * two raw-String bodies (VendaPassagem, EnviarBPe) are read with JsonParser. State (sessions, cash registers,
 * seats, sales, BP-e data, boardings, vouchers, excess baggage, audit log) lives in memory while it runs.
 *
 * Seed data: ONE file, stubs/retaguarda/seed.json, read by file path (stubs/ is a source root, so the file
 * is not copied to target/classes): the second argument of main, else "stubs/retaguarda/seed.json" relative
 * to the working directory (the project root under Maven).
 *
 * Start: mvn -q -o exec:java -Dexec.mainClass=retaguarda.ServidorRetaguarda -Dexec.classpathScope=compile -Dexec.args=8085
 * Binds to 127.0.0.1 only. Touches no android class.
 */
package retaguarda;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.*;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.*;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarOperadoresRetorno.ListarOperadoresDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarVeiculosRetorno.ListarVeiculosDocRetorno;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorRetaguarda {

    static final String SEED_PADRAO = "stubs/retaguarda/seed.json";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Gson gson = new GsonBuilder().create();
    private final HttpServer http;
    private final JsonObject seed;
    private final String cliente;
    private final Map<String, Function<String, String>> rotas = new HashMap<>();
    private final Random random = new Random();
    private volatile Consumer<JsonObject> ajusteResposta;

    // ---- state ----
    private final Map<Integer, JsonObject> operadores = new LinkedHashMap<>();
    private final Map<String, Integer> sessoes = new HashMap<>();
    private final Map<Integer, Caixa> caixas = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> localidades = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> linhas = new LinkedHashMap<>();
    private final Map<Integer, Viagem> viagens = new LinkedHashMap<>();
    private final Map<String, JsonObject> veiculos = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tiposVeiculo = new LinkedHashMap<>();
    private final Map<String, Venda> vendas = new LinkedHashMap<>();
    private final Map<String, Integer> ultimoNumero = new HashMap<>();
    private final Map<Integer, JsonObject> liberacoes = new LinkedHashMap<>();
    private final List<JsonObject> logAudit = new ArrayList<>();
    private final List<JsonObject> excessos = new ArrayList<>();
    private int proximoCaixa = 1;
    private int proximoLancamento = 1;
    private long proximoProtocolo = 1;

    static class Caixa {
        int id, idOperador;
        String maquina, dataAbertura;
        double valorAbertura, valorFechamento;
        boolean aberto = true;
        final List<JsonObject> lancamentos = new ArrayList<>();
        JsonArray reimpressoes = new JsonArray();
    }

    static class Ocupacao {
        int ini, fim;
        String sessao;
        Venda venda;
    }

    static class Viagem {
        JsonObject dados;
        int id, idLinha;
        LocalDate data;
        final Map<Integer, List<Ocupacao>> assentos = new HashMap<>();
        final Map<Integer, Integer> descontosVendidos = new HashMap<>();
    }

    static class Venda {
        int idEstabelecimento, numero, idViagem, origem, destino, poltrona, tipoDocumento, tipoPassageiro, tipoPgto,
                idCaixa, idOperador, cstat;
        String serie, nome, documento, cpf, dataVenda, horaVenda, chave = "", protocolo = "", xml = "", dataAutorizacao,
                dataEmissao, qrCode = "", dataHoraEmbarque, protocoloNaoEmbarque = "", chaveBloco = "";
        double tarifa, taxaEmbarque, seguro, pedagio, desconto, valorPago;
        int idViagemEmbarque;
        boolean checkout;
        final List<JsonObject> pagamentos = new ArrayList<>();
    }

    // ---------------------------------------------------------------- start / stop

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path seed = Paths.get(args.length > 1 ? args[1] : SEED_PADRAO);
        ServidorRetaguarda s = start(porta, seed);
        System.out.println("retaguarda: http://127.0.0.1:" + s.getPort() + "/" + s.cliente + "/  (urlEmissaoBPe http://127.0.0.1:"
                + s.getPort() + "/bpe/)");
    }

    public static ServidorRetaguarda start(int porta, Path seed) throws IOException {
        return new ServidorRetaguarda(porta, seed);
    }

    public static ServidorRetaguarda start(int porta) throws IOException {
        return start(porta, Paths.get(SEED_PADRAO));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getCliente() {
        return cliente;
    }

    public void stop() {
        http.stop(0);
    }

    private ServidorRetaguarda(int porta, Path arquivoSeed) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(arquivoSeed), StandardCharsets.UTF_8)).getAsJsonObject();
        cliente = seed.get("cliente").getAsString();
        carregarSeed();
        registrarRotas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), porta), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "retaguarda");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::atender);
        http.start();
    }

    private void carregarSeed() {
        for (JsonElement e : seed.getAsJsonArray("operadores")) {
            operadores.put(e.getAsJsonObject().get("IdOperador").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("localidades")) {
            localidades.put(e.getAsJsonObject().get("IDLocalidade").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("linhas")) {
            linhas.put(e.getAsJsonObject().get("IDCodigoLinha").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("veiculos")) {
            veiculos.put(e.getAsJsonObject().get("ID_VEICULO").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("tiposVeiculo")) {
            tiposVeiculo.put(e.getAsJsonObject().get("IDTipoVeiculo").getAsInt(), e.getAsJsonObject());
        }
        LocalDate hoje = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("viagens")) {
            JsonObject o = e.getAsJsonObject();
            Viagem v = new Viagem();
            v.dados = o;
            v.id = o.get("IDViagem").getAsInt();
            v.idLinha = o.get("IDCodigoLinha").getAsInt();
            v.data = hoje.plusDays(o.get("DiasAPartirDeHoje").getAsInt());
            viagens.put(v.id, v);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ultimoBPe").entrySet()) {
            ultimoNumero.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("liberacoes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("Usada", false);
            liberacoes.put(o.get("IdLiberacao").getAsInt(), o);
            // the voucher is a ticket sold earlier: it is on record like any sale
            Venda v = new Venda();
            v.idEstabelecimento = o.get("IdEstabelecimento").getAsInt();
            v.serie = o.get("SerieBloco").getAsString();
            v.numero = o.get("NumPassagem").getAsInt();
            v.idViagem = o.get("IdViagem").getAsInt();
            v.origem = o.get("Origem").getAsInt();
            v.destino = o.get("Destino").getAsInt();
            v.nome = o.get("NomeCli").getAsString();
            v.documento = o.get("DocCli").getAsString();
            v.cpf = o.get("CpfCli").getAsString();
            v.tarifa = o.get("ValorTarifa").getAsDouble();
            v.taxaEmbarque = o.get("TaxaEmbarque").getAsDouble();
            v.valorPago = v.tarifa + v.taxaEmbarque;
            LocalDate dv = hoje.plusDays(o.get("DiasVenda").getAsInt());
            v.dataVenda = dv.atStartOfDay().format(ISO);
            v.horaVenda = "10:00";
            v.tipoPgto = 0;
            vendas.put(chaveVenda(v.idEstabelecimento, v.serie, v.numero), v);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void atender(HttpExchange troca) throws IOException {
        String resposta;
        int status = 200;
        try {
            String corpo;
            try (InputStream in = troca.getRequestBody()) {
                corpo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String[] partes = troca.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            Function<String, String> rota = null;
            if (!"POST".equals(troca.getRequestMethod())) {
                status = 405;
            } else if (partes.length == 3 && partes[0].equals("bpe")) {
                rota = rotas.get("BPE/" + partes[2]);
            } else if (partes.length == 3 && partes[0].equals(cliente)) {
                rota = rotas.get(partes[1] + "/" + partes[2]);
            }
            if (rota == null) {
                resposta = "";
                if (status == 200) {
                    status = 404;
                }
            } else {
                synchronized (this) {
                    resposta = rota.apply(corpo);
                }
            }
        } catch (RuntimeException erro) {
            status = 500;
            resposta = String.valueOf(erro);
            erro.printStackTrace();
        }
        byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    private <T> void rota(String chave, Class<T> envio, Function<T, Object> f) {
        rotas.put(chave, corpo -> json(f.apply(gson.fromJson(corpo, envio))));
    }

    private void rotaTexto(String chave, Function<String, Object> f) {
        rotas.put(chave, corpo -> json(f.apply(corpo)));
    }

    private String json(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        Consumer<JsonObject> ajuste = ajusteResposta;
        if (ajuste == null) {
            return gson.toJson(o);
        }
        JsonElement resposta = gson.toJsonTree(o);
        if (resposta.isJsonObject()) {
            ajuste.accept(resposta.getAsJsonObject());
        }
        return gson.toJson(resposta);
    }

    private void registrarRotas() {
        rota("LOGIN/EfetuaLogin", LoginDocEnvio.class, this::efetuaLogin);
        rota("LOGIN/ValidaSuperUser", SuperUserDocEnvio.class, this::validaSuperUser);
        rotas.put("CADASTRO_POS/Obter", corpo -> json(cadastroPos(gson.fromJson(corpo,
                new TypeToken<IClass<CadastroPosDocEnvio>>() { }.getType()))));
        rota("CONFIG_POS/Listar", ConfigPosDocEnvio.class, this::configPos);
        rota("CONTROLE_CAIXA/verificarCaixa", VerificarCaixaDocEnvio.class, this::verificarCaixa);
        rota("CONTROLE_CAIXA/abrirCaixa", AbrirCaixaDocEnvio.class, this::abrirCaixa);
        rota("CONTROLE_CAIXA/fecharCaixa", FecharCaixaDocEnvio.class, this::fecharCaixa);
        rota("CONTROLE_CAIXA/gravaReceitaDespesaCaixa", GravaReceitaDespesaCaixaDocEnvio.class, this::gravaReceitaDespesa);
        rota("GERENCIAMENTO/gerenciamento", GerenciamentoDocEnvio.class, this::gerenciamento);
        rota("PAGAMENTO/BandeirasCartoes", BandeirasCartoesDocEnvio.class, this::bandeiras);
        rota("HISTORICO_TARIFAS/Listar", HistoricoTarifasDocEnvio.class, e -> historicoTarifas(e.getIdSessaoOp(), e.getCondicaoWhere(),
                HistoricoTarifasDocRetorno.class));
        rota("HISTORICO_TARIFAS_CONVENIO/Listar", HistoricoTarifasConvenioDocEnvio.class, e -> historicoTarifas(e.getIdSessaoOp(),
                e.getCondicaoWhere(), HistoricoTarifasConvenioDocRetorno.class));
        rota("LINHA/Listar", ListaLinhaDocEnvio.class, this::listaLinhas);
        rota("LOCALIDADES/ListaLocalidadesLinha", LocalidadeDocEnvio.class, this::localidadesLinha);
        rota("LOCALIDADES/Localidades", LocalidadeDocEnvio.class, this::localidadesLinha);
        rota("PARTIDAS/ListaViagens", ListaViagemDocEnvio.class, this::listaViagens);
        rota("PARTIDAS/ListaTrechosViagem", ListaPartidasDocEnvio.class, this::listaTrechos);
        rota("PARTIDAS/ListaOrigensViagem", ListaOrigensViagemDocEnvio.class, this::origensViagem);
        rota("PARTIDAS/Origens", OrigensDocEnvio.class, this::origens);
        rota("PARTIDAS/Destinos", DestinoDocEnvio.class, this::destinos);
        rota("CONTROLEPOLTRONA/retornaPoltronas", RetornaPoltronasDocEnvio.class, this::retornaPoltronas);
        rota("CONTROLEPOLTRONA/VerificaPoltrona", VerificaPoltronaDocEnvio.class, this::verificaPoltrona);
        rota("CONTROLEPOLTRONA/DesmarcaPoltrona", DesmarcaPoltronaDocEnvio.class, e -> desmarca(e, false));
        rota("CONTROLEPOLTRONA/DesmarcaTodas", DesmarcaPoltronaDocEnvio.class, e -> desmarca(e, true));
        rota("DESCONTO_GENERICO/retornaQtdDescontoGenericoVendidosViagem", QtdDescontoGenericoViagemDocEnvio.class, this::descontoGenerico);
        rota("RELATORIOS/RelManifestoPassageiros", RelManifestoPassageirosDocEnvio.class, this::manifesto);
        rota("VEICULO/Listar", ListarVeiculosDocEnvio.class, this::listarVeiculos);
        rota("OPERADORES/ListarN", ListarOperadoresDocEnvio.class, this::listarOperadores);
        rota("VIAGENS/AlterarVeiculo", AlterarVeiculoDocEnvio.class, this::alterarVeiculo);
        rota("VIAGENS/AlterarMotorista", AlterarMotoristaDocEnvio.class, e -> alterarViagem(e.getIdSessaoOp(), e.getIdViagem(),
                "Motorista", e.getMotorista(), AlterarMotoristaDocRetorno.class));
        rota("VIAGENS/AlterarEmpresa", AlterarEmpresaDocEnvio.class, e -> alterarViagem(e.getIdSessaoOp(), e.getIdViagem(),
                "Empresa", e.getEmpresa(), AlterarEmpresaDocRetorno.class));
        rota("VIAGENS/AlterarFilial", AlterarFilialDocEnvio.class, e -> alterarViagem(e.getIdSessaoOp(), e.getIdViagem(),
                "Filial", e.getFilial(), AlterarFilialDocRetorno.class));
        rota("LOGAUDIT/LogAudit", LogAuditDocEnvio.class, this::logAudit);
        rotaTexto("VENDAPASSAGEM/VendaPassagem", this::vendaPassagem);
        rota("VENDAPASSAGEM/RetornaUltimoBPePOS", UltimoBPeDocEnvio.class, this::ultimoBPe);
        rota("VENDAPASSAGEM/RetornaParametros", ParametrosDocEnvio.class, this::parametros);
        rota("VENDAPASSAGEM/RetornaValorTipoPassageiro", ValorTipoPassageiroDocEnvio.class, this::valorTipoPassageiro);
        rota("VENDAPASSAGEM/ReimprimePassagem", ReimprimePassagemDocEnvio.class, this::reimprime);
        rota("VENDAPASSAGEM/AtualizaDadosBPe", AtualizaDadosBPeDocEnvio.class, this::atualizaDadosBPe);
        rota("VENDAPASSAGEM/ListaEmbarqueBPe", ListaEmbarqueBPeDocEnvio.class, e -> listaEmbarque(e.getIdSessaoOp(), e.getIdViagem()));
        rota("VENDAPASSAGEM/AtualizaEmbarqueBPeRetornaPassageiro", AtualizaEmbarqueBPeDocEnvio.class, this::atualizaEmbarque);
        rota("VENDAPASSAGEM/ListaRegistroEmbarqueNaoEmbarque", ListaEmbarqueNaoEmbarqueDocEnvio.class, this::listaNaoEmbarque);
        rota("VENDAPASSAGEM/CheckoutViagem", CheckoutViagemDocEnvio.class, this::checkout);
        rota("VENDAPASSAGEM/RetornaLiberacoes", LiberacoesDocEnvio.class, this::retornaLiberacoes);
        rota("VENDAPASSAGEM/GravaLiberacao", GravaLiberacaoDocEnvio.class, this::gravaLiberacao);
        rota("VENDAPASSAGEM/verificaPassagemExcessoBagagem", VerificaPassagemExcessoBagagemDocEnvio.class, this::verificaExcesso);
        rota("VENDAPASSAGEM/AtualizaXmlExcessoBagagem", AtualizaXmlExcessoBagagemDocEnvio.class, this::atualizaXmlExcesso);
        rotaTexto("BPE/EnviarBPe", this::enviarBPe);
        rota("BPE/NaoEmbarque", NaoEmbarqueDocEnvio.class, this::naoEmbarque);
        rota("BPE/ExcessoBagagem", EmissaoExcessoBagagemDocEnvio.class, this::emissaoExcesso);
    }

    // ---------------------------------------------------------------- reply helpers

    /** Builds a reply of the app's class from the given keys, then fills what the caller would unbox. */
    private <T> T doc(Class<T> classe, JsonObject campos) {
        return doc((Type) classe, campos);
    }

    private <T> T doc(Type tipo, JsonObject campos) {
        T t = gson.fromJson(campos, tipo);
        avisarChavesIgnoradas(campos, gson.toJsonTree(t), tipo.getTypeName());
        completar(t);
        return t;
    }

    /** A key the reply class does not have would be lost on the way out: said on stderr, as a slip of this server. */
    private static void avisarChavesIgnoradas(JsonElement enviado, JsonElement lido, String onde) {
        if (enviado.isJsonObject() && lido != null && lido.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : enviado.getAsJsonObject().entrySet()) {
                if (!lido.getAsJsonObject().has(e.getKey()) && !e.getValue().isJsonNull()) {
                    System.err.println("retaguarda: " + onde + " has no field " + e.getKey());
                } else {
                    avisarChavesIgnoradas(e.getValue(), lido.getAsJsonObject().get(e.getKey()), onde + "." + e.getKey());
                }
            }
        } else if (enviado.isJsonArray() && lido != null && lido.isJsonArray()) {
            for (int k = 0; k < enviado.getAsJsonArray().size() && k < lido.getAsJsonArray().size(); k++) {
                avisarChavesIgnoradas(enviado.getAsJsonArray().get(k), lido.getAsJsonArray().get(k), onde + "[]");
            }
        }
    }

    private static JsonObject ok(String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("IdErro", "");
        o.addProperty("Mensagem", mensagem);
        o.addProperty("MensagemDetalhada", "");
        o.addProperty("Sucesso", true);
        o.addProperty("Advertencia", false);
        return o;
    }

    private static JsonObject erro(String id, String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("IdErro", id);
        o.addProperty("Mensagem", mensagem);
        o.addProperty("MensagemDetalhada", "");
        o.addProperty("Sucesso", false);
        o.addProperty("Advertencia", false);
        return o;
    }

    private static JsonObject sessaoInvalida() {
        return erro("SES001", "Sessão do operador inválida ou expirada");
    }

    private boolean sessaoValida(String id) {
        return id != null && sessoes.containsKey(id);
    }

    private JsonObject operadorDaSessao(String id) {
        Integer op = id == null ? null : sessoes.get(id);
        return op == null ? null : operadores.get(op);
    }

    /**
     * Null numbers, booleans and strings of the app's reply classes become 0, false and "" (the callers unbox
     * them and call equals on them), through nested app classes and lists of them.
     */
    static void completar(Object o) {
        if (o == null || !o.getClass().getName().startsWith("br.com.dorsario.")) {
            if (o instanceof Collection) {
                for (Object item : (Collection<?>) o) {
                    completar(item);
                }
            }
            return;
        }
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(o);
                    Class<?> t = f.getType();
                    if (v == null) {
                        if (t == Integer.class) {
                            f.set(o, 0);
                        } else if (t == Double.class) {
                            f.set(o, 0.0);
                        } else if (t == Float.class) {
                            f.set(o, 0f);
                        } else if (t == Boolean.class) {
                            f.set(o, false);
                        } else if (t == String.class) {
                            f.set(o, "");
                        }
                    } else {
                        completar(v);
                    }
                } catch (ReflectiveOperationException | RuntimeException ignorado) {
                    // a field that cannot be set stays as it is
                }
            }
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static String s(JsonObject o, String chave) {
        JsonElement e = campo(o, chave);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String chave, int padrao) {
        JsonElement e = campo(o, chave);
        try {
            return e == null || e.isJsonNull() ? padrao : e.getAsInt();
        } catch (RuntimeException x) {
            return (int) Double.parseDouble(e.getAsString().replace(',', '.'));
        }
    }

    private static double d(JsonObject o, String chave) {
        JsonElement e = campo(o, chave);
        return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString().replace(',', '.'));
    }

    /** Keys of the hand-built bodies are matched without regard to case ("listVendasXmlEnvio"). */
    private static JsonElement campo(JsonObject o, String chave) {
        if (o == null) {
            return null;
        }
        if (o.has(chave)) {
            return o.get(chave);
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(chave)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String agora() {
        return LocalDateTime.now().withNano(0).format(ISO);
    }

    private static String dinheiro(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double arred(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    private static String chaveVenda(int estab, String serie, int numero) {
        return estab + "/" + (serie == null ? "" : serie.trim()) + "/" + numero;
    }

    private Venda venda(Integer estab, String serie, Integer numero) {
        if (numero == null) {
            return null;
        }
        Venda v = estab != null && estab > 0 ? vendas.get(chaveVenda(estab, serie, numero)) : null;
        if (v == null) {
            for (Venda x : vendas.values()) {
                if (x.numero == numero && (serie == null || serie.isEmpty() || x.serie.equals(serie.trim()))) {
                    return x;
                }
            }
        }
        return v;
    }

    private Venda vendaPorChaveBPe(String chave) {
        for (Venda v : vendas.values()) {
            if (chave != null && !chave.isEmpty() && (chave.equals(v.chave) || chave.equals(v.chaveBloco))) {
                return v;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- login, POS, configuration

    private Object efetuaLogin(LoginDocEnvio e) {
        JsonObject op = null;
        for (JsonObject o : operadores.values()) {
            if (o.get("Nome").getAsString().equalsIgnoreCase(e.getNome() == null ? "" : e.getNome().trim())) {
                op = o;
            }
        }
        if (e.getCliente() != null && !e.getCliente().isEmpty() && !e.getCliente().equals(cliente)) {
            return doc(OperadorDocRetorno.class, obj("IdErro", "LOG003", "Mensagem", "Cliente " + e.getCliente() + " não cadastrado",
                    "IdSessaoOp", ""));
        }
        if (op == null || op.get("Motorista").getAsInt() == 1) {
            return doc(OperadorDocRetorno.class, obj("IdErro", "LOG001", "Mensagem", "Operador não cadastrado", "IdSessaoOp", ""));
        }
        if (!op.get("Senha").getAsString().equals(e.getSenha())) {
            return doc(OperadorDocRetorno.class, obj("IdErro", "LOG002", "Mensagem", "Senha inválida", "IdSessaoOp", ""));
        }
        String sessao = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        int id = op.get("IdOperador").getAsInt();
        sessoes.put(sessao, id);
        int idCaixa = 0;
        for (Caixa c : caixas.values()) {
            if (c.aberto && c.idOperador == id) {
                idCaixa = c.id;
            }
        }
        auditar(id, "LOGIN", "Operador " + op.get("Nome").getAsString() + " entrou");
        return doc(OperadorDocRetorno.class, obj("IdErro", "", "Mensagem", "Login efetuado", "IdOperador", id, "IdSessaoOp", sessao,
                "Nome", op.get("Nome").getAsString(), "Super", op.get("Super").getAsInt(), "TempoSessao", seed.get("tempoSessao"),
                "EstabelecimentoXml", seed.getAsJsonObject("estabelecimento"), "GaragemXml", seed.getAsJsonObject("garagem"),
                "EmpresaXml", seed.getAsJsonObject("empresa"), "Comissao", seed.get("comissao"), "IdCaixa", idCaixa,
                "MaxDescManual", op.get("MaxDescManual"), "DescontoPercentual", op.get("DescontoPercentual"),
                "PermDescManualOperador", op.get("Super").getAsInt() == 1 ? "true" : "false", "ObrigaCadastroPos", op.get("ObrigaCadastroPos")));
    }

    private Object validaSuperUser(SuperUserDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(OutDocRetorno.class, sessaoInvalida());
        }
        for (JsonObject o : operadores.values()) {
            if (o.get("Nome").getAsString().equalsIgnoreCase(String.valueOf(e.getOperador()).trim())) {
                if (!o.get("Senha").getAsString().equals(e.getSenha())) {
                    return doc(OutDocRetorno.class, erro("LOG002", "Senha inválida"));
                }
                if (o.get("Super").getAsInt() != 1) {
                    return doc(OutDocRetorno.class, erro("LOG004", "Operador sem permissão para " + e.getRotina()));
                }
                auditar(o.get("IdOperador").getAsInt(), "SUPERUSER", "Liberou " + e.getRotina());
                JsonObject r = ok("Liberado");
                r.addProperty("VarInt", o.get("IdOperador").getAsInt());
                return doc(OutDocRetorno.class, r);
            }
        }
        return doc(OutDocRetorno.class, erro("LOG001", "Operador não cadastrado"));
    }

    private Object cadastroPos(IClass<CadastroPosDocEnvio> e) {
        Type tipo = new TypeToken<OClass<CadastroPosRetorno>>() { }.getType();
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(tipo, sessaoInvalida());
        }
        String nome = e.getiObj() == null ? null : e.getiObj().getNumSeriePos();
        for (JsonElement p : seed.getAsJsonArray("pos")) {
            if (p.getAsJsonObject().get("NumSeriePos").getAsString().equalsIgnoreCase(String.valueOf(nome))) {
                JsonObject r = ok("POS cadastrado");
                r.add("oObj", p);
                return doc(tipo, r);
            }
        }
        return doc(tipo, erro("POS001", "POS \"" + nome + "\" não cadastrado"));
    }

    private Object configPos(ConfigPosDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ConfigPosDocRetorno.class, sessaoInvalida());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("configPos").entrySet()) {
            sb.append(sb.length() > 0 ? ";" : "").append(p.getKey()).append('|').append(p.getValue().getAsString());
        }
        JsonObject r = ok("");
        r.addProperty("VarStr", sb.toString());
        return doc(ConfigPosDocRetorno.class, r);
    }

    /** Changes one item of the POS configuration handed out at login (configPos), e.g. "26" the electronic voucher. */
    public synchronized void setConfigPos(String item, String valor) {
        seed.getAsJsonObject("configPos").addProperty(item, valor);
    }

    /** Changes one of the parameters handed out at the start of the shift (parametros), e.g. "ConfirmarVeiculoMotorista". */
    public synchronized void setParametro(String nome, String valor) {
        seed.getAsJsonObject("parametros").addProperty(nome, valor);
    }

    /** Each JSON reply object goes out changed by ajuste (null: as built), as another back office may answer, e.g. VarFloat 2.5. */
    public void setAjusteResposta(Consumer<JsonObject> ajuste) {
        ajusteResposta = ajuste;
    }

    private Object parametros(ParametrosDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ParametrosDocRetorno.class, sessaoInvalida());
        }
        JsonObject r = ok("");
        r.add("Xml", obj("Parametros", seed.getAsJsonObject("parametros")));
        ParametrosDocRetorno p = gson.fromJson(r, ParametrosDocRetorno.class);
        // the text flags the app compares with "true" that the seed leaves out read "false"
        preencherTextos(p.getXml().getParametros(), "false");
        completar(p);
        return p;
    }

    private static void preencherTextos(Object o, String valor) {
        for (Field f : o.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                if (f.getType() == String.class && f.get(o) == null) {
                    f.set(o, valor);
                }
            } catch (ReflectiveOperationException ignorado) {
                // left as is
            }
        }
    }

    private Object gerenciamento(GerenciamentoDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(GerenciamentoDocRetorno.class, sessaoInvalida());
        }
        JsonObject r = ok("");
        r.add("Xml", obj("NewDataSet", obj("Table", seed.getAsJsonArray("gerenciamentos"))));
        return doc(GerenciamentoDocRetorno.class, r);
    }

    private Object bandeiras(BandeirasCartoesDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(BandeirasCartoesDocRetorno.class, sessaoInvalida());
        }
        JsonObject r = ok("");
        r.add("Bandeiras", seed.getAsJsonArray("bandeiras"));
        return doc(BandeirasCartoesDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- cash register

    private Caixa caixaAberto(int idOperador) {
        for (Caixa c : caixas.values()) {
            if (c.aberto && c.idOperador == idOperador) {
                return c;
            }
        }
        return null;
    }

    private Object verificarCaixa(VerificarCaixaDocEnvio e) {
        JsonObject op = operadorDaSessao(e.getIdSessaoOp());
        if (op == null) {
            return doc(VerificarCaixaDocRetorno.class, sessaoInvalida());
        }
        int idOperador = e.getIdOperador() != null ? e.getIdOperador() : op.get("IdOperador").getAsInt();
        Caixa c = caixaAberto(idOperador);
        if (c == null) {
            return doc(VerificarCaixaDocRetorno.class, erro("CAI009", "Não existe caixa aberto para o operador"));
        }
        JsonObject r = ok("Caixa " + c.id + " aberto em " + c.dataAbertura);
        r.addProperty("IdCaixa", c.id);
        r.addProperty("DataAbertura", c.dataAbertura);
        r.addProperty("ValorAbertura", c.valorAbertura);
        r.addProperty("Maquina", c.maquina);
        return doc(VerificarCaixaDocRetorno.class, r);
    }

    private Object abrirCaixa(AbrirCaixaDocEnvio e) {
        JsonObject op = operadorDaSessao(e.getIdSessaoOp());
        if (op == null) {
            return doc(AbrirCaixaDocRetorno.class, sessaoInvalida());
        }
        int idOperador = e.getIdOperador() != null ? e.getIdOperador() : op.get("IdOperador").getAsInt();
        Caixa existente = caixaAberto(idOperador);
        if (existente != null) {
            return doc(AbrirCaixaDocRetorno.class, erro("CAI010", "Já existe o caixa " + existente.id + " aberto para o operador"));
        }
        Caixa c = new Caixa();
        c.id = proximoCaixa++;
        c.idOperador = idOperador;
        c.maquina = e.getMaquina();
        c.dataAbertura = e.getDataAbertura() != null && !e.getDataAbertura().isEmpty() ? e.getDataAbertura() : agora();
        c.valorAbertura = e.getValorAbertura() == null ? 0 : e.getValorAbertura();
        caixas.put(c.id, c);
        auditar(idOperador, "CAIXA", "Abertura do caixa " + c.id);
        JsonObject r = ok("Caixa " + c.id + " aberto");
        r.addProperty("IdCaixa", c.id);
        r.addProperty("DataAbertura", c.dataAbertura);
        r.addProperty("ValorAbertura", c.valorAbertura);
        r.addProperty("Maquina", c.maquina);
        r.addProperty("ValorFechamento", 0.0);
        return doc(AbrirCaixaDocRetorno.class, r);
    }

    private Object fecharCaixa(FecharCaixaDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(FecharCaixaDocRetorno.class, sessaoInvalida());
        }
        Caixa c = e.getIdCaixa() == null ? null : caixas.get(e.getIdCaixa());
        if (c == null || !c.aberto) {
            return doc(FecharCaixaDocRetorno.class, erro("CAI009", "Não existe caixa aberto com o número " + e.getIdCaixa()));
        }
        double vendido = 0;
        int qtd = 0;
        for (Venda v : vendas.values()) {
            if (v.idCaixa == c.id) {
                vendido += v.valorPago;
                qtd++;
            }
        }
        double lancado = 0;
        for (JsonObject l : c.lancamentos) {
            lancado += "D".equalsIgnoreCase(l.get("Tipo").getAsString()) ? -l.get("Valor").getAsDouble() : l.get("Valor").getAsDouble();
        }
        c.aberto = false;
        if (e.getReimpressoes() != null)
            c.reimpressoes = gson.toJsonTree(e.getReimpressoes()).getAsJsonArray();
        c.valorFechamento = e.getValorFechamento() != null ? e.getValorFechamento() : arred(c.valorAbertura + vendido + lancado);
        auditar(c.idOperador, "CAIXA", "Fechamento do caixa " + c.id);
        JsonObject r = ok("Caixa " + c.id + " fechado: " + qtd + " passagens, R$ " + dinheiro(vendido) + " vendidos, R$ "
                + dinheiro(lancado) + " em receitas/despesas");
        r.addProperty("VarInt", c.id);
        return doc(FecharCaixaDocRetorno.class, r);
    }

    private Object gravaReceitaDespesa(GravaReceitaDespesaCaixaDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(GravaReceitaDespesaCaixaDocRetorno.class, sessaoInvalida());
        }
        Caixa c = e.getIdCaixa() == null ? null : caixas.get(e.getIdCaixa());
        // The operator's closing sends its commission right after closing the register, so the
        // operator's own register still takes entries once closed.
        if (c == null || (!c.aberto && c.idOperador != operadorDaSessao(e.getIdSessaoOp()).get("IdOperador").getAsInt())) {
            return doc(GravaReceitaDespesaCaixaDocRetorno.class, erro("CAI009", "Não existe caixa aberto com o número " + e.getIdCaixa()));
        }
        JsonArray itens = new JsonArray();
        if (e.getListaReceitaDespesa() != null) {
            for (ListaReceitaDespesa l : e.getListaReceitaDespesa()) {
                int id = proximoLancamento++;
                c.lancamentos.add(obj("Id", id, "Historico", l.getHistorico(), "Tipo", l.getTipo() == null ? "R" : l.getTipo(),
                        "Valor", l.getValor() == null ? 0.0 : l.getValor()));
                JsonObject item = ok("Lançamento " + id + " gravado");
                item.addProperty("VarInt", id);
                itens.add(item);
            }
        }
        JsonObject r = ok(itens.size() + " lançamento(s) gravado(s) no caixa " + c.id);
        r.add("ReceitasDespesas", itens);
        return doc(GravaReceitaDespesaCaixaDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- lines, localities, trips

    private JsonObject dadosLinha(JsonObject l) {
        JsonObject r = obj("IDCodigoLinha", l.get("IDCodigoLinha"), "IDLinha", l.get("IDLinha"), "CodigoLinha", l.get("CodigoLinha"),
                "Nome", l.get("Nome"), "Situacao", 1, "IdEstabelecimento", seed.getAsJsonObject("estabelecimento").get("IDEstabelecimento"),
                "DescServico", l.get("Servico"), "Servico", l.get("Servico"), "AliquotaICMS", l.get("AliquotaICMS"), "Tipo", l.get("Tipo"),
                "BlocoEletronico", i(l, "BlocoEletronico", 0), "PermMarcarLinhasDif", 0, "PermitirVendaWeb", 0, "BloqDescontoManual", 0);
        r.add("DadosEstabelecimento", seed.getAsJsonObject("estabelecimento"));
        return r;
    }

    private Object listaLinhas(ListaLinhaDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaLinhaDocRetorno.class, sessaoInvalida());
        }
        JsonArray lista = new JsonArray();
        String busca = e.getBusca() == null ? "" : e.getBusca().trim().toUpperCase(Locale.ROOT);
        // CondicaoWhere may limit the lines to the ones the POS selected: "... ID_CODIGO_LINHA IN ('1', '2')"
        List<Integer> escolhidas = null;
        java.util.regex.Matcher in = java.util.regex.Pattern.compile("(?i)ID_CODIGO_LINHA\\s+IN\\s*\\(([^)]*)\\)")
                .matcher(e.getCondicaoWhere() == null ? "" : e.getCondicaoWhere());
        if (in.find()) {
            escolhidas = new ArrayList<>();
            for (String id : in.group(1).split(",")) {
                escolhidas.add(Integer.parseInt(id.replace("'", "").trim()));
            }
        }
        for (JsonObject l : linhas.values()) {
            if (escolhidas != null && !escolhidas.contains(l.get("IDCodigoLinha").getAsInt())) {
                continue;
            }
            if (busca.isEmpty() || l.get("Nome").getAsString().contains(busca) || l.get("CodigoLinha").getAsString().contains(busca)) {
                lista.add(dadosLinha(l));
            }
        }
        JsonObject r = ok("");
        r.add("oObj", lista);
        return doc(ListaLinhaDocRetorno.class, r);
    }

    private Object localidadesLinha(LocalidadeDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaLocalidadeDocRetorno.class, sessaoInvalida());
        }
        JsonArray lista = new JsonArray();
        JsonObject l = e.getIdCodigoLinha() == null ? null : linhas.get(e.getIdCodigoLinha());
        if (l != null) {
            for (JsonElement id : l.getAsJsonArray("localidades")) {
                lista.add(localidade(id.getAsInt()));
            }
        } else if (e.getIdCodigoLinha() == null || e.getIdCodigoLinha() <= 0) {
            for (Integer id : localidades.keySet()) {
                lista.add(localidade(id));
            }
        }
        JsonObject r = ok("");
        r.add("ListaLocalidades", lista);
        return doc(ListaLocalidadeDocRetorno.class, r);
    }

    private JsonObject localidade(int id) {
        JsonObject o = localidades.get(id).deepCopy();
        o.add("IdEstabelecimento", seed.getAsJsonObject("estabelecimento").get("IDEstabelecimento"));
        return o;
    }

    private List<Integer> paradas(Viagem v) {
        List<Integer> r = new ArrayList<>();
        for (JsonElement id : linhas.get(v.idLinha).getAsJsonArray("localidades")) {
            r.add(id.getAsInt());
        }
        return r;
    }

    private String horaEm(Viagem v, int idLocalidade) {
        JsonObject h = v.dados.getAsJsonObject("horarios");
        return h.has(String.valueOf(idLocalidade)) ? h.get(String.valueOf(idLocalidade)).getAsString()
                : v.dados.get("HoraViagem").getAsString();
    }

    /** Date of the departure from a stop: a time earlier than the trip's first one falls on the next day. */
    private LocalDate dataEm(Viagem v, int idLocalidade) {
        return horaEm(v, idLocalidade).compareTo(v.dados.get("HoraViagem").getAsString()) < 0 ? v.data.plusDays(1) : v.data;
    }

    /** Date and time of the departure from a stop, as the timetable has it. */
    private String partidaEm(Viagem v, int idLocalidade) {
        return dataEm(v, idLocalidade).atTime(LocalTime.parse(horaEm(v, idLocalidade), DateTimeFormatter.ofPattern("HHmm"))).format(ISO);
    }

    private int capacidade(Viagem v) {
        JsonObject tipo = tiposVeiculo.get(v.dados.get("IdTipoVeiculo").getAsInt());
        return tipo == null ? 0 : tipo.get("QtdPoltronas").getAsInt();
    }

    private JsonObject tipoVeiculo(Viagem v) {
        JsonObject t = tiposVeiculo.get(v.dados.get("IdTipoVeiculo").getAsInt());
        return obj("IDTipoVeiculo", t.get("IDTipoVeiculo"), "DescricaoTipoVeiculo", t.get("DescricaoTipoVeiculo"), "Modelo", t.get("Modelo"),
                "ModeloVeiculo", obj("IdModelo", t.get("Modelo"), "Andares", t.get("Andares"), "QtdPoltronas", t.get("QtdPoltronas")));
    }

    private Object listaViagens(ListaViagemDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaViagensDocRetorno.class, sessaoInvalida());
        }
        LocalDate dia = e.getDataViagem() == null ? null : e.getDataViagem().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        // CondicaoWhere may carry the lines the POS selected: "'1', '2'"
        List<Integer> escolhidas = new ArrayList<>();
        for (String id : (e.getCondicaoWhere() == null ? "" : e.getCondicaoWhere()).replace("'", "").split(",")) {
            if (!id.trim().isEmpty()) {
                escolhidas.add(Integer.parseInt(id.trim()));
            }
        }
        JsonArray lista = new JsonArray();
        for (Viagem v : viagens.values()) {
            boolean linhaOk = (e.getIdCodigoLinha() <= 0 || v.idLinha == e.getIdCodigoLinha())
                    && (escolhidas.isEmpty() || escolhidas.contains(v.idLinha));
            boolean diaOk = dia == null || v.data.equals(dia) || (e.isCarregarViagensD1() && v.data.equals(dia.plusDays(1)));
            boolean idOk = e.getIdViagem() <= 0 || v.id == e.getIdViagem();
            if (linhaOk && diaOk && idOk) {
                lista.add(dadosViagem(v));
            }
        }
        JsonObject r = ok("");
        r.add("ListaViagens", lista);
        return doc(ListaViagensDocRetorno.class, r);
    }

    private JsonObject dadosViagem(Viagem v) {
        JsonObject veiculo = veiculos.get(v.dados.get("IdVeiculo").getAsString());
        JsonArray partidas = new JsonArray();
        for (int id : paradas(v)) {
            partidas.add(obj("IDViagem", v.id, "DataPartida", partidaEm(v, id), "HoraPartida", horaEm(v, id),
                    "Sentido", v.dados.get("Sentido"), "Plataforma", v.dados.get("Plataforma"), "ControlaPoltrona", 1,
                    "ControlaPassageiros", 1, "ControlaCliente", 1, "Localidade", localidade(id)));
        }
        return obj("IDViagem", v.id, "DataViagem", v.data.atStartOfDay().format(ISO), "HoraViagem", v.dados.get("HoraViagem"),
                "TipoViagem", 0, "Linha", dadosLinha(linhas.get(v.idLinha)), "Sentido", v.dados.get("Sentido"), "Partidas", partidas,
                "NaoPermitirReserva", false, "IdTipoVeiculo", v.dados.get("IdTipoVeiculo"), "IdVeiculo", v.dados.get("IdVeiculo"),
                "QtdLugares", capacidade(v), "IdEstabelecimento", seed.getAsJsonObject("estabelecimento").get("IDEstabelecimento"),
                "IDCodigoLinha", v.idLinha, "TipoVeiculo", tipoVeiculo(v), "Motorista", v.dados.get("Motorista"),
                "PlacaVeiculo", veiculo == null ? "" : veiculo.get("PLACA").getAsString(), "Empresa", v.dados.get("Empresa"),
                "Filial", v.dados.get("Filial"), "ObrigaNascimento", 0, "IdadeMaxColo", 5);
    }

    private JsonObject trecho(Viagem v, int origem, int destino) {
        for (JsonElement t : linhas.get(v.idLinha).getAsJsonArray("trechos")) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("Origem").getAsInt() == origem && o.get("Destino").getAsInt() == destino) {
                return o;
            }
        }
        return null;
    }

    private Object listaTrechos(ListaPartidasDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaPartidasDocRetorno.class, sessaoInvalida());
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        if (v == null) {
            return doc(ListaPartidasDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        JsonArray lista = new JsonArray();
        JsonElement controlaCliente = linhas.get(v.idLinha).get("ControlaCliente");
        for (JsonElement t : linhas.get(v.idLinha).getAsJsonArray("trechos")) {
            JsonObject o = t.getAsJsonObject();
            int ori = o.get("Origem").getAsInt();
            int des = o.get("Destino").getAsInt();
            JsonObject tarifas = obj("ValorTarifa", o.get("Tarifa"), "Seguro", o.get("Seguro"), "Pedagio", o.get("Pedagio"),
                    "TxEmbIda", o.get("TxEmb"), "DtIniValid", v.data.minusDays(30).atStartOfDay().format(ISO));
            // the app always reads the tariff in force before this one; with no earlier change in the seed it is the same
            tarifas.add("TarifaAnterior", tarifas.deepCopy());
            lista.add(obj("IdCodigoLinha", v.idLinha, "Sentido", v.dados.get("Sentido"), "IdOrigem", ori,
                    "DescOrigem", localidades.get(ori).get("Descricao"), "DataPartida", partidaEm(v, ori),
                    "HoraPartida", horaEm(v, ori), "IdDestino", des, "DescDestino", localidades.get(des).get("Descricao"),
                    "DataChegada", dataEm(v, des).atStartOfDay().format(ISO), "ControlaPoltrona", 1, "ControlaCliente", controlaCliente,
                    "ImprimeHorario", 1, "CPOL", 1, "CCLI", controlaCliente, "Arredondamento", 0, "IdViagem", v.id,
                    "Tarifas", tarifas,
                    "Localidades", localidade(ori), "Mensagem", "", "Sac", seed.get("sac")));
        }
        JsonObject r = ok("");
        r.add("ListaPartidasViagem", lista);
        return doc(ListaPartidasDocRetorno.class, r);
    }

    private Object origensViagem(ListaOrigensViagemDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaOrigensViagemDocRetorno.class, sessaoInvalida());
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        if (v == null) {
            return doc(ListaOrigensViagemDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        JsonArray lista = new JsonArray();
        for (int id : paradas(v)) {
            lista.add(obj("IdLocalidade", id, "Descricao", localidades.get(id).get("Descricao")));
        }
        JsonObject r = ok("");
        r.add("ListaOrigensViagem", lista);
        return doc(ListaOrigensViagemDocRetorno.class, r);
    }

    private Object origens(OrigensDocEnvio e) {
        JsonArray lista = new JsonArray();
        for (JsonObject l : linhas.values()) {
            for (JsonElement t : l.getAsJsonArray("trechos")) {
                JsonObject loc = localidade(t.getAsJsonObject().get("Origem").getAsInt());
                if (!lista.contains(loc)) {
                    lista.add(loc);
                }
            }
        }
        JsonObject r = sessaoValida(e.getIdSessaoOp()) ? ok("") : sessaoInvalida();
        r.add("ListaLocalidades", lista);
        return doc(ListaLocalidadeDocRetorno.class, r);
    }

    private Object destinos(DestinoDocEnvio e) {
        JsonArray lista = new JsonArray();
        for (JsonObject l : linhas.values()) {
            for (JsonElement t : l.getAsJsonArray("trechos")) {
                if (e.getIDOrigem() != null && t.getAsJsonObject().get("Origem").getAsInt() == e.getIDOrigem()) {
                    JsonObject loc = localidade(t.getAsJsonObject().get("Destino").getAsInt());
                    if (!lista.contains(loc)) {
                        lista.add(loc);
                    }
                }
            }
        }
        JsonObject r = sessaoValida(e.getIdSessaoOp()) ? ok("") : sessaoInvalida();
        r.add("ListaLocalidades", lista);
        return doc(ListaLocalidadeDocRetorno.class, r);
    }

    private <T> Object historicoTarifas(String sessao, String condicao, Class<T> classe) {
        if (!sessaoValida(sessao)) {
            return doc(classe, sessaoInvalida());
        }
        // CondicaoWhere reads "ID_CODIGO_LINHA = n AND CODIGO_ORIGEM = n AND CODIGO_DESTINO = n", optionally with
        // "OR CODIGO_ORIGEM = n AND CODIGO_DESTINO = n" for the other direction, or is empty
        Map<String, Integer> filtro = new HashMap<>();
        List<String> trechos = new ArrayList<>();
        if (condicao != null) {
            Matcher m = Pattern.compile("(?i)CODIGO_ORIGEM\\s*=\\s*(\\d+)\\s+AND\\s+CODIGO_DESTINO\\s*=\\s*(\\d+)").matcher(condicao);
            while (m.find()) {
                trechos.add(m.group(1) + ">" + m.group(2));
            }
            Matcher linha = Pattern.compile("(?i)ID_CODIGO_LINHA\\s*=\\s*(\\d+)").matcher(condicao);
            if (linha.find()) {
                filtro.put("ID_CODIGO_LINHA", Integer.parseInt(linha.group(1)));
            }
        }
        // a fare row passes when its segment is one asked for (or none was) and it matches the line filter
        java.util.function.Predicate<JsonObject> confere = item ->
                (trechos.isEmpty() || trechos.contains(item.get("CODIGO_ORIGEM").getAsInt() + ">" + item.get("CODIGO_DESTINO").getAsInt()))
                && filtro.entrySet().stream().allMatch(f -> item.has(f.getKey()) && item.get(f.getKey()).getAsInt() == f.getValue());
        JsonArray lista = new JsonArray();
        for (JsonObject l : linhas.values()) {
            for (JsonElement t : l.getAsJsonArray("trechos")) {
                JsonObject o = t.getAsJsonObject();
                JsonObject item = obj("ID_CODIGO_LINHA", l.get("IDCodigoLinha"), "CODIGO_ORIGEM", o.get("Origem"),
                        "CODIGO_DESTINO", o.get("Destino"), "DT_INI_VALID", LocalDate.now().minusDays(30).toString(),
                        "TARIFA", o.get("Tarifa"), "TX_EMB_IDA", o.get("TxEmb"), "TX_EMB_VOLTA", o.get("TxEmb"), "SEGURO", o.get("Seguro"),
                        "PEDAGIO", o.get("Pedagio"), "DESCONTO", 0, "EXCESSO_BAGAGEM", 0, "TARIFA_VOLTA", o.get("Tarifa"), "ID_MOEDA", 1,
                        "ID_GERENCIAMENTO", 0, "PEDAGIO_VOLTA", o.get("Pedagio"), "OUTROS_IDA", 0, "OUTROS_VOLTA", 0);
                if (confere.test(item)) {
                    lista.add(item);
                }
            }
        }
        // fare history kept apart from the lines' fares (a company's own convênio fares): seed "historicoTarifas"
        for (JsonElement h : seed.has("historicoTarifas") ? seed.getAsJsonArray("historicoTarifas") : new JsonArray()) {
            if (confere.test(h.getAsJsonObject())) {
                lista.add(h);
            }
        }
        JsonObject r = ok("");
        r.add("oObj", lista);
        return doc(classe, r);
    }

    // ---------------------------------------------------------------- seats

    /** The stretch [ini, fim) of the trip's stops a sale or hold takes; unknown stops take the whole trip. */
    private int[] faixa(Viagem v, Integer origem, Integer destino) {
        List<Integer> p = paradas(v);
        int ini = origem == null || !p.contains(origem) ? 0 : p.indexOf(origem);
        int fim = destino == null || !p.contains(destino) ? p.size() - 1 : p.indexOf(destino);
        return fim > ini ? new int[]{ini, fim} : new int[]{0, p.size() - 1};
    }

    private Ocupacao conflito(Viagem v, int poltrona, int[] faixa, String sessao) {
        for (Ocupacao o : v.assentos.getOrDefault(poltrona, new ArrayList<>())) {
            boolean cruza = o.ini < faixa[1] && faixa[0] < o.fim;
            boolean minhaReserva = o.venda == null && o.sessao.equals(sessao);
            if (cruza && !minhaReserva) {
                return o;
            }
        }
        return null;
    }

    private Object verificaPoltrona(VerificaPoltronaDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "SES001", "Mensagem", "Sessão do operador inválida"));
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        int poltrona = e.getIdPoltrona() == null ? 0 : e.getIdPoltrona();
        if (v == null) {
            return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "VIA001", "Mensagem", "Viagem não encontrada"));
        }
        if (poltrona < 1 || poltrona > capacidade(v)) {
            return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "POL002", "Mensagem",
                    "Poltrona " + poltrona + " não existe no veículo"));
        }
        int[] faixa = faixa(v, e.getIdLocOrigem(), e.getIdLocdestino());
        Ocupacao o = conflito(v, poltrona, faixa, e.getIdSessaoOp());
        if (o != null) {
            return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "POL001", "Mensagem",
                    "Poltrona " + poltrona + (o.venda != null ? " já vendida" : " ocupada por outro operador")));
        }
        if (e.getBloqueia() == null || e.getBloqueia() == 1) {
            List<Ocupacao> lista = v.assentos.computeIfAbsent(poltrona, k -> new ArrayList<>());
            lista.removeIf(x -> x.venda == null && x.sessao.equals(e.getIdSessaoOp()));
            Ocupacao nova = new Ocupacao();
            nova.ini = faixa[0];
            nova.fim = faixa[1];
            nova.sessao = e.getIdSessaoOp();
            lista.add(nova);
        }
        return doc(PoltronaDocRetorno.class, obj("Marcada", true, "IdErro", "", "Mensagem", "Poltrona " + poltrona + " marcada"));
    }

    private Object desmarca(DesmarcaPoltronaDocEnvio e, boolean todas) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "SES001", "Mensagem", "Sessão do operador inválida"));
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        if (v == null) {
            return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "VIA001", "Mensagem", "Viagem não encontrada"));
        }
        int n = 0;
        for (Map.Entry<Integer, List<Ocupacao>> a : v.assentos.entrySet()) {
            if (todas || e.getIdPoltrona() != null && a.getKey().equals(e.getIdPoltrona())) {
                int antes = a.getValue().size();
                a.getValue().removeIf(x -> x.venda == null && x.sessao.equals(e.getIdSessaoOp()));
                n += antes - a.getValue().size();
            }
        }
        return doc(PoltronaDocRetorno.class, obj("Marcada", false, "IdErro", "", "Mensagem", n + " poltrona(s) desmarcada(s)"));
    }

    private Object retornaPoltronas(RetornaPoltronasDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(RetornaPoltronasDocRetorno.class, sessaoInvalida());
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        if (v == null) {
            return doc(RetornaPoltronasDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        int[] faixa = faixa(v, e.getIdLocOrigem(), e.getIdLocdestino());
        JsonArray lista = new JsonArray();
        int livres = 0;
        for (int p = 1; p <= capacidade(v); p++) {
            Ocupacao o = conflito(v, p, faixa, e.getIdSessaoOp());
            boolean minha = false;
            for (Ocupacao x : v.assentos.getOrDefault(p, new ArrayList<>())) {
                minha |= x.venda == null && x.sessao.equals(e.getIdSessaoOp());
            }
            // situação: 0 free, 1 sold, 2 held by another operator
            int situacao = o == null ? 0 : o.venda != null ? 1 : 2;
            livres += situacao == 0 ? 1 : 0;
            lista.add(obj("NumeroPoltrona", p, "Situacao", situacao, "Caption", String.format("%02d", p), "Marcada", minha,
                    "IdErro", "", "Sucesso", true));
        }
        JsonObject r = ok("");
        r.addProperty("QtdDisponivel", livres);
        r.addProperty("QtdGratuidade", 2);
        r.add("LaypoltronaXml", obj("DataExibeViagem", v.data.atStartOfDay().format(ISO), "MsgPartida", "",
                "TempoExibeViagem", "0", "PoltronaXmlRetorno", lista));
        return doc(RetornaPoltronasDocRetorno.class, r);
    }

    private Object descontoGenerico(QtdDescontoGenericoViagemDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(QtdDescontoGenericoViagemDocRetorno.class, sessaoInvalida());
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        int permitido = 0;
        for (JsonElement d : seed.getAsJsonArray("descontosGenericos")) {
            if (e.getIdDesconto() != null && d.getAsJsonObject().get("IdDesconto").getAsInt() == e.getIdDesconto()) {
                permitido = d.getAsJsonObject().get("QtdPermitida").getAsInt();
            }
        }
        if (v == null) {
            return doc(QtdDescontoGenericoViagemDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        int vendidos = v.descontosVendidos.getOrDefault(e.getIdDesconto(), 0);
        int selecionados = e.getQtdSelecionada() == null ? 0 : e.getQtdSelecionada();
        boolean permite = vendidos + selecionados <= permitido;
        JsonObject r = ok(permite ? "" : "Limite de " + permitido + " descontos por viagem atingido");
        r.add("oObj", obj("IdDesconto", e.getIdDesconto(), "IdViagem", v.id, "QtdDescontoPermitido", permitido, "QtdVendidos", vendidos,
                "QtdSelecionados", selecionados, "PermiteVenda", permite, "IdErro", "", "Mensagem", r.get("Mensagem").getAsString(),
                "Sucesso", true));
        return doc(QtdDescontoGenericoViagemDocRetorno.class, r);
    }

    private double percentualDesconto(int tipoPassageiro) {
        JsonObject t = seed.getAsJsonObject("descontosTipoPassageiro");
        return t.has(String.valueOf(tipoPassageiro)) ? t.get(String.valueOf(tipoPassageiro)).getAsDouble() : 0;
    }

    private Object valorTipoPassageiro(ValorTipoPassageiroDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ValorTipoPassageiroDocRetorno.class, sessaoInvalida());
        }
        Viagem v = viagens.get(e.getIdViagem());
        JsonObject t = v == null ? null : trecho(v, e.getCodigoOrigem(), e.getCodigoDestino());
        if (t == null) {
            return doc(ValorTipoPassageiroDocRetorno.class, erro("TAR001", "Tarifa não encontrada para o trecho"));
        }
        double perc = percentualDesconto(e.getTipoPassageiro());
        double tarifa = arred(t.get("Tarifa").getAsDouble() * (100 - perc) / 100);
        // full exemption also waives the boarding fee; "N" leaves the fee or the insurance out
        double tx = perc >= 100 || "N".equalsIgnoreCase(e.getTxEmbarque()) ? 0 : t.get("TxEmb").getAsDouble();
        double seguro = "N".equalsIgnoreCase(e.getTxSeguro()) ? 0 : t.get("Seguro").getAsDouble();
        // the seat's whole value (fare after the type's discount, fee, insurance, toll) and the S/N flags the seat keeps
        JsonObject r = ok("");
        r.addProperty("Valor", arred(tarifa + tx + seguro + t.get("Pedagio").getAsDouble()));
        r.addProperty("TxEmbarque", tx > 0 ? "S" : "N");
        r.addProperty("TxSeguro", seguro > 0 ? "S" : "N");
        r.addProperty("VarInt", Math.max(1, e.getQtdPassageiros()));
        return doc(ValorTipoPassageiroDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- sale

    private Object ultimoBPe(UltimoBPeDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(OutDocRetorno.class, sessaoInvalida());
        }
        String serie = e.getSerieBPe() != null && e.getSerieBPe() > 0 ? String.valueOf(e.getSerieBPe()) : e.getSerieNaoFiscal();
        JsonObject r = ok("");
        r.addProperty("VarInt", ultimoNumero.getOrDefault(serie, 0));
        r.addProperty("VarStr", serie);
        // the electronic block's last number, for a POS with a non-fiscal series
        String serieNf = e.getSerieNaoFiscal() == null ? "" : e.getSerieNaoFiscal().trim();
        if (!serieNf.isEmpty() && !serieNf.equals("-1")) {
            JsonArray blocos = new JsonArray();
            blocos.add(ultimoNumero.getOrDefault(serieNf, 0));
            r.add("Integers", blocos);
        }
        return doc(OutDocRetorno.class, r);
    }

    private Object vendaPassagem(String corpo) {
        JsonObject raiz = JsonParser.parseString(corpo).getAsJsonObject();
        JsonElement lista = campo(raiz, "listVendasXmlEnvio");
        List<VendaPassagemDocRetorno> respostas = new ArrayList<>();
        if (lista != null && lista.isJsonObject()) {
            // VendaPassagemDocEnvio shape: {"VendasXmlEnvio": {"ListVendasXmlEnvio": {...}}}
            lista = campo(lista.getAsJsonObject(), "ListVendasXmlEnvio");
        }
        if (lista == null) {
            JsonElement v = campo(raiz, "VendasXmlEnvio");
            lista = v != null && v.isJsonObject() ? campo(v.getAsJsonObject(), "ListVendasXmlEnvio") : null;
        }
        JsonArray vendasEnvio = new JsonArray();
        if (lista != null && lista.isJsonArray()) {
            vendasEnvio = lista.getAsJsonArray();
        } else if (lista != null && lista.isJsonObject()) {
            vendasEnvio.add(lista);
        }
        for (JsonElement el : vendasEnvio) {
            respostas.add(venderUma(el.getAsJsonObject()));
        }
        return respostas;
    }

    private VendaPassagemDocRetorno venderUma(JsonObject env) {
        String sessao = s(env, "IdSessaoOp");
        JsonObject op = operadorDaSessao(sessao);
        if (op == null) {
            return doc(VendaPassagemDocRetorno.class, sessaoInvalida());
        }
        Caixa caixa = caixaAberto(op.get("IdOperador").getAsInt());
        if (caixa == null) {
            return doc(VendaPassagemDocRetorno.class, erro("CAI009", "Não existe caixa aberto para o operador"));
        }
        Viagem v = viagens.get(i(env, "IdViagem", 0));
        if (v == null) {
            return doc(VendaPassagemDocRetorno.class, erro("VIA001", "Viagem " + i(env, "IdViagem", 0) + " não encontrada"));
        }
        int origem = i(env, "IdOrigem", 0);
        int destino = i(env, "IdDestino", 0);
        JsonObject t = trecho(v, origem, destino);
        if (t == null) {
            return doc(VendaPassagemDocRetorno.class, erro("TAR001", "Trecho " + origem + " - " + destino + " não atendido pela viagem"));
        }
        JsonArray pagamentos = campo(env, "PagamentoXml") != null && campo(env, "PagamentoXml").isJsonArray()
                ? campo(env, "PagamentoXml").getAsJsonArray() : new JsonArray();
        JsonArray passagens = campo(env, "PassagemXml") != null && campo(env, "PassagemXml").isJsonArray()
                ? campo(env, "PassagemXml").getAsJsonArray() : new JsonArray();
        JsonArray retorno = new JsonArray();
        String idErroDoc = "";
        String mensagemDoc = "";
        for (JsonElement pe : passagens) {
            JsonObject p = pe.getAsJsonObject();
            int estab = i(p, "IdEstabelecimento", i(env, "IdEstabelecimentoVenda", 0));
            String serie = String.valueOf(s(p, "SerieBloco")).trim();
            int numero = i(p, "NumPassagem", 0);
            if (numero <= 0) {
                numero = ultimoNumero.getOrDefault(serie, 0) + 1;
            }
            if (vendas.containsKey(chaveVenda(estab, serie, numero))) {
                idErroDoc = "VEN078";
                mensagemDoc = "Passagem " + serie + "/" + numero + " já registrada";
                retorno.add(erroPassagem("VEN078", mensagemDoc, serie, numero));
                continue;
            }
            int poltrona = i(p, "Poltrona", 0);
            int[] faixa = faixa(v, origem, destino);
            boolean temPoltrona = poltrona >= 1 && poltrona <= capacidade(v);
            if (temPoltrona && conflito(v, poltrona, faixa, sessao) != null) {
                retorno.add(erroPassagem("VEN010", "Poltrona " + poltrona + " já vendida ou ocupada", serie, numero));
                continue;
            }
            Venda venda = new Venda();
            venda.idEstabelecimento = estab;
            venda.serie = serie;
            venda.numero = numero;
            venda.idViagem = v.id;
            venda.origem = origem;
            venda.destino = destino;
            venda.poltrona = poltrona;
            venda.nome = s(p, "NomeCli");
            venda.documento = s(p, "IdentidadeCli");
            venda.cpf = s(p, "CpfCnpjCli");
            venda.tipoDocumento = i(p, "TipoDocumento", 0);
            venda.tipoPassageiro = i(p, "TipoPassageiro", 0);
            double perc = percentualDesconto(venda.tipoPassageiro);
            venda.tarifa = campo(p, "TarifaVT") != null ? d(p, "TarifaVT") : t.get("Tarifa").getAsDouble();
            venda.desconto = arred(venda.tarifa * perc / 100 + d(env, "Desconto"));
            venda.taxaEmbarque = perc >= 100 || "N".equalsIgnoreCase(s(env, "Embarque")) ? 0 : t.get("TxEmb").getAsDouble();
            venda.seguro = "1".equals(s(env, "Seguro")) || "true".equalsIgnoreCase(s(env, "Seguro")) || "S".equalsIgnoreCase(s(env, "Seguro"))
                    ? t.get("Seguro").getAsDouble() : 0;
            venda.pedagio = t.get("Pedagio").getAsDouble();
            double pago = 0;
            for (JsonElement pg : pagamentos) {
                pago += d(pg.getAsJsonObject(), "ValorPagamento");
                venda.pagamentos.add(pg.getAsJsonObject());
                venda.tipoPgto = i(pg.getAsJsonObject(), "TipoPagamento", 0);
            }
            venda.valorPago = pagamentos.size() > 0 ? arred(pago / Math.max(1, passagens.size()))
                    : arred(venda.tarifa - venda.desconto + venda.taxaEmbarque + venda.seguro + venda.pedagio);
            venda.idCaixa = caixa.id;
            venda.idOperador = op.get("IdOperador").getAsInt();
            LocalDateTime agora = LocalDateTime.now().withNano(0);
            venda.dataVenda = agora.format(ISO);
            venda.horaVenda = agora.format(DateTimeFormatter.ofPattern("HH:mm"));
            vendas.put(chaveVenda(estab, serie, numero), venda);
            ultimoNumero.put(serie, Math.max(ultimoNumero.getOrDefault(serie, 0), numero));
            if (temPoltrona) {
                List<Ocupacao> ocup = v.assentos.computeIfAbsent(poltrona, k -> new ArrayList<>());
                ocup.removeIf(x -> x.venda == null && x.sessao.equals(sessao));
                Ocupacao o = new Ocupacao();
                o.ini = faixa[0];
                o.fim = faixa[1];
                o.sessao = sessao;
                o.venda = venda;
                ocup.add(o);
            }
            int idDesconto = i(env, "IdDesconto", 0);
            if (idDesconto > 0) {
                v.descontosVendidos.merge(idDesconto, 1, Integer::sum);
            }
            auditar(venda.idOperador, "VENDA", "Passagem " + serie + "/" + numero + " viagem " + v.id + " poltrona " + poltrona);
            retorno.add(dadosPassagem(venda, op.get("Nome").getAsString()));
        }
        JsonObject r = passagens.size() == 1 ? ok("Passagem gravada") : ok(retorno.size() + " passagem(ns) processada(s)");
        if (!idErroDoc.isEmpty()) {
            r = erro(idErroDoc, mensagemDoc);
        }
        r.add("ListaPassagem", retorno);
        return doc(VendaPassagemDocRetorno.class, r);
    }

    private static JsonObject erroPassagem(String id, String mensagem, String serie, int numero) {
        JsonObject o = erro(id, mensagem);
        o.addProperty("SerieBloco", serie);
        o.addProperty("NumPassagem", numero);
        return o;
    }

    /** The ticket as the app reads it back (ListaPassagem): route, values, taxes, establishment, payment. */
    private JsonObject dadosPassagem(Venda venda, String operador) {
        Viagem v = viagens.get(venda.idViagem);
        JsonObject linha = v == null ? null : linhas.get(v.idLinha);
        JsonObject ori = localidades.get(venda.origem);
        JsonObject des = localidades.get(venda.destino);
        JsonObject estab = seed.getAsJsonObject("estabelecimento");
        double aliquota = linha == null ? 0 : linha.get("AliquotaICMS").getAsDouble();
        double base = arred(venda.tarifa - venda.desconto + venda.seguro + venda.pedagio);
        double icms = arred(base * aliquota / 100);
        double impostoTotal = arred((venda.valorPago) * seed.get("impostoAproximado").getAsDouble() / 100);
        JsonObject o = ok("");
        o.add("DadosEstabelecimento", estab);
        o.add("DadosEstabEmissor", estab);
        Object[] campos = {
            "NumPassagem", venda.numero, "SerieBloco", venda.serie, "IDEstabelecimento", venda.idEstabelecimento,
            "Agencia", venda.idEstabelecimento, "NomeAgencia", estab.get("NomeFantasia"), "IdEstabelecimentoEmissor", 0,
            "IdViagem", venda.idViagem, "Poltrona", venda.poltrona, "NomeCliente", venda.nome, "DocCliente", venda.documento,
            "CpfCliente", venda.cpf, "TipoDocumento", venda.tipoDocumento, "TipoPassageiro", venda.tipoPassageiro,
            "Origem", ori == null ? "" : ori.get("Descricao"), "Destino", des == null ? "" : des.get("Descricao"),
            "Embarque", ori == null ? "" : ori.get("Descricao"), "Desembarque", des == null ? "" : des.get("Descricao"),
            "CodigoOrigem", venda.origem, "CodigoDestino", venda.destino,
            "UfOrigem", ori == null ? "" : ori.get("Uf"), "UfDestino", des == null ? "" : des.get("Uf"),
            "IdCidadeOrigem", ori == null ? 0 : ori.get("IdCidade"), "IdCidadeDestino", des == null ? 0 : des.get("IdCidade"),
            "DataPartida", v == null ? "" : dataEm(v, venda.origem).atStartOfDay().format(ISO),
            "HoraPartida", v == null ? "" : horaEm(v, venda.origem),
            "DiaSemana", v == null ? "" : dataEm(v, venda.origem).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL,
                    new Locale("pt", "BR")),
            "Plataforma", v == null ? "" : v.dados.get("Plataforma"), "IdVeiculo", v == null ? "" : v.dados.get("IdVeiculo"),
            "TipoCarro", v == null ? "" : tiposVeiculo.get(v.dados.get("IdTipoVeiculo").getAsInt()).get("DescricaoTipoVeiculo"),
            "IdLinha", linha == null ? "" : linha.get("IDLinha"), "NomeLinha", linha == null ? "" : linha.get("Nome"),
            "CodigoLinha", linha == null ? "" : linha.get("CodigoLinha"), "TipoServico", linha == null ? 0 : linha.get("TipoServico"),
            "Operador", operador, "Agente", operador, "DataVenda", venda.dataVenda,
            "ValorTarifa", venda.tarifa, "TaxaEmbarque", venda.taxaEmbarque, "Seguro", venda.seguro, "Pedagio", venda.pedagio,
            "Desconto", venda.desconto, "PercDesconto", percentualDesconto(venda.tipoPassageiro), "Acrescimo", 0, "Outros", 0,
            "ExecessoBagagem", 0, "ValorBruto", arred(venda.tarifa + venda.taxaEmbarque + venda.seguro + venda.pedagio),
            "ValorPago", venda.valorPago, "ValorPgto", venda.valorPago, "ValorPgto2", 0, "ValorRecebido", venda.valorPago,
            "TipoPagamento", venda.tipoPgto, "FormaPgto", formaPgto(venda.tipoPgto), "CreditoDebito", 0, "QtdParcelas", 1,
            "AliquotaIcms", aliquota, "ValorIcms", icms, "BaseIcms", base, "AliquotaLinha", aliquota, "CodigoCst", "00",
            "TotalTributos", impostoTotal, "EmailEmpresa", seed.getAsJsonObject("empresa").get("Email"), "Sac", seed.get("sac"),
            "ChaveBPe", venda.chave, "ChaveBloco", venda.chaveBloco, "Sentindo", v == null ? 1 : v.dados.get("Sentido"),
            "ImpostosAproximados", obj("ImpostoTotal", impostoTotal, "AliquotaNacional", seed.get("impostoAproximado"),
                    "Fonte", "IBPT", "Data", LocalDate.now().toString(), "Tipo", 0)
        };
        JsonObject c = obj(campos);
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static String formaPgto(int tipo) {
        switch (tipo) {
            case 0: return "DINHEIRO";
            case 1: return "VALE TRANSPORTE";
            case 2: return "REQUISICAO";
            case 3: return "CARTAO";
            case 5: return "CORTESIA";
            case 6: return "PIX";
            default: return "OUTROS";
        }
    }

    private Object reimprime(ReimprimePassagemDocEnvio e) {
        JsonObject op = operadorDaSessao(e.getIdSessaoOp());
        if (op == null) {
            return doc(ReimprimePassagemDocRetorno.class, sessaoInvalida());
        }
        Venda v = venda(e.getIdEstabelecimento(), e.getSerieBloco(), e.getNumPassagem());
        if (v == null) {
            return doc(ReimprimePassagemDocRetorno.class, erro("PAS001", "Passagem " + e.getSerieBloco() + "/" + e.getNumPassagem()
                    + " não encontrada"));
        }
        JsonObject r = ok("");
        r.add("PassRetorno", dadosPassagem(v, nomeOperador(v.idOperador)));
        return doc(ReimprimePassagemDocRetorno.class, r);
    }

    private String nomeOperador(int id) {
        JsonObject o = operadores.get(id);
        return o == null ? "" : o.get("Nome").getAsString();
    }

    private Object atualizaDadosBPe(AtualizaDadosBPeDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(OutDocRetorno.class, sessaoInvalida());
        }
        Venda v = venda(e.getIdEstabelecimento(), e.getSerieBloco(), e.getNumPassagem());
        if (v == null) {
            return doc(OutDocRetorno.class, erro("PAS001", "Passagem " + e.getSerieBloco() + "/" + e.getNumPassagem() + " não encontrada"));
        }
        if (e.getChave() != null && !e.getChave().isEmpty()) {
            v.chave = e.getChave();
        }
        if (e.getProtocolo() != null && !e.getProtocolo().isEmpty()) {
            v.protocolo = e.getProtocolo();
        }
        if (e.getCstat() != null) {
            v.cstat = e.getCstat();
        }
        if (e.getXmlBese64() != null && !e.getXmlBese64().isEmpty()) {
            v.xml = new String(Base64.getDecoder().decode(e.getXmlBese64()), StandardCharsets.UTF_8);
        }
        if (e.getDataEmissao() != null && !e.getDataEmissao().isEmpty()) {
            v.dataEmissao = e.getDataEmissao();
        }
        JsonObject r = ok("Dados do BP-e da passagem " + v.serie + "/" + v.numero + " atualizados");
        r.addProperty("VarInt", v.numero);
        return doc(OutDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- BP-e emission service

    static final Map<String, String> UF_IBGE = new HashMap<>();

    static {
        String[] t = {"RO", "11", "AC", "12", "AM", "13", "RR", "14", "PA", "15", "AP", "16", "TO", "17", "MA", "21", "PI", "22", "CE", "23",
            "RN", "24", "PB", "25", "PE", "26", "AL", "27", "SE", "28", "BA", "29", "MG", "31", "ES", "32", "RJ", "33", "SP", "35", "PR", "41",
            "SC", "42", "RS", "43", "MS", "50", "MT", "51", "GO", "52", "DF", "53"};
        for (int k = 0; k < t.length; k += 2) {
            UF_IBGE.put(t[k], t[k + 1]);
        }
    }

    /** Check digit of an access key: modulus 11 with weights 2..9 from the right; 0 or 1 remainder gives 0. */
    static int digitoChave(String chave43) {
        int soma = 0;
        int peso = 2;
        for (int k = chave43.length() - 1; k >= 0; k--) {
            soma += (chave43.charAt(k) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String zeros(String s, int n) {
        String d = digitos(s);
        if (d.length() > n) {
            return d.substring(d.length() - n);
        }
        return "0".repeat(n - d.length()) + d;
    }

    private Object enviarBPe(String corpo) {
        JsonArray partes = JsonParser.parseString(corpo).getAsJsonArray();
        JsonObject bpe = partes.get(0).getAsJsonObject();
        JsonObject empresa = partes.size() > 5 ? partes.get(5).getAsJsonObject() : new JsonObject();
        JsonObject retorno = new JsonObject();
        JsonArray result = new JsonArray();
        retorno.add("result", result);
        Venda v = venda(i(bpe, "IDEstabelecimento", 0), s(bpe, "SerieBloco"), i(bpe, "NumCupom", 0));
        if (v == null) {
            result.add(obj("Cstat", 217, "CstatConsulta", "217", "Mensagem", "Rejeição: passagem " + s(bpe, "SerieBloco") + "/"
                    + s(bpe, "NumCupom") + " não consta na base", "Chave", "", "Protocolo", "", "XML", "", "QrCode", ""));
            return doc(EmissaoBPeRetorno.class, retorno);
        }
        // A sale that already holds a key and a protocol gets them back unchanged. Any other sale
        // on record is authorized at once with cStat 100. The only rejection here is 217, sent
        // earlier for a sale not on record. A real BP-e authorization checks the document's
        // layout, signature and data, and can reject it on any of them. Nothing of the posted BP-e
        // is checked here beyond the few fields read below.
        if (v.chave.isEmpty() || v.protocolo.isEmpty()) {
            boolean contingencia = s(bpe, "JustContingencia") != null && !s(bpe, "JustContingencia").isEmpty();
            String uf = s(empresa, "UFEmpresa") != null ? s(empresa, "UFEmpresa") : seed.getAsJsonObject("estabelecimento").get("Uf").getAsString();
            String cnpj = s(empresa, "CNPJEmpresa") != null ? s(empresa, "CNPJEmpresa")
                    : seed.getAsJsonObject("estabelecimento").get("Cnpj").getAsString();
            LocalDateTime agora = LocalDateTime.now().withNano(0);
            String codigo = zeros(String.valueOf(10000000 + random.nextInt(89999999)), 8);
            String chave43 = UF_IBGE.getOrDefault(uf, "31") + agora.format(DateTimeFormatter.ofPattern("yyMM")) + zeros(cnpj, 14) + "63"
                    + zeros(v.serie, 3) + zeros(String.valueOf(v.numero), 9) + (contingencia ? "2" : "1") + codigo;
            v.chave = chave43 + digitoChave(chave43);
            v.protocolo = "1" + UF_IBGE.getOrDefault(uf, "31") + agora.format(DateTimeFormatter.ofPattern("yy"))
                    + zeros(String.valueOf(proximoProtocolo++), 10);
            v.cstat = 100;
            // Both stamps take the host clock with a fixed offset of -03:00, whatever the host's
            // zone or the emitter's state. A BP-e date carries the emitter's own UTC offset
            // instead.
            v.dataEmissao = agora.format(ISO) + "-03:00";
            v.dataAutorizacao = agora.format(ISO) + "-03:00";
            int ambiente = i(empresa, "AmbienteBPe", 2);
            v.qrCode = seed.get("urlQrCode").getAsString() + "?chBPe=" + v.chave + "&tpAmb=" + ambiente;
            v.xml = xmlBPe(v, bpe, empresa, ambiente);
            auditar(v.idOperador, "BPE", "BP-e " + v.chave + " autorizado, protocolo " + v.protocolo);
        }
        result.add(obj("DataAutorizacao", v.dataAutorizacao, "DataEmissao", v.dataEmissao, "Chave", v.chave, "XML", v.xml,
                "Protocolo", v.protocolo, "Cstat", v.cstat, "Mensagem", "Autorizado o uso do BP-e", "CstatConsulta", String.valueOf(v.cstat),
                "QrCode", v.qrCode));
        return doc(EmissaoBPeRetorno.class, retorno);
    }

    private String xmlBPe(Venda v, JsonObject bpe, JsonObject empresa, int ambiente) {
        // The XML holds only a handful of the BP-e groups and no digital signature. An authorized
        // BP-e XML carries the full layout, signed by the emitter, together with its protocol.
        return "<bpeProc versao=\"1.00\"><BPe><infBPe Id=\"BPe" + v.chave + "\" versao=\"1.00\"><ide><tpAmb>" + ambiente
                + "</tpAmb><mod>63</mod><serie>" + v.serie + "</serie><nBP>" + v.numero + "</nBP><dhEmi>" + v.dataEmissao
                + "</dhEmi></ide><emit><CNPJ>" + digitos(s(empresa, "CNPJEmpresa")) + "</CNPJ><xNome>" + s(empresa, "NomeEmpresa")
                + "</xNome></emit><infPassagem><cLocOrig>" + v.origem + "</cLocOrig><xLocOrig>" + s(bpe, "Embarque")
                + "</xLocOrig><cLocDest>" + v.destino + "</cLocDest><xLocDest>" + s(bpe, "Destino") + "</xLocDest><infPassageiro><xNome>"
                + (v.nome == null ? "" : v.nome) + "</xNome></infPassageiro></infPassagem><infViagem><poltrona>" + v.poltrona
                + "</poltrona></infViagem><infValorBPe><vBP>" + dinheiro(v.tarifa) + "</vBP><vDesconto>" + dinheiro(v.desconto)
                + "</vDesconto><vPgto>" + dinheiro(v.valorPago) + "</vPgto></infValorBPe></infBPe><infBPeSupl><qrCodBPe>"
                + v.qrCode + "</qrCodBPe></infBPeSupl></BPe><protBPe><infProt><chBPe>" + v.chave + "</chBPe><nProt>" + v.protocolo
                + "</nProt><cStat>100</cStat><xMotivo>Autorizado o uso do BP-e</xMotivo></infProt></protBPe></bpeProc>";
    }

    private Object naoEmbarque(NaoEmbarqueDocEnvio e) {
        Venda v = vendaPorChaveBPe(e.getChaveBPe());
        JsonObject r = new JsonObject();
        JsonArray result = new JsonArray();
        r.add("result", result);
        if (v == null || v.protocolo.isEmpty()) {
            result.add(obj("Xml", "", "Descricao", "Rejeição: BP-e não consta na base", "Cstat", "217", "Protocolo", ""));
        } else if (v.dataHoraEmbarque != null) {
            result.add(obj("Xml", "", "Descricao", "Rejeição: passageiro já embarcado", "Cstat", "691", "Protocolo", ""));
        } else {
            if (v.protocoloNaoEmbarque.isEmpty()) {
                v.protocoloNaoEmbarque = "1" + zeros(String.valueOf(proximoProtocolo++), 14);
            }
            // The event is built without a digital signature, event sequence number or event date.
            // A registered BP-e event carries all of them.
            String xml = "<procEventoBPe><evento><infEvento><chBPe>" + v.chave + "</chBPe><tpEvento>110115</tpEvento><xJust>"
                    + e.getMotivo() + "</xJust></infEvento></evento><retEvento><infEvento><cStat>135</cStat><nProt>"
                    + v.protocoloNaoEmbarque + "</nProt></infEvento></retEvento></procEventoBPe>";
            result.add(obj("Xml", xml, "Descricao", "Evento registrado e vinculado ao BP-e", "Cstat", "135",
                    "Protocolo", v.protocoloNaoEmbarque));
        }
        return doc(NaoEmbarqueDocRetorno.class, r);
    }

    private Object emissaoExcesso(EmissaoExcessoBagagemDocEnvio e) {
        Venda v = vendaPorChaveBPe(e.getChaveBPe());
        if (v == null || v.protocolo.isEmpty()) {
            return doc(Result.class, obj("Xml", "", "Descricao", "Rejeição: BP-e não consta na base", "Cstat", "217", "Protocolo", ""));
        }
        String protocolo = "1" + zeros(String.valueOf(proximoProtocolo++), 14);
        // As with the no-show event, this excess-baggage event carries no digital signature,
        // sequence number or event date. A registered BP-e event carries all of them.
        String xml = "<procEventoBPe><evento><infEvento><chBPe>" + v.chave + "</chBPe><tpEvento>110117</tpEvento><detEvento><qBagagem>"
                + e.getVolumeBagagem() + "</qBagagem><vTotBag>" + e.getValorBagagem() + "</vTotBag></detEvento></infEvento></evento>"
                + "<retEvento><infEvento><cStat>135</cStat><nProt>" + protocolo + "</nProt></infEvento></retEvento></procEventoBPe>";
        return doc(Result.class, obj("Xml", xml, "Descricao", "Evento registrado e vinculado ao BP-e", "Cstat", "135", "Protocolo", protocolo));
    }

    // ---------------------------------------------------------------- boarding, no-show, checkout, manifest

    private JsonObject passageiroBPe(Venda v) {
        return obj("IdViagem", v.idViagem, "ChaveBPe", v.chave, "DescOrigem", localidades.get(v.origem).get("Descricao"),
                "DescDestino", localidades.get(v.destino).get("Descricao"), "Poltrona", v.poltrona, "NomePassageiro", v.nome,
                "DocPassageiro", v.documento, "CpfPassageiro", v.cpf, "IdViagemEmbarque", v.idViagemEmbarque, "ChaveBloco", v.chaveBloco);
    }

    private Object listaEmbarque(String sessao, Integer idViagem) {
        if (!sessaoValida(sessao)) {
            return doc(ListaEmbarqueBPeDocRetorno.class, sessaoInvalida());
        }
        JsonArray lista = new JsonArray();
        for (Venda v : vendas.values()) {
            if (idViagem != null && v.idViagem == idViagem && v.dataHoraEmbarque == null && v.protocoloNaoEmbarque.isEmpty()
                    && (!v.chave.isEmpty() || !v.chaveBloco.isEmpty())) {
                lista.add(passageiroBPe(v));
            }
        }
        JsonObject r = ok(lista.size() + " passageiro(s) a embarcar");
        r.add("ListaPassageiroBPe", lista);
        return doc(ListaEmbarqueBPeDocRetorno.class, r);
    }

    private Object atualizaEmbarque(AtualizaEmbarqueBPeDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaEmbarqueBPeDocRetorno.class, sessaoInvalida());
        }
        Venda v = vendaPorChaveBPe(e.getChaveDabpe());
        if (v == null) {
            v = vendaPorChaveBPe(e.getChaveBloco());
        }
        if (v == null) {
            JsonObject r = erro("EMB001", "Passagem não encontrada");
            r.add("ListaPassageiroBPe", new JsonArray());
            return doc(ListaEmbarqueBPeDocRetorno.class, r);
        }
        // a known ticket that cannot board comes back with its passenger and Sucesso false
        JsonObject r;
        if (e.getIdViagem() > 0 && v.idViagem != e.getIdViagem()) {
            r = erro("EMB002", "Passagem de outra viagem (" + v.idViagem + ")");
        } else if (!v.protocoloNaoEmbarque.isEmpty()) {
            r = erro("EMB004", "Passagem com não embarque registrado");
        } else if (v.dataHoraEmbarque != null) {
            r = erro("EMB003", "Passageiro já embarcado em " + v.dataHoraEmbarque);
        } else {
            v.dataHoraEmbarque = agora();
            v.idViagemEmbarque = e.getIdViagemEmbarque() > 0 ? e.getIdViagemEmbarque() : v.idViagem;
            r = ok("Embarque registrado");
        }
        JsonArray lista = new JsonArray();
        lista.add(passageiroBPe(v));
        r.add("ListaPassageiroBPe", lista);
        return doc(ListaEmbarqueBPeDocRetorno.class, r);
    }

    private Object listaNaoEmbarque(ListaEmbarqueNaoEmbarqueDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListaEmbarqueNaoEmbarqueDocRetorno.class, sessaoInvalida());
        }
        JsonObject estab = seed.getAsJsonObject("estabelecimento");
        List<JsonObject> itens = new ArrayList<>();
        List<Venda> origemVendas = new ArrayList<>();
        for (Venda v : vendas.values()) {
            boolean daOrigem = e.getIdOrigem() == null || e.getIdOrigem() <= 0 || v.origem == e.getIdOrigem();
            if (e.getIdViagem() != null && v.idViagem == e.getIdViagem() && daOrigem && !v.checkout) {
                itens.add(obj("Motivo", "", "Protocolo", v.protocolo, "ChaveBPE", v.chave, "IdEstabelecimento", v.idEstabelecimento,
                        "UFEmpresa", estab.get("Uf"), "SerieBloco", v.serie, "CNPJPrincipal", estab.get("Cnpj"),
                        "NumeroSerieCertificado", estab.get("Certificado"), "CNPJEmpresa", estab.get("Cnpj"),
                        "AmbienteBPe", estab.get("AmbienteProducao").getAsBoolean() ? 1 : 2, "NumeroPassagem", v.numero,
                        "ChaveBloco", v.chaveBloco, "Poltrona", v.poltrona, "CodigoOrigem", v.origem, "CodigoDestino", v.destino,
                        "DataHoraEmbarque", v.dataHoraEmbarque, "Origem", localidades.get(v.origem).get("Descricao"),
                        "Destino", localidades.get(v.destino).get("Descricao"), "Nome", v.nome,
                        "ProtocoloNaoEmbarque", v.protocoloNaoEmbarque));
                origemVendas.add(v);
            }
        }
        JsonObject r = ok("");
        JsonArray lista = new JsonArray();
        itens.forEach(lista::add);
        r.add("ListaRegistroEmbarqueNaoEmbarque", lista);
        ListaEmbarqueNaoEmbarqueDocRetorno doc = doc(ListaEmbarqueNaoEmbarqueDocRetorno.class, r);
        // DataHoraEmbarque stays null for a passenger not boarded: that is how the app tells them apart
        for (int k = 0; k < origemVendas.size(); k++) {
            if (origemVendas.get(k).dataHoraEmbarque == null) {
                doc.getListaRegistroEmbarqueNaoEmbarque().get(k).setDataHoraEmbarque(null);
            }
        }
        return doc;
    }

    private Object checkout(CheckoutViagemDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(CheckoutViagemDocRetorno.class, sessaoInvalida());
        }
        Venda v = venda(e.getIdEstabelecimento(), e.getSerieBloco(), e.getNumeroPassagem());
        if (v == null) {
            return doc(CheckoutViagemDocRetorno.class, erro("PAS001", "Passagem " + e.getSerieBloco() + "/" + e.getNumeroPassagem()
                    + " não encontrada"));
        }
        v.checkout = true;
        if (e.getProtoNaoEmbarque() != null && !e.getProtoNaoEmbarque().isEmpty()) {
            v.protocoloNaoEmbarque = e.getProtoNaoEmbarque();
        }
        auditar(v.idOperador, "CHECKOUT", "Passagem " + v.serie + "/" + v.numero + " cstat " + e.getCstat());
        JsonObject r = ok("Checkout da passagem " + v.serie + "/" + v.numero + " registrado");
        r.addProperty("VarInt", v.numero);
        return doc(CheckoutViagemDocRetorno.class, r);
    }

    private Object manifesto(RelManifestoPassageirosDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ManifestoPassageirosDocRetorno.class, sessaoInvalida());
        }
        Viagem via = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        if (via == null) {
            return doc(ManifestoPassageirosDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        JsonArray passageiros = new JsonArray();
        Map<String, int[]> totais = new LinkedHashMap<>();
        for (Venda v : vendas.values()) {
            boolean daOrigem = e.getIdOrigem() == null || e.getIdOrigem() <= 0 || v.origem == e.getIdOrigem();
            if (v.idViagem == via.id && daOrigem) {
                passageiros.add(obj("Nome", v.nome, "Documento", v.documento, "Poltrona", v.poltrona, "Serie", v.serie, "NumPassagem", v.numero,
                        "Embarque", localidades.get(v.origem).get("Descricao"), "Desembarque", localidades.get(v.destino).get("Descricao"),
                        "DataVenda", v.dataVenda, "HoraVenda", v.horaVenda, "ValorPago", v.valorPago, "OperadorVenda", nomeOperador(v.idOperador)));
                totais.computeIfAbsent(v.origem + "/" + v.destino, k -> new int[]{0})[0]++;
            }
        }
        JsonArray tot = new JsonArray();
        if (e.getMapaviagem() != null && e.getMapaviagem() == 1) {
            // Map by stop (Mapaviagem 1): every stop of the route in order, with the boardings, the
            // alightings and the load on board when leaving it.
            int aBordo = 0;
            for (int parada : paradas(via)) {
                int embarques = 0, desembarques = 0;
                for (Venda v : vendas.values()) {
                    if (v.idViagem == via.id) {
                        embarques += v.origem == parada ? 1 : 0;
                        desembarques += v.destino == parada ? 1 : 0;
                    }
                }
                aBordo += embarques - desembarques;
                tot.add(obj("HoraPartida", horaEm(via, parada), "QtdEmbarque", embarques, "QtdDesembarque", desembarques, "Qtd", aBordo,
                        "Plataforma", via.dados.get("Plataforma"), "Localidade", localidades.get(parada).get("Descricao"), "IdLocalidade", parada,
                        "Data", dataEm(via, parada).atStartOfDay().format(ISO)));
            }
            totais.clear();
        }
        for (Map.Entry<String, int[]> t : totais.entrySet()) {
            int o = Integer.parseInt(t.getKey().split("/")[0]);
            int d = Integer.parseInt(t.getKey().split("/")[1]);
            tot.add(obj("HoraPartida", horaEm(via, o), "QtdEmbarque", t.getValue()[0], "QtdDesembarque", 0, "Qtd", t.getValue()[0],
                    "Plataforma", via.dados.get("Plataforma"), "Localidade", localidades.get(o).get("Descricao"), "IdLocalidade", o,
                    "DescDestino", localidades.get(d).get("Descricao"), "IdLocalidadeDestino", d,
                    "Data", dataEm(via, o).atStartOfDay().format(ISO)));
        }
        JsonObject veiculo = veiculos.get(via.dados.get("IdVeiculo").getAsString());
        JsonObject r = ok("");
        r.add("ManifestoPassageiros", obj("Empresa", via.dados.get("Empresa"), "Origem", localidades.get(paradas(via).get(0)).get("Descricao"),
                "Agencia", seed.getAsJsonObject("estabelecimento").get("NomeFantasia"), "Linha", linhas.get(via.idLinha).get("Nome"),
                "Carro", veiculo == null ? "" : veiculo.get("ID_VEICULO"), "TipoVeiculo", via.dados.get("IdTipoVeiculo"),
                "Data", via.data.atStartOfDay().format(ISO), "Hora", via.dados.get("HoraViagem"), "Passageiros", passageiros,
                "TotaisLocalidades", tot));
        return doc(ManifestoPassageirosDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- vouchers

    private JsonObject voucher(JsonObject lib) {
        Venda v = venda(lib.get("IdEstabelecimento").getAsInt(), lib.get("SerieBloco").getAsString(), lib.get("NumPassagem").getAsInt());
        JsonObject linha = null;
        Viagem via = viagens.get(v.idViagem);
        if (via != null) {
            linha = linhas.get(via.idLinha);
        }
        return obj("Passagem", obj("NumeroPassagem", v.numero, "SerieBloco", v.serie, "ValorTarifa", v.tarifa, "TaxaEmbarque", v.taxaEmbarque,
                "CodigoOrigem", v.origem, "CodigoDestino", v.destino, "LocalidadeEmbarque", localidades.get(v.origem).get("Descricao"),
                "LocalidadeDesembarque", localidades.get(v.destino).get("Descricao"), "NumeroPoltrona", v.poltrona, "Seguro", v.seguro,
                "IDCodigoLinha", linha == null ? 0 : linha.get("IDCodigoLinha"), "Situacao", lib.get("Usada").getAsBoolean() ? 1 : 0,
                "Tipo", 0, "IDEstabelecimento", v.idEstabelecimento, "IDEstabelecimentoEmissor", v.idEstabelecimento,
                "DataVenda", v.dataVenda.substring(0, 10), "HoraVenda", v.horaVenda, "Pedagio", v.pedagio, "Desconto", v.desconto,
                "IdViagem", v.idViagem, "Poltrona", v.poltrona, "TipoPgto", v.tipoPgto, "NomeCliente", v.nome, "DocCliente", v.documento,
                "CpfCnpj", v.cpf, "Documento", v.documento, "IdLinha", linha == null ? "" : linha.get("IDLinha"),
                "NomeLinha", linha == null ? "" : linha.get("Nome"), "NomeLocalOrigem", localidades.get(v.origem).get("Descricao"),
                "NomeLocalDestino", localidades.get(v.destino).get("Descricao")));
    }

    private Object retornaLiberacoes(LiberacoesDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(LiberacoesDocRetorno.class, sessaoInvalida());
        }
        JsonArray lista = new JsonArray();
        for (JsonObject lib : liberacoes.values()) {
            boolean porId = e.getIdLiberacao() != null && e.getIdLiberacao() > 0 && lib.get("IdLiberacao").getAsInt() == e.getIdLiberacao();
            boolean porNome = e.getNomeCli() != null && !e.getNomeCli().isEmpty()
                    && lib.get("NomeCli").getAsString().toUpperCase(Locale.ROOT).contains(e.getNomeCli().toUpperCase(Locale.ROOT));
            boolean porDoc = e.getDocumentoCli() != null && !e.getDocumentoCli().isEmpty() && lib.get("DocCli").getAsString().equals(e.getDocumentoCli());
            boolean porCpf = e.getCpfCli() != null && !e.getCpfCli().isEmpty() && digitos(lib.get("CpfCli").getAsString()).equals(digitos(e.getCpfCli()));
            boolean porBusca = e.getBusca() != null && !e.getBusca().isEmpty() && (lib.get("NumPassagem").getAsString().equals(e.getBusca().trim()));
            if (!lib.get("Usada").getAsBoolean() && (porId || porNome || porDoc || porCpf || porBusca)) {
                lista.add(voucher(lib));
            }
        }
        JsonObject r = ok(lista.size() == 0 ? "Nenhuma liberação encontrada" : "");
        r.add("oObj", lista);
        return doc(LiberacoesDocRetorno.class, r);
    }

    private Object gravaLiberacao(GravaLiberacaoDocEnvio e) {
        JsonObject op = operadorDaSessao(e.getIdSessaoOp());
        if (op == null) {
            return doc(GravaLiberacaoDocRetorno.class, sessaoInvalida());
        }
        Viagem via = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        if (via == null) {
            return doc(GravaLiberacaoDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        Caixa caixa = caixaAberto(op.get("IdOperador").getAsInt());
        JsonArray passagens = new JsonArray();
        // the app sends SerieV "@" for a voucher known by its number only
        for (PassagemGravaLiberacao p : e.getPassagemXml() == null ? new ArrayList<PassagemGravaLiberacao>() : e.getPassagemXml()) {
            JsonObject lib = null;
            for (JsonObject l : liberacoes.values()) {
                if (String.valueOf(p.getNumPassagemV()).equals(l.get("NumPassagem").getAsString())
                        && (p.getSerieV() == null || p.getSerieV().isEmpty() || p.getSerieV().equals("@")
                        || p.getSerieV().equals(l.get("SerieBloco").getAsString()))) {
                    lib = l;
                }
            }
            if (lib == null || lib.get("Usada").getAsBoolean()) {
                passagens.add(erroPassagem("LIB001", lib == null ? "Voucher " + p.getNumPassagemV() + " não encontrado"
                        : "Voucher " + p.getNumPassagemV() + " já utilizado", p.getSerieBloco(), p.getNumPassagem() == null ? 0 : p.getNumPassagem()));
                continue;
            }
            Venda original = venda(lib.get("IdEstabelecimento").getAsInt(), lib.get("SerieBloco").getAsString(), lib.get("NumPassagem").getAsInt());
            int origem = e.getIdOrigem() != null && e.getIdOrigem() > 0 ? e.getIdOrigem() : original.origem;
            int destino = e.getIdDestino() != null && e.getIdDestino() > 0 ? e.getIdDestino() : original.destino;
            int poltrona = p.getPoltrona() == null ? 0 : p.getPoltrona();
            int[] faixa = faixa(via, origem, destino);
            if (poltrona >= 1 && poltrona <= capacidade(via) && conflito(via, poltrona, faixa, e.getIdSessaoOp()) != null) {
                passagens.add(erroPassagem("VEN010", "Poltrona " + poltrona + " já vendida ou ocupada", p.getSerieBloco(),
                        p.getNumPassagem() == null ? 0 : p.getNumPassagem()));
                continue;
            }
            Venda v = new Venda();
            v.idEstabelecimento = p.getIdEstabelecimento() == null ? original.idEstabelecimento : p.getIdEstabelecimento();
            v.serie = p.getSerieBloco() == null ? original.serie : p.getSerieBloco().trim();
            v.numero = p.getNumPassagem() != null && p.getNumPassagem() > 0 ? p.getNumPassagem() : ultimoNumero.getOrDefault(v.serie, 0) + 1;
            v.idViagem = via.id;
            v.origem = origem;
            v.destino = destino;
            v.poltrona = poltrona;
            v.nome = p.getNomeCli() != null && !p.getNomeCli().isEmpty() ? p.getNomeCli() : original.nome;
            v.documento = p.getIdentidadeCli() != null && !p.getIdentidadeCli().isEmpty() ? p.getIdentidadeCli() : original.documento;
            v.cpf = p.getCpfCnpjCli() != null && !p.getCpfCnpjCli().isEmpty() ? p.getCpfCnpjCli() : original.cpf;
            v.tipoDocumento = p.getTipoDocumento() == null ? 0 : p.getTipoDocumento();
            v.tarifa = original.tarifa;
            v.taxaEmbarque = original.taxaEmbarque;
            v.valorPago = original.valorPago;
            v.tipoPgto = original.tipoPgto;
            v.idCaixa = caixa == null ? 0 : caixa.id;
            v.idOperador = op.get("IdOperador").getAsInt();
            v.dataVenda = agora();
            v.horaVenda = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            vendas.put(chaveVenda(v.idEstabelecimento, v.serie, v.numero), v);
            ultimoNumero.put(v.serie, Math.max(ultimoNumero.getOrDefault(v.serie, 0), v.numero));
            if (poltrona >= 1 && poltrona <= capacidade(via)) {
                List<Ocupacao> ocup = via.assentos.computeIfAbsent(poltrona, k -> new ArrayList<>());
                ocup.removeIf(x -> x.venda == null && x.sessao.equals(e.getIdSessaoOp()));
                Ocupacao o = new Ocupacao();
                o.ini = faixa[0];
                o.fim = faixa[1];
                o.sessao = e.getIdSessaoOp();
                o.venda = v;
                ocup.add(o);
            }
            lib.addProperty("Usada", true);
            auditar(v.idOperador, "LIBERACAO", "Voucher " + original.serie + "/" + original.numero + " marcado como " + v.serie + "/" + v.numero);
            passagens.add(dadosPassagem(v, op.get("Nome").getAsString()));
        }
        // the app takes an empty Mensagem as success
        String falha = "";
        for (JsonElement p : passagens) {
            if (!p.getAsJsonObject().get("IdErro").getAsString().isEmpty()) {
                falha = p.getAsJsonObject().get("Mensagem").getAsString();
            }
        }
        JsonObject r = falha.isEmpty() ? ok("") : erro("LIB002", falha);
        r.add("Passagens", passagens);
        return doc(GravaLiberacaoDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- excess baggage

    private Object verificaExcesso(VerificaPassagemExcessoBagagemDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(VerificaPassagemExcessoBagagemDocRetorno.class, sessaoInvalida());
        }
        Integer numero;
        try {
            numero = Integer.valueOf(e.getNumPassagem().trim());
        } catch (RuntimeException x) {
            numero = null;
        }
        Venda v = venda(e.getIdEstabelecimento(), e.getSerieBloco(), numero);
        if (v == null) {
            return doc(VerificaPassagemExcessoBagagemDocRetorno.class, erro("PAS001", "Passagem " + e.getSerieBloco() + "/"
                    + e.getNumPassagem() + " não encontrada"));
        }
        if (v.protocolo.isEmpty()) {
            return doc(VerificaPassagemExcessoBagagemDocRetorno.class, erro("EXC001", "Passagem sem BP-e autorizado"));
        }
        JsonObject estab = seed.getAsJsonObject("estabelecimento");
        JsonObject r = ok("");
        r.add("PassRetorno", dadosPassagem(v, nomeOperador(v.idOperador)));
        Object[] c = {"Protocolo", v.protocolo, "ChaveBPE", v.chave, "UFEmpresa", estab.get("Uf"), "CNPJPrincipal", estab.get("Cnpj"),
            "NumeroSerieCertificado", estab.get("Certificado"), "CNPJEmpresa", estab.get("Cnpj"),
            "AmbienteBPe", estab.get("AmbienteProducao").getAsBoolean() ? 1 : 2, "NumeroPassagem", v.numero, "SerieBloco", v.serie,
            "IdEstabelecimento", v.idEstabelecimento, "Poltrona", v.poltrona, "CodigoOrigem", v.origem, "CodigoDestino", v.destino,
            "Origem", localidades.get(v.origem).get("Descricao"), "Destino", localidades.get(v.destino).get("Descricao"), "Nome", v.nome,
            "DataHoraEmbarque", v.dataHoraEmbarque, "ProtocoloNaoEmbarque", v.protocoloNaoEmbarque};
        for (Map.Entry<String, JsonElement> x : obj(c).entrySet()) {
            r.add(x.getKey(), x.getValue());
        }
        return doc(VerificaPassagemExcessoBagagemDocRetorno.class, r);
    }

    private Object atualizaXmlExcesso(AtualizaXmlExcessoBagagemDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(OutDocRetorno.class, sessaoInvalida());
        }
        IObjExcessoBagagem x = e.getIObj();
        Venda v = x == null ? null : vendaPorChaveBPe(x.getChaveBPe());
        if (v == null && x != null) {
            v = venda(x.getIdEstabeleciemnto(), x.getSerie(), x.getNumPassagem());
        }
        if (v == null) {
            return doc(OutDocRetorno.class, erro("PAS001", "Passagem do excesso de bagagem não encontrada"));
        }
        int id = excessos.size() + 1;
        excessos.add(obj("IdExcesso", id, "Serie", v.serie, "NumPassagem", v.numero, "ChaveBPe", v.chave, "XmlBPe", x.getXmlBPe()));
        auditar(operadorDaSessao(e.getIdSessaoOp()).get("IdOperador").getAsInt(), "EXCESSO", "Excesso " + id + " da passagem "
                + v.serie + "/" + v.numero);
        JsonObject r = ok("Excesso de bagagem " + id + " gravado");
        r.addProperty("VarInt", id);
        return doc(OutDocRetorno.class, r);
    }

    // ---------------------------------------------------------------- vehicles, drivers, trip changes, audit

    private Object listarVeiculos(ListarVeiculosDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListarVeiculosDocRetorno.class, sessaoInvalida());
        }
        JsonArray lista = new JsonArray();
        veiculos.values().forEach(lista::add);
        JsonObject r = ok("");
        r.add("oObj", lista);
        return doc(ListarVeiculosDocRetorno.class, r);
    }

    private Object listarOperadores(ListarOperadoresDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(ListarOperadoresDocRetorno.class, sessaoInvalida());
        }
        // CondicaoWhere may ask for drivers only ("MOTORISTA = 1")
        String cond = e.getCondicaoWhere() == null ? "" : e.getCondicaoWhere().toUpperCase(Locale.ROOT).replace(" ", "");
        JsonArray lista = new JsonArray();
        for (JsonObject o : operadores.values()) {
            if (!cond.contains("MOTORISTA=1") || o.get("Motorista").getAsInt() == 1) {
                lista.add(obj("NOME", o.get("Nome"), "ID_OPERADOR", o.get("IdOperador"), "Motorista", o.get("Motorista"),
                        "Filial", o.get("Filial"), "Empresa", o.get("Empresa")));
            }
        }
        JsonObject r = ok("");
        r.add("oObj", lista);
        return doc(ListarOperadoresDocRetorno.class, r);
    }

    private Object alterarVeiculo(AlterarVeiculoDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(AlterarVeiculoDocRetorno.class, sessaoInvalida());
        }
        Viagem v = e.getIdViagem() == null ? null : viagens.get(e.getIdViagem());
        JsonObject veiculo = e.getIdVeiculo() == null ? null : veiculos.get(e.getIdVeiculo().trim());
        if (v == null) {
            return doc(AlterarVeiculoDocRetorno.class, erro("VIA001", "Viagem " + e.getIdViagem() + " não encontrada"));
        }
        if (veiculo == null) {
            return doc(AlterarVeiculoDocRetorno.class, erro("VEI001", "Veículo " + e.getIdVeiculo() + " não cadastrado"));
        }
        v.dados.addProperty("IdVeiculo", veiculo.get("ID_VEICULO").getAsString());
        v.dados.addProperty("IdTipoVeiculo", e.getIdTipoVeiculo() != null && e.getIdTipoVeiculo() > 0 ? e.getIdTipoVeiculo()
                : veiculo.get("ID_TIPO_VEICULO").getAsInt());
        auditar(operadorDaSessao(e.getIdSessaoOp()).get("IdOperador").getAsInt(), "VIAGEM", "Viagem " + v.id + " veículo " + e.getIdVeiculo());
        return doc(AlterarVeiculoDocRetorno.class, ok("Veículo da viagem " + v.id + " alterado para " + veiculo.get("PLACA").getAsString()));
    }

    private <T> Object alterarViagem(String sessao, Integer idViagem, String campo, String valor, Class<T> classe) {
        if (!sessaoValida(sessao)) {
            return doc(classe, sessaoInvalida());
        }
        Viagem v = idViagem == null ? null : viagens.get(idViagem);
        if (v == null) {
            return doc(classe, erro("VIA001", "Viagem " + idViagem + " não encontrada"));
        }
        if (valor == null || valor.trim().isEmpty()) {
            return doc(classe, erro("VIA002", campo + " não informado"));
        }
        v.dados.addProperty(campo, valor.trim());
        auditar(operadorDaSessao(sessao).get("IdOperador").getAsInt(), "VIAGEM", "Viagem " + v.id + " " + campo + " " + valor);
        return doc(classe, ok(campo + " da viagem " + v.id + " alterado para " + valor.trim()));
    }

    private void auditar(int idOperador, String tabela, String registro) {
        logAudit.add(obj("IdLog", logAudit.size() + 1, "IdOperador", idOperador, "DataHora", agora(), "Tabela", tabela,
                "Record", registro, "Sistema", "RETAGUARDA"));
    }

    private Object logAudit(LogAuditDocEnvio e) {
        if (!sessaoValida(e.getIdSessaoOp())) {
            return doc(LogAuditDocRetorno.class, sessaoInvalida());
        }
        IObjLog l = e.getIObj();
        if (l == null) {
            return doc(LogAuditDocRetorno.class, erro("LOG010", "Registro de auditoria vazio"));
        }
        logAudit.add(obj("IdLog", logAudit.size() + 1, "Tipo", l.getTipo(), "Sistema", l.getSistema(), "IdOperador", l.getIdOperador(),
                "DataHora", l.getDataHora() != null ? l.getDataHora() : agora(), "Tabela", l.getTabela(), "Identificador", l.getIdentificador(),
                "Record", l.getRecord(), "NomeOperador", l.getNomeOperador()));
        return doc(LogAuditDocRetorno.class, ok("Log " + logAudit.size() + " gravado"));
    }

    /** A cash register as the back office keeps it (Aberto, ValorFechamento, Lancamentos), or null. */
    public synchronized JsonObject getCaixa(int id) {
        Caixa c = caixas.get(id);
        if (c == null) {
            return null;
        }
        JsonArray lancamentos = new JsonArray();
        c.lancamentos.forEach(lancamentos::add);
        JsonObject r = obj("IdCaixa", c.id, "IdOperador", c.idOperador, "Aberto", c.aberto, "ValorFechamento", c.valorFechamento);
        r.add("Lancamentos", lancamentos);
        r.add("Reimpressoes", c.reimpressoes);
        return r;
    }

    /** The sales recorded so far, one per ticket: serie, numero, viagem, poltrona, passenger, payment type and the BP-e key/protocol. */
    public synchronized List<JsonObject> getVendas() {
        List<JsonObject> r = new ArrayList<>();
        for (Venda v : vendas.values()) {
            r.add(obj("Serie", v.serie, "NumPassagem", v.numero, "IdViagem", v.idViagem, "Poltrona", v.poltrona, "NomeCliente", v.nome,
                    "TipoDocumento", v.tipoDocumento, "Documento", v.documento, "CpfCliente", v.cpf, "TipoPgto", v.tipoPgto, "ValorPago", v.valorPago, "Chave", v.chave, "Protocolo", v.protocolo));
        }
        return r;
    }

    /** Another POS holds the seat over the whole trip: a sale of that seat from here is refused (VEN010). */
    public synchronized void ocupaPoltrona(int idViagem, int poltrona) {
        Viagem v = viagens.get(idViagem);
        Ocupacao o = new Ocupacao();
        o.ini = 0;
        o.fim = paradas(v).size() - 1;
        o.sessao = "outro-pos";
        v.assentos.computeIfAbsent(poltrona, k -> new ArrayList<>()).add(o);
    }

    /** The audit log as recorded so far (the entries of LogAudit and the server's own events). */
    public synchronized List<JsonObject> getLogAudit() {
        return new ArrayList<>(logAudit);
    }
}
