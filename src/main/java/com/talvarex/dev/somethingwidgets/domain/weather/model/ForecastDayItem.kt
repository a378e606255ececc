/*
 * Serializable record of one forecast day: date, astro data, hourly items and day summary.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

@Serializable
data class ForecastDayItem(
    val id: Long = 0,
    val date: String?,
    val dateEpoch: Long?,
    val astro: Astro?,
    val hour: List<HourItem>?,
    val day: Day?,
)
