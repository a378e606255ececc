/*
 * Preference updater that writes the battery percentage from the BatteryInfo given at construction
 * into whatever MutablePreferences it is invoked with.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls.grid

import androidx.datastore.preferences.core.MutablePreferences
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

class UpdatePreferencesLambda(private val batteryInfo: BatteryInfo) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
    }
}
