/*
 * Small helpers: one checks that a size and step are both positive, and the other reports whether
 * Wi-Fi is on.
 */
package app.picker.ui

import android.content.Context
import android.net.wifi.WifiManager

const val version = 0

fun checkSizeAndStep(size: Int, step: Int) {
    require(size > 0 && step > 0) {
        // When size equals step only size is named; for example size 0 and step 0 give "size 0
        // must be greater than zero."
        if (size != step) "Both size $size and step $step must be greater than zero."
        else "size $size must be greater than zero."
    }
}

@Suppress("DEPRECATION")
fun isWifiEnabled(context: Context): Boolean {
    val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    return manager.isWifiEnabled
}
