/*
 * Checks the outcome of a pending instant payment and reports it through a
 * ProbePendingReversalPaymentCallback. probeInstantPayment runs on a background coroutine, finds
 * the pending transaction by its itk in transactionRepository, and asks InvoiceApi for the payment
 * order receipt. A received receipt goes through updateTransaction, which stores it and copies it
 * into the shared transactionObject. A failure goes through handleError, which marks
 * transactionObject PENDING_REVERSAL. Both paths end by passing that same transactionObject to the
 * callback.
 */
import android.content.Context
import br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult
import br.com.calnolio.payment.domain.enums.TransTypeEnum
import br.com.calnolio.sdk.android.commons.config.SdkConfiguration
import br.com.calnolio.sdk.android.commons.config.domain.environment.AcquirerGateway
import br.com.calnolio.sdk.android.invoice.domain.InvoiceApi
import br.com.calnolio.sdk.android.invoice.domain.WalletInfo
import br.com.calnolio.sdk.android.invoice.domain.model.response.PaymentOrderReceipt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stone.application.enums.ErrorsEnum
import stone.application.enums.TransactionStatusEnum
import stone.application.interfaces.ProbePendingReversalPaymentCallback
import stone.database.transaction.PaymentOrderReceiptAdapter
import stone.database.transaction.TransactionObject
import stone.providers.BaseProvider

class ProbePendingReversalPaymentProvider(
    context: Context,
    private val transactionObject: TransactionObject
) : BaseProvider(context) {

    /**
     * The Default dispatcher keeps the repository lookup and the receipt request off the caller's
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Null when the gateway is not STONE, in which case probeInstantPayment always reports
     * TRANSACTION_NOT_FOUND.
     */
    private val qrcodeApi: InvoiceApi?

    init {
        // The client needs the QR code authorization and provider id, so it is built only for the
        // STONE gateway.
        qrcodeApi = if (SdkConfiguration.getGateway() == AcquirerGateway.STONE) {
            val invoiceWalletInfo = WalletInfo(
                SdkConfiguration.getSecurityKeys().qrcodeAuthorization,
                SdkConfiguration.getSecurityKeys().qrcodeProviderId
            )
            InvoiceApi.get(invoiceWalletInfo)
        } else {
            null
        }
    }

    fun probeInstantPayment(
        itk: String,
        callback: ProbePendingReversalPaymentCallback
    ) {
        scope.launch {
            // Set once the receipt request has been issued; otherwise the transaction is reported as not found
            var isSuccess = false
            val resultBuilder = PaymentOnlineResult.builder()
            // A missing repository, pending transaction, paymentOrderId or qrcodeApi skips the
            // request and leaves isSuccess false.
            transactionRepository?.getPendingInstantPaymentTransaction(itk)?.let {
                it.paymentOrderId?.let { paymentOrderId ->
                    qrcodeApi?.let {
                        // The first two handlers both take the result as a receipt, and the third
                        // records CONNECTIVITY_ERROR before reporting.
                        it.getPaymentOrderReceipt(
                            paymentOrderId,
                            { paymentOrderReceipt, _ ->
                                updateTransaction(paymentOrderReceipt, resultBuilder, callback)
                            },
                            { paymentOrderReceipt, _ ->
                                updateTransaction(paymentOrderReceipt, resultBuilder, callback)
                            },
                            { _, _ ->
                                errorsList.add(ErrorsEnum.CONNECTIVITY_ERROR)
                                handleError(callback)
                            },
                            { }
                        )
                        isSuccess = true
                    }
                }
            }

            if (!isSuccess) {
                errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND)
                handleError(callback)
            }
        }
    }

    private fun handleError(callback: ProbePendingReversalPaymentCallback) {
        // The status is set before the callback, so the caller receives the transaction already in
        // the PENDING_REVERSAL state.
        success = false
        transactionObject.transactionStatus = TransactionStatusEnum.PENDING_REVERSAL
        callback.onTransactionStatusUpdated(transactionObject)
    }

    private fun updateTransaction(
        paymentOrderReceipt: PaymentOrderReceipt,
        resultBuilder: PaymentOnlineResult.PaymentOnlineResultBuilder,
        callback: ProbePendingReversalPaymentCallback
    ) {
        // The adapter, keyed by idFromBase and typed INSTANT_PAYMENT, turns one receipt into both
        // the stored record and the transactionObject fields.
        val paymentOrderReceiptAdapter = PaymentOrderReceiptAdapter(
            transactionObject.idFromBase,
            TransTypeEnum.INSTANT_PAYMENT,
            paymentOrderReceipt,
            resultBuilder
        )
        // The repository record is written first, then fill updates the in-memory
        // transactionObject that the callback receives.
        transactionRepository?.updateInstantPayment(
            transactionObject.idFromBase,
            paymentOrderReceiptAdapter.toInstantPaymentObject()
        )
        paymentOrderReceiptAdapter.fill(transactionObject)

        callback.onTransactionStatusUpdated(transactionObject)
    }
}
