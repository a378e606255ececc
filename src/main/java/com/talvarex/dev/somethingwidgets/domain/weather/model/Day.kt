/*
 * Serializable summary of one day's weather: its condition, temperatures in both scales, rain and
 * snow chances, and precipitation totals.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

/**
 * Measurements are nullable strings; id defaults to 0.
 */
@Serializable
data class Day(
    val id: Long = 0,
    val condition: Condition?,
    val avgTempF: String?,
    val avgTempC: String?,
    val maxTempC: String?,
    val maxTempF: String?,
    val minTempC: String?,
    val minTempF: String?,
    val dailyChanceOfSnow: String?,
    val dailyChanceOfRain: String?,
    val dailyWillItRain: String?,
    val dailyWillItSnow: String?,
    val totalPrecipIn: String?,
    val totalPrecipMm: String?,
    val totalSnowCm: String?
)
