package com.talvarex.dev.somethingwidgets.widgets.battery.withdeviceicon

import androidx.datastore.preferences.core.MutablePreferences
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

// Writes the battery level and charging state into the widget's preferences.
internal class WidgetPreferencesWriter(
    val state: BatteryInfo,
) {
    /**
     * Only the percentage and charging keys are written; other keys in the preferences stay
     * untouched.
     */
    suspend operator fun invoke(preferences: MutablePreferences) = preferences.run {
        set(PreferenceKeys.batteryPercentage, state.percentage)
        set(PreferenceKeys.isBatteryCharging, state.charging)
    }
}
