package com.talvarex.dev.somethingwidgets.widgets.weather.big.current

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

/**
 * Stores only temperatureUnit, under its own key; no other field of the configuration is
 * written.
 */
class SetConfigurationPreferencesAction(
    private val configuration: WidgetConfiguration
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value for this key.
        preferences[PreferenceKeys.temperatureUnit] = configuration.temperatureUnit
    }
}
