/*
 * Builds the preferences edit for the text screen time widget: each call stamps the current time
 * and writes the theme name, the summed screen time of the given usages and the configured
 * threshold. Unlike the other screen time updates it stores no configuration JSON or primary
 * color.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime.text

import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys
import app.widget.AppUsage

/** Writes the current screen time state into the widget's preferences. */
internal class ScreentimeTextPreferencesUpdate(
    private val configuration: WidgetConfiguration,
    private val usages: List<AppUsage>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()

        preferences[PreferenceKeys.widgetTheme] = configuration.themeName

        // An empty usage list stores zero.
        preferences[PreferenceKeys.screentimeTotalTime] = usages.sumOf { it.screenTimeMillis }

        preferences[PreferenceKeys.screentimeThreshold] = configuration.screentimeThreshold
    }
}
