/*
 * Serializable holder of nullable code, icon and text strings; id defaults to 0 when omitted.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

@Serializable
data class Condition(
    val id: Long = 0,
    val code: String?,
    val icon: String?,
    val text: String?,
)
