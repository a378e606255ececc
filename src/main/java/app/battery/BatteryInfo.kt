/*
 * Reads the battery charge level and charging state into an immutable value. read uses the intent
 * it is given. When that is null, it uses the sticky battery-changed broadcast that registering a
 * null receiver returns. A status of CHARGING or FULL counts as charging, and the level is scaled
 * by the reported scale into a whole percentage.
 */
package app.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

public data class BatteryInfo(val percentage: Int, val charging: Boolean) {

    public companion object BatteryInfoReader {
        public fun read(context: Context, intent: Intent?): BatteryInfo {
            val batteryStatusIntent: Intent? = intent
                ?: context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

            // A missing intent leaves status null, which matches neither constant, so charging is
            // false.
            val status: Int? = batteryStatusIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val charging: Boolean = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL

            // Example: level 45, scale 50 gives 90.0 before toInt. With no intent the
            // percentage is 0.
            val percentage: Int = batteryStatusIntent?.let {
                val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                ((level * 100) / scale.toFloat()).toInt()
            } ?: 0

            batteryStatusIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            return BatteryInfo(
                percentage = percentage,
                charging = charging
            )
        }
    }
}
