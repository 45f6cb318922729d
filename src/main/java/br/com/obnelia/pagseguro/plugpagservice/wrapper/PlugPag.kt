/*
 * Wraps the PlugPag service as blocking calls. Each operation builds an explicit Intent aimed at a
 * service component, packs the app identification and request data into it, and sends it as the
 * obj of a Message whose what field is an operation code from the companion object. A new service
 * connection for each call receives the reply through its incoming field. The method binds, waits
 * in await(), unbinds and returns that connection's result. The listener and printer-layout fields
 * set through the setters are read when each call starts and handed to that call's connection,
 * while NFC operations target a separate component and carry no app identification.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.AbortServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.ActivationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.InstallmentCalculationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.InvalidateAuthenticationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.NFCServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PaymentServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PrinterServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.QueryTransactionServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.SimpleServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.VoidPaymentServiceConnection

/**
 * Every operation creates its own intent, message and connection. The only state kept on the
 * instance between calls is the three optional fields below, plus the context and identification
 * fixed at construction.
 */
open class PlugPag : IPlugPagWrapper {

    val context: Context

    /**
     * Put into the intent of every operation except the three NFC ones, which send only card data
     * or nothing.
     */
    val appIdentification: PlugPagAppIdentification

    /**
     * Passed to the activation, deactivation, payment, void, abort and printer connections, and
     * may be null when no listener was set. Each connection receives the value current when its
     * call starts, so a later setEventListener does not reach an operation already waiting.
     */
    internal var mListener: PlugPagEventListener? = null

    /**
     * Passed only to the payment, void and printer connections, and captured at call start in the
     * same way as mListener.
     */
    internal var mPrinterListener: PlugPagPrinterListener? = null

    /**
     * Read only by doPayment. When it is null there, a freshly constructed default layout is sent
     * instead, so a payment always carries some layout.
     */
    internal var mPlugPagCustomPrinterLayout: PlugPagCustomPrinterLayout? = null

    // Falls back to a default app identification
    constructor(context: Context) : this(context, PlugPagAppIdentification("131", "1321"))

    /**
     * The context is used for every bindService and unbindService call, so it has to stay usable
     * for as long as this object issues operations.
     */
    constructor(context: Context, appIdentification: PlugPagAppIdentification) {
        this.context = context
        this.appIdentification = appIdentification
    }

