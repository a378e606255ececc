package app.util

import androidx.datastore.preferences.core.Preferences
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

object ConfigurationLoader {
  /**
   * The configuration JSON stored under key in a widget's Glance state; before any is stored, the
   * default (not yet configured) configuration of widgetId.
   */
  fun loadJson(
    configCompanion: WidgetConfiguration.Companion,
    widgetId: Int,
    prefs: Preferences,
    key: Preferences.Key<String>,
  ): String {
    return prefs[key] ?: configCompanion.createDefault(widgetId).toJson()
  }
}
