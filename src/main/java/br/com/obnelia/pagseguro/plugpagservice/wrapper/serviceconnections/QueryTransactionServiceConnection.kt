/*
 * Reads the final reply of a transaction query with the same reader that payments use, so the
 * fields match, but this connection takes no listeners.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult

internal class QueryTransactionServiceConnection(message: Message) :
    SynchronousServiceConnection<PlugPagTransactionResult>(message) {

    override fun onPostOperation(message: Message?) {
        result = message.replyIntent().toTransactionResult()
        super.onPostOperation(message)
    }
}
