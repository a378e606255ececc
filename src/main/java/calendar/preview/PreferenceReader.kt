package calendar.preview

import androidx.datastore.preferences.core.Preferences

object PreferenceReader {
  /**
   * A value the widget's state always holds once it was written (e.g. timestamp); an absent one
   * throws IllegalStateException.
   */
  fun <T> read(prefs: Preferences, key: Preferences.Key<T>): T {
    return checkNotNull(prefs[key]) { "No value for ${key.name}" }
  }
}
