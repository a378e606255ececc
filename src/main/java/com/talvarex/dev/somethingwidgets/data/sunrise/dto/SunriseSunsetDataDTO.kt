/*
 * Holds the sunrise and sunset values as raw strings, and @Keep retains the class when the code is
 * shrunk.
 */
package com.talvarex.dev.somethingwidgets.data.sunrise.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SunriseSunsetDataDTO(
    val sunrise: String,
    val sunset: String,
)
