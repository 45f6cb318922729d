package br.com.calnolio.posandroid.hal.api.network

/**
 * Bytes one package sent and received, split into Wi-Fi and mobile, plus totals. Kotlin, so that
 * the Landi network can name only the totals it has.
 */
class AppNetworkStats(
    val packageName: String,
    val wifiTxBytes: Long = 0,
    val wifiRxBytes: Long = 0,
    val mobileTxBytes: Long = 0,
    val mobileRxBytes: Long = 0,
    val txBytes: Long,
    val rxBytes: Long
)
