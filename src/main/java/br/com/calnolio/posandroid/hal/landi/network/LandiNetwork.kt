/*
 * Manages APN rows and mobile data through Android's telephony carriers content provider and
 * TelephonyManager. configureApn builds row values from the SIM, looks up a row by its apn value,
 * inserts one if there is none, then writes that row's _id to the preferred-APN URI. removeApn
 * deletes the row found by the same lookup. NOT_FOUND is the sentinel that findApn and addNewApn
 * return and that their callers check before using an id. Per-process traffic figures come from
 * TrafficStats.
 */
package br.com.calnolio.posandroid.hal.landi.network

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.TrafficStats
import android.net.Uri
import android.telephony.TelephonyManager

import br.com.calnolio.posandroid.hal.api.network.ApnInfo
import br.com.calnolio.posandroid.hal.api.network.AppNetworkStats
import br.com.calnolio.posandroid.hal.api.network.Network
import br.com.calnolio.posandroid.hal.api.network.exception.SimCardNotFoundException
import br.com.calnolio.posandroid.hal.landi.network.NetworkUtils.APN_NAME
import br.com.calnolio.posandroid.hal.landi.network.NetworkUtils.getContentValuesForApnInfo

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LandiNetwork(properties: Map<String, Any?>) : Network(properties) {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LandiNetwork::class.java.simpleName)
        private val APN_LIST_URI = Uri.parse("content://telephony/carriers")
        private val PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn")
        private const val APN_ID_COLUMN_NAME = "_id"
        /**
         * Sentinel for "no row id obtained", compared against before any id is used for an update
         * or delete.
         */
        private const val NOT_FOUND = -1L

    }

    /**
     * There is no null check, so properties must carry a Context under KEY_CONTEXT or construction
     * throws.
     */
    private val context = properties["KEY_CONTEXT"] as Context


    override fun configureApn(apnInfo: ApnInfo): Boolean {
        var setNetworkResult = false

        logger.debug("Starting to configure APN")

        val values: ContentValues
        // A missing SIM operator ends configuration with false before the provider is touched.
        try {
            values = getContentValuesForApnInfo(context, apnInfo)
        } catch (e: SimCardNotFoundException) {
            logger.error("configureApn threw ", e)
            return setNetworkResult
        }

        // Matching uses only the apn value. An existing row with the same apn is reused as it is,
        // and the values built above are applied only when a new row is inserted.
        var id = findApn(apnInfo.apn)
        if (id == NOT_FOUND) {
            id = addNewApn(context, values)
        }

        if (id != NOT_FOUND) {
            // Success needs the update to report exactly one changed row. A count of 0 or more
            // than 1 both give false.
            setNetworkResult = setApn(id) == 1
        }

        return setNetworkResult
    }

    override fun removeApn(apn: String): Boolean {
        val apnId = findApn(apn)
        if (apnId != NOT_FOUND) {
            val contentResolver = context.contentResolver
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simOperatorInfo = telephony.simOperator
            val isDeleted: Boolean
            // Deletion is only tried when a SIM operator is present. Without one this returns
            // false even though the row was found.
            if (simOperatorInfo != null && simOperatorInfo.isNotEmpty()) {
                val where = StringBuilder()
                    .append(APN_ID_COLUMN_NAME)
                    .append(" = ?")

                // The id is bound as a selection argument, and any positive delete count counts as
                // removed.
                isDeleted = contentResolver.delete(APN_LIST_URI,  where.toString(), arrayOf(apnId.toString())) > 0
            } else {
                isDeleted = false
            }

            return isDeleted
        }

        return false
    }

    private fun addNewApn(context: Context, values: ContentValues): Long {
        val resolver = context.contentResolver
        var apnId = NOT_FOUND
        // insert returns the new row's Uri or null. That Uri is queried to read the generated _id,
        // which stays NOT_FOUND if insert or query gives null.
        val newRow = resolver.insert(APN_LIST_URI, values)
        if (newRow != null) {
            val cursor = resolver.query(
                newRow, null,
                null,
                null,
                null
            )
            if (cursor != null) {
                cursor.use { cursor ->
                    val idIndex = cursor.getColumnIndex(APN_ID_COLUMN_NAME)
                    cursor.moveToFirst()
                    apnId = cursor.getLong(idIndex)
                }
            }
        }
        return apnId
    }

    private fun setApn(id: Long): Int {
        logger.trace("setApn(id = {})", id)

        logger.debug("Starting to set APN as current")

        val contentResolver = context.contentResolver
        val values = ContentValues()

        // The preferred-APN row is changed by writing the chosen carriers _id under apn_id with no
        // selection.
        values.put("apn_id", id)

        val setApn = contentResolver.update(
            PREFERRED_APN_URI,
            values, null, null
        )

        logger.trace("setApn = {}", setApn)

        return setApn
    }

    private fun findApn(name: String): Long {
        logger.trace("findApn(name = {})", name)
        var apnId = NOT_FOUND
        // The projection order puts _id at index 0 and apn at index 1, which getLong(0) and
        // getString(1) below rely on.
        val projection = arrayOf(APN_ID_COLUMN_NAME, APN_NAME)

        val whereName = "$APN_NAME = ?"
        val cursor: Cursor? =

            context.contentResolver.query(
                APN_LIST_URI, projection,
                whereName, arrayOf(name), null
            )

        if (cursor != null) {
            cursor.use { cursor ->
                if (cursor.moveToFirst()) {
                    logger.debug("APN " + cursor.getString(1))
                    apnId = cursor.getLong(0)
                }
            }
        }

        logger.debug("APN found = " + apnId)
        logger.trace("findApn = {}", apnId)

        return apnId
    }

    override fun enableMobileNetwork(isEnabled: Boolean): Boolean {
        logger.trace("enableMobileNetwork(isEnabled = {})", isEnabled)

        var result = false

        try {
            val telephonyService = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // setDataEnabled is not part of the public API, so it is called via reflection
            val setDataEnabled = telephonyService.javaClass
                .getDeclaredMethod("setDataEnabled", Boolean::class.javaPrimitiveType)

            setDataEnabled.invoke(telephonyService, isEnabled)
            // True only means the reflective call did not throw. Any exception, such as a missing
            // method or a denied permission, is logged and gives false.
            result = true
        } catch (e: Exception) {
            logger.error("Error setting mobile data state ", e)
        }

        logger.trace("enableMobileNetwork = {}", result)

        return result
    }

    override fun getAppsNetworkStats(): List<AppNetworkStats> {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // There is one entry per running process. Processes that share a uid report the same
        // uid-wide byte totals.
        return manager.runningAppProcesses.map { appProcess ->
            val (rx, tx) = getAppTrafficData(appProcess.uid)
            AppNetworkStats(
                appProcess.processName,
                rxBytes = rx,
                txBytes = tx
            )
        }
    }

    private fun getAppTrafficData(uid: Int): Pair<Long, Long> {
        // The values are passed through unchanged, including TrafficStats.UNSUPPORTED when per-uid
        // stats are not available.
        val rx = TrafficStats.getUidRxBytes(uid)
        val tx = TrafficStats.getUidTxBytes(uid)
        return Pair(rx, tx)
    }

}
