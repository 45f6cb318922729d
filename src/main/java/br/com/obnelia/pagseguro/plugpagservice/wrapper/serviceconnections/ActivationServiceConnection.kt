/*
 * Turns the final reply of an activation or deactivation request into a
 * PlugPagInitializationResult.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult

internal class ActivationServiceConnection(message: Message, listener: PlugPagEventListener?) :
    SynchronousServiceConnection<PlugPagInitializationResult>(message, listener) {

    override fun onPostOperation(message: Message?) {
        val intent = message.replyIntent()
        // getStringExtra gives null for a missing key, so a reply without PP_ERROR_CODE or
        // PP_ERROR_MESSAGE leaves that field null. This is the usual case when the result is
        // RET_OK.
        result = PlugPagInitializationResult(intent.resultCode(), intent.getStringExtra("PP_ERROR_CODE"),
            intent.getStringExtra("PP_ERROR_MESSAGE"))
        super.onPostOperation(message)
    }
}
