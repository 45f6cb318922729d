// Stand-in for the Stone payment SDK's stone.providers.ReversalProvider (vendor SDK, not served): reverses every
// recorded transaction left PENDING_REVERSAL (undoing its payment at the stand-in acquirer) and marks it REVERSED.
package stone.providers;

import android.content.Context;

import standin.Adquirente;
import stone.application.enums.TransactionStatusEnum;
import stone.database.transaction.TransactionObject;

public class ReversalProvider extends BaseProvider {

    public ReversalProvider(Context context) {
        super(context);
    }

    @Override
    protected boolean run() {
        for (TransactionObject t : transactionRepository.getAll()) {
            if (t.getTransactionStatus() == TransactionStatusEnum.PENDING_REVERSAL) {
                Adquirente.cancelar(t.getAcquirerTransactionKey());
                t.setTransactionStatus(TransactionStatusEnum.REVERSED);
                transactionRepository.save(t);
            }
        }
        return true;
    }
}
