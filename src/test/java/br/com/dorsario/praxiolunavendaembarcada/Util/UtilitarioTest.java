/*
 * Exercises Utilitario's static helpers against Robolectric's Application. It covers Retrofit URLs
 * built from the default SharedPreferences, the register's opening time through CaixaDAO, and date
 * parsing. It also covers device and payment types read from settings switches, passenger checks,
 * money, text and date formatting, the repeated-click guard, the printable ticket joined with its
 * establishment, and the toll per passenger type. Preferences are written with commit, which is
 * synchronous, so the helper called next already reads the new values.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Caixa;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ControleCaixaService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.OperadorService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ServicoImpressao;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LoginDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificarCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.DadosEstabelecimento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;

import android.app.Activity;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class UtilitarioTest {

    /**
     * Robolectric's Application, the Context every helper and DAO in these tests receives.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new editor on each call: callers chain their puts and commit, or nothing is stored.
     */
    private static SharedPreferences.Editor configuracoes() {
        return PreferenceManager.getDefaultSharedPreferences(app()).edit();
    }

    // Back-office contract: <url>/<cliente>/<kind>/ + the interface's path; BP-e service
    // <urlEmissaoBPe>/<kind>/ + path.
    @Test
    public void urlsDosServicosMontadasDasConfiguracoes() {
        // The back-office url has no trailing slash and the BP-e url already ends in one; both
        // must come out with exactly one slash before the next segment.
        configuracoes().putString("url", "http://127.0.0.1:8085").putString("cliente", "cli")
                .putString("urlEmissaoBPe", "http://127.0.0.1:8086/bpe/").commit();

        // request() only builds the OkHttp request from the Retrofit interface, so the URL is
        // checked without any network call.
        assertEquals("http://127.0.0.1:8085/cli/LOGIN/EfetuaLogin",
                Utilitario.ObterRetrofitServico(app(), TipoWebService.LOGIN).create(OperadorService.class)
                        .efetuaLogin(new LoginDocEnvio()).request().url().toString());
        // A non-empty third argument replaces the configured url (port 9000 instead of 8085) but
        // keeps the cliente segment and the kind.
        assertEquals("http://127.0.0.1:9000/cli/CONTROLE_CAIXA/verificarCaixa",
                Utilitario.ObterRetrofitServico(app(), TipoWebService.CONTROLE_CAIXA, "http://127.0.0.1:9000/").create(ControleCaixaService.class)
                        .verificarCaixa(new VerificarCaixaDocEnvio()).request().url().toString());
        // An empty override falls back to the configured url, checked here on the base URL alone.
        assertEquals("http://127.0.0.1:8085/cli/CONTROLE_CAIXA/",
                Utilitario.ObterRetrofitServico(app(), TipoWebService.CONTROLE_CAIXA, "").baseUrl().toString());
        // The BP-e kind uses neither url nor cliente: it is urlEmissaoBPe, then ENVIAR_BPE, then
        // the method's path.
        assertEquals("http://127.0.0.1:8086/bpe/ENVIAR_BPE/EnviarBPe",
                Utilitario.ObterRetrofitServico(app(), TipoWebServiceBpe.ENVIAR_BPE).create(ServicoImpressao.class)
                        .EnviarBPe("[]").request().url().toString());
    }

    // The register opened now (LoginActivity) must not count as opened in the future
    // (MainActivity.InicioListaViagem, SelectLocalidadeFragment).
    @Test
    public void caixaAbertoAgoraNaoFicaNoFuturo() {
        // Truncated to whole seconds because the parsed text carries no milliseconds: for example
        // 12:00:00.750 becomes 12:00:00.000, so an opening in that same second still meets the
        // lower bound.
        long antes = System.currentTimeMillis() / 1000 * 1000;
        Caixa caixa = new Caixa();
        caixa.setIdCaixa(5);
        caixa.setIdOperador(1);
        caixa.setNomeOperador("ANA");
        caixa.setDataAbertura(Utilitario.DataHoraAtualSemFuso());
        CaixaDAO dao = new CaixaDAO(app());
        dao.salvarCaixa(caixa);

        // Parsed with the zoned pattern the screens use; if the stored text and that pattern
        // disagreed on the offset, the date would land hours away and one of the two bounds below
        // would fail.
        Date abertura = Utilitario.FormataStringDate(dao.RetornaCaixa(5).getDataAbertura(), "yyyy-MM-dd'T'HH:mm:ssZ");
        assertNotNull(abertura);
        assertFalse(abertura.after(new Date()));
        assertTrue(abertura.getTime() >= antes);
    }

    @Test
    public void datasComFusoSemFusoEPadrao() {
        Date comFuso = Utilitario.FormataStringDate("2026-12-17T08:00:00-0300", "yyyy-MM-dd'T'HH:mm:ssZ");
        Date comDoisPontos = Utilitario.FormataStringDate("2026-12-17T08:00:00-03:00", "yyyy-MM-dd'T'HH:mm:ssZ");
        // Both offset spellings must parse to the same instant.
        assertEquals(comFuso, comDoisPontos);
        // 08:00 at three hours behind UTC is 11:00Z, so the literal Z is read as a zero offset.
        assertEquals(Utilitario.FormataStringDate("2026-12-17T11:00:00Z", "yyyy-MM-dd'T'HH:mm:ssZ"), comFuso);
        // "" is the yyyyMMddHHmmss of the stored travel date plus "000000".
        assertEquals(Utilitario.FormataStringDate("2026-12-24T00:00:00", "yyyy-MM-dd'T'HH:mm:ssZ"),
                Utilitario.FormataStringDate("20261224" + "000000", ""));
        // Text that does not match returns null instead of throwing.
        assertNull(Utilitario.FormataStringDate("ontem", "yyyy-MM-dd"));
        // DataHoraAtual(true) ends in the offset without a colon, which callers turn into -03:00.
        assertTrue(Utilitario.DataHoraAtual(true).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d{4}"));
    }

    // Device type from the settings switches, read through the Application's context.
    @Test
    public void tipoDeDispositivoPelasChaves() {
        // With no switch set, the helper answers -1.
        assertEquals(-1, Utilitario.ObterTipoDispositivo(app()));
        // The order of the keys matters: each key's index is the type code the helper must return,
        // from 0 to 9.
        String[] chaves = {"switch_bematech", "switch_alvonia", "switch_smartphone", "switch_ingenico", "switch_cielolio",
                "switch_getnet", "switch_pagseguro", "switch_stone", "switch_safra_sdk", "switch_stone_sdk"};
        // Each pass writes every key, with only key i true, so a switch turned on in an earlier
        // pass never lingers.
        for (int i = 0; i < chaves.length; i++) {
            SharedPreferences.Editor editor = configuracoes();
            for (String chave : chaves) {
                editor.putBoolean(chave, chave.equals(chaves[i]));
            }
            editor.commit();
            // The key is the assertion message, naming the switch that gave the wrong code.
            assertEquals(chaves[i], i, Utilitario.ObterTipoDispositivo(app()));
        }
    }

    @Test
    public void impressoraBluetoothEPagamentoSafra() {
        // Bluetooth printer: -1 with no switch, 1 and 2 for the two named models, 0 for the
        // generic one; each step turns the previous switch off so only one is on.
        assertEquals(-1, Utilitario.ObterTipoDispositivoBluetooth(app()));
        configuracoes().putBoolean("switch_tellevia", true).commit();
        assertEquals(1, Utilitario.ObterTipoDispositivoBluetooth(app()));
        configuracoes().putBoolean("switch_tellevia", false).putBoolean("switch_leopardoA8", true).commit();
        assertEquals(2, Utilitario.ObterTipoDispositivoBluetooth(app()));
        configuracoes().putBoolean("switch_leopardoA8", false).putBoolean("switch_generico", true).commit();
        assertEquals(0, Utilitario.ObterTipoDispositivoBluetooth(app()));

        // Card payment is 1 by default and 2 once its switch is on.
        assertEquals(1, Utilitario.ObterTipoPagamentoCartao(app()));
        configuracoes().putBoolean("switch_safra", true).commit();
        assertEquals(2, Utilitario.ObterTipoPagamentoCartao(app()));
    }

    // Passenger checks (PassagemVenda.VerificaPassageiros).
    @Test
    public void validacaoDeCpfDocumentoENome() {
        // Accepted both masked and as bare digits, so the mask is stripped before the check digits
        // are computed.
        assertTrue(Utilitario.validaCPF("529.982.247-25"));
        assertTrue(Utilitario.validaCPF("52998224725"));
        // Changing the last digit breaks the second check digit.
        assertFalse(Utilitario.validaCPF("529.982.247-24"));
        // Eleven equal digits satisfy the check-digit arithmetic, so they must be refused by a
        // separate rule.
        assertFalse(Utilitario.validaCPF("111.111.111-11"));
        // Ten digits are refused for their length.
        assertFalse(Utilitario.validaCPF("5299822472"));

        // validaDocumento and validaNome answer true for what must be refused.
        assertFalse(Utilitario.validaDocumento("MG-12.345.678"));
        // Text made only of digits, or only of dashes, gives true; the text with letters and dots
        // above gives false.
        assertTrue(Utilitario.validaDocumento("0000000"));
        assertTrue(Utilitario.validaDocumento("123456789"));
        assertTrue(Utilitario.validaDocumento("--"));

        // Accents and an apostrophe give false here, while a digit or a repeated letter give true.
        assertFalse(Utilitario.validaNome("Maria D'Ávila Sá"));
        assertTrue(Utilitario.validaNome("Joao 2"));
        assertTrue(Utilitario.validaNome("Maaaria Silva"));
    }

    // Ticket and report layout helpers.
    @Test
    public void formatacaoDeValoresTextosEDatas() {
        // Brazilian style: a dot groups thousands and a comma marks two decimal places.
        assertEquals("1.234,50", Utilitario.FormataValor(1234.5));
        // The true flag adds the currency prefix.
        assertEquals("R$ 0,10", Utilitario.FormataValor(0.1, true));
        // The float overload also rounds to two places: 12.345f gives 12,35.
        assertEquals("12,35", Utilitario.FormataValor(12.345f));
        // TrocaDecimal keeps two places but uses a dot as the separator.
        assertEquals("12.35", Utilitario.TrocaDecimal(12.345));
        // The currency symbol and the grouping dot are dropped; the result must have scale 2,
        // because BigDecimal.equals also compares scale.
        assertEquals(new BigDecimal("1234.56"), Utilitario.parseToBigDecimal("R$ 1.234,56", Locale.getDefault()));
        // Empty text parses to the same value as 0,00 rather than failing.
        assertEquals(Utilitario.parseToBigDecimal("0,00", Locale.getDefault()), Utilitario.parseToBigDecimal("", Locale.getDefault()));

        // The pipe shows the padding: Tarifa padded to 10 gets four trailing spaces.
        assertEquals("Tarifa    |", Utilitario.PadRightSpaces("Tarifa", 10) + "|");
        // A width shorter than the text cuts it, so Tarifa at width 5 becomes Tarif.
        assertEquals("Tarif", Utilitario.PadRightSpaces("Tarifa", 5));
        // 12,00 padded on the left to 9 gets four spaces.
        assertEquals("    12,00", Utilitario.PadLeftSpaces("12,00", 9));
        // Zeros fill 42 up to 6 digits.
        assertEquals("000042", Utilitario.PadLeftZeros("42", 6));
        // Diacritics are removed and the base letters are kept.
        assertEquals("Onibus Sao Joao", Utilitario.removerAcentos("Ônibus São João"));
        // Only the leading zeros are removed; the trailing one stays.
        assertEquals("120", Utilitario.removeLeadingZeroes("000120"));

        // Only the date part of the ISO text is kept, with the day first.
        assertEquals("24/12/2026", Utilitario.FormataData("2026-12-24T00:00:00"));
        // A four-digit time gets a colon between the hour and the minute.
        assertEquals("10:30", Utilitario.FormataHora("1030"));
        assertEquals("24/12/2026 10:30:15", Utilitario.FormataDataHora("2026-12-24T10:30:15"));
        // The Brazilian date is reversed into the ISO form.
        assertEquals("2026-12-24", Utilitario.FormataDataBrIso("24/12/2026"));
        assertEquals("12.345.678/0001-95", Utilitario.FormataCNPJ("12345678000195"));
        assertEquals("529.982.247-25", Utilitario.FormataCPF("52998224725"));
    }

    @Test
    public void flagsDoQrCodeECliqueDuplo() {
        // 1, S and true read as true; 0 and null read as false, so a missing flag counts as off.
        assertTrue(Utilitario.StringToBoolean("1"));
        assertTrue(Utilitario.StringToBoolean("S"));
        assertTrue(Utilitario.StringToBoolean("true"));
        assertFalse(Utilitario.StringToBoolean("0"));
        assertFalse(Utilitario.StringToBoolean(null));

        // The first call passes and an immediate second call with the same argument is refused, so
        // an action behind it runs once.
        assertTrue(Utilitario.testClique(60000));
        assertFalse(Utilitario.testClique(60000));
    }

    // Printers: the stored ticket becomes the document they print, joined with its establishment.
    @Test
    public void passagemGuardadaViraDocumentoDeImpressao() {
        // Saved first because the printable document is joined to its establishment through
        // IdEstabelecimento 9.
        DadosEstabelecimento estabelecimento = new DadosEstabelecimento();
        estabelecimento.setIDEstabelecimento(9);
        estabelecimento.setNomeFantasia("AGENCIA CENTRO");
        estabelecimento.setUf("MG");
        estabelecimento.setAmbienteProducao(false);
        new EstabelecimentosDAO(app()).salvarEstabelecimento(estabelecimento);

        // A fare of 40, a fee of 2 and a toll of 3 make the total of 45 that must come out as the
        // gross value.
        Passagens p = new Passagens();
        p.setIdEstabelecimento(9);
        p.setSerie(77);
        p.setSerieNaoFiscal("B1");
        p.setNumPassagem(1500);
        p.setValorTarifa(40);
        p.setValorTx(2);
        p.setValorPedagio(3);
        p.setValor(45);
        // Payment type 3 with card type 1 must read as debit card, and passenger type 5 as the 50%
        // elderly discount.
        p.setTipoPgto(3);
        p.setTipoCartao(1);
        p.setTipoPassageiro(5);

        // With the last flag false the fiscal series 77 is used; with it true the non-fiscal
        // series B1 is used.
        ListaPassagem fiscal = Utilitario.MontadaPassagemDocRetorno(app(), p, false, false).getListaPassagem().get(0);
        assertEquals("77", fiscal.getSerieBloco());
        assertEquals(Integer.valueOf(1500), fiscal.getNumPassagem());
        assertEquals(45.0, fiscal.getValorBruto(), 0.001);
        assertEquals("Cartão de Débito", fiscal.getFormaPgto());
        assertEquals("Idoso 50%", fiscal.getDescricaoDesconto());
        // Both the establishment and the issuing establishment come from the record saved above.
        assertEquals("AGENCIA CENTRO", fiscal.getDadosEstabelecimento().getNomeFantasia());
        assertEquals("MG", fiscal.getDadosEstabEmissor().getUf());

        assertEquals("B1", Utilitario.MontadaPassagemDocRetorno(app(), p, false, true).getListaPassagem().get(0).getSerieBloco());
    }

    // Seat value: the toll each passenger type pays (no sale in memory: line and segment flags
    // at their defaults, parameters not set).
    @Test
    public void pedagioPorTipoDePassageiro() {
        // A bare activity is enough, since the helper only needs a Context-backed Activity here.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The third argument is the seat's toll: types 0 and 2 pay all of it, while types 1, 7 and
        // 4 pay nothing.
        assertEquals(3.5, Utilitario.RetornaPedagioTipoPassageiro(activity, 0, 3.5), 0.0);
        assertEquals(0.0, Utilitario.RetornaPedagioTipoPassageiro(activity, 1, 3.5), 0.0);
        assertEquals(0.0, Utilitario.RetornaPedagioTipoPassageiro(activity, 7, 3.5), 0.0);
        assertEquals(3.5, Utilitario.RetornaPedagioTipoPassageiro(activity, 2, 3.5), 0.0);
        assertEquals(0.0, Utilitario.RetornaPedagioTipoPassageiro(activity, 4, 3.5), 0.0);
    }
}
