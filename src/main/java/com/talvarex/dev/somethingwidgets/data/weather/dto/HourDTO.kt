/*
 * Holds one decoded forecast hour and converts it to the domain HourItem, passing temperatures,
 * precipitation and chances through unchanged as strings and turning the three flag fields into
 * booleans.
 */
package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.HourItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The API sends the flags as 1 or 0; anything but "1" reads as false.
 */
@Serializable
data class HourDTO(
    @SerialName("time_epoch") val timeEpoch: Long? = null,
    val condition: ConditionDTO? = null,
    @SerialName("feelslike_c") val feelsLikeC: String? = null,
    @SerialName("feelslike_f") val feelsLikeF: String? = null,
    @SerialName("temp_c") val tempC: String? = null,
    @SerialName("temp_f") val tempF: String? = null,
    @SerialName("will_it_rain") val willItRain: String? = null,
    @SerialName("will_it_snow") val willItSnow: String? = null,
    @SerialName("is_day") val isDay: String? = null,
    @SerialName("precip_in") val precipIn: String? = null,
    @SerialName("precip_mm") val precipMm: String? = null,
    @SerialName("chance_of_rain") val chanceOfRain: String? = null,
    @SerialName("chance_of_snow") val chanceOfSnow: String? = null,
) {
    /**
     * The flags are compared with the string "1", so a missing flag (null) reads as false just
     * like "0", and so does any other text such as "true". The condition is converted only when
     * present and otherwise stays null.
     */
    fun toDomain() = HourItem(
        timeEpoch = timeEpoch,
        condition = condition?.toDomain(),
        feelsLikeC = feelsLikeC,
        feelsLikeF = feelsLikeF,
        tempC = tempC,
        tempF = tempF,
        willItRain = willItRain == "1",
        willItSnow = willItSnow == "1",
        isDay = isDay == "1",
        precipIn = precipIn,
        precipMm = precipMm,
        chanceOfRain = chanceOfRain,
        chanceOfSnow = chanceOfSnow,
    )
}
