package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Identifies the calling application to the service.
 */
data class PlugPagAppIdentification(val name: String, val version: String)

/**
 * Activation code of the merchant, used to activate (or deactivate) the terminal.
 */
data class PlugPagActivationData(val activationCode: String)

/**
 * A payment: type (PlugPag.TYPE_*), amount in cents, installment type (PlugPag.INSTALLMENT_TYPE_*),
 * number of installments, the caller's own reference and whether the service prints the receipt.
 */
data class PlugPagPaymentData(
    val type: Int,
    val amount: Int,
    val installmentType: Int,
    val installments: Int,
    val userReference: String?,
    val printReceipt: Boolean = false
)

/**
 * An image file to print, with the printer quality and the paper steps fed after it.
 */
data class PlugPagPrinterData(val filePath: String, val printerQuality: Int, val steps: Int)

/**
 * Look of the receipt dialog the service shows after a payment.
 */
data class PlugPagCustomPrinterLayout(var title: String? = null)

/**
 * Identifies the transaction to void, as returned in PlugPagTransactionResult.
 */
data class PlugPagVoidData(
    val transactionCode: String,
    val transactionId: String,
    val printReceipt: Boolean = false
)

/**
 * A slot of an NFC card: data is what to write, and is not used when reading.
 */
class PlugPagNearFieldCardData(val slot: Int, val data: ByteArray? = null)
