package br.com.calnolio.posandroid.hal.landi.helper

import android.content.Context

/**
 * A Landi HAL part that reaches the device service through DeviceHelperProvider with its own
 * context.
 */
interface DeviceHelperComponent {

    val context: Context

    val deviceHelperProvider: DeviceHelperProvider
        get() = DeviceHelperProvider
}
