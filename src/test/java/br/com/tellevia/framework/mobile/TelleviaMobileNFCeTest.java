package br.com.tellevia.framework.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import fiscal.email.ServidorSmtp;
import fiscal.gateway.GatewayFiscal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImpressoraBluetooth.class)
public class TelleviaMobileNFCeTest {

    private Application app;
    private BluetoothDevice impressora;
    private GatewayFiscal gateway;
    private TelleviaMobile tm;

    @Before
    public void prepara() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowImpressoraBluetooth.impresso.reset();
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        impressora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(impressora).setName("TELLEVIA-BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(impressora));

        gateway = GatewayFiscal.iniciar();
        gateway.cadastrarEmpresa("EMP-PK-1", "segredo-1");

        tm = TelleviaMobile.inicializar(app, "@BLUETOOTH(NAME=TELLEVIA-BT;TIMEOUT=2000;)");
        tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;)");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EnderecoServidor", gateway.url());
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EmpPK", "EMP-PK-1");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EmpCK", "segredo-1");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\NT\\VersaoNT", "400");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", "2");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\VersaoQRCode", "2");
        tm.RegAlterarValor_NFCe("IDE\\cUF", "43");
        tm.RegAlterarValor_NFCe("EMIT\\ENDEREMIT\\UF", "RS");
        tm.RegAlterarValor_NFCe("IDE\\nNF", "101");
        tm.RegAlterarValor_NFCe("IDE\\Serie", "1");
        tm.RegAlterarValor_NFCe("EMIT\\CNPJ", "12345678000195");
        tm.RegAlterarValor_NFCe("URLS\\RS\\Homologacao", "https://consulta.example/nfce/qrcode");
        tm.RegAlterarValor_NFCe("URLS\\RS\\ChaveConsultaHomologacao", "https://consulta.example/nfce");
    }

    @After
    public void para() {
        gateway.parar();
    }

    private static String impresso() {
        synchronized (ShadowImpressoraBluetooth.impresso) {
            return new String(ShadowImpressoraBluetooth.impresso.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private void vendaDeUmItem() {
        assertEquals(1, tm.aCFAbrir_NFCe("", "", "", "", "", "", "", "", ""));
        assertEquals(1, tm.aCFVender_NFCe("T18.00", "2.000", "10.50", "D$", "0.00", "7891", "UN", "CAFE TORRADO"));
        assertEquals(1, tm.aCFTotalizar_NFCe("D$", "0.00"));
        assertEquals(1, tm.aCFEfetuarPagamento_NFCe("Dinheiro", "25.00"));
    }

    /** A sale emitted: XML built from the sale, authorised by the gateway, protocol stored, DANFE printed after the loaded logo. */
    @Test
    public void emiteNFCeEImprimeDanfe() throws Exception {
        // a 10 x 2 logo, its first and last dots dark: sent as a raster image (GS v 0, 2 bytes a line, 2 lines)
        Bitmap logo = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        logo.setPixel(0, 0, Color.BLACK);
        logo.setPixel(9, 1, Color.BLACK);
        File arquivoLogo = new File(app.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(arquivoLogo)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(1, tm.eCarregarLogoBMP(arquivoLogo.getPath()));
        vendaDeUmItem();
        int ret = tm.tCFEncerrar_NFCe("Obrigado pela preferencia");
        assertEquals(1, gateway.getDocumentos().size());
        GatewayFiscal.Registro doc = gateway.getDocumentos().get(0);
        assertEquals("100", doc.situacao);
        // the sale as sold: item code, quantity x unit price, ICMS 18% over the item, payment and change
        assertTrue(doc.xml, doc.xml.contains("<cProd>7891</cProd>"));
        assertTrue(doc.xml.contains("<qCom>2.000</qCom><vUnCom>10.50</vUnCom><vProd>21.00</vProd>"));
        assertTrue(doc.xml.contains("<pICMS>18.00</pICMS><vICMS>3.78</vICMS>"));
        assertTrue(doc.xml.contains("<vPag>25.00</vPag></detPag><vTroco>4.00</vTroco>"));
        char[] protocolo = new char[60];
        tm.regRetornarValor_NFCe("NFCE\\ProtocoloAutorizacao", protocolo);
        assertEquals(doc.protocolo, new String(protocolo).trim());
        String danfe = impresso();
        assertTrue(danfe, danfe.startsWith("\u001dv0\u0000\u0002\u0000\u0002\u0000\u0080\u0000\u0000\u0040"));
        assertTrue(danfe, danfe.indexOf("DANFE NFC-e") > 12);
        assertTrue(danfe.contains(doc.chave.substring(0, 4) + " " + doc.chave.substring(4, 8)));
        assertTrue("QR code with the consultation URL and the key", danfe.contains("https://consulta.example/nfce/qrcode?p=" + doc.chave));
        assertEquals(1, ret);
    }

    /** The last note cancelled: the cancellation event reaches the gateway and the cancellation receipt is printed, once on reprinting the last document. */
    @Test
    public void cancelaUltimaNFCe() throws Exception {
        vendaDeUmItem();
        assertEquals(1, tm.tCFEncerrar_NFCe(""));
        GatewayFiscal.Registro doc = gateway.getDocumentos().get(0);
        String autorizacao = "Protocolo de autorizacao: " + doc.protocolo;
        ShadowImpressoraBluetooth.impresso.reset();

        assertEquals(1, tm.tCFCancelar_NFCe("", "", "", "", ""));
        String evento = gateway.getRecebidos().get(gateway.getRecebidos().size() - 1);
        assertTrue(evento, evento.startsWith("<EnvioEvento>") && evento.contains("<ChaAcesso>" + doc.chave + "</ChaAcesso>"));
        assertEquals("101", doc.situacao);
        String cancelamento = "Protocolo de cancelamento: " + doc.protocoloCancelamento;
        String comprovante = impresso();
        assertTrue(comprovante, comprovante.contains("CANCELAMENTO DE NFC-e"));
        assertTrue(comprovante.contains(cancelamento));

        ShadowImpressoraBluetooth.impresso.reset();
        assertEquals(1, tm.iCFReImprimir_NFCe("", "", ""));
        String ultimo = impresso();
        assertTrue(ultimo, ultimo.contains(cancelamento) && ultimo.indexOf("CANCELAMENTO") == ultimo.lastIndexOf("CANCELAMENTO"));

        // the cancelled note reprinted by its key, number and series: the DANFE with its authorisation, then its cancellation receipt
        ShadowImpressoraBluetooth.impresso.reset();
        assertEquals(1, tm.iCFReImprimir_NFCe(doc.chave, "101", "1"));
        String reimpresso = impresso();
        int danfe = reimpresso.indexOf(autorizacao);
        assertTrue(reimpresso, danfe > 0 && reimpresso.indexOf(cancelamento) > danfe && reimpresso.indexOf("CANCELAMENTO") == reimpresso.lastIndexOf("CANCELAMENTO"));
    }

    /** A note reprinted by its access key, with its authorisation protocol, and its XML recovered by emission date. */
    @Test
    public void reimprimePelaChaveERecuperaXml() throws Exception {
        vendaDeUmItem();
        assertEquals(1, tm.tCFEncerrar_NFCe(""));
        GatewayFiscal.Registro doc = gateway.getDocumentos().get(0);
        ShadowImpressoraBluetooth.impresso.reset();

        assertEquals(1, tm.iCFReImprimir_NFCe(doc.chave, "101", "1"));
        String danfe = impresso();
        assertTrue(danfe, danfe.contains("DANFE NFC-e") && danfe.contains("Protocolo de autorizacao: " + doc.protocolo));
        assertTrue(danfe.contains("2,000 UN x 10,50   21,00"));

        String hoje = new SimpleDateFormat("ddMMyyyy").format(new Date());
        assertEquals(1, tm.rRecuperarXML_NFCe(hoje, hoje, "100", "INTERNO"));
        String xml = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), doc.chave + ".xml").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<cProd>7891</cProd>") && xml.contains("<nProt>" + doc.protocolo + "</nProt>"));
    }

    /** A number range voided at the authority; a range holding an issued note is refused. */
    @Test
    public void inutilizaFaixaDeNumeros() throws Exception {
        vendaDeUmItem();
        assertEquals(1, tm.tCFEncerrar_NFCe(""));

        assertEquals(1, tm.tCFInutilizar_NFCe("105", "107", "1", "Numeracao saltada na troca do equipamento"));
        assertTrue(gateway.isInutilizado("1", "105") && gateway.isInutilizado("1", "106") && gateway.isInutilizado("1", "107"));
        assertEquals(-1, tm.tCFInutilizar_NFCe("100", "102", "1", "Numeracao saltada na troca do equipamento"));
        assertFalse(gateway.isInutilizado("1", "100"));
    }

    /** The note's QR code image decodes to the consultation URL alone. */
    @Test
    public void qrCodeDaNotaTrazSoAUrl() throws Exception {
        String url = "https://consulta.example/nfce/qrcode?p=43260512345678000195650010000001011000001017|2|2|1|5A3F0C9E";
        assertEquals(1, tm.eGerarQrCode_NFCe(url, "qrcode.jpg"));
        Bitmap imagem = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "qrcode.jpg").getPath());
        int[] pontos = new int[imagem.getWidth() * imagem.getHeight()];
        imagem.getPixels(pontos, 0, imagem.getWidth(), 0, 0, imagem.getWidth(), imagem.getHeight());
        RGBLuminanceSource fonte = new RGBLuminanceSource(imagem.getWidth(), imagem.getHeight(), pontos);
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(fonte))).getText());
    }

    /** The notice of the emitted note e-mailed to the consumer through the configured SMTP server. */
    @Test
    public void enviaEmailDaNota() throws Exception {
        ServidorSmtp smtp = ServidorSmtp.iniciar();
        try {
            tm.RegAlterarValor_NFCe("CONFIGURACAO\\EMAIL\\ServidorSMTP", "127.0.0.1");
            tm.RegAlterarValor_NFCe("CONFIGURACAO\\EMAIL\\Porta", String.valueOf(smtp.porta()));
            tm.RegAlterarValor_NFCe("CONFIGURACAO\\EMAIL\\Conta", "loja@example.com");
            tm.RegAlterarValor_NFCe("CONFIGURACAO\\EMAIL\\Senha", "senha-smtp");
            vendaDeUmItem();
            assertEquals(1, tm.tCFEncerrar_NFCe(""));

            tm.tEnviarEmail_NFCe("cliente@example.com");
            assertEquals(1, smtp.getRecebidas().size());
            ServidorSmtp.Mensagem m = smtp.getRecebidas().get(0);
            assertEquals("loja@example.com", m.remetente);
            assertEquals(Collections.singletonList("cliente@example.com"), m.destinatarios);
            assertTrue(m.dados, m.dados.contains("Numero da nota: "));
            assertTrue(m.dados.contains("Link QrCode: https://consulta.example/nfce/qrcode?p=" + gateway.getDocumentos().get(0).chave));
        } finally {
            smtp.parar();
        }
    }

    /** No answer in time: the note is kept offline (encrypted .ctg), printed in contingency and sent later. */
    @Test
    public void contingenciaOfflineEEnvioPosterior() throws Exception {
        tm.confParametros("@FRAMEWORK(TIMEOUTWS=1000;)");
        gateway.setAtrasoMs(2500);
        vendaDeUmItem();
        try {
            tm.tCFEncerrar_NFCe("");
            fail("the framework reports the contingency");
        } catch (TelleviaException e) {
            assertTrue(e.getMessage(), e.getMessage().toLowerCase().contains("contingencia offline"));
        }
        assertEquals(1, tm.rNumDocsContingencia_NFCe());
        String danfe = impresso();
        assertTrue(danfe, danfe.contains("EMITIDA EM CONTINGENCIA"));

        gateway.setAtrasoMs(0);
        tm.tEnviarContingenciaOffline_NFCe(0);
        GatewayFiscal.Registro ultimo = gateway.getDocumentos().get(gateway.getDocumentos().size() - 1);
        assertTrue(ultimo.xml.contains("<tpEmis>9</tpEmis>"));
        assertEquals("100", ultimo.situacao);
        assertEquals(0, tm.rNumDocsContingencia_NFCe());
    }

    /** Service status and certificate expiry asked to the gateway. */
    @Test
    public void statusEValidadeDoCertificado() throws Exception {
        java.time.LocalDate vencimento = java.time.LocalDate.now().plusDays(30);
        gateway.cadastrarCertificado("EMP-PK-1", vencimento);
        assertEquals(1, tm.rStatusWS_NFCe());

        char[] data = new char[10];
        char[] dias = new char[5];
        tm.rValidadeCertificado_NFCe(data, dias);
        assertEquals(String.format("%02d-%02d-%04d", vencimento.getDayOfMonth(), vencimento.getMonthValue(), vencimento.getYear()),
                new String(data));
        assertEquals("30", new String(dias).trim());
    }

    /** Service status with the gateway out of reach: the status reports the connection error, not success. */
    @Test
    public void statusComGatewayForaDoAr() throws Exception {
        int porta;
        try (java.net.ServerSocket livre = new java.net.ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EnderecoServidor", "http://127.0.0.1:" + porta + "/");
        assertEquals(-14, tm.rStatusWS_NFCe());
    }

    /** Gateway answers 108 (authority unavailable): the note goes again at once in contingency (tpEmis 9) and is printed as such. */
    @Test
    public void contingenciaOnlineQuandoAutoridadeIndisponivel() throws Exception {
        gateway.setSefazIndisponivel(true);
        vendaDeUmItem();
        try {
            tm.tCFEncerrar_NFCe("");
            fail("the framework reports the contingency");
        } catch (TelleviaException e) {
            assertEquals(1, e.getCode());
            assertTrue(e.getMessage(), e.getMessage().contains("contingencia online"));
        }
        assertEquals(1, gateway.getDocumentos().size());
        GatewayFiscal.Registro doc = gateway.getDocumentos().get(0);
        assertEquals("100", doc.situacao);
        assertTrue(doc.xml.contains("<tpEmis>9</tpEmis>"));
        assertTrue(doc.xml.contains("<dhCont>"));
        String danfe = impresso();
        assertTrue(danfe, danfe.contains("EMITIDA EM CONTINGENCIA"));
        assertTrue(danfe.contains(doc.chave.substring(0, 4) + " " + doc.chave.substring(4, 8)));
    }

    /** An ICMS10 item (own 10%, MVA 50%, ST 20%): ST due is the ST rate on the raised base less the own ICMS, also after a discount at totalization. */
    @Test
    public void icms10ComSubstituicaoTributaria() throws Exception {
        String[][] casos = {{"50.00", "0.00", "<vBCST>150.00</vBCST><pICMSST>20.00</pICMSST><vICMSST>20.00</vICMSST>"},
                {"50.00", "20.00", "<vBCST>120.00</vBCST><pICMSST>20.00</pICMSST><vICMSST>16.00</vICMSST>"},
                {"", "20.00", "<vBCST>80.00</vBCST><pICMSST>20.00</pICMSST><vICMSST>8.00</vICMSST>"}};
        for (int i = 0; i < casos.length; i++) {
            assertEquals(1, tm.aCFAbrir_NFCe("", "", "", "", "", "", "", "", ""));
            assertEquals(1, tm.aCFConfICMS10_NFCe("0", "10", "3", "10.00", "4", casos[i][0], "", "0.00", "20.00"));
            assertEquals(1, tm.aCFVender_NFCe("T10.00", "1.000", "100.00", "D$", "0.00", "7891", "UN", "CAFE TORRADO"));
            assertEquals(1, tm.aCFTotalizar_NFCe("D$", casos[i][1]));
            assertEquals(1, tm.aCFEfetuarPagamento_NFCe("Dinheiro", "200.00"));
            assertEquals(1, tm.tCFEncerrar_NFCe(""));
            String xml = gateway.getDocumentos().get(i).xml;
            assertTrue(xml, xml.contains(casos[i][2]));
        }
    }

    /** A 1.00 surcharge on three 10.00 items: the shares give 0.99, the cent left goes to vOutro, so the note totals 31.00. */
    @Test
    public void acrescimoComRestoDoRateio() throws Exception {
        assertEquals(1, tm.aCFAbrir_NFCe("", "", "", "", "", "", "", "", ""));
        for (int i = 0; i < 3; i++) {
            assertEquals(1, tm.aCFVender_NFCe("T18.00", "1.000", "10.00", "D$", "0.00", "7891", "UN", "CAFE TORRADO"));
        }
        assertEquals(1, tm.aCFTotalizar_NFCe("A$", "1.00"));
        assertEquals(1, tm.aCFEfetuarPagamento_NFCe("Dinheiro", "40.00"));
        assertEquals(1, tm.tCFEncerrar_NFCe(""));
        String xml = gateway.getDocumentos().get(0).xml;
        assertTrue(xml, xml.contains("<vOutro>1.00</vOutro><vNF>31.00</vNF>"));
    }

    /** SAT totalization, a 2.00 discount on two 10.50 items: the NFC-e extended info total (read with SAT off) is the note's 19.00, not the last item's. */
    @Test
    public void totalizacaoSatGuardaTotalDaNota() throws Exception {
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\HabilitarSAT", "1");
        assertEquals(1, tm.aCFAbrir_NFCe("", "", "", "", "", "", "", "", ""));
        assertEquals(1, tm.aCFVender_NFCe("T18.00", "1.000", "10.50", "D$", "0.00", "7891", "UN", "CAFE TORRADO"));
        assertEquals(1, tm.aCFVender_NFCe("T18.00", "1.000", "10.50", "D$", "0.00", "7892", "UN", "CAFE MOIDO"));
        assertEquals(1, tm.aCFTotalizar_NFCe("D$", "2.00"));
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\HabilitarSAT", "0");
        char[] total = new char[20];
        assertEquals(1, tm.rInfoEstendida_NFCe("1", total));
        assertEquals(1, tm.aCFEfetuarPagamento_NFCe("Dinheiro", "20.00"));
        assertEquals(1, tm.tCFEncerrar_NFCe(""));
        assertEquals("19.00", new String(total).trim());
    }

    /** Items sold from XML: ICMSST retained and destination values, ICMSSN900's CSOSN and PIS rate (not its base) reach the note; an invalid CEST is reported, not sold. */
    @Test
    public void vendaPorXml() throws Exception {
        String prod = "<prod><cProd>7892</cProd><xProd>SUCO</xProd><NCM>22021000</NCM><CFOP>5405</CFOP><uCom>UN</uCom>"
                + "<qCom>1.000</qCom><vUnCom>10.00</vUnCom></prod><imposto><ICMS>";
        String pis = "</ICMS><PIS><PISAliq><CST>01</CST><vBC>10.00</vBC><pPIS>1.65</pPIS><vPIS>0.17</vPIS></PISAliq></PIS></imposto>";
        String sn900 = "<ICMSSN900><orig>0</orig><CSOSN>900</CSOSN><modBC>3</modBC><pICMS>18.00</pICMS><modBCST>4</modBCST><vBCST>10.00</vBCST><pICMSST>18.00</pICMSST></ICMSSN900>";
        assertEquals(1, tm.aCFAbrir_NFCe("", "", "", "", "", "", "", "", ""));
        assertEquals(1, tm.aCFVenderXml_NFCe(prod + "<ICMSST><orig>0</orig><CST>60</CST><vBCSTRet>10.00</vBCSTRet>"
                + "<vICMSSTRet>1.80</vICMSSTRet><vBCSTDest>5.00</vBCSTDest><vICMSSTDest>0.90</vICMSSTDest></ICMSST>" + pis));
        assertEquals(1, tm.aCFVenderXml_NFCe(prod + sn900 + pis));
        try {
            tm.aCFVenderXml_NFCe(prod.replace("<NCM>", "<CEST>123</CEST><NCM>") + sn900 + pis);
            fail("an invalid CEST is reported");
        } catch (TelleviaException e) {
            assertEquals(-120, e.getCode());
        }
        assertEquals(1, tm.aCFTotalizar_NFCe("D$", "0.00"));
        assertEquals(1, tm.aCFEfetuarPagamento_NFCe("Dinheiro", "30.00"));
        assertEquals(1, tm.tCFEncerrar_NFCe(""));
        String xml = gateway.getDocumentos().get(0).xml;
        assertTrue(xml, xml.contains("<vBCSTRet>10.00</vBCSTRet><vICMSSTRet>1.80</vICMSSTRet><vBCSTDest>5.00</vBCSTDest><vICMSSTDest>0.90</vICMSSTDest>"));
        assertTrue(xml.contains("<CSOSN>900</CSOSN>") && xml.contains("<pPIS>1.65</pPIS><vPIS>0.17</vPIS>"));
    }

    /** The default configuration file: each state keeps its own production consultation URL, and PA its production QR URL. */
    @Test
    public void urlsDeConsultaPadraoPorEstado() throws Exception {
        char[] sp = new char[100];
        char[] df = new char[100];
        char[] pa = new char[100];
        tm.regRetornarValor_NFCe("URLS\\SP\\ChaveConsultaProducao", sp);
        tm.regRetornarValor_NFCe("URLS\\DF\\ChaveConsultaProducao", df);
        tm.regRetornarValor_NFCe("URLS\\PA\\Producao", pa);
        assertEquals("https://www.nfce.fazenda.sp.gov.br/consulta", new String(sp).trim());
        assertEquals("http://www.fazenda.df.gov.br/nfce/consulta", new String(df).trim());
        assertEquals("https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam", new String(pa).trim());
    }

    /** A configuration whose first filled ICMS group is ICMSPart: the product's taxes are applied without error. */
    @Test
    public void impostosDaVendaComICMSPartConfigurado() throws Exception {
        String[] icms00 = {"orig", "0", "CST", "00", "modBC", "3"};
        try {
            for (int i = 0; i < icms00.length; i += 2) {
                tm.RegAlterarValor_NFCe("IMPOSTO\\ICMS\\ICMS00\\" + icms00[i], "");
            }
            tm.RegAlterarValor_NFCe("IMPOSTO\\ICMS\\ICMSPart\\orig", "0");
            NFCe.xmlAuxi.alteraImpVenda(null, null, "", 0, null, "");
        } finally {
            tm.RegAlterarValor_NFCe("IMPOSTO\\ICMS\\ICMSPart\\orig", "");
            for (int i = 0; i < icms00.length; i += 2) {
                tm.RegAlterarValor_NFCe("IMPOSTO\\ICMS\\ICMS00\\" + icms00[i], icms00[i + 1]);
            }
        }
    }

    /** An ICMSPart item keeps its configured UFST in the note. */
    @Test
    public void icmsPartLevaUfSt() throws Exception {
        assertEquals(1, tm.aCFAbrir_NFCe("", "", "", "", "", "", "", "", ""));
        assertEquals(1, tm.aCFConfICMSPart_NFCe("0", "10", "3", "", "18.00", "4", "", "", "100.00", "12.00", "100.00", "SP"));
        assertEquals(1, tm.aCFVender_NFCe("T18.00", "1.000", "100.00", "D$", "0.00", "7891", "UN", "CAFE TORRADO"));
        assertEquals(1, tm.aCFTotalizar_NFCe("D$", "0.00"));
        assertEquals(1, tm.aCFEfetuarPagamento_NFCe("Dinheiro", "200.00"));
        assertEquals(1, tm.tCFEncerrar_NFCe(""));
        String xml = gateway.getDocumentos().get(0).xml;
        assertTrue(xml, xml.contains("<UFST>SP</UFST>"));
    }
}
