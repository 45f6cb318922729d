/*
 * Turns the final reply of a print request into a PlugPagPrintResult, taking event and printer
 * listeners like the payment connection.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener

internal class PrinterServiceConnection(message: Message, listener: PlugPagEventListener?,
                                        printerListener: PlugPagPrinterListener?) :
    SynchronousServiceConnection<PlugPagPrintResult>(message, listener, printerListener) {

    override fun onPostOperation(message: Message?) {
        val intent = message.replyIntent()
        // Mind the argument order here: PP_ERROR_MESSAGE goes into message and PP_ERROR_CODE into
        // the text that PlugPagPrintResult parses. For example, "0000" gives errorCode 0, and a
        // missing or non-numeric code also gives 0. A missing PP_STEP gives -1.
        result = PlugPagPrintResult(intent.resultCode(), intent.getStringExtra("PP_ERROR_MESSAGE"),
            intent.getStringExtra("PP_ERROR_CODE"), intent.getIntExtra("PP_STEP", -1))
        super.onPostOperation(message)
    }
}
