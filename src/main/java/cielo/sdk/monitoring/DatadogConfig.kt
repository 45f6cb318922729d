/*
 * Starts Datadog monitoring for the SDK. It builds a configuration and credentials, initializes
 * Datadog with consent granted, and registers a global OpenTracing tracer. It then tags the user
 * with the merchant code, logic number and terminal serial number. Settings default to a fresh
 * InfoManager read, and the serial number comes from TerminalHardwareInfo.
 */
package cielo.sdk.monitoring

import android.content.Context
import android.util.Log

import cielo.orders.domain.Settings
import cielo.sdk.info.InfoManager
import cielo.sdk.ordermanager.BuildConfig

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.tracing.AndroidTracer

import io.opentracing.util.GlobalTracer

/**
 * The default argument queries the merchant provider only when the caller omits settings.
 */
fun setupDatadog(context: Context, settings: Settings = InfoManager().getSettings(context)) {

    // RUM follows BuildConfig.RUM_ENABLED, while the other three builder flags are always true.
    val configuration = com.datadog.android.core.configuration.Configuration
        .Builder(
            true,
            true,
            true,
            BuildConfig.RUM_ENABLED
        ).trackInteractions()
        .trackBackgroundRumEvents(true)
        .useViewTrackingStrategy(ActivityViewTrackingStrategy(true))
        .useSite(DatadogSite.US1).build()

    val credentials = Credentials(
        clientToken = "<DATADOG_CLIENT_TOKEN>",
        envName = "prd",
        variant = "",
        rumApplicationId = "<DATADOG_RUM_APPLICATION_ID>",
        serviceName = "order-manager-sdk-library"
    )

    Datadog.initialize(context, credentials, configuration, TrackingConsent.GRANTED)

    Datadog.setVerbosity(Log.INFO)

    // registerIfAbsent leaves any tracer that is already registered in place, so calling this
    // setup again does not replace it.
    GlobalTracer.registerIfAbsent(
        AndroidTracer.Builder()
            .setBundleWithRumEnabled(BuildConfig.RUM_ENABLED)
            .setServiceName("order-manager-sdk-library")
            .build()
    )
    val merchantId = settings.merchantCode
    val terminalNumber = settings.logicNumber
    val serialNumber = getSerialNumber(context)
    // getSerialNumber returns null only when the lookup threw, and in that case the user info
    // records "undefined".
    setUserInfo(merchantId, terminalNumber, serialNumber ?: "undefined")

    if (Datadog.isInitialized()) {
        Log.d("`Datadog`", "`Datadog` initialized")
    }

}

fun setUserInfo(
    merchantId: String?,
    terminalNumber: String?,
    serialNumber: String
) {
    // With no merchant code, the id is the serial number. Otherwise it is "merchant-terminal", for
    // example "123-45", or "123-null" when the terminal number is null.
    Datadog.setUserInfo(
        id = if (merchantId == null) serialNumber else "$merchantId-$terminalNumber",
        extraInfo = mapOf(
            "merchantId" to merchantId,
            "terminalNumber" to terminalNumber,
            "serialNumber" to serialNumber,
            "sdkVersion" to "2.0.1"
        )
    )
}

/**
 * Any exception from the hardware lookup, such as a missing column, is printed and turned into
 * null.
 */
fun getSerialNumber(context: Context): String? {
    return try {
        val terminalHardwareInfo = TerminalHardwareInfo(context)
        terminalHardwareInfo.retrieveSerialNumber()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
