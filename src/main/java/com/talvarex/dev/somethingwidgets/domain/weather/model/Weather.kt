/*
 * Holds one stored and serializable weather snapshot, and derives the icon and temperatures the
 * code displays from it. When the current conditions were updated within the present clock hour,
 * they are used as they are. Otherwise the hourly forecast item in the same hour as now is used,
 * so an old snapshot still shows the hour it predicted. Temperatures come back as rounded
 * whole-number strings, or null when no value can be found.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.time.isSameDay
import app.time.nowInSeconds
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import weather.json.ThemeSettings

@Entity
@Serializable
data class Weather(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val createdAt: Long,
    val current: Current?,
    val location: Location?,
    val forecast: Forecast?,
) {
    companion object {
        init {
            nowInSeconds()
        }

        fun fromJson(json: String): Weather {
            // Unknown JSON keys are skipped, but malformed JSON makes decoding throw.
            return Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
        }
    }

    val currentIconState: Pair<WeatherDetails, Boolean>
        get() {
            // In both branches a null isDay counts as night.
            return if (isCurrentHour()) {
                Pair(
                    first = iconFor(current?.condition),
                    second = current?.isDay == true
                )
            } else {
                // No matching hourly item leaves hour null, which gives the Sunny fallback and
                // night.
                val hour = hourAt()
                Pair(
                    first = iconFor(hour?.condition),
                    second = hour?.isDay == true
                )
            }
        }

    fun getForecastTemperature(unit: ThemeSettings): String? {
        val day = findForecastDay()?.day
        val temperature = when (unit) {
            ThemeSettings.CELSIUS -> day?.maxTempC
            ThemeSettings.FAHRENHEIT -> day?.maxTempF
        }
        // The string is rounded half up, so "21.5" gives "22" and "-2.5" gives "-2". A non-numeric
        // value gives null.
        return temperature?.toDoubleOrNull()?.roundToInt()?.toString()
    }

    fun getForecastMinTemperature(unit: ThemeSettings): String? {
        val day = findForecastDay()?.day
        val temperature = when (unit) {
            ThemeSettings.CELSIUS -> day?.minTempC
            ThemeSettings.FAHRENHEIT -> day?.minTempF
        }
        return temperature?.toDoubleOrNull()?.roundToInt()?.toString()
    }

    fun getCurrentTemperature(unit: ThemeSettings): String? {
        val temperature = if (isCurrentHour()) {
            when (unit) {
                ThemeSettings.CELSIUS -> current?.tempC
                ThemeSettings.FAHRENHEIT -> current?.tempF
            }
        } else {
            val hour = hourAt()
            when (unit) {
                ThemeSettings.CELSIUS -> hour?.tempC
                ThemeSettings.FAHRENHEIT -> hour?.tempF
            }
        }
        return temperature?.toDoubleOrNull()?.roundToInt()?.toString()
    }

    private fun findForecastDay(): ForecastDayItem? {
        val now = nowInSeconds()
        val days = forecast?.forecastDay.orEmpty()
        // A missing date counts as epoch 0. When no day matches today, the last day is used, and
        // an empty list gives null.
        return days.firstOrNull { isSameDay(now, it?.dateEpoch ?: 0L) }
            ?: days.lastOrNull()
    }

    // Index of the hourly item that falls in the current hour, or -1
    fun findForecastIndex(): Int {
        val now = nowInSeconds()
        val hours = hourlyItems()
        // Integer division by 3600 buckets the times into hours, so now=7250 and timeEpoch=7200
        // both fall in bucket 2 and match.
        return hours.indexOfFirst { item ->
            isSameDay(now, item?.timeEpoch ?: 0L) &&
                now / 3600 == (item?.timeEpoch ?: 0L) / 3600
        }
    }

    private fun hourlyItems(): List<HourItem?> {
        // Days are flattened in order, so findForecastIndex indexes this list.
        return forecast?.forecastDay.orEmpty().flatMap { it?.hour.orEmpty() }
    }

    // True when the current conditions were updated within the present hour
    fun isCurrentHour() = (current?.lastUpdatedEpoch ?: 0L) / 3600 == nowInSeconds() / 3600

    /**
     * An index of -1 gives null through getOrNull.
     */
    private fun hourAt() = hourlyItems().getOrNull(findForecastIndex())

    private fun iconFor(condition: Condition?): WeatherDetails {
        // A null condition or a non-numeric code falls back to Sunny.
        return condition?.code
            ?.toIntOrNull()
            ?.let { WeatherDetails.fromCode(it) }
            ?: WeatherDetails.Sunny
    }
}
