/*
 * Copies a BatteryInfo snapshot's percentage and charging flag into mutable preferences under the
 * shared PreferenceKeys, overwriting any values already stored there.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.circleprogress

import androidx.datastore.preferences.core.MutablePreferences
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

class UpdatePreferencesAction(private val batteryInfo: BatteryInfo) {
    suspend fun update(prefs: MutablePreferences) {
        prefs[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
        prefs[PreferenceKeys.isBatteryCharging] = batteryInfo.charging
    }
}
