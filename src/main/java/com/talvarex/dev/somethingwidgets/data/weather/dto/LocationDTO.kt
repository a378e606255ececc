/*
 * Holds a location block decoded with kotlinx.serialization, where any absent field stays null,
 * and copies it unchanged into the domain Location via toModel.
 */
package com.talvarex.dev.somethingwidgets.data.weather.dto

import com.talvarex.dev.somethingwidgets.domain.weather.model.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationDTO(
    val localtime: String? = null,
    val country: String? = null,
    @SerialName("localtime_epoch")
    val localtimeEpoch: Long? = null,
    val name: String? = null,
    val region: String? = null,
    @SerialName("tz_id")
    val tzId: String? = null
) {
    /**
     * Nulls pass straight through; no field is defaulted or checked here.
     */
    fun toModel(): Location = Location(
        localtime = localtime,
        localtimeEpoch = localtimeEpoch,
        tzId = tzId,
        country = country,
        name = name,
        region = region
    )
}
