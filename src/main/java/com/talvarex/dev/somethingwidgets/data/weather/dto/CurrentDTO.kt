package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.Current
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds snake_case JSON keys to properties; numeric readings stay strings and are
 * passed through unparsed.
 */
@Serializable
data class CurrentDTO(
    @SerialName("feelslike_c") val feelsLikeC: String? = null,
    @SerialName("feelslike_f") val feelsLikeF: String? = null,
    @SerialName("last_updated_epoch") val lastUpdatedEpoch: Long? = null,
    @SerialName("temp_c") val tempC: String? = null,
    @SerialName("temp_f") val tempF: String? = null,
    val cloud: String? = null,
    @SerialName("last_updated") val lastUpdated: String? = null,
    @SerialName("is_day") val isDay: String? = null,
    @SerialName("precip_in") val precipIn: String? = null,
    @SerialName("precip_mm") val precipMm: String? = null,
    val condition: ConditionDTO? = null
) {
    /**
     * A null condition stays null, and isDay becomes false for null, "0" or any value other than
     * "1".
     */
    fun toDomain(): Current =
        Current(
            condition = condition?.toDomain(),
            lastUpdatedEpoch = lastUpdatedEpoch,
            lastUpdated = lastUpdated,
            tempC = tempC,
            tempF = tempF,
            feelsLikeC = feelsLikeC,
            feelsLikeF = feelsLikeF,
            cloud = cloud,
            // The API reports daytime as the string "1"
            isDay = isDay == "1",
            precipIn = precipIn,
            precipMm = precipMm
        )
}
