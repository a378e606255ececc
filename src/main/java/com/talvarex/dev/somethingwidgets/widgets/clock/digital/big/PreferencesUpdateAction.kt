package com.talvarex.dev.somethingwidgets.widgets.clock.digital.big

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

// Writes the refresh time and the configured theme and color into the widget state.
internal fun updatePreferences(
    it: MutablePreferences,
    configuration: WidgetConfiguration,
    context: Context,
) {
    // The current time changes between calls, so each write stores a fresh value even when theme
    // and color are unchanged.
    it[PreferenceKeys.timestamp] = System.currentTimeMillis()
    it[PreferenceKeys.widgetTheme] = configuration.themeName
    it[PreferenceKeys.primaryColor] = configuration.resolvePrimaryColor(context)
}
