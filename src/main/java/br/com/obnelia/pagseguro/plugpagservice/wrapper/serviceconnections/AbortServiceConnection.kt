/*
 * Reads the final reply of an abort request into a PlugPagAbortResult that holds only the result
 * code.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAbortResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener

internal class AbortServiceConnection(message: Message, listener: PlugPagEventListener?) :
    SynchronousServiceConnection<PlugPagAbortResult>(message, listener) {

    override fun onPostOperation(message: Message?) {
        // A reply without PP_RESULT gives PlugPag.COMMUNICATION_ERROR.
        result = PlugPagAbortResult(message.replyIntent().resultCode())
        super.onPostOperation(message)
    }
}
