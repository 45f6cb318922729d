/*
 * Turns the final reply of an NFC read, write or abort into a PlugPagNFCResult.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult

internal class NFCServiceConnection(message: Message) : SynchronousServiceConnection<PlugPagNFCResult>(message) {

    override fun onPostOperation(message: Message?) {
        val intent = message.replyIntent()
        // A missing PP_NFC_SLOT gives slot -1. A missing PP_NFC_DATA gives null data.
        result = PlugPagNFCResult(intent.resultCode(), intent.getIntExtra("PP_NFC_SLOT", -1),
            intent.getByteArrayExtra("PP_NFC_DATA"))
        super.onPostOperation(message)
    }
}
