package retaguarda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ControleCaixaService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.LinhaService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.OperadorService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PartidasService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PoltronaService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ServicoImpressao;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AbrirCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaLinhaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaPartidasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LoginDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.RetornaPoltronasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificaPoltronaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificarCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.AbrirCaixaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.BPeDadosEmissao;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.EmissaoBPeRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinhaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPartidasDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagensDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OperadorDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaXmlRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.RetornaPoltronasDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VerificarCaixaDocRetorno;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's own Retrofit interfaces against the back-office stand-in, on the URL contract
 * url + cliente + "/" + TipoWebService name + "/" (and urlEmissaoBPe + TipoWebServiceBpe name + "/").
 */
@RunWith(RobolectricTestRunner.class) // Retrofit reads android.os.Build, which needs the Android runtime
public class RetaguardaContratoTest {

    private ServidorRetaguarda servidor;
    private final Gson gson = new Gson();

    @Before
    public void iniciar() throws Exception {
        servidor = ServidorRetaguarda.start(0);
    }

    @After
    public void parar() {
        servidor.stop();
    }

    private <T> T servico(String tipoWebService, Class<T> interfaceServico) {
        String url = "http://127.0.0.1:" + servidor.getPort() + "/";
        return new Retrofit.Builder()
                .baseUrl(url + servidor.getCliente() + "/" + tipoWebService + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(interfaceServico);
    }

    private ServicoImpressao emissao() {
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + servidor.getPort() + "/bpe/ENVIAR_BPE/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ServicoImpressao.class);
    }

    private OperadorDocRetorno login(String nome, String senha) throws Exception {
        LoginDocEnvio envio = new LoginDocEnvio();
        envio.setNome(nome);
        envio.setSenha(senha);
        envio.setCliente(servidor.getCliente());
        return gson.fromJson(servico("LOGIN", OperadorService.class).efetuaLogin(envio).execute().body(), OperadorDocRetorno.class);
    }

    @Test
    public void loginAberturaDeCaixaLinhasEViagens() throws Exception {
        OperadorDocRetorno recusado = login("ANA", "errada");
        assertFalse(recusado.getIdErro().isEmpty());
        assertEquals("", recusado.getIdSessaoOp());

        OperadorDocRetorno operador = login("ANA", "1234");
        assertEquals("", operador.getIdErro());
        assertTrue(operador.getIdSessaoOp().length() > 0);
        assertEquals(1, (int) operador.getEstabelecimentoXml().getIDEstabelecimento());

        ControleCaixaService caixa = servico("CONTROLE_CAIXA", ControleCaixaService.class);
        VerificarCaixaDocEnvio verificar = new VerificarCaixaDocEnvio();
        verificar.setIdSessaoOp(operador.getIdSessaoOp());
        verificar.setIdOperador(operador.getIdOperador());
        assertEquals("CAI009", gson.fromJson(caixa.verificarCaixa(verificar).execute().body(), VerificarCaixaDocRetorno.class).getIdErro());

        AbrirCaixaDocEnvio abrir = new AbrirCaixaDocEnvio();
        abrir.setIdSessaoOp(operador.getIdSessaoOp());
        abrir.setIdOperador(operador.getIdOperador());
        abrir.setMaquina("1SN01");
        abrir.setValorAbertura(0.0);
        AbrirCaixaDocRetorno aberto = gson.fromJson(caixa.abrirCaixa(abrir).execute().body(), AbrirCaixaDocRetorno.class);
        assertEquals("", aberto.getIdErro());

        VerificarCaixaDocEnvio outraVez = new VerificarCaixaDocEnvio();
        outraVez.setIdSessaoOp(operador.getIdSessaoOp());
        outraVez.setIdOperador(operador.getIdOperador());
        VerificarCaixaDocRetorno verificado = gson.fromJson(caixa.verificarCaixa(outraVez).execute().body(), VerificarCaixaDocRetorno.class);
        assertEquals("", verificado.getIdErro());
        assertEquals(aberto.getIdCaixa(), verificado.getIdCaixa());
        assertEquals("1SN01", verificado.getMaquina());

        ListaLinhaDocEnvio linhas = new ListaLinhaDocEnvio();
        linhas.setIdSessaoOp(operador.getIdSessaoOp());
        ListaLinhaDocRetorno listaLinhas = gson.fromJson(servico("LINHA", LinhaService.class).Linhas(linhas).execute().body(),
                ListaLinhaDocRetorno.class);
        assertEquals(2, listaLinhas.getOObj().size());

        ListaViagemDocEnvio viagens = new ListaViagemDocEnvio();
        viagens.setIdSessaoOp(operador.getIdSessaoOp());
        viagens.setIdCodigoLinha(listaLinhas.getOObj().get(0).getIDCodigoLinha());
        viagens.setDataViagem(new Date());
        ListaViagensDocRetorno listaViagens = gson.fromJson(servico("PARTIDAS", PartidasService.class).retornaViagens(viagens).execute().body(),
                ListaViagensDocRetorno.class);
        assertEquals(1, listaViagens.getListaViagens().size());
        ListaViagen viagem = listaViagens.getListaViagens().get(0);
        assertEquals(listaLinhas.getOObj().get(0).getIDCodigoLinha(), viagem.getLinha().getIDCodigoLinha());
        assertEquals(3, viagem.getPartidas().size());
    }

    @Test
    public void poltronaMarcadaVendaGravadaEBPeEmitido() throws Exception {
        OperadorDocRetorno ana = login("ANA", "1234");
        OperadorDocRetorno bruno = login("BRUNO", "4321");
        AbrirCaixaDocEnvio abrir = new AbrirCaixaDocEnvio();
        abrir.setIdSessaoOp(ana.getIdSessaoOp());
        abrir.setIdOperador(ana.getIdOperador());
        abrir.setMaquina("1SN01");
        servico("CONTROLE_CAIXA", ControleCaixaService.class).abrirCaixa(abrir).execute();

        ListaPartidasDocEnvio trechos = new ListaPartidasDocEnvio();
        trechos.setIdSessaoOp(ana.getIdSessaoOp());
        trechos.setIdViagem(5001);
        ListaPartidasDocRetorno partidas = gson.fromJson(servico("PARTIDAS", PartidasService.class).retornaPartidas(trechos).execute().body(),
                ListaPartidasDocRetorno.class);
        assertEquals(32.50, partidas.getListaPartidasViagem().get(0).getTarifas().getValorTarifa(), 0.001);

        PoltronaService poltronas = servico("CONTROLEPOLTRONA", PoltronaService.class);
        VerificaPoltronaDocEnvio marcar = new VerificaPoltronaDocEnvio();
        marcar.setIdSessaoOp(ana.getIdSessaoOp());
        marcar.setIdViagem(5001);
        marcar.setIdPoltrona(7);
        marcar.setIdLocOrigem(100);
        marcar.setIdLocdestino(101);
        marcar.setBloqueia(1);
        assertTrue(gson.fromJson(poltronas.VerificaPoltrona(marcar).execute().body(), PoltronaDocRetorno.class).getMarcada());
        marcar.setIdSessaoOp(bruno.getIdSessaoOp());
        PoltronaDocRetorno recusada = gson.fromJson(poltronas.VerificaPoltrona(marcar).execute().body(), PoltronaDocRetorno.class);
        assertFalse(recusada.getMarcada());
        assertFalse(recusada.getMensagem().isEmpty());

        String venda = "{\"listVendasXmlEnvio\":[{\"IdSessaoOp\":\"" + ana.getIdSessaoOp() + "\",\"IdEstabelecimentoVenda\":1,"
                + "\"IdViagem\":5001,\"HoraPartida\":\"23:30\",\"IdOrigem\":100,\"IdDestino\":101,\"IdCaixa\":1,"
                + "\"PassagemXml\":[{\"IdEstabelecimento\":1,\"SerieBloco\":1,\"NumPassagem\":1001,\"Poltrona\":7,"
                + "\"NomeCli\":\"JOAO PEREIRA\",\"TipoDocumento\":1,\"IdentidadeCli\":\"MG998877\",\"CpfCnpjCli\":\"52998224725\","
                + "\"TipoPassageiro\":0}],"
                + "\"PagamentoXml\":[{\"DataPagamento\":\"2026-01-01\",\"TipoPagamento\":0,\"ValorPagamento\":39.8}],\"BPe\":\"1\"}]}";
        VendaPassagemService vendas = servico("VENDAPASSAGEM", VendaPassagemService.class);
        List<VendaPassagemDocRetorno> docs = gson.fromJson(vendas.VendaPassagem(venda).execute().body(),
                new TypeToken<List<VendaPassagemDocRetorno>>() { }.getType());
        VendaPassagemDocRetorno doc = docs.get(0);
        assertEquals("", doc.getIdErro());
        ListaPassagem passagem = doc.getListaPassagem().get(0);
        assertEquals("", passagem.getIdErro());
        assertEquals(1001, (int) passagem.getNumPassagem());
        assertEquals("SETE LAGOAS", passagem.getDestino());

        RetornaPoltronasDocEnvio mapa = new RetornaPoltronasDocEnvio();
        mapa.setIdSessaoOp(bruno.getIdSessaoOp());
        mapa.setIdViagem(5001);
        mapa.setIdLocOrigem(100);
        mapa.setIdLocdestino(102);
        RetornaPoltronasDocRetorno assentos = gson.fromJson(poltronas.RetornaPoltronas(mapa).execute().body(), RetornaPoltronasDocRetorno.class);
        PoltronaXmlRetorno sete = assentos.getLaypoltronaXml().getPoltronaXmlRetorno().get(6);
        assertEquals(7, (int) sete.getNumeroPoltrona());
        assertEquals(1, (int) sete.getSituacao());

        String bpe = "[{\"NumCupom\":1001,\"SerieBloco\":\"1\",\"IDEstabelecimento\":1,\"Embarque\":\"BELO HORIZONTE\","
                + "\"Destino\":\"SETE LAGOAS\",\"JustContingencia\":\"\"},{\"Passo\":1},{},{},{},"
                + "{\"NomeEmpresa\":\"Serra Azul\",\"CNPJEmpresa\":\"12345678000195\",\"UFEmpresa\":\"MG\",\"AmbienteBPe\":2},{},{},{}]";
        EmissaoBPeRetorno emissao = gson.fromJson(emissao().EnviarBPe(bpe).execute().body(), EmissaoBPeRetorno.class);
        BPeDadosEmissao dados = emissao.getBPeDadosEmissao().get(0);
        assertEquals(100, dados.getCstat());
        assertEquals(44, dados.getChave().length());
        assertEquals(ServidorRetaguarda.digitoChave(dados.getChave().substring(0, 43)), dados.getChave().charAt(43) - '0');
        assertTrue(dados.getChave().startsWith("31"));
        assertTrue(dados.getQrCode().contains(dados.getChave()));
        assertFalse(dados.getProtocolo().isEmpty());
    }
}
