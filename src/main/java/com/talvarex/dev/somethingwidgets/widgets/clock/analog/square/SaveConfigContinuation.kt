/*
 * Builds a DataStore preferences edit that saves a widget configuration. Callers pass an instance
 * wherever a suspend MutablePreferences block is expected. When run, it writes the current time,
 * the theme name, the tick visibility and the primary color resolved through the context.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.square

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

internal class SaveConfigContinuation(
    private val configuration: WidgetConfiguration,
    private val context: Context,
) : suspend MutablePreferences.() -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        with(prefs) {
            // The current time in milliseconds is written on every save, alongside the three
            // configuration values.
            this[PreferenceKeys.timestamp] = System.currentTimeMillis()

            set(PreferenceKeys.widgetTheme, configuration.themeName)
            set(PreferenceKeys.showClockTicks, configuration.showClockTicks)
            set(PreferenceKeys.primaryColor, configuration.resolvePrimaryColor(context))
        }
    }
}
