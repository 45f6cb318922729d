/*
 * Handles a payment void: when the service's final reply arrives, its Intent is read into a
 * PlugPagTransactionResult, and listeners are passed on to the synchronous base connection.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult

internal class VoidPaymentServiceConnection(message: Message, listener: PlugPagEventListener?,
                                            printerListener: PlugPagPrinterListener?) :
    SynchronousServiceConnection<PlugPagTransactionResult>(message, listener, printerListener) {

    override fun onPostOperation(message: Message?) {
        // Assigned before calling super, so the result is already in place when the waiting caller
        // is released.
        result = message.replyIntent().toTransactionResult()
        super.onPostOperation(message)
    }
}
