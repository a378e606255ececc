package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.ForecastDayItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForecastDayItemDTO(
    val date: String? = null,
    @SerialName("date_epoch") val dateEpoch: Long? = null,
    val astro: AstroDTO? = null,
    val hour: List<HourDTO>? = null,
    val day: DayDTO? = null,
) {
    /**
     * Absent nested objects and a missing hour list stay null rather than becoming empty.
     */
    fun toDomain() = ForecastDayItem(
        date = date,
        dateEpoch = dateEpoch,
        astro = astro?.toDomain(),
        hour = hour?.map { it.toDomain() },
        day = day?.toDomain(),
    )
}
