/*
 * Builds the ContentValues row that LandiNetwork inserts into the telephony carriers table,
 * combining ApnInfo fields with codes taken from the SIM operator string. When TelephonyManager
 * reports no operator, it throws SimCardNotFoundException instead of returning a partial row.
 */
package br.com.calnolio.posandroid.hal.landi.network

import android.content.ContentValues
import android.content.Context
import android.telephony.TelephonyManager

import br.com.calnolio.posandroid.hal.api.network.ApnInfo
import br.com.calnolio.posandroid.hal.api.network.exception.SimCardNotFoundException

import org.slf4j.LoggerFactory

object NetworkUtils {
    private val logger = LoggerFactory.getLogger(NetworkUtils::class.java.simpleName)
    /**
     * LandiNetwork.findApn filters on this column name, so lookup and insert use the same column.
     */
    const val APN_NAME = "apn"

    @Throws(SimCardNotFoundException::class)
    @JvmStatic
    fun getContentValuesForApnInfo(context: Context, apnInfo: ApnInfo): ContentValues {
        val contentValues = ContentValues()

        val tm =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val simOperatorInfo = tm.simOperator

        // Both null and empty operator strings count as no SIM. This check must come before the
        // substring calls below.
        if (simOperatorInfo == null || simOperatorInfo.isEmpty()) {
            logger.debug("No SIM Info")
            throw SimCardNotFoundException("No SIM Info")
        }

        contentValues.put("name", apnInfo.carrierName)
        contentValues.put("apn", apnInfo.apn)
        // The operator string is split at index 3: for "12345", mcc is "123" and mnc is "45", and
        // numeric keeps the full "12345".
        contentValues.put(
            "mcc",
            simOperatorInfo.substring(0, 3)
        )
        contentValues.put(
            "mnc",
            simOperatorInfo.substring(3, simOperatorInfo.length)
        )
        contentValues.put("numeric", simOperatorInfo)
        // Without a proxy, proxy and port are both stored as empty strings. A present port is
        // stored as its decimal text.
        contentValues.put("proxy", apnInfo.proxy?.hostName ?: "")
        contentValues.put("port", apnInfo.proxy?.port?.toString() ?: "")
        contentValues.put("authtype", "1")
        contentValues.put("type", "default")
        contentValues.put("user", apnInfo.user)
        contentValues.put("server", "")
        contentValues.put("password", apnInfo.password)
        contentValues.put("mmsport", "")
        contentValues.put("mmsproxy", "")
        contentValues.put("mmsc", "")

        return contentValues
    }
}
