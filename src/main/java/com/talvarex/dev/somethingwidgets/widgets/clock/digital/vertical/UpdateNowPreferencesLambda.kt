/*
 * Suspend callback run against a widget's mutable preferences. It stamps the current wall-clock
 * time in milliseconds and the theme name from the held configuration.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.vertical

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

internal class UpdateNowPreferencesLambda(private val configuration: WidgetConfiguration) :
  suspend (MutablePreferences) -> Unit {
  override suspend fun invoke(prefs: MutablePreferences) {
    prefs[PreferenceKeys.timestamp] = System.currentTimeMillis()
    // The theme name is read when the callback runs, not when it is constructed.
    prefs[PreferenceKeys.widgetTheme] = configuration.themeName
  }
}
