package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

/**
 * The reply's single value travels in the extra PP_RETURN.
 */
internal class SimpleServiceConnection<T : Any>(message: Message) : SynchronousServiceConnection<T>(message) {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onPostOperation(message: Message?) {
        result = message.replyIntent().extras?.get("PP_RETURN") as T
        super.onPostOperation(message)
    }
}
