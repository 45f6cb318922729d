/*
 * Installs and removes packages and certificates through the terminal's TMS service, turning its
 * asynchronous callbacks into blocking integer results. Each public method puts its argument into
 * a Bundle under a fixed key. It then passes that Bundle, with a listener, to the TMS install or
 * uninstall call, and syncFun waits for the listener. The TMS interface is fetched from the device
 * helper provider on first use, which binds the service if needed. The Android context is read
 * from the properties map.
 */
package br.com.calnolio.posandroid.hal.landi.installer

import android.content.Context
import android.os.Bundle
import br.com.calnolio.posandroid.hal.api.installer.Installer
import br.com.calnolio.posandroid.hal.landi.helper.DeviceHelperComponent
import com.usdk.apiservice.aidl.tms.OnResultListener
import com.usdk.apiservice.aidl.tms.UTMS
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.slf4j.LoggerFactory

class LandiInstaller(properties: Map<String, Any>) : Installer(properties), DeviceHelperComponent {

    companion object {
        private val logger = LoggerFactory.getLogger("InstallationAPI")
        private const val CA_EXTENSION = "pkg"
        private const val TIMES_TO_WAIT_IN_MINUTES = 30L
        private const val FILE_PATH_KEY = "filePath"
        private const val PACKAGE_NAMES_KEY = "packageNames"
    }

    /**
     * Resolved under a lock on first use; if the provider throws, the lazy value stays unset and
     * the next call tries again.
     */
    private val tms: UTMS by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        deviceHelperProvider.get(context, UTMS::class)
    }

    /**
     * Read from properties on every access; it throws if KEY_CONTEXT is missing or is not a
     * Context.
     */
    override val context: Context
        get() = properties["KEY_CONTEXT"] as Context

    override fun install(path: String): Int {
        logger.trace("install(path = {})", path)
        val bundle = Bundle().apply {
            putString(FILE_PATH_KEY, path)
        }
        return syncFun(tms::install, bundle)
            .also { logger.trace("install = $it") }
    }

    override fun uninstallApk(packageName: String): Int {
        logger.trace("uninstallApk(packageName = {})", packageName)
        val bundle = Bundle().apply {
            // Uninstall takes a list of package names, so the single name is wrapped in a
            // one-element list.
            putStringArrayList(PACKAGE_NAMES_KEY, arrayListOf(packageName))
        }
        return syncFun(tms::uninstall, bundle)
            .also { logger.trace("uninstallApk = $it") }
    }

    override fun installSystemCertificationAuthority(filePath: String, fileName: String): Int {
        logger.trace(
            "installSystemCertificationAuthority(filePath = {}, fileName = {})",
            filePath,
            fileName
        )
        val bundle = Bundle().apply {
            // Builds the certificate path from directory, name and extension; for example
            // "/data/ca" and "root" give "/data/ca/root.pkg".
            putString(FILE_PATH_KEY, "$filePath/$fileName.$CA_EXTENSION")
        }
        return syncFun(tms::install, bundle)
            .also { logger.trace("installSystemCertificationAuthority= $it") }
    }

    override fun removeSystemCertificationAuthority(filePath: String, fileName: String): Int {
        logger.trace(
            "removeSystemCertificationAuthority(filePath = {}, fileName = {})",
            filePath,
            fileName
        )
        val bundle = Bundle().apply {
            putString(FILE_PATH_KEY, "$filePath/$fileName.$CA_EXTENSION")
        }
        // Removal goes through the same uninstall call as packages, but it passes a file path
        // under the file path key instead of a package list.
        return syncFun(tms::uninstall, bundle)
            .also { logger.trace("removeSystemCertificationAuthority= $it") }
    }

    // Blocks until the TMS callback reports back or the wait times out.
    private fun syncFun(func: (Bundle, OnResultListener) -> Unit, param: Bundle): Int {
        val latch = CountDownLatch(1)
        // Stays 0 when the first listener lambda fires, and the second lambda overwrites it with
        // the reported error code. The latch's countDown before await makes that write visible to
        // the waiting thread.
        var result = 0

        func.invoke(
            param,
            InstallationOnResultListener(
                {
                    latch.countDown()
                },
                { errorCode, _ ->
                    result = errorCode
                    latch.countDown()
                }
            )
        )

        // Waits 30 minutes at most. If no callback arrives in that time, -1 is returned.
        if (!latch.await(TIMES_TO_WAIT_IN_MINUTES, TimeUnit.MINUTES)) {
            return -1
        }
        return result
    }

}
