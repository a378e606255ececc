/*
 * Turns the decoded forecast into the domain Forecast, dropping null day entries and keeping a
 * missing list as null.
 */
package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.Forecast
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForecastDTO(
    @SerialName("forecastday") val forecastDay: List<ForecastDayItemDTO?>? = null,
) {
    fun toDomain() = Forecast(forecastDay = forecastDay?.mapNotNull { it?.toDomain() })
}
