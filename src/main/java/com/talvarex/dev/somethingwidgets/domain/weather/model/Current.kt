/*
 * Holds one current-weather snapshot, keeping most readings as nullable strings, with Celsius and
 * Fahrenheit values stored side by side.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer lets id be omitted, decoding it as 0; by default every other field must
 * be present in the input, even the nullable ones.
 */
@Serializable
data class Current(
    val id: Long = 0,
    val lastUpdated: String?,
    val lastUpdatedEpoch: Long?,
    val condition: Condition?,
    val tempC: String?,
    val tempF: String?,
    val feelsLikeC: String?,
    val feelsLikeF: String?,
    val cloud: String?,
    val isDay: Boolean,
    val precipIn: String?,
    val precipMm: String?
)
