/*
 * Serializable forecast holding a nullable list of per-day items; id defaults to 0.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

@Serializable
data class Forecast(
    val id: Long = 0,
    val forecastDay: List<ForecastDayItem>?
)
