/*
 * Decodes a weather response whose three sections may each be missing, and builds a domain Weather
 * from them.
 */
package com.talvarex.dev.somethingwidgets.data.weather.dto

import app.time.nowInSeconds
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import kotlinx.serialization.Serializable

@Serializable
data class WeatherResponseDTO(
    val current: CurrentDTO? = null,
    val location: LocationDTO? = null,
    val forecast: ForecastDTO? = null,
) {
    /**
     * A missing section yields a null field, and createdAt is taken from nowInSeconds on every
     * call, so converting the same response twice can give different timestamps.
     */
    fun toWeather(id: Int): Weather = Weather(
        id = id.toLong(),
        createdAt = nowInSeconds(),
        current = current?.toDomain(),
        location = location?.toModel(),
        forecast = forecast?.toDomain()
    )
}
