/*
 * Writes the configured temperature unit into a widget's mutable preferences, as a suspend
 * function object usable wherever a preferences edit lambda is expected.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.temperature

import androidx.datastore.preferences.core.MutablePreferences
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

internal class TemperaturePreferencesEdit(
    private val configuration: WidgetConfiguration,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.temperatureUnit] = configuration.temperatureUnit
    }
}
