/*
 * Keeps one process-wide binding to the vendor DeviceHelper service and hands out its AIDL
 * interfaces by type. A caller asks get for an interface class. If no binding is recorded yet, get
 * first runs initializeDeviceHelper, which initializes the helper with the context and binds it.
 * Then get returns the matching helper property. The bound flag is the only shared state: a
 * successful bind sets it, and unbind or a second failed bind clears it.
 */
package br.com.calnolio.posandroid.hal.landi.helper

import android.content.Context
import android.os.IInterface
import com.ingenico.lar.apos.DeviceHelper
import com.usdk.apiservice.aidl.device.UDeviceManager
import com.usdk.apiservice.aidl.printer.UPrinter
import com.usdk.apiservice.aidl.rfreader.URFReader
import com.usdk.apiservice.aidl.system.keyboard.UKeyboard
import com.usdk.apiservice.aidl.system.setting.USetting
import com.usdk.apiservice.aidl.systemstatistics.USystemStatistics
import com.usdk.apiservice.aidl.tms.UTMS
import kotlin.reflect.KClass
import org.slf4j.LoggerFactory

object DeviceHelperProvider {

    private val logger = LoggerFactory.getLogger("DeviceHelperProvider")

    /**
     * This is true only between a successful bindService and the next unbind or failed bind, and
     * get reads it to decide whether to bind first.
     */
    private var bound = false

    fun isBindService(): Boolean {
        return bound
    }

    fun initializeDeviceHelper(context: Context) {
        // Locking on the object keeps two callers from running init and bind at the same time.
        synchronized(this) {
            DeviceHelper.me().init(context)
            DeviceHelper.me().apply {
                when {
                    bindService() -> {
                        bound = true
                        logger.info("Binder Device Helper successfully")
                    }
                    else -> {
                        logger.info("Retrying binder connection ...")
                        when {
                            bindService() -> {
                                bound = true
                                logger.info("Binder Device Helper successfully")
                            }
                            else -> {
                                // After two failed binds the flag is cleared and the caller gets
                                // IllegalStateException, which get passes on unchanged to its own
                                // caller.
                                bound = false
                                throw IllegalStateException("Fail to bind with service")
                            }
                        }
                    }
                }
            }
        }
    }

    fun unbind() {
        DeviceHelper.me().apply {
            unbindService()
            bound = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: IInterface> get(context: Context, clazz: KClass<T>): T {
        if(bound.not()) {
            initializeDeviceHelper(context)
        }

        // Matches on the exact class object, so only the seven listed interfaces are served; for
        // example UTMS::class returns the helper's tms, and any other class throws
        // IllegalArgumentException.
        return when (clazz) {
            UDeviceManager::class -> DeviceHelper.me().deviceManager as T
            USetting::class -> DeviceHelper.me().setting as T
            UKeyboard::class -> DeviceHelper.me().keyboard as T
            URFReader::class -> DeviceHelper.me().rfReader as T
            UTMS::class -> DeviceHelper.me().tms as T
            UPrinter::class -> DeviceHelper.me().printer as T
            USystemStatistics::class -> DeviceHelper.me().systemStatistics as T
            else -> {
                throw IllegalArgumentException("${clazz.simpleName} Class is not supported")
            }
        }
    }
}
