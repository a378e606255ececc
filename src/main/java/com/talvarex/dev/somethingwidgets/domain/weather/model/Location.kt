/*
 * Holds one serializable weather location; id defaults to 0, and every other field is nullable.
 */
package com.talvarex.dev.somethingwidgets.domain.weather.model

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val id: Long = 0,
    val localtime: String?,
    val localtimeEpoch: Long?,
    val tzId: String?,
    val country: String?,
    val name: String?,
    val region: String?,
)
