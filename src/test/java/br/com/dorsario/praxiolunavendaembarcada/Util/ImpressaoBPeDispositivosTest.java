package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PgtoCortesiaFragment;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.alvonia.gedi.PrinterImpl;
import br.com.obnelia.pagseguro.plugpagservice.payment.PlugPagService;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag;
import standin.PrintedOutput;

/**
 * The tickets of a sale (two seats, courtesy, so no payment device is involved) printed by the printer class of each
 * device type, read back from that printer's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressaoBPeDispositivosTest {

    private PagamentosNaRetaguarda venda;
    /** On a phone: reads, while the sale runs, what the app writes to its paired Bluetooth printer. */
    private Thread impressoraBluetooth;
    private final ByteArrayOutputStream impressoBluetooth = new ByteArrayOutputStream();
    /** The back office's POS setting 39 (imprimirCupomEmbarque) on: the boarding coupon follows each ticket. */
    private boolean cupomEmbarque;

    @Before
    public void limpa() {
        PrintedOutput.clear();
    }

    @After
    public void encerra() {
        venda.encerra();
        if (impressoraBluetooth != null)
            impressoraBluetooth.interrupt();
        if (WorkService.workThread != null)
            WorkService.workThread.quit();
        WorkService.workThread = null;
    }

    private void pareiaImpressoraBluetooth() throws Exception {
        // a thread left by an earlier test of this process would still hold its own connection
        WorkService.workThread = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice impressora = adapter.getRemoteDevice("00:11:22:33:44:88");
        shadowOf(impressora).setName("IMPRESSORA BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(impressora));
        InputStream sink = shadowOf(impressora.createRfcommSocketToServiceRecord(BluetoothPrinter.SPP_UUID)).getOutputStreamSink();
        impressoraBluetooth = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    if (sink.available() > 0) {
                        synchronized (impressoBluetooth) {
                            impressoBluetooth.write(sink.read());
                        }
                    } else {
                        Thread.sleep(5);
                    }
                }
            } catch (Exception e) {
                // the test ended
            }
        });
        impressoraBluetooth.start();
    }

    /** The tickets' ESC/POS text (the passengers given) on the Bluetooth socket. */
    private void bilheteNoSocket(String... passageiros) throws InterruptedException {
        AppNaRetaguarda.aguarda(() -> java.util.Arrays.stream(passageiros).allMatch(impressoNoSocket()::contains));
    }

    private String impressoNoSocket() {
        synchronized (impressoBluetooth) {
            return new String(impressoBluetooth.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private static final int[] DUAS = {7, 8};

    private void vende(int[] poltronas, String... chaves) throws Exception {
        venda = new PagamentosNaRetaguarda(chaves[0], java.util.Arrays.copyOfRange(chaves, 1, chaves.length));
        if (cupomEmbarque)
            venda.app.servidor.setConfigPos("39", "1");
        MainActivity main = venda.vendaAtePagamento(poltronas);
        venda.pagaCom(R.id.buttonCortesia);
        AppNaRetaguarda.aguarda(() -> venda.tela() instanceof PgtoCortesiaFragment);
        if (impressoraBluetooth != null) {
            // a phone asks which paired printer to use
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        ((EditText) main.findViewById(R.id.editTextDescCortesia)).setText("Funcionario da empresa");
        main.findViewById(R.id.buttonPagar).performClick();
        venda.aguardaVendas(poltronas.length);
    }

    /** Both tickets' text (passengers) on a printer that prints text lines. */
    private static void bilheteImpresso(String impressora) throws InterruptedException {
        bilheteImpresso(impressora, "JOAO PEREIRA");
        bilheteImpresso(impressora, "MARIA SOUZA");
    }

    private static void bilheteImpresso(String impressora, String texto) throws InterruptedException {
        try {
            AppNaRetaguarda.aguarda(() -> !PrintedOutput.lines(impressora).isEmpty());
        } catch (AssertionError e) {
            throw new AssertionError("nada em " + impressora + "; " + com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().getLogs()
                    + " " + com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().getExceptions(), e);
        }
        List<String> linhas = PrintedOutput.lines(impressora);
        assertTrue(impressora + ": " + linhas, String.join("\n", linhas).contains(texto));
    }

    @Test
    public void ingenicoDoTerminal3() throws Exception {
        vende(DUAS, "switch_ingenico");
        // the Ingenico printer gets the ticket as drawn bitmaps; its QR code carries the BP-e's key
        bilheteImpresso("usdk", "bpe/qrCode?chBPe=");
    }

    @Test
    public void cieloLioDoTerminal4() throws Exception {
        // one seat: the LIO printer holds each ticket 17 s (the two-seat sale through it: PgtoCartaoFragmentCieloLioTest)
        vende(new int[]{7}, "switch_cielolio");
        bilheteImpresso("cielo", "JOAO PEREIRA");
    }

    @Test
    public void getnetDoTerminal5() throws Exception {
        vende(DUAS, "switch_getnet");
        bilheteImpresso("getnet");
    }

    @Test
    public void ingenicoDoTerminal7() throws Exception {
        vende(DUAS, "switch_stone");
        bilheteImpresso("usdk", "bpe/qrCode?chBPe=");
    }

    @Test
    public void safraDoTerminal8() throws Exception {
        vende(DUAS, "switch_safra_sdk");
        bilheteImpresso("safra");
    }

    @Test
    public void bematechDoTerminal0ComCupomDeEmbarque() throws Exception {
        cupomEmbarque = true;
        vende(DUAS, "switch_bematech");
        bilheteImpresso("oaf");
        bilheteImpresso("oaf", "CUPOM EMBARQUE");
    }
    @Test
    public void gediDoTerminal1() throws Exception {
        int antes = PrinterImpl.getJobs().size();
        vende(DUAS, "switch_alvonia");
        AppNaRetaguarda.aguarda(() -> PrinterImpl.getJobs().size() > antes + 1);
        String bilhete = String.join("\n", PrinterImpl.getJobs().get(antes).lines) + String.join("\n", PrinterImpl.getJobs().get(antes + 1).lines);
        assertTrue(bilhete, bilhete.contains("JOAO PEREIRA") && bilhete.contains("MARIA SOUZA") && bilhete.contains("chBPe="));
    }
    @Test
    public void bluetoothGenericoDoTelefone() throws Exception {
        pareiaImpressoraBluetooth();
        vende(DUAS, "switch_smartphone", "switch_generico");
        // each ticket opens its own socket; Robolectric's paired device hands out one socket, closed after the first
        bilheteNoSocket("JOAO PEREIRA");
    }

    @Test
    public void bluetoothLvrenyangDoTelefone() throws Exception {
        pareiaImpressoraBluetooth();
        vende(DUAS, "switch_smartphone", "switch_leopardoA8");
        bilheteNoSocket("JOAO PEREIRA", "MARIA SOUZA");
    }

    @Test
    public void bluetoothTelleviaDoTelefone() throws Exception {
        pareiaImpressoraBluetooth();
        vende(DUAS, "switch_smartphone", "switch_tellevia");
        bilheteNoSocket("JOAO PEREIRA", "MARIA SOUZA");
        // its QR code goes as printer data: the length + 3 in two bytes, then the consultation URL with the BP-e's key
        Pattern qrCode = Pattern.compile("(.)\u0000(https://\\S+qrCode\\?chBPe=\\d{44}&tpAmb=\\d)");
        AppNaRetaguarda.aguarda(() -> qrCode.matcher(impressoNoSocket()).find());
        Matcher dados = qrCode.matcher(impressoNoSocket());
        assertTrue(dados.find() && dados.group(1).charAt(0) == dados.group(2).length() + 3);
    }
    @Test
    public void stoneSdkDoTerminal9() throws Exception {
        vende(DUAS, "switch_stone_sdk");
        // the Stone printer gets the ticket as drawn bitmaps
        bilheteImpresso("stone", "[imagem stone-");
    }
}
