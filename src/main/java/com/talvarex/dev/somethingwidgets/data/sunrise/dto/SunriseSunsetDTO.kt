/*
 * Wraps the JSON results object and turns it into a domain SunriseSunset. The result is stamped
 * with the wall-clock time at which the conversion runs.
 */
package com.talvarex.dev.somethingwidgets.data.sunrise.dto

import androidx.annotation.Keep
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SunriseSunsetDTO(
    val results: SunriseSunsetDataDTO,
) {
    /**
     * The sunrise and sunset strings are passed through without parsing.
     */
    fun toModel(locationId: Int) = SunriseSunset(
        locationId,
        results.sunrise,
        results.sunset,
        System.currentTimeMillis(),
    )
}
