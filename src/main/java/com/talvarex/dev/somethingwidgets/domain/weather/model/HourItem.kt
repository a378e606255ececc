/*
 * Serializable record of one forecast hour; temperatures, precipitation and chances are nullable
 * strings, while the rain, snow and day flags are non-null booleans without defaults.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

@Serializable
data class HourItem(
    val id: Long = 0,
    val timeEpoch: Long?,
    val condition: Condition?,
    val feelsLikeC: String?,
    val feelsLikeF: String?,
    val tempC: String?,
    val tempF: String?,
    val willItRain: Boolean,
    val willItSnow: Boolean,
    val isDay: Boolean,
    val precipIn: String?,
    val precipMm: String?,
    val chanceOfRain: String?,
    val chanceOfSnow: String?,
)
