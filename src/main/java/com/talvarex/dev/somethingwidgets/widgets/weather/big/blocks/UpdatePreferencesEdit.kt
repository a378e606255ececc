package com.talvarex.dev.somethingwidgets.widgets.weather.big.blocks

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

// Writes the configuration value into the widget's preference state during an update.
internal class UpdatePreferencesEdit(
    private val configuration: WidgetConfiguration,
) : suspend (MutablePreferences) -> Unit {

    /**
     * Overwrites temperatureUnit on each call, so the stored unit matches the configuration passed
     * in.
     */
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.temperatureUnit] = configuration.temperatureUnit
    }
}
