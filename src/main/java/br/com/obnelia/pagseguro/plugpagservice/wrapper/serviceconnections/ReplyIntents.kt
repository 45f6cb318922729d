package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult

/*
 * Readers of the service's final reply (an Intent with PlugPag.ACTION_POST_OPERATION in Message.obj). Each
 * connection reads it into result before the waiting caller is released.
 */

internal fun Message?.replyIntent(): Intent = this?.obj as Intent

internal fun Intent.resultCode(): Int = getIntExtra("PP_RESULT", PlugPag.COMMUNICATION_ERROR)

internal fun Intent.toTransactionResult() = PlugPagTransactionResult(
    getStringExtra("PP_MESSAGE"),
    getStringExtra("PP_ERROR_CODE"),
    getStringExtra("PP_TRANSACTION_CODE"),
    getStringExtra("PP_TRANSACTION_ID"),
    getStringExtra("PP_HOST_NSU"),
    getStringExtra("PP_USER_REFERENCE"),
    getIntExtra("PP_PAYMENT_AMOUNT", 0),
    resultCode()
)
