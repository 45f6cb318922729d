/*
 * Overloads of Intent.put, one for each request type. Each copies that value's fields into extras
 * and returns the same Intent, because putExtra returns its receiver, so several calls chain, for
 * example intent.put(appIdentification).put(paymentData).
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Intent

/*
 * Each request value rides in the service intent as plain extras named PP_*, the names the service
 * reads.
 */

fun Intent.put(appIdentification: PlugPagAppIdentification): Intent =
    putExtra("PP_APP_NAME", appIdentification.name)
        .putExtra("PP_APP_VERSION", appIdentification.version)

fun Intent.put(activationData: PlugPagActivationData): Intent =
    putExtra("PP_ACTIVATION_CODE", activationData.activationCode)

/**
 * The amount is sent as it is, an Int in cents, for example 1050 for 10,50. userReference may be
 * null.
 */
fun Intent.put(paymentData: PlugPagPaymentData): Intent =
    putExtra("PP_PAYMENT_TYPE", paymentData.type)
        .putExtra("PP_PAYMENT_AMOUNT", paymentData.amount)
        .putExtra("PP_INSTALLMENT_TYPE", paymentData.installmentType)
        .putExtra("PP_INSTALLMENTS", paymentData.installments)
        .putExtra("PP_USER_REFERENCE", paymentData.userReference)
        .putExtra("PP_PRINT_RECEIPT", paymentData.printReceipt)

/**
 * Only the title of the layout is sent.
 */
fun Intent.put(customPrinterLayout: PlugPagCustomPrinterLayout): Intent =
    putExtra("PP_PRINTER_TITLE", customPrinterLayout.title)

/**
 * This uses the same PP_PRINT_RECEIPT key as the payment overload, so putting both a payment and a
 * void on one intent leaves only the flag written last.
 */
fun Intent.put(voidData: PlugPagVoidData): Intent =
    putExtra("PP_TRANSACTION_CODE", voidData.transactionCode)
        .putExtra("PP_TRANSACTION_ID", voidData.transactionId)
        .putExtra("PP_PRINT_RECEIPT", voidData.printReceipt)

fun Intent.put(cardData: PlugPagNearFieldCardData): Intent =
    putExtra("PP_NFC_SLOT", cardData.slot)
        .putExtra("PP_NFC_DATA", cardData.data)

fun Intent.put(printerData: PlugPagPrinterData): Intent =
    putExtra("PP_PRINTER_FILE_PATH", printerData.filePath)
        .putExtra("PP_PRINTER_QUALITY", printerData.printerQuality)
        .putExtra("PP_PRINTER_STEPS", printerData.steps)

/**
 * Any Int passed to put resolves to this overload, so intent.put(5) always writes PP_CAPABILITY =
 * 5.
 */
fun Intent.put(capability: Int): Intent =
    putExtra("PP_CAPABILITY", capability)
