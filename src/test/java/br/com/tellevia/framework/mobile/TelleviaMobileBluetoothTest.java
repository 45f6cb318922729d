package br.com.tellevia.framework.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import br.com.tellevia.framework.mobile.comunicacao.ComunicacaoBluetooth;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class TelleviaMobileBluetoothTest {

    private Application app;
    private BluetoothDevice impressora;

    @Before
    public void pareiaImpressora() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        impressora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(impressora).setName("TELLEVIA-BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(impressora));
    }

    private static byte[] lerTudo(InputStream sink) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while (sink.available() > 0) {
            bos.write(sink.read());
        }
        return bos.toByteArray();
    }

    /** The app's Tellevia path: inicializar, confParametros, iniciarComunicacao, enviarComando, fecharComunicacao. */
    @Test
    public void bilheteChegaAoSocketComoEscPos() throws Exception {
        TelleviaMobile tm = TelleviaMobile.inicializar(app, "@BLUETOOTH(NAME=TELLEVIA-BT;TIMEOUT=2000;)");
        assertEquals(0, tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=500;)"));
        assertEquals(0, tm.iniciarComunicacao());

        assertEquals(0, tm.enviarComando("\u001b@\u001ba\u0001BILHETE DE PASSAGEM\n\u001ba\u0000Poltrona: 12\n"));
        // the framework's own markup: <ce> centre, <b> bold, <l> line
        assertEquals(0, tm.enviarComandoDual("<ce><b>BP-e</b></ce><l>"));
        assertEquals(0, tm.fecharComunicacao());

        BluetoothSocket socket = impressora.createRfcommSocketToServiceRecord(ComunicacaoBluetooth.SPP);
        byte[] escrito = lerTudo(shadowOf(socket).getOutputStreamSink());
        byte[] esperado = ("\u001b@\u001ba\u0001BILHETE DE PASSAGEM\n\u001ba\u0000Poltrona: 12\n"
                + "\u001ba\u0001\u001bE\u0001BP-e\u001bE\u0000\u001ba\u0000\n").getBytes(StandardCharsets.ISO_8859_1);
        assertArrayEquals(esperado, escrito);
    }

    /** A printer that is not paired: TRATAEXCECAO=TRUE throws, FALSE gives -1. */
    @Test
    public void impressoraNaoPareada() {
        TelleviaMobile tm = TelleviaMobile.inicializar(app, "@BLUETOOTH(NAME=OUTRA;TIMEOUT=2000;)");
        tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;)");
        try {
            tm.iniciarComunicacao();
            fail("sem excecao");
        } catch (TelleviaComunicacaoException e) {
            assertEquals(true, e.getMessage().contains("OUTRA"));
        }
        tm.confParametros("@FRAMEWORK(TRATAEXCECAO=FALSE;)");
        assertEquals(-1, tm.iniciarComunicacao());
    }

    /** FECHARCOMUNICACAO=TRUE: the link stays open from the command to its reply, and the printer's reply is read. */
    @Test
    public void respostaLidaComFecharComunicacao() throws Exception {
        TelleviaMobile tm = TelleviaMobile.inicializar(app, "@BLUETOOTH(NAME=TELLEVIA-BT;TIMEOUT=500;)");
        assertEquals(0, tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;FECHARCOMUNICACAO=TRUE;)"));
        assertEquals(0, tm.enviarComando("\u0010\u0004\u0004"));
        BluetoothSocket socket = impressora.createRfcommSocketToServiceRecord(ComunicacaoBluetooth.SPP);
        shadowOf(socket).getInputStreamFeeder().write(0x12);
        char[] resposta = new char[1];
        assertEquals(0, tm.respostaComando(resposta));
        assertEquals(0x12, resposta[0]);
    }
}
