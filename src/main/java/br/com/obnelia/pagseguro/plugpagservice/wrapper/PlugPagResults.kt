package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Result of an activation or deactivation. result is PlugPag.RET_OK on success.
 */
data class PlugPagInitializationResult(
    val result: Int,
    val errorCode: String? = null,
    val errorMessage: String? = null
)

/**
 * Result of a payment, a void or a transaction query. result is PlugPag.RET_OK when approved.
 */
data class PlugPagTransactionResult(
    val message: String?,
    val errorCode: String?,
    val transactionCode: String?,
    val transactionId: String?,
    val hostNsu: String?,
    val userReference: String?,
    val amount: Int,
    val result: Int
)

/**
 * Result of a print. The service sends its error code as text ("0000" when fine); callers read it
 * as a number.
 */
data class PlugPagPrintResult(val result: Int, val message: String?, private val errorCodeText: String?, val steps: Int) {
    val errorCode: Int = errorCodeText?.toIntOrNull() ?: 0
}

data class PlugPagAbortResult(val result: Int)

/**
 * Result of an NFC operation: the slot and, after a read, the data it holds.
 */
class PlugPagNFCResult(val result: Int, val slot: Int, val data: ByteArray?)
