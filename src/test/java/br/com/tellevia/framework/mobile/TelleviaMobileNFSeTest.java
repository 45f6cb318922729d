/*
 * Runs the NFSe flow of TelleviaMobile end to end under Robolectric, against a GatewayFiscal
 * started in the test and a bonded Bluetooth printer whose output ShadowImpressoraBluetooth
 * collects. prepara sets up the printer, registers a company key pair in the gateway, and points
 * TelleviaMobile at the gateway through NFSe registry values. The test then opens, sells and
 * closes, and checks four things: the RPS the gateway stored, the last request the gateway
 * received, the RPS number kept in the registry, and the printed bytes. para stops the gateway
 * after each test.
 */
package br.com.tellevia.framework.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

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
public class TelleviaMobileNFSeTest {

    private GatewayFiscal gateway;
    private TelleviaMobile tm;

    @Before
    public void prepara() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The printed-bytes buffer is static in the shadow, so it is cleared here; otherwise
        // output left from an earlier test could satisfy the contains check.
        ShadowImpressoraBluetooth.impresso.reset();
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The printer is reachable only as a bonded device of the enabled adapter, and its name
        // must match NAME=TELLEVIA-BT in the string passed to inicializar.
        BluetoothDevice impressora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(impressora).setName("TELLEVIA-BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(impressora));

        gateway = GatewayFiscal.iniciar();
        // The same key pair is written to NFSe\EmpPK and NFSe\EmpCK below, so both sides hold
        // matching credentials.
        gateway.cadastrarEmpresa("EMP-PK-2", "segredo-2");

        tm = TelleviaMobile.inicializar(app, "@BLUETOOTH(NAME=TELLEVIA-BT;TIMEOUT=2000;)");
        tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;)");
        tm.RegAlterarValor_NFSe("NFSe\\EnderecoServidor", gateway.url());
        tm.RegAlterarValor_NFSe("NFSe\\EmpPK", "EMP-PK-2");
        tm.RegAlterarValor_NFSe("NFSe\\EmpCK", "segredo-2");
        // The RPS starts at number 41, which the gateway must receive; after the close the stored
        // value must have moved on to 42.
        tm.RegAlterarValor_NFSe("NFSe\\rpsNumero", "41");
        tm.RegAlterarValor_NFSe("NFSe\\rpsSerie", "A");
        tm.RegAlterarValor_NFSe("NFSe\\TimeoutRet", "2");
    }

    @After
    public void para() {
        // Runs after each test, so every prepara starts a new gateway.
        gateway.parar();
    }

    /** Open, sell, close: the RPS reaches the gateway, is queried until authorised, the RPS number moves on and the receipt is printed. */
    @Test
    public void abreVendeEncerraEConsultaNFSe() throws Exception {
        // Open, sell and close are called in that order, and each is expected to return 1.
        assertEquals(1, tm.aCFAbrir_NFSe("2", "12345678909", "MARIA DA SILVA", "", "12345", "98765432000110", "CENTRO", "PORTO ALEGRE", "RS",
                "TRANSPORTES SUL", "TRANSPORTES SUL LTDA", "PORTO ALEGRE"));
        assertEquals(1, tm.acfVender_NFSe("2", "12345678909", "MARIA DA SILVA", "", "12345", "98765432000110", "CENTRO", "PORTO ALEGRE", "RS",
                "TRANSPORTES SUL", "TRANSPORTES SUL LTDA", "PORTO ALEGRE", "FRETE DE ENCOMENDA"));
        assertEquals(1, tm.tcfEncerrar_NFSe(""));

        // Exactly one document must reach the gateway, carrying the number and series set in
        // prepara.
        assertEquals(1, gateway.getDocumentos().size());
        GatewayFiscal.Registro rps = gateway.getDocumentos().get(0);
        assertEquals("41", rps.numero);
        assertEquals("A", rps.serie);
        assertTrue(rps.xml.contains("<CNPJ_prest>98765432000110</CNPJ_prest>"));
        assertTrue(rps.xml.contains("FRETE DE ENCOMENDA"));
        // the query by number went to the gateway after the sending
        assertTrue(gateway.getRecebidos().get(gateway.getRecebidos().size() - 1).startsWith("<Consulta>"));

        // The value is copied into this caller-supplied buffer. Unused slots stay '\0', and trim
        // strips them because they are below ' ', so the result reads "42".
        char[] proximo = new char[20];
        tm.RegRetornarValor_NFSe("NFSe\\rpsNumero", proximo);
        assertEquals("42", new String(proximo).trim());
        // ISO-8859-1 maps each printed byte to exactly one char, so the receipt text can be
        // searched directly.
        String impresso = new String(ShadowImpressoraBluetooth.impresso.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(impresso, impresso.contains("RPS 41 Serie A"));
    }
}
