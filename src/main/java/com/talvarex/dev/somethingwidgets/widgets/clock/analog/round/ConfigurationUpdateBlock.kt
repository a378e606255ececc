package com.talvarex.dev.somethingwidgets.widgets.clock.analog.round

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

/**
 * Writes the given widget configuration into the widget's glance state preferences.
 */
class ConfigurationUpdateBlock(
    private val configuration: WidgetConfiguration,
    private val context: Context,
) : suspend (MutablePreferences) -> Unit {

    /**
     * Writes the same keys as IxreNorSquareWidget.updateNow. lastUpdate gets the current time,
     * so every call stores a new value even when the configuration is unchanged.
     */
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences.set(PreferenceKeys.timestamp, System.currentTimeMillis())
        mutablePreferences.set(PreferenceKeys.widgetTheme, configuration.themeName)
        mutablePreferences.set(PreferenceKeys.showClockTicks, configuration.showClockTicks)
        mutablePreferences.set(PreferenceKeys.primaryColor, configuration.resolvePrimaryColor(context))
    }
}
