package com.talvarex.dev.somethingwidgets.widgets.counter.text

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys
import storage.CounterDates

class CounterTextPreferencesUpdate(
    private val configuration: WidgetConfiguration
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        CounterDates.put(configuration.counterDate, preferences, PreferenceKeys.counterTime)
        // A null counter name is stored as an empty string, so this key is always written.
        preferences[PreferenceKeys.counterName] = configuration.counterName.orEmpty()
    }
}
