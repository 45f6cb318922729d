// Stand-in for the Stone payment SDK's stone.providers.BaseTransactionProvider (vendor SDK, not served): runs a
// card transaction for the TransactionObject through the stand-in acquirer (standin.Adquirente). The steps
// (waiting card, password, sending, remove card) go to a StoneActionCallback. An approved amount sets status
// APPROVED, authorisation code, NSU (acquirer key) and brand and records the transaction; a refused amount (0, or
// cents 99) sets DECLINED with the reason in getMessageFromAuthorize. Both end in onSuccess, as the app expects;
// no merchant (user model) or an amount that is not a number ends in onError with the throwable listed.
package stone.providers;

import android.content.Context;

import standin.Adquirente;
import stone.application.enums.Action;
import stone.application.enums.TransactionStatusEnum;
import stone.application.interfaces.StoneActionCallback;
import stone.database.transaction.TransactionObject;
import stone.user.UserModel;

public abstract class BaseTransactionProvider extends BaseProvider {

    protected final TransactionObject transactionObject;
    protected final UserModel userModel;
    private String messageFromAuthorize;

    protected BaseTransactionProvider(Context context, TransactionObject transactionObject, UserModel userModel) {
        super(context);
        this.transactionObject = transactionObject;
        this.userModel = userModel;
    }

    public String getMessageFromAuthorize() {
        return messageFromAuthorize;
    }

    private void passo(Action action) {
        if (getConnectionCallback() instanceof StoneActionCallback) {
            StoneActionCallback callback = (StoneActionCallback) getConnectionCallback();
            onMainThread(() -> callback.onStatusChanged(action));
        }
    }

    @Override
    protected boolean run() {
        if (userModel == null)
            throw new IllegalStateException("Nenhum stone code ativado");
        long centavos = Long.parseLong(transactionObject.getAmount());
        passo(Action.TRANSACTION_WAITING_CARD);
        passo(Action.TRANSACTION_WAITING_PASSWORD);
        passo(Action.TRANSACTION_SENDING);
        String recusa = Adquirente.motivoRecusa(centavos);
        if (recusa != null) {
            messageFromAuthorize = recusa;
            transactionObject.setTransactionStatus(TransactionStatusEnum.DECLINED);
        } else {
            Adquirente.Pagamento p = Adquirente.aprovar(centavos,
                    transactionObject.getInstalmentTransaction().getCount());
            messageFromAuthorize = "TRANSACAO APROVADA";
            transactionObject.setTransactionStatus(TransactionStatusEnum.APPROVED);
            transactionObject.setAuthorizationCode(p.autorizacao);
            transactionObject.setAcquirerTransactionKey(p.nsu);
            transactionObject.setCardBrand(p.bandeira);
        }
        transactionRepository.save(transactionObject);
        passo(Action.TRANSACTION_REMOVE_CARD);
        return true;
    }
}
