/*
 * Completes an invalidate-authentication request. The reply carries nothing to read, so result is
 * just Unit.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

internal class InvalidateAuthenticationServiceConnection(message: Message) : SynchronousServiceConnection<Unit>(message) {

    override fun onPostOperation(message: Message?) {
        result = Unit
        super.onPostOperation(message)
    }
}
