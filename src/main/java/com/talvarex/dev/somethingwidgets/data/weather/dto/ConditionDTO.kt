/*
 * Carries a weather condition's code, icon and text decoded from JSON, each null when missing, and
 * copies them unchanged into Condition.
 */
package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.Condition
import kotlinx.serialization.Serializable

@Serializable
data class ConditionDTO(
    val code: String? = null,
    val icon: String? = null,
    val text: String? = null,
) {
    fun toDomain() = Condition(
        code = code,
        icon = icon,
        text = text,
    )
}
