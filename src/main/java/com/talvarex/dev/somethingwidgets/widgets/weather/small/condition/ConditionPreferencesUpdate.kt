/*
 * A suspend function object that, when invoked, writes the configuration's temperature unit into
 * the given mutable preferences. That is the only key it sets.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.condition

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

class ConditionPreferencesUpdate(
    private val configuration: WidgetConfiguration,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Because the class implements the suspend (MutablePreferences) -> Unit type, an instance can
     * be passed directly wherever such a preferences-editing block is expected.
     */
    override suspend fun invoke(preferences: MutablePreferences): Unit =
        preferences.run {
            this[PreferenceKeys.temperatureUnit] = configuration.temperatureUnit
        }
}
