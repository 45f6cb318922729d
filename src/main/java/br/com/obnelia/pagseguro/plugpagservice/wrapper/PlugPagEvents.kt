package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * An event sent by the service while an operation runs: either a code or, with code
 * EVENT_CODE_CUSTOM_MESSAGE, a text to show.
 */
class PlugPagEventData private constructor(val eventCode: Int, val customMessage: String) {

    constructor(customMessage: String) : this(EVENT_CODE_CUSTOM_MESSAGE, customMessage)

    constructor(eventCode: Int) : this(eventCode, "")

    companion object {
        const val EVENT_CODE_CUSTOM_MESSAGE = -2
    }
}

interface PlugPagEventListener {
    fun onEvent(data: PlugPagEventData)
}

interface PlugPagPrinterListener {
    fun onError(result: PlugPagPrintResult)

    fun onSuccess(result: PlugPagPrintResult)
}
