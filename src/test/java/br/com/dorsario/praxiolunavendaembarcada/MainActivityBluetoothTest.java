/*
 * Checks the printer test in MainActivity's options menu on a device set up as a phone with the
 * generic switch on. Robolectric's shadows supply a single bonded Bluetooth device. The user picks
 * it in the chooser dialog, the printer's MAC and name are then read back from the sale singleton,
 * and the test drains the bytes written to the RFCOMM socket's shadow until the test line arrives.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.Util.BluetoothPrinter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBluetoothTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_smartphone");
        // The generic switch is tapped on the settings screen on top of the phone setup the helper
        // applied.
        AppNaRetaguarda.toca(app.abreConfiguracoes(), "switch_generico");
    }

    @After
    public void encerra() {
        app.encerra();
    }

    @Test
    public void testeDeImpressaoNaImpressoraBluetoothEscolhida() throws Exception {
        BluetoothDevice impressora = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        shadowOf(impressora).setName("IMPRESSORA BT");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(impressora));
        // SPP_UUID is the serial-port service id BluetoothPrinter connects with. The test keeps
        // this socket so it can read the printer output from its shadow.
        BluetoothSocket socket = impressora.createRfcommSocketToServiceRecord(BluetoothPrinter.SPP_UUID);
        MainActivity main = app.principal("ANA", "1234");

        shadowOf(main).clickMenuItem(R.id.testar_impressao);
        assertEquals("Selecione a impressora", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Item 0 is the only bonded device, so this tap picks IMPRESSORA BT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertEquals("00:11:22:33:44:77", PassagemBO.passagemVendaGetInstance().getMacImpressora());
        assertEquals("IMPRESSORA BT", PassagemBO.passagemVendaGetInstance().getNomeImpressora());
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream recebido = new ByteArrayOutputStream();
        // The sink fills while the print runs, so each poll drains whatever is available and adds
        // it to the earlier bytes before searching.
        AppNaRetaguarda.aguarda(() -> {
            try {
                while (sink.available() > 0) {
                    recebido.write(sink.read());
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // ISO-8859-1 maps every byte to exactly one char, so printer control bytes cannot
            // break the text search.
            return new String(recebido.toByteArray(), StandardCharsets.ISO_8859_1).contains("Teste de impressao: OK");
        });
    }
}
