/*
 * Stores one widget's settings as a Room entity keyed by widgetId and converts the same data to
 * and from JSON. Every field has a default except widgetId and isConfigurationComplete. Theme and
 * dark-mode style are kept as strings and turned into enum values only when read.
 */
package com.talvarex.dev.somethingwidgets.domain.config

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.glance.DarkModeStyle
import app.glance.ThemeMode2 as WidgetTheme
import app.widget.isDarkMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Entity
@Serializable
data class WidgetConfiguration(
    @PrimaryKey val widgetId: Int,

    val shapeId: String = "rounded-square",
    val themeName: String = "Auto",
    val darkModeStyle: String = "GRAY",    // name of a DarkModeStyle entry, matched case-insensitively
    val showClockTicks: Boolean = true,

    val temperatureUnit: String = "Celsius",
    val appPackageName: String? = null,
    val screentimeThreshold: Long = 3600000,

    val lightPrimaryColor: String = "#FFD71921",
    val darkPrimaryColor: String = "#FFD71921",
    val counterDate: Long = 0,
    val counterName: String? = null,
    val createdAt: Long? = System.currentTimeMillis(),
    val isConfigurationComplete: Boolean,
    val controlsToggleType: String = "WIFI",
    val appsFolderPackages: String? = null,
    val appsFolderIconPack: String? = null,
) {
    fun toJson() = Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    /**
     * Matching ignores case, so "gray" and "GRAY" both resolve to GRAY, and any name with no
     * matching entry also falls back to GRAY.
     */
    fun resolveDarkModeStyle(): DarkModeStyle {
        // 1. Normalize input
        val query = this.darkModeStyle.lowercase()

        // 2. Find matching enum
        return DarkModeStyle.entries.firstOrNull {
            // 3. Compare normalized names
            it.name.lowercase() == query
        } ?: DarkModeStyle.GRAY // 4. Fallback
    }
    fun resolvePrimaryColor(context: Context): String {
        // valueOf is case-sensitive and throws IllegalArgumentException unless themeName exactly
        // matches an entry name.
        return when (WidgetTheme.valueOf(themeName)) {
            WidgetTheme.Light -> lightPrimaryColor
            WidgetTheme.Dark -> darkPrimaryColor
            // Dark mode is checked on each call, so the result follows the current system mode.
            WidgetTheme.Auto -> if (isDarkMode(context)) {
                 darkPrimaryColor
            } else {
                 lightPrimaryColor
            }
        }
    }
    companion object {
        fun createDefault(widgetId: Int) = WidgetConfiguration(
            widgetId = widgetId,
            isConfigurationComplete = false
        )
        
        /**
         * Unknown keys are ignored, and absent keys take their defaults. Decoding fails if
         * widgetId or isConfigurationComplete is missing.
         */
        fun fromJson(json: String) = Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
    }
}
