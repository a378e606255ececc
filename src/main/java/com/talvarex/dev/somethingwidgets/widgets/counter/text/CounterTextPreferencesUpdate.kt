/*
 * Copies the counter date and counter name from a widget configuration into the widget's mutable
 * preferences when invoked.
 */
package com.talvarex.dev.somethingwidgets.widgets.counter.text

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys
import app.glance.common.ConfigStateUpdate

class CounterTextPreferencesUpdate(
    private val configuration: WidgetConfiguration
) : ConfigStateUpdate {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.counterTime] = configuration.counterDate
        // A null counter name is stored as an empty string, so the name key is always written.
        preferences[PreferenceKeys.counterName] = configuration.counterName.orEmpty()
    }
}
