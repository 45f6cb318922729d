/*
 * Looks up the terminal's serial number by reading the SERIAL_NUMBER column from the first row of
 * a content provider. It falls back to "undefined" when the provider returns nothing.
 */
package cielo.sdk.monitoring

import android.content.Context
import android.database.Cursor
import android.net.Uri

private const val URI_HARDWARE_INFO =
    "content://cielo.terminalInfo.consult.provider/terminalInfo"
private const val SERIAL_NUMBER = "SERIAL_NUMBER"

internal class TerminalHardwareInfo(private var context: Context): TerminalHardwareInfoRepository {
    override fun retrieveSerialNumber(): String {
        val cursor: Cursor? = context.contentResolver.query(
            Uri.parse(URI_HARDWARE_INFO),
            null, null, null, null
        )
        // A null cursor or an empty result skips the read and returns "undefined".
        if (cursor != null && cursor.moveToFirst()) {
            val dataIndex: Int = cursor.getColumnIndex(SERIAL_NUMBER)
            // A missing column makes getString throw, and getSerialNumber catches that.
            val data: String = cursor.getString(dataIndex)
            cursor.close()
            return data
        }
        return "undefined"
    }
}
