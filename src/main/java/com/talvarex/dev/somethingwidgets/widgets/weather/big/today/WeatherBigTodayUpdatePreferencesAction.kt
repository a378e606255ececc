/*
 * An action is built with one widget configuration, and each invoke copies that configuration's
 * temperature unit into the mutable preferences passed in.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.today

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

// Stores the configuration's temperature unit in the widget's preferences.
class WeatherBigTodayUpdatePreferencesAction(private val configuration: WidgetConfiguration) {

    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.temperatureUnit] = configuration.temperatureUnit
    }
}
