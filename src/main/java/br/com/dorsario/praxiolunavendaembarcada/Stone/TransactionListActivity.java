/*
 * Builds a read-only text list of the card transactions held in the Stone SDK's local store, once,
 * in onCreate; nothing refreshes it while the screen stays open, so new transactions appear only
 * when it is opened again.
 */
package br.com.dorsario.praxiolunavendaembarcada.Stone;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;

/**
 * Lists the card transactions the Stone SDK keeps on the terminal, newest first: amount, status,
 * authorization code and the transaction key. Back returns to the Stone menu.
 */
public class TransactionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);

        ListView listViewTransacoes = findViewById(R.id.listViewTransacoes);
        TextView textViewSemTransacoes = findViewById(R.id.textViewSemTransacoes);

        List<String> linhas = new ArrayList<>();
        // Rows come back by descending id, so the highest id is first; a null result is handled
        // like an empty store.
        List<TransactionObject> transacoes = new TransactionDAO(getApplicationContext()).getAllTransactionsOrderByIdDesc();
        if (transacoes != null) {
            for (TransactionObject transacao : transacoes) {
                // Each row has four lines joined by line breaks; amount and status are appended as
                // returned, while a null authorization code or key becomes an empty string so
                // those lines never show the word null.
                linhas.add("Valor: " + transacao.getAmount()
                        + "\nSituação: " + transacao.getTransactionStatus()
                        + "\nAutorização: " + (transacao.getAuthorizationCode() == null ? "" : transacao.getAuthorizationCode())
                        + "\nChave: " + (transacao.getInitiatorTransactionKey() == null ? "" : transacao.getInitiatorTransactionKey()));
            }
        }
        listViewTransacoes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linhas));
        // The empty-state text appears only when no row was built.
        textViewSemTransacoes.setVisibility(linhas.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