    /**
     * Sends OPERATION_ACTIVATE (4) with the identification and activation data. The build, bind,
     * await, unbind and return sequence here repeats in nearly every operation below.
     */
    override fun initializeAndActivatePinpad(activationData: PlugPagActivationData): PlugPagInitializationResult {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
                .put(activationData)
        val message = Message.obtain(null, PlugPag.OPERATION_ACTIVATE,0, 0, serviceIntent)
        val serviceConnection = ActivationServiceConnection(message, mListener)
        // The reply target is attached to the message before binding, so the message already names
        // the connection's reply channel by the time the service can be reached.
        message.replyTo = serviceConnection.incoming
        // BIND_AUTO_CREATE starts the service if it is not running, so the call does not depend on
        // it being up already.
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        // Nothing after this line runs until await() returns, which turns the bind-and-reply
        // exchange into a synchronous return value.
        serviceConnection.await()
        // Unlike the NFC methods, this unbind is not in a finally block, so it runs only when
        // await() returns normally.
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    /**
     * Waits for the service like the other operations but returns nothing, so a caller cannot see
     * the outcome through this method.
     */
    @Deprecated("Function shall not be used to force authentication and table load")
    override fun invalidateAuthentication() {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
        val message = Message.obtain(null, PlugPag.OPERATION_INVALIDATE_AUTHENTICATION,0, 0, serviceIntent)
        // This connection receives no listener, unlike the activation connection.
        val serviceConnection = InvalidateAuthenticationServiceConnection(message)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
    }

    override fun isAuthenticated(): Boolean {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
        val message = Message.obtain(null, PlugPag.OPERATION_CHECK_AUTHENTICATION,0,
                0, serviceIntent)
        // The type argument of SimpleServiceConnection sets the type the result is read as,
        // Boolean here and String in the version and application-code queries.
        val serviceConnection = SimpleServiceConnection<Boolean>(message)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        // Reading result as a Boolean throws if the reply is null or not a Boolean.
        return serviceConnection.result
    }

    /**
     * Reuses ActivationServiceConnection and the same data type as activation. Only the operation
     * code differs, 5 instead of 4.
     */
    override fun deactivate(activationData: PlugPagActivationData): PlugPagInitializationResult {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
                .put(activationData)
        val message = Message.obtain(null, PlugPag.OPERATION_DEACTIVATE,0, 0, serviceIntent)
        val serviceConnection = ActivationServiceConnection(message, mListener)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    override fun doPayment(paymentData: PlugPagPaymentData): PlugPagTransactionResult {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
                .put(paymentData)
                .put(mPlugPagCustomPrinterLayout ?: PlugPagCustomPrinterLayout())

        val paymentMessage = Message.obtain(null,
                PlugPag.OPERATION_PAYMENT,0, 0, serviceIntent)
        // Receives both the event listener and the printer listener, as the values they had when
        // this call began.
        val serviceConnection = PaymentServiceConnection(paymentMessage, mListener, mPrinterListener)
        paymentMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    override fun calculateInstallments(saleValue: String): Array<String> {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
                .putExtra("PP_PAYMENT_AMOUNT", saleValue)
        val message = Message.obtain(null, PlugPag.OPERATION_CALCULATE_INSTALLMENTS, 0,
                0, serviceIntent)
        val serviceConnection = InstallmentCalculationServiceConnection(message)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    /**
     * Sent under OPERATION_REFUND (2), together with the void data.
     */
    override fun voidPayment(voidData: PlugPagVoidData): PlugPagTransactionResult {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
                .put(voidData)
        val message = Message.obtain(null, PlugPag.OPERATION_REFUND, 0,
                0, serviceIntent)
        // Gets both listeners, matching the payment connection.
        val serviceConnection = VoidPaymentServiceConnection(message, mListener, mPrinterListener)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    override fun getLastApprovedTransaction(): PlugPagTransactionResult {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
        val message = Message.obtain(null, PlugPag.OPERATION_QUERY_LAST_APPROVED_TRANSACTION, 0,
                0, serviceIntent)
        // Only the app identification is sent, and the query connection receives no listeners.
        val serviceConnection = QueryTransactionServiceConnection(message)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    override fun getLibVersion(): String {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
        val message = Message.obtain(null, PlugPag.OPERATION_GET_LIB_VERSION,0,
                0, serviceIntent)
        val serviceConnection = SimpleServiceConnection<String>(message)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        // Reading result as a String throws if the reply is null or not a String.
        return serviceConnection.result
    }

    /**
     * Follows the same flow as getLibVersion and differs only in the operation code, 12 instead of
     * 11.
     */
    override fun getApplicationCode(): String {
        val serviceIntent = createServiceIntent()
                .put(appIdentification)
        val message = Message.obtain(null, PlugPag.OPERATION_GET_APPLICATION_CODE,0,
                0, serviceIntent)
        val serviceConnection = SimpleServiceConnection<String>(message)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    /**
     * Abort is a separate bound request through a new connection. It does not reuse the connection
     * of any operation that may still be waiting.
     */
    override fun abort(): PlugPagAbortResult {
        val serviceIntent = createServiceIntent().put(appIdentification)
        val message = Message.obtain(null, PlugPag.OPERATION_ABORT,0, 0, serviceIntent)
        val serviceConnection = AbortServiceConnection(message, mListener)
        message.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    /**
     * Both reprint methods send only the app identification. They differ in operation code alone:
     * 7 for the customer receipt and 15 for the establishment receipt.
     */
    override fun reprintCustomerReceipt(): PlugPagPrintResult {
        val serviceIntent = createServiceIntent().put(appIdentification)
        val reprintMessage = Message.obtain(null,
                PlugPag.OPERATION_REPRINT_CUSTOMER_RECEIPT,0, 0, serviceIntent)
        val serviceConnection = PrinterServiceConnection(reprintMessage, mListener, mPrinterListener)
        reprintMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    override fun reprintStablishmentReceipt(): PlugPagPrintResult {
        val serviceIntent = createServiceIntent().put(appIdentification)
        // Uses the same PrinterServiceConnection and listeners as the customer reprint.
        val reprintMessage = Message.obtain(null, PlugPag.OPERATION_REPRINT_STABLISHMENT_RECEIPT,0, 0, serviceIntent)
        val serviceConnection = PrinterServiceConnection(reprintMessage, mListener, mPrinterListener)
        reprintMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    /**
     * NFC calls bind to NFC_SERVICE_CLASS_NAME instead of the payment service and send the card
     * data without any app identification.
     */
    @Throws(InterruptedException::class)
    override fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult {
        val serviceIntent = createNFCServiceIntent().put(cardData)
        val readMessage = Message.obtain(null,
                PlugPag.OPERATION_NFC_READ,0, 0, serviceIntent)
        val serviceConnection = NFCServiceConnection(readMessage)
        readMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        // The try/finally unbinds even when await() throws InterruptedException, which @Throws
        // exposes to Java callers as a checked exception.
        try {
            serviceConnection.await()
        } finally {
            context.unbindService(serviceConnection)
        }
        return serviceConnection.result
    }

    @Throws(InterruptedException::class)
    override fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult {
        val serviceIntent = createNFCServiceIntent().put(cardData)
        val writeMessage = Message.obtain(null,
                PlugPag.OPERATION_NFC_WRITE,0, 0, serviceIntent)
        val serviceConnection = NFCServiceConnection(writeMessage)
        writeMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        try {
            serviceConnection.await()
        } finally {
            context.unbindService(serviceConnection)
        }
        return serviceConnection.result
    }

    @Throws(InterruptedException::class)
    override fun abortNFC(): PlugPagNFCResult {
        // Abort sends no card data; the intent holds only the component.
        val serviceIntent = createNFCServiceIntent()
        val writeMessage = Message.obtain(null, PlugPag.OPERATION_NFC_ABORT,0, 0, serviceIntent)
        val serviceConnection = NFCServiceConnection(writeMessage)
        writeMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        try {
            serviceConnection.await()
        } finally {
            context.unbindService(serviceConnection)
        }
        return serviceConnection.result
    }

    /**
     * Replaces any earlier listener. Operations already waiting keep the listener they started
     * with.
     */
    fun setEventListener(listener: PlugPagEventListener) {
        this.mListener = listener
    }

    /**
     * Same capture rule as setEventListener, affecting only the payment, void and printer
     * operations started afterwards.
     */
    fun setPrinterListener(listener: PlugPagPrinterListener) {
        this.mPrinterListener = listener
    }

    /**
     * Affects only doPayment calls started after this one.
     */
    fun setPlugPagCustomPrinterLayout(plugPagCustomPrinterLayout: PlugPagCustomPrinterLayout) {
        this.mPlugPagCustomPrinterLayout = plugPagCustomPrinterLayout
    }

    override fun printFromFile(printerData: PlugPagPrinterData): PlugPagPrintResult {
        // The printer data rides in the intent alongside the identification, and the call uses the
        // same connection type as the reprints.
        val serviceIntent = createServiceIntent().put(appIdentification).put(printerData)
        val printMessage = Message.obtain(null,
                PlugPag.OPERATION_PRINT,0, 0, serviceIntent)
        val serviceConnection = PrinterServiceConnection(printMessage, mListener, mPrinterListener)
        printMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    override fun hasCapability(capability: Int): Boolean {
        // The capability code is put into the intent as an Int, and no range check is made here.
        val serviceIntent = createServiceIntent().put(appIdentification).put(capability)
        val hasCapabilityMessage = Message.obtain(null, PlugPag.OPERATION_HAS_CAPABILITY,0,
                0, serviceIntent)
        val serviceConnection = SimpleServiceConnection<Boolean>(hasCapabilityMessage)
        hasCapabilityMessage.replyTo = serviceConnection.incoming
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnection.await()
        context.unbindService(serviceConnection)
        return serviceConnection.result
    }

    companion object {

        /**
         * The negative constants are error codes, kept apart from RET_OK (0) and from the positive
         * operation codes.
         */
        const val AUTHENTICATION_FAILED = -1033

        /**
         * The operation codes are placed in Message.what when each request is built.
         */
        const val OPERATION_ACTIVATE = 4

        const val NO_TRANSACTION_DATA = -1018

        const val NO_PRINTER_DEVICE = -1040

        const val OPERATION_PAYMENT = 1

        const val OPERATION_REFUND = 2

        const val OPERATION_GET_USER_DATA = 3

        const val OPERATION_DEACTIVATE = 5

        const val OPERATION_GET_READER_INFOS = 6

        const val OPERATION_REPRINT_CUSTOMER_RECEIPT = 7

        const val OPERATION_INVALIDATE_AUTHENTICATION = 8

        const val OPERATION_CALCULATE_INSTALLMENTS = 9

        const val OPERATION_CHECK_AUTHENTICATION = 10

        const val OPERATION_GET_LIB_VERSION = 11

        const val OPERATION_GET_APPLICATION_CODE = 12

        const val OPERATION_ABORT = 13

        const val OPERATION_REPRINT_STABLISHMENT_RECEIPT = 15

        const val OPERATION_PRINT = 16

        const val OPERATION_QUERY_LAST_APPROVED_TRANSACTION = 17

        const val OPERATION_HAS_CAPABILITY = 18

        const val TYPE_CREDITO = 1

        const val TYPE_DEBITO = 2

        const val TYPE_VOUCHER = 3

        const val INSTALLMENT_TYPE_A_VISTA = 1

        const val INSTALLMENT_TYPE_PARC_VENDEDOR = 2

        const val INSTALLMENT_TYPE_PARC_COMPRADOR = 3

        const val RET_OK = 0

        /**
         * String form of success, kept alongside the integer RET_OK.
         */
        const val ERROR_CODE_OK = "0000"

        const val MIN_PRINTER_STEPS = 70

        const val COMMUNICATION_ERROR = -1019

        const val OPERATION_ABORTED = -1028

        const val ACTION_UPDATE = "br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION"

        const val ACTION_PRE_OPERATION = "br.com.obnelia.pagseguro.PLUG_PAG_PRE_OPERATION_ACTION"

        const val ACTION_POST_OPERATION = "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION"

        /**
         * NFC codes 1 to 3 numerically equal OPERATION_PAYMENT, OPERATION_REFUND and
         * OPERATION_GET_USER_DATA. In this class they are sent only in messages built on
         * createNFCServiceIntent, whose component is NFC_SERVICE_CLASS_NAME rather than
         * SERVICE_CLASS_NAME.
         */
        const val OPERATION_NFC_WRITE = 1

        const val OPERATION_NFC_READ = 2

        const val OPERATION_NFC_ABORT = 3

        /**
         * All four package constants hold the same string and only the class names differ, so
         * every helper below targets a component in one package.
         */
        internal const val SERVICE_PACKAGE_NAME = "br.com.obnelia.pagseguro.plugpagservice"

        internal const val SERVICE_CLASS_NAME = "br.com.obnelia.pagseguro.plugpagservice.payment.PlugPagService"

        internal const val SMART_RECHARGE_SERVICE_PACKAGE_NAME = "br.com.obnelia.pagseguro.plugpagservice"

        internal const val SMART_RECHARGE_SERVICE_CLASS_NAME = "br.com.obnelia.pagseguro.plugpagservice.mobilecarrier.SmartRechargeService"

        internal const val NFC_SERVICE_PACKAGE_NAME = "br.com.obnelia.pagseguro.plugpagservice"

        internal const val NFC_SERVICE_CLASS_NAME = "br.com.obnelia.pagseguro.plugpagservice.nfc.NearFieldService"

        internal const val APN_SERVICE_PACKAGE_NAME = "br.com.obnelia.pagseguro.plugpagservice"

        internal const val APN_SERVICE_CLASS_NAME = "br.com.obnelia.pagseguro.plugpagservice.apn.APNConfigService"

        /**
         * Sets only the explicit component, with no action or extras. Callers add the rest, and
         * creating a fresh Intent for each call keeps extras from one operation out of the next.
         */
        private fun createServiceIntent(): Intent {
            val intent = Intent()
            intent.component = ComponentName(SERVICE_PACKAGE_NAME, SERVICE_CLASS_NAME)
            return intent
        }

        internal fun createSmartRechargeServiceIntent(): Intent {
            // setup service intent here
            val intent = Intent()
            // SERVICE_PACKAGE_NAME holds the same string as SMART_RECHARGE_SERVICE_PACKAGE_NAME,
            // so the resulting component is the same either way.
            intent.component = ComponentName(SERVICE_PACKAGE_NAME, SMART_RECHARGE_SERVICE_CLASS_NAME)
            return intent
        }

        private fun createNFCServiceIntent(): Intent {
            val intent = Intent()
            // Same construction as createServiceIntent, pointed at the NFC service class.
            intent.component = ComponentName(NFC_SERVICE_PACKAGE_NAME, NFC_SERVICE_CLASS_NAME)
            return intent
        }

        private fun createAPNServiceIntent(): Intent {
            val intent = Intent()
            // Same construction again, pointed at APN_SERVICE_CLASS_NAME.
            intent.component = ComponentName(APN_SERVICE_PACKAGE_NAME, APN_SERVICE_CLASS_NAME)
            return intent
        }
    }
}
