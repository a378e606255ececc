/*
 * Copies the configured temperature unit into the given MutablePreferences. Calling write changes
 * only that one key and leaves other entries untouched.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.circle_temperature

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

class CircleTemperatureConfigWriter(
    private val preferences: MutablePreferences,
    private val configuration: WidgetConfiguration,
) {
    fun write() {
        with(PreferenceKeys) {
            // Assigning replaces any unit stored earlier under this key.
            preferences[temperatureUnit] = configuration.temperatureUnit
        }
    }
}
