/*
 * Makes a caller wait until the bound service reports that an operation has finished, and passes
 * progress broadcasts to optional listeners along the way. Each incoming message carries an
 * Intent. onPreHandleMessage reads its extras and turns event updates into PlugPagEventData for
 * the event listener, and other updates into a PlugPagPrintResult for the printer listener.
 * onPostOperation releases a one-shot latch, and that wakes any thread blocked in await.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener

import java.util.concurrent.CountDownLatch

/**
 * Classe responsável por tratar chamadas Síncronas para o PlugPag.
 * */
internal abstract class SynchronousServiceConnection<RESULT : Any> (
    message: Message,
    val listener: PlugPagEventListener? = null,
    val printerListener: PlugPagPrinterListener? = null
): BaseServiceConnection(message) {

    /**
     * This is lateinit, so reading it before anything has assigned it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var result: RESULT

    /**
     * The count is one, so the first onPostOperation releases every waiter. Later countDown calls
     * do nothing, and any later await returns at once.
     */
    private val mLatch: CountDownLatch by lazy {
        CountDownLatch(1)
    }

    override fun onPostOperation(message: Message?) {
        super.onPostOperation(message)
        // The latch is released only after the base class has finished its post-operation
        // handling, so a woken waiter never runs ahead of it.
        mLatch.countDown()
    }

    override fun onPreHandleMessage(message: Message?) {
        val intent = message?.obj as Intent

        if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION") {
            val mPPMessage = intent.getStringExtra("PP_MESSAGE")
            // Missing extras fall back to defaults: PP_CODE becomes -3 and PP_RESULT becomes 0. A
            // print update with no PP_RESULT therefore counts as a success.
            val mPPCode = intent.getIntExtra("PP_CODE", -3)
            val mPPErrorMessage = intent.getStringExtra("PP_ERROR_MESSAGE")
            val mPPResult = intent.getIntExtra("PP_RESULT", 0)
            val mPPErrorCode = intent.getStringExtra("PP_ERROR_CODE")
            val mPPAction = intent.getStringExtra("PP_ACTION")

            // When the code is the custom-message code (-2), the event carries the PP_MESSAGE
            // text. That extra must be present, because the !! throws when it is absent.
            if (mPPAction == "PP_ACTION_UPDATE_MESSAGE") {
                //Caso seja uma mensagem de evento da transação
                val eventData = when (mPPCode) {
                    // Código -2: mensagem personalizada em texto
                    PlugPagEventData.EVENT_CODE_CUSTOM_MESSAGE -> PlugPagEventData(mPPMessage!!)
                    else -> PlugPagEventData(mPPCode)
                }
                listener?.onEvent(eventData)
            } else {
                // When PP_STEP is missing, the print result gets -1 as its step.
                val mPPStep = intent.getIntExtra("PP_STEP", -1)
                val plugPagPrintResult = PlugPagPrintResult(
                    mPPResult, mPPErrorMessage,
                    mPPErrorCode, mPPStep
                )

                // Any nonzero result, for example 1 or -1, goes to onError. Only exactly 0 goes to
                // onSuccess.
                if (mPPResult != 0) {
                    printerListener?.onError(plugPagPrintResult)
                } else {
                    printerListener?.onSuccess(plugPagPrintResult)
                }
            }
        }

        // The base handling runs for every message, including those whose action is not the update
        // action, after the listeners have been notified.
        super.onPreHandleMessage(message)
    }

    /**
     * This blocks the calling thread with no timeout until onPostOperation has run once.
     */
    fun await() {
        mLatch.await()
    }

}
