// Stand-in for the Stone payment SDK's local transaction store (vendor SDK, not served): an in-memory, process-wide
// record of the card transactions the providers ran and of instant (QR-code) payments waiting for their outcome.
package stone.database.transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransactionRepository {

    private static final TransactionRepository instance = new TransactionRepository();

    private final Map<Integer, TransactionObject> transacoes = new LinkedHashMap<>();
    private final Map<Integer, InstantPaymentObject> pagamentosInstantaneos = new LinkedHashMap<>();
    private int ultimoId = 0;

    private TransactionRepository() {
    }

    public static TransactionRepository getInstance() {
        return instance;
    }

    /** Stores the transaction, giving it an id the first time. */
    public synchronized int save(TransactionObject transactionObject) {
        if (transactionObject.getIdFromBase() == 0)
            transactionObject.setIdFromBase(++ultimoId);
        transacoes.put(transactionObject.getIdFromBase(), transactionObject);
        return transactionObject.getIdFromBase();
    }

    public synchronized List<TransactionObject> getAll() {
        return new ArrayList<>(transacoes.values());
    }

    /** Records an instant payment of that transaction, still pending, under its initiator key. */
    public synchronized void saveInstantPayment(TransactionObject transactionObject, String paymentOrderId) {
        int id = save(transactionObject);
        pagamentosInstantaneos.put(id, new InstantPaymentObject(transactionObject.getInitiatorTransactionKey(), paymentOrderId, null));
    }

    /** The pending instant payment with that initiator key, or null. */
    public synchronized InstantPaymentObject getPendingInstantPaymentTransaction(String itk) {
        for (InstantPaymentObject p : pagamentosInstantaneos.values()) {
            if (p.getStatus() == null && itk != null && itk.equals(p.getInitiatorTransactionKey()))
                return p;
        }
        return null;
    }

    public synchronized void updateInstantPayment(int idFromBase, InstantPaymentObject instantPayment) {
        pagamentosInstantaneos.put(idFromBase, instantPayment);
    }

    public synchronized InstantPaymentObject getInstantPayment(int idFromBase) {
        return pagamentosInstantaneos.get(idFromBase);
    }
}
