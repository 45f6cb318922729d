// Stand-in for the Stone payment SDK's stone.database.transaction.TransactionDAO (vendor SDK, not served): reads the
// transactions the providers recorded in TransactionRepository, newest first.
package stone.database.transaction;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TransactionDAO {

    public TransactionDAO(Context context) {
    }

    public List<TransactionObject> getAllTransactionsOrderByIdDesc() {
        List<TransactionObject> lista = TransactionRepository.getInstance().getAll();
        Collections.reverse(lista);
        return lista;
    }
}
