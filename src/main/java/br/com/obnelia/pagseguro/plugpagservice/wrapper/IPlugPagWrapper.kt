/*
 * Declares the blocking calls the app makes to the PlugPag services, each returning one of the
 * result types from PlugPagResults. Activation, payment, void and NFC calls take a request value
 * from PlugPagData, which goes into the request as extras through the Intent.put overloads.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Operations offered by the PlugPag services. Every call blocks until the service replies.
 */
interface IPlugPagWrapper {

    fun initializeAndActivatePinpad(activationData: PlugPagActivationData): PlugPagInitializationResult

    @Deprecated("Function shall not be used to force authentication and table load")
    fun invalidateAuthentication()

    fun isAuthenticated(): Boolean

    /**
     * Takes the same activation code as initializeAndActivatePinpad and reports through the same
     * PlugPagInitializationResult.
     */
    fun deactivate(activationData: PlugPagActivationData): PlugPagInitializationResult

    fun doPayment(paymentData: PlugPagPaymentData): PlugPagTransactionResult

    /**
     * The sale value is passed as text, and the installment options come back as strings.
     */
    fun calculateInstallments(saleValue: String): Array<String>

    fun voidPayment(voidData: PlugPagVoidData): PlugPagTransactionResult

    fun getLastApprovedTransaction(): PlugPagTransactionResult

    fun getLibVersion(): String

    fun getApplicationCode(): String

    fun abort(): PlugPagAbortResult

    fun reprintCustomerReceipt(): PlugPagPrintResult

    fun reprintStablishmentReceipt(): PlugPagPrintResult

    @Throws(InterruptedException::class)
    fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult

    @Throws(InterruptedException::class)
    fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult

    @Throws(InterruptedException::class)
    fun abortNFC(): PlugPagNFCResult

    fun printFromFile(printerData: PlugPagPrinterData): PlugPagPrintResult

    /**
     * The capability is a bare Int, and it travels in the request as PP_CAPABILITY.
     */
    fun hasCapability(capability: Int): Boolean
}
