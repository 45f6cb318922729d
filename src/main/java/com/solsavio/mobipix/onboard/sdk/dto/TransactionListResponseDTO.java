/*
 * Wraps a list of MobiPixTransaction records and renders it as JSON by placing each record's own
 * toJson text, in list order, inside a transactions array.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;

import java.io.Serializable;
import java.util.List;

public class TransactionListResponseDTO implements Serializable {
    private List<MobiPixTransaction> transactions;

    public List<MobiPixTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<MobiPixTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public String toString() {
        return "TransactionListResponse{" +
                       "transactions=" + transactions +
                       '}';
    }

    /**
     * Null and empty lists both produce {"transactions": []}; each element's text is inserted
     * unescaped, so it must already be valid JSON.
     */
    public String toJson() {
        String result = "";
        if (transactions != null && !transactions.isEmpty()) {
            for (MobiPixTransaction mobiPixTransaction : transactions) {
                result = result + mobiPixTransaction.toJson() + ",";
            }
        }
        // drop the trailing comma, if any
        if (!result.isEmpty()) {
            // Example: records A and B build the text A,B, which is trimmed here to A,B.
            result = result.substring(0, result.length() - 1);
        }
        return "{\"transactions\": [" + result + "]}";
    }
}
