/*
 * Tests the SAT path of TelleviaMobile under Robolectric. A sale goes through tCFeEnviar_SAT to a
 * SatUsbDispositivo attached through D2xxManager, and the CF-e the device returns is printed on
 * the shadowed Bluetooth printer. When EnviarXML is 1, that CF-e is also uploaded to a
 * GatewayFiscal started in the test, using the NFC-e company settings. Each test inspects some of
 * these: the device's command log, its last CF-e, the chaveConsulta registry value, the printed
 * text and the gateway's stored documents.
 */
package br.com.tellevia.framework.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ftdi.j2xx.D2xxManager;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import fiscal.gateway.GatewayFiscal;
import sat.dispositivo.SatUsbDispositivo;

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
public class TelleviaMobileSATTest {

    /**
     * One item of 2.0000 x 10.50, paid with 25.00, and the total element is left empty. The tests
     * expect the CF-e returned by the device to carry 21.00, and the receipt to show "21,00".
     */
    private static final String VENDA = "<CFe><infCFe versaoDadosEnt=\"0.08\"><ide><CNPJ>16716114000172</CNPJ><signAC>ASSINATURA-AC</signAC>"
            + "<numeroCaixa>001</numeroCaixa></ide><emit><CNPJ>12345678000195</CNPJ><IE>111111111111</IE><indRatISSQN>N</indRatISSQN></emit>"
            + "<dest/><det nItem=\"1\"><prod><cProd>7891</cProd><xProd>CAFE TORRADO</xProd><NCM>09012100</NCM><CFOP>5102</CFOP><uCom>UN</uCom>"
            + "<qCom>2.0000</qCom><vUnCom>10.50</vUnCom><indRegra>A</indRegra></prod><imposto><ICMS><ICMS00><Orig>0</Orig><CST>00</CST>"
            + "<pICMS>18.00</pICMS></ICMS00></ICMS><PIS><PISNT><CST>04</CST></PISNT></PIS><COFINS><COFINSNT><CST>04</CST></COFINSNT></COFINS>"
            + "</imposto></det><total/><pgto><MP><cMP>01</cMP><vMP>25.00</vMP></MP></pgto></infCFe></CFe>";

    private GatewayFiscal gateway;
    private SatUsbDispositivo sat;
    private TelleviaMobile tm;

