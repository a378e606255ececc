/*
 * Writes a captured battery snapshot's percentage and charging flag into a mutable preferences
 * set, through a member extension called on that set.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.textarc

import androidx.datastore.preferences.core.MutablePreferences
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

internal class ConfigurationUpdateBlock(private val info: BatteryInfo) {

    suspend fun MutablePreferences.invoke() {
        this[PreferenceKeys.batteryPercentage] = info.percentage
        this[PreferenceKeys.isBatteryCharging] = info.charging
    }
}
