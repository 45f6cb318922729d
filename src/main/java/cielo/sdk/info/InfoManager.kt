/*
 * Reads terminal information through the platform's Context: merchant settings from a content
 * provider stored as JSON, a device model, and the battery charge as a fraction. Nothing is kept
 * between calls, and each method queries afresh.
 */
package cielo.sdk.info

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.BatteryManager

import cielo.orders.domain.DeviceModel
import cielo.orders.domain.Settings

import com.google.gson.Gson

class InfoManager {
    fun getSettings(context: Context): Settings {
        val cursor: Cursor? = context.contentResolver.query(
            Uri.parse("content://cielo.merchant.consult.provider/merchantInfo"), null, null, null, null
        )
        // use closes the cursor even when the method returns from inside the block.
        cursor?.use {
            if(cursor.moveToFirst()){
                val dataIndex: Int = cursor.getColumnIndex("MERCHANT_DATA")
                val data: String = cursor.getString(dataIndex)
                cursor.close()
                // The MERCHANT_DATA column of the first row is parsed by Gson into Settings.
                return Gson().fromJson(data, Settings::class.java)
            }
        }

        // A null cursor or a query with no rows yields default Settings.
        return Settings()
    }

    fun getDeviceModel(): DeviceModel{
        // This returns LIO_V3 whatever the actual hardware is.
        return DeviceModel.LIO_V3

    }

    /**
     *  Returns current terminal's battery level informed from 0 to 1, or 1 when it can't be read.
     * */
    fun getBatteryLevel(context: Context): Float {
        // Passing a null receiver only fetches the sticky battery intent and registers nothing.
        val batteryIntent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level: Int? = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int? = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        if (level != null && scale != null) {
            // A level of 45 on a scale of 100 gives 0.45. If both extras are missing, -1 / -1
            // gives 1.0.
            return level.toFloat() / scale
        }
        return 1f
    }

}
