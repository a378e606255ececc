/*
 * Carries sunrise and sunset strings decoded from JSON, null when absent, and copies them
 * unchanged into Astro.
 */
package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.Astro
import kotlinx.serialization.Serializable

@Serializable
data class AstroDTO(
    val sunrise: String? = null,
    val sunset: String? = null,
) {
    fun toDomain() = Astro(
        sunrise = sunrise,
        sunset = sunset,
    )
}
