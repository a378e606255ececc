package com.talvarex.dev.somethingwidgets.widgets.battery.verticaldots

import androidx.datastore.preferences.core.MutablePreferences
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

// Writes the battery level and charging state into the widget's preferences.
internal class VerticalDotsPreferencesWriter(
    val state: BatteryInfo,
) {
    /**
     * Only these two keys are set; any other keys already in the preferences keep their values.
     */
    suspend operator fun invoke(preferences: MutablePreferences) = preferences.run {
        set(PreferenceKeys.batteryPercentage, state.percentage)
        set(PreferenceKeys.isBatteryCharging, state.charging)
    }
}
