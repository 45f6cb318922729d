// Stand-in for the Stone payment SDK's stored instant (QR-code) payment (vendor SDK, not served): the initiator key,
// the payment order at the invoice service and, once known, the order's status.
package stone.database.transaction;

public class InstantPaymentObject {

    private final String initiatorTransactionKey;
    private final String paymentOrderId;
    private final String status;

    public InstantPaymentObject(String initiatorTransactionKey, String paymentOrderId, String status) {
        this.initiatorTransactionKey = initiatorTransactionKey;
        this.paymentOrderId = paymentOrderId;
        this.status = status;
    }

    public String getInitiatorTransactionKey() {
        return initiatorTransactionKey;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public String getStatus() {
        return status;
    }
}
