// Stand-in for the Stone POS SDK's br.com.calnolio.posandroid.providers.PosTransactionProvider (vendor SDK, not
// served): the card transaction on the POS terminal, see stone.providers.BaseTransactionProvider.
package br.com.calnolio.posandroid.providers;

import android.content.Context;

import stone.database.transaction.TransactionObject;
import stone.providers.BaseTransactionProvider;
import stone.user.UserModel;

public class PosTransactionProvider extends BaseTransactionProvider {

    public PosTransactionProvider(Context context, TransactionObject transactionObject, UserModel userModel) {
        super(context, transactionObject, userModel);
    }
}
