/*
 * Serializable holder of nullable sunrise and sunset strings; id defaults to 0 when omitted.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

@Serializable
data class Astro(
    val id: Long = 0,
    val sunrise: String?,
    val sunset: String?,
)
