/*
 * Tests the PlugPag wrapper against in-process payment and NFC services bound through Robolectric.
 * @Before maps the wrapper's service component names to binders from PlugPagService and
 * NearFieldService, so the wrapper's bindService calls reach them. Every wrapper call goes through
 * emThread, which runs it on a worker thread while the test thread idles the main looper. Payment,
 * void and last-approved lookups need an activated terminal first, which pagaAtivado supplies.
 * Each test starts from a new wrapper.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import br.com.obnelia.pagseguro.plugpagservice.nfc.NearFieldService;
import br.com.obnelia.pagseguro.plugpagservice.payment.PlugPagService;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlugPagTest {

    private Application app;
    private PlugPag plugPag;

    @Before
    public void servicoDePagamento() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric answers a bindService for this component with the given binder; without it
        // the wrapper has no service to reach.
        registra(PlugPag.SERVICE_PACKAGE_NAME, PlugPag.SERVICE_CLASS_NAME,
                Robolectric.setupService(PlugPagService.class).onBind(null));
        registra(PlugPag.NFC_SERVICE_PACKAGE_NAME, PlugPag.NFC_SERVICE_CLASS_NAME,
                Robolectric.setupService(NearFieldService.class).onBind(null));
        plugPag = new PlugPag(app, new PlugPagAppIdentification("ExemploPdvApp", "1.0.7"));
    }

    private void registra(String pacote, String classe, android.os.IBinder binder) {
        ComponentName nome = new ComponentName(pacote, classe);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(nome), nome, binder);
    }

    /** PlugPag blocks its caller until the reply arrives on the main thread, so calls run on a worker as in the app. */
    private static <T> T emThread(Callable<T> chamada) throws Exception {
        // Any exception from the call comes back from get() wrapped in ExecutionException. Idling
        // every 1 ms delivers the main-thread replies the worker is waiting for.
        FutureTask<T> tarefa = new FutureTask<>(chamada);
        new Thread(tarefa).start();
        while (!tarefa.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        return tarefa.get();
    }

    private PlugPagTransactionResult pagaAtivado(int valor) throws Exception {
        // A result of 0 means success throughout these tests. Activation must pass, or the payment
        // below is refused as in pagamentoSemAtivacaoERecusado.
        assertEquals(0, emThread(() -> plugPag.initializeAndActivatePinpad(new PlugPagActivationData("403938"))).getResult());
        // Credit, paid at once in one installment, with "CODVENDA" as the reference returned in
        // the result.
        return emThread(() -> plugPag.doPayment(new PlugPagPaymentData(PlugPag.TYPE_CREDITO, valor,
                PlugPag.INSTALLMENT_TYPE_A_VISTA, 1, "CODVENDA", true)));
    }

    @Test
    public void ativaOTerminal() throws Exception {
        assertFalse(emThread(() -> plugPag.isAuthenticated()));
        assertEquals(0, emThread(() -> plugPag.initializeAndActivatePinpad(new PlugPagActivationData("403938"))).getResult());
        assertTrue(emThread(() -> plugPag.isAuthenticated()));
    }

    @Test
    public void pagaComEventosEComprovante() throws Exception {
        List<PlugPagEventData> eventos = new ArrayList<>();
        List<PlugPagPrintResult> impressoes = new ArrayList<>();
        // Events are kept in order of arrival, so index 0 is the first one sent.
        plugPag.setEventListener(eventos::add);
        plugPag.setPrinterListener(new PlugPagPrinterListener() {
            @Override
            public void onError(PlugPagPrintResult result) {
            }

            @Override
            public void onSuccess(PlugPagPrintResult result) {
                impressoes.add(result);
            }
        });

        // Amounts are in cents: 12340 is shown as "R$ 123,40" in the first event.
        PlugPagTransactionResult pagamento = pagaAtivado(12340);

        assertEquals(0, pagamento.getResult());
        assertEquals("CODVENDA", pagamento.getUserReference());
        assertEquals(12340, pagamento.getAmount());
        assertNotNull(pagamento.getHostNsu());
        assertEquals("VALOR: R$ 123,40", eventos.get(0).getCustomMessage());
        assertEquals(16, eventos.get(1).getEventCode());
        // Exactly one successful receipt print, with error code 0.
        assertEquals(1, impressoes.size());
        assertEquals(0, impressoes.get(0).getErrorCode());
    }

    @Test
    public void pagamentoSemAtivacaoERecusado() throws Exception {
        PlugPagTransactionResult pagamento = emThread(() -> plugPag.doPayment(new PlugPagPaymentData(
                PlugPag.TYPE_DEBITO, 1000, PlugPag.INSTALLMENT_TYPE_A_VISTA, 1, "CODVENDA", false)));
        // No initializeAndActivatePinpad call came first, so the service refuses the payment.
        assertEquals(PlugPag.AUTHENTICATION_FAILED, pagamento.getResult());
    }

    @Test
    public void cancelaOPagamento() throws Exception {
        PlugPagTransactionResult pagamento = pagaAtivado(5000);
        // The void targets the payment by its transaction code and id.
        PlugPagVoidData cancelamento = new PlugPagVoidData(pagamento.getTransactionCode(), pagamento.getTransactionId(), false);

        assertEquals(0, emThread(() -> plugPag.voidPayment(cancelamento)).getResult());
        // Voiding the same transaction a second time must fail with a non-zero result.
        assertNotEquals(0, emThread(() -> plugPag.voidPayment(cancelamento)).getResult());
    }

    @Test
    public void consultaAUltimaAprovada() throws Exception {
        // Before any payment there is no approved transaction to return.
        assertEquals(PlugPag.NO_TRANSACTION_DATA, emThread(() -> plugPag.getLastApprovedTransaction()).getResult());
        pagaAtivado(100);
        PlugPagTransactionResult segunda = pagaAtivado(250);

        PlugPagTransactionResult ultima = emThread(() -> plugPag.getLastApprovedTransaction());
        // The lookup returns the latest payment, not the first one: same host NSU and amount 250.
        assertEquals(segunda.getHostNsu(), ultima.getHostNsu());
        assertEquals(250, ultima.getAmount());
    }

    @Test
    public void calculaParcelas() throws Exception {
        // The amount is given as a string of cents. 1500 splits into 1500, 750 and 500 cents,
        // shown as R$ 15,00, 7,50 and 5,00.
        String[] parcelas = emThread(() -> plugPag.calculateInstallments("1500"));
        assertArrayEquals(new String[]{"1x de R$ 15,00", "2x de R$ 7,50", "3x de R$ 5,00"}, parcelas);
    }

    @Test
    public void aborta() throws Exception {
        assertEquals(0, emThread(() -> plugPag.abort()).getResult());
    }

    @Test
    public void imprimeArquivoEAvisaOListener() throws Exception {
        // A three-byte file, so the stored printed copy can be checked by size.
        File imagem = new File(app.getCacheDir(), "PagSeguro.jpg");
        try (FileOutputStream out = new FileOutputStream(imagem)) {
            out.write(new byte[]{1, 2, 3});
        }
        List<String> avisos = new ArrayList<>();
        plugPag.setPrinterListener(new PlugPagPrinterListener() {
            @Override
            public void onError(PlugPagPrintResult result) {
                avisos.add("erro " + result.getErrorCode());
            }

            @Override
            public void onSuccess(PlugPagPrintResult result) {
                avisos.add("ok " + result.getSteps());
            }
        });

        PlugPagPrintResult impressao = emThread(() -> plugPag.printFromFile(new PlugPagPrinterData(imagem.getPath(), 4, 120)));
        // The path with "x" appended does not exist, so the result is -1 and onError is called
        // with -1.
        PlugPagPrintResult semArquivo = emThread(() -> plugPag.printFromFile(new PlugPagPrinterData(imagem.getPath() + "x", 4, 10)));

        assertEquals(0, impressao.getResult());
        assertEquals(-1, semArquivo.getResult());
        // One listener call per print, in call order; "ok 120" shows getSteps reports the 120 that
        // was passed in.
        assertEquals(List.of("ok 120", "erro -1"), avisos);
        // Only the successful print leaves a copy in the files directory, with the same 3 bytes as
        // the image.
        File[] impressos = new File(app.getFilesDir(), "plugpag-impressos").listFiles();
        assertEquals(1, impressos.length);
        assertEquals(3, impressos[0].length());
    }

    @Test
    public void escreveELeCartaoNfc() throws Exception {
        byte[] dados = {0x10, 0x20, 0x30};
        assertEquals(0, emThread(() -> plugPag.writeToNFCCard(new PlugPagNearFieldCardData(4, dados))).getResult());

        // Reading slot 4 with no data returns the bytes written there just before.
        PlugPagNFCResult leitura = emThread(() -> plugPag.readFromNFCCard(new PlugPagNearFieldCardData(4, null)));
        assertEquals(0, leitura.getResult());
        assertArrayEquals(dados, leitura.getData());
    }
}
