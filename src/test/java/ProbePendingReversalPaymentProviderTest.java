import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import br.com.calnolio.sdk.android.invoice.domain.InvoiceApi;
import br.com.calnolio.sdk.android.invoice.domain.model.response.PaymentOrderReceipt;
import stone.application.enums.TransactionStatusEnum;
import stone.database.transaction.TransactionObject;
import stone.database.transaction.TransactionRepository;

@RunWith(RobolectricTestRunner.class)
public class ProbePendingReversalPaymentProviderTest {

    private static TransactionStatusEnum sonda(TransactionObject transacao, String itk) throws InterruptedException {
        CountDownLatch fim = new CountDownLatch(1);
        AtomicReference<TransactionStatusEnum> status = new AtomicReference<>();
        new ProbePendingReversalPaymentProvider(RuntimeEnvironment.getApplication(), transacao)
                .probeInstantPayment(itk, t -> {
                    status.set(t.getTransactionStatus());
                    fim.countDown();
                });
        assertTrue(fim.await(10, TimeUnit.SECONDS));
        return status.get();
    }

    @Test
    public void pagamentoInstantaneoPagoEAprovadoEDesconhecidoFicaPendenteDeEstorno() throws Exception {
        System.setProperty("stubs.qrcode.authorization", "chave-qrcode");
        System.setProperty("stubs.qrcode.providerId", "provedor-1");
        TransactionObject pago = new TransactionObject();
        pago.setAmount("1500");
        pago.setInitiatorTransactionKey("itk-pago");
        TransactionRepository.getInstance().saveInstantPayment(pago, "ordem-1");
        InvoiceApi.publicarRecibo(new PaymentOrderReceipt("ordem-1", "PAID", 1500, "AUT123"));

        assertEquals(TransactionStatusEnum.APPROVED, sonda(pago, "itk-pago"));
        assertEquals("AUT123", pago.getAuthorizationCode());

        TransactionObject desconhecido = new TransactionObject();
        assertEquals(TransactionStatusEnum.PENDING_REVERSAL, sonda(desconhecido, "itk-que-nao-existe"));
    }
}
