package com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys
import app.widget.AppUsage

/** Writes the current screen time state into the widget's preferences. */
internal class ScreentimeProgressbarPreferencesUpdate(
    private val configuration: WidgetConfiguration,
    private val usages: List<AppUsage>,
    private val context: Context
) : suspend (MutablePreferences) -> Unit {
    /**
     * Every call rewrites all six keys from the configuration and usage list given at
     * construction.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()

        preferences[PreferenceKeys.widgetTheme] = configuration.themeName
        // The widget reads its configuration (whether it is complete) from this state.
        preferences[PreferenceKeys.widgetConfig] = configuration.toJson()

        // Total across all apps; an empty usage list stores 0.
        preferences[PreferenceKeys.screentimeTotalTime] = usages.sumOf { it.screenTimeMillis }

        preferences[PreferenceKeys.screentimeThreshold] = configuration.screentimeThreshold

        // Resolved against the context at write time, so a concrete value is stored.
        preferences[PreferenceKeys.primaryColor] = configuration.resolvePrimaryColor(context)
    }
}
