// Stand-in for the Stone payment SDK's ProbePendingReversalPaymentCallback (vendor SDK, not served): told the
// transaction once the pending-reversal probe has settled its status.
package stone.application.interfaces;

import stone.database.transaction.TransactionObject;

public interface ProbePendingReversalPaymentCallback {
    void onTransactionStatusUpdated(TransactionObject transactionObject);
}
