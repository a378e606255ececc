/*
 * Seeds a widget's preferences with its starting label under the counterName key, taken from the
 * configuration or else the localized default camera launcher label.
 */
package com.talvarex.dev.somethingwidgets.widgets.camera

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widgets.base.PreferenceKeys
import app.ui.main.StringResIds

class DefaultCameraLabelInitializer(
    private val configuration: WidgetConfiguration,
    private val context: Context
) {
    fun initialize(preferences: MutablePreferences) {
        // Falls back to the default label when the configuration has none
        val defaultLabel = configuration.counterName
            ?: context.getString(StringResIds.default_camera_launcher_label)
        // Replaces any value already stored under this key.
        preferences[PreferenceKeys.counterName] = defaultLabel
    }
}
