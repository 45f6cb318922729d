// Stand-in for the Stone payment SDK's PaymentOrderReceiptAdapter (vendor SDK, not served): turns an invoice
// service receipt into the stored instant payment and into the transaction's status and authorisation code
// (PAID -> APPROVED, CANCELED/EXPIRED -> CANCELLED, other -> PENDING_REVERSAL), also set on the result builder.
package stone.database.transaction;

import br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult;
import br.com.calnolio.payment.domain.enums.TransTypeEnum;
import br.com.calnolio.sdk.android.invoice.domain.model.response.PaymentOrderReceipt;

import stone.application.enums.TransactionStatusEnum;

public class PaymentOrderReceiptAdapter {

    private final int idFromBase;
    private final PaymentOrderReceipt receipt;
    private final PaymentOnlineResult.PaymentOnlineResultBuilder resultBuilder;

    public PaymentOrderReceiptAdapter(int idFromBase, TransTypeEnum transType, PaymentOrderReceipt receipt,
                                      PaymentOnlineResult.PaymentOnlineResultBuilder resultBuilder) {
        this.idFromBase = idFromBase;
        this.receipt = receipt;
        this.resultBuilder = resultBuilder;
    }

    private TransactionStatusEnum status() {
        if ("PAID".equals(receipt.getStatus()))
            return TransactionStatusEnum.APPROVED;
        if ("CANCELED".equals(receipt.getStatus()) || "EXPIRED".equals(receipt.getStatus()))
            return TransactionStatusEnum.CANCELLED;
        return TransactionStatusEnum.PENDING_REVERSAL;
    }

    public InstantPaymentObject toInstantPaymentObject() {
        InstantPaymentObject anterior = TransactionRepository.getInstance().getInstantPayment(idFromBase);
        return new InstantPaymentObject(anterior != null ? anterior.getInitiatorTransactionKey() : null,
                receipt.getId(), receipt.getStatus());
    }

    public void fill(TransactionObject transactionObject) {
        PaymentOnlineResult result = resultBuilder
                .authorizationCode(receipt.getAuthorizationCode())
                .build();
        transactionObject.setTransactionStatus(status());
        transactionObject.setAuthorizationCode(result.getAuthorizationCode());
    }
}
