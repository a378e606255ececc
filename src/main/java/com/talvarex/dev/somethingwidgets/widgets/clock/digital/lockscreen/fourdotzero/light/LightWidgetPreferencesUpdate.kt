/*
 * Writes a widget's theme name and resolved primary color into a preferences object as a suspend
 * update function, and stamps every write with the current time.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.light

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys

class LightWidgetPreferencesUpdate (
    private val configuration: WidgetConfiguration,
    private val context: Context
): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Current wall-clock millis, so each call stores a new value even when the theme and color
        // are unchanged.
        prefs[PreferenceKeys.timestamp] = System.currentTimeMillis()
        prefs[PreferenceKeys.widgetTheme] = configuration.themeName
        prefs[PreferenceKeys.primaryColor] = configuration.resolvePrimaryColor(context)
    }
}
