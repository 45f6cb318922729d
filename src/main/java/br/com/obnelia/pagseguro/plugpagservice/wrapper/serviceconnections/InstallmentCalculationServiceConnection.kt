/*
 * Reads the installment options out of the final reply of an installment calculation.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

internal class InstallmentCalculationServiceConnection(message: Message) :
    SynchronousServiceConnection<Array<String>>(message) {

    override fun onPostOperation(message: Message?) {
        // A reply without PP_INSTALLMENTS yields an empty array, never null.
        result = message.replyIntent().getStringArrayExtra("PP_INSTALLMENTS") ?: emptyArray()
        super.onPostOperation(message)
    }
}
