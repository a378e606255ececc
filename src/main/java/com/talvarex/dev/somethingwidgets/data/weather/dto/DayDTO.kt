package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.Day
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DayDTO(

    @SerialName("avgtemp_f")
    val avgTempF: String? = null,

    @SerialName("avgtemp_c")
    val avgTempC: String? = null,

    @SerialName("daily_chance_of_snow")
    val dailyChanceOfSnow: String? = null,

    @SerialName("maxtemp_c")
    val maxTempC: String? = null,

    @SerialName("maxtemp_f")
    val maxTempF: String? = null,

    @SerialName("mintemp_c")
    val minTempC: String? = null,

    @SerialName("daily_will_it_rain")
    val dailyWillItRain: String? = null,

    @SerialName("mintemp_f")
    val minTempF: String? = null,

    @SerialName("totalprecip_in")
    val totalPrecipIn: String? = null,

    @SerialName("totalsnow_cm")
    val totalSnowCm: String? = null,

    @SerialName("condition")
    val condition: ConditionDTO? = null,

    @SerialName("daily_chance_of_rain")
    val dailyChanceOfRain: String? = null,

    @SerialName("totalprecip_mm")
    val totalPrecipMm: String? = null,

    @SerialName("daily_will_it_snow")
    val dailyWillItSnow: String? = null

) {
    /**
     * Passes arguments by position, with 0 always as Day's first argument. Because most parameters
     * are String?, swapping two of them here or in Day's constructor still compiles but silently
     * mixes up values (for example Celsius and Fahrenheit), so keep this order in step with Day. A
     * null condition stays null instead of being converted.
     */
    fun toDomain(): Day {
        return Day(
            0, condition?.toDomain(), avgTempF, avgTempC, maxTempC, maxTempF,
            minTempC, minTempF, dailyChanceOfSnow, dailyChanceOfRain, dailyWillItRain,
            dailyWillItSnow, totalPrecipIn, totalPrecipMm, totalSnowCm
        )
    }
}
