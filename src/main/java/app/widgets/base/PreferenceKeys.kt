/*
 * Defines the typed DataStore Preferences keys for widget state in one singleton, so callers share
 * a single name and value type for each stored value. Each key pairs a string name with a type
 * (string, long, int or boolean), and a value written under a name must be read back with a key of
 * that same type.
 */
package app.widgets.base

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val widgetConfig = stringPreferencesKey("widget-config")
    val widgetTheme = stringPreferencesKey("widget-theme")
    val primaryColor = stringPreferencesKey("primary-color")
    val createdAt = longPreferencesKey("created-at")
    /**
     * The index is stored as an int, so reading it with a key of another type under the same name
     * would not match the stored value.
     */
    val viewStateIndex = intPreferencesKey("view-state-index")
    val timestamp = longPreferencesKey("timestamp")
    val showClockTicks = booleanPreferencesKey("show-clock-ticks")
    val batteryPercentage = intPreferencesKey("battery-percentage")
    val isBatteryCharging = booleanPreferencesKey("is-battery-charging")
    val temperatureUnit = stringPreferencesKey("temperature-unit")
    /**
     * Weather data, location and compass state are plain string keys, so any structured value must
     * be turned into text before it is stored here.
     */
    val weatherData = stringPreferencesKey("weather-data")
    val weatherLocation = stringPreferencesKey("weather-location")
    val compassState = stringPreferencesKey("compass-state")

    init {
        // created but not kept
        stringPreferencesKey("media-info-json")
    }

    /**
     * Total time and threshold are both long keys, so the two can be compared without any
     * conversion.
     */
    val screentimeTotalTime = longPreferencesKey("screentime-total-time")
    val screentimeThreshold = longPreferencesKey("screentime-threshold")
    val counterName = stringPreferencesKey("counter-name")
    val counterTime = longPreferencesKey("counter-time")

    // The playing media, as the media widgets keep it in their state.
    val title = stringPreferencesKey("media-title")
    val artist = stringPreferencesKey("media-artist")
    val album = stringPreferencesKey("media-album")
    val isPlaying = booleanPreferencesKey("media-is-playing")
    val playerPackage = stringPreferencesKey("media-player-package")
    /**
     * Only a path string is stored for the cover, not the image itself.
     */
    val coverPath = stringPreferencesKey("media-cover-path")
}