    @Before
    public void prepara() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowImpressoraBluetooth.impresso.reset();
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice impressora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(impressora).setName("TELLEVIA-BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(impressora));

        // Runs both before and after each test, so the only USB device present is the one conectar
        // attaches.
        D2xxManager.detachAll();
        // The second argument is the same value written to CONFIGURACAO\codigoDeAtivacao below.
        sat = SatUsbDispositivo.conectar("900004019", "12345678");
        gateway = GatewayFiscal.iniciar();
        gateway.cadastrarEmpresa("EMP-PK-3", "segredo-3");

        tm = TelleviaMobile.inicializar(app, "@BLUETOOTH(NAME=TELLEVIA-BT;TIMEOUT=2000;)");
        tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;)");
        tm.RegAlterarValor_SAT("CONFIGURACAO\\codigoDeAtivacao", "12345678");
        // With 1 the CF-e is uploaded, as enviaVendaAoSat expects; cancelaUltimaVendaNoSat
        // switches it to 0.
        tm.RegAlterarValor_SAT("CONFIGURACAO\\EnviarXML", "1");
        // the CF-e upload uses the NFC-e company settings and server address
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EnderecoServidor", gateway.url());
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EmpPK", "EMP-PK-3");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\EmpCK", "segredo-3");
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", "2");
        // Matches the emit CNPJ inside VENDA.
        tm.RegAlterarValor_NFCe("EMIT\\CNPJ", "12345678000195");
    }

    @After
    public void para() {
        gateway.parar();
        D2xxManager.detachAll();
    }

    /** A sale sent to the SAT over USB: the device authorises it, the CF-e is stored, printed and uploaded. */
    @Test
    public void enviaVendaAoSat() throws Exception {
        int ret = tm.tCFeEnviar_SAT(VENDA);

        // The last command sent to the device must start with "3|".
        assertTrue(sat.getComandos().get(sat.getComandos().size() - 1).startsWith("3|"));
        String cfe = sat.getUltimoCFe();
        assertTrue(cfe, cfe.contains("<vCFe>21.00</vCFe>"));
        // trim drops the trailing '\0' slots of this 60-char buffer, leaving only the key.
        char[] chave = new char[60];
        tm.RegRetornarValor_SAT("CONFIGURACAO\\chaveConsulta", chave);
        String chaveConsulta = new String(chave).trim();
        // The stored key must be the Id attribute of the CF-e the device produced.
        assertTrue(chaveConsulta, cfe.contains("Id=\"" + chaveConsulta + "\""));

        String impresso = new String(ShadowImpressoraBluetooth.impresso.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(impresso, impresso.contains("Extrato No. 000001"));
        assertTrue(impresso.contains("21,00"));

        assertEquals(1, gateway.getDocumentos().size());
        assertEquals("CFe", gateway.getDocumentos().get(0).modelo);
        // The gateway holds the key without its first three characters, which substring(3) drops
        // from the stored value.
        assertEquals(chaveConsulta.substring(3), gateway.getDocumentos().get(0).chave);
        assertEquals(1, ret);
    }

    /** A product name with '&': the CF-e keeps its escaped entity, so it is stored, printed and uploaded. */
    @Test
    public void vendaComEComercialNoProduto() throws Exception {
        // VENDA is raw XML, so "&amp;" is the escaped form of '&'. The receipt must show a plain
        // '&', and the sale must still be uploaded.
        int ret = tm.tCFeEnviar_SAT(VENDA.replace("CAFE TORRADO", "CAFE &amp; LEITE"));

        String impresso = new String(ShadowImpressoraBluetooth.impresso.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(impresso, impresso.contains("CAFE & LEITE"));
        assertEquals(1, gateway.getDocumentos().size());
        assertEquals(1, ret);
    }

    /** The last sale cancelled on the SAT (cancel call with SAT enabled): the device answers 07000 and the cancellation is printed. */
    @Test
    public void cancelaUltimaVendaNoSat() throws Exception {
        // Upload is turned off, so only the device and the printer take part in this test.
        tm.RegAlterarValor_SAT("CONFIGURACAO\\EnviarXML", "0");
        tm.tCFeEnviar_SAT(VENDA);
        char[] chave = new char[60];
        tm.RegRetornarValor_SAT("CONFIGURACAO\\chaveConsulta", chave);
        String chaveVenda = new String(chave).trim();
        // Clears the sale's receipt so the checks below see only what the cancellation printed.
        ShadowImpressoraBluetooth.impresso.reset();

        // With this set, the NFC-e cancel call goes to the SAT device.
        tm.RegAlterarValor_NFCe("CONFIGURACAO\\HabilitarSAT", "1");
        // The key is passed without its first three characters, the same form the gateway stores.
        tm.tCFCancelar_NFCe("", "", chaveVenda.substring(3), "", "");

        String comando = sat.getComandos().get(sat.getComandos().size() - 1);
        // The cancel command must start with "4|" and carry the full key as a pipe-delimited
        // field.
        assertTrue(comando, comando.startsWith("4|") && comando.contains("|" + chaveVenda + "|"));
        assertTrue(sat.getUltimoCFe().contains("chCanc=\"" + chaveVenda + "\""));
        String impresso = new String(ShadowImpressoraBluetooth.impresso.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(impresso, impresso.contains("CANCELAMENTO"));
        // The cancellation receipt repeats the sale total, 21,00.
        assertTrue(impresso.contains("21,00"));
    }
}
