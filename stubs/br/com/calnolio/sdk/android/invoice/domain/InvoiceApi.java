// Stand-in for the payment SDK's br.com.calnolio.sdk.android.invoice.domain.InvoiceApi (vendor SDK, not served): the
// client of the QR-code (invoice) service. The service is this in-memory table of payment-order receipts, filled
// with publicarRecibo. getPaymentOrderReceipt answers a PAID receipt to onSuccess, any other known receipt to
// onPending, an unknown order or a client without credentials to onError (404/401), then always calls onFinish.
package br.com.calnolio.sdk.android.invoice.domain;

import java.util.HashMap;
import java.util.Map;

import br.com.calnolio.sdk.android.invoice.domain.model.response.PaymentOrderReceipt;

public class InvoiceApi {

    public interface ReceiptListener {
        void onReceipt(PaymentOrderReceipt receipt, int httpCode);
    }

    public interface ErrorListener {
        void onError(int httpCode, String message);
    }

    private static final Map<String, PaymentOrderReceipt> recibos = new HashMap<>();

    private final WalletInfo walletInfo;

    private InvoiceApi(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public static InvoiceApi get(WalletInfo walletInfo) {
        return new InvoiceApi(walletInfo);
    }

    public static synchronized void publicarRecibo(PaymentOrderReceipt receipt) {
        recibos.put(receipt.getId(), receipt);
    }

    public void getPaymentOrderReceipt(String paymentOrderId, ReceiptListener onSuccess, ReceiptListener onPending,
                                       ErrorListener onError, Runnable onFinish) {
        PaymentOrderReceipt receipt;
        synchronized (InvoiceApi.class) {
            receipt = recibos.get(paymentOrderId);
        }
        try {
            if (walletInfo.getAuthorization() == null || walletInfo.getAuthorization().isEmpty())
                onError.onError(401, "Unauthorized");
            else if (receipt == null)
                onError.onError(404, "Payment order not found: " + paymentOrderId);
            else if ("PAID".equals(receipt.getStatus()))
                onSuccess.onReceipt(receipt, 200);
            else
                onPending.onReceipt(receipt, 200);
        } finally {
            onFinish.run();
        }
    }
}
