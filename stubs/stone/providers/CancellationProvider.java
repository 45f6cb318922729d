// Stand-in for the Stone payment SDK's stone.providers.CancellationProvider (vendor SDK, not served): undoes the
// approved payment of the TransactionObject at the stand-in acquirer and marks it CANCELLED; a transaction that is
// missing, not approved or already undone ends in onError with TRANSACTION_NOT_FOUND.
package stone.providers;

import android.content.Context;

import standin.Adquirente;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.database.transaction.TransactionObject;

public class CancellationProvider extends BaseProvider {

    private final TransactionObject transactionObject;

    public CancellationProvider(Context context, TransactionObject transactionObject) {
        super(context);
        this.transactionObject = transactionObject;
    }

    @Override
    protected boolean run() {
        if (transactionObject == null || transactionObject.getTransactionStatus() != TransactionStatusEnum.APPROVED
                || !Adquirente.cancelar(transactionObject.getAcquirerTransactionKey())) {
            errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND);
            return false;
        }
        transactionObject.setTransactionStatus(TransactionStatusEnum.CANCELLED);
        transactionRepository.save(transactionObject);
        return true;
    }
}
