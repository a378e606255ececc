/*
 * Declares the two geocoders' Retrofit endpoints and the kotlinx.serialization DTOs they return.
 * Each DTO maps itself to the shared Location model, deriving id from the coordinates and leaving
 * rowId at its default of 0.
 */
package com.talvarex.dev.locationsearchv2.data.remote

import com.talvarex.dev.locationsearch.domain.model.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Query

/** Forward geocoding of PositionStack: GET v1/forward. */
interface PositionStackService {
    @GET("v1/forward")
    suspend fun search(
        @Query("access_key") apiKey: String,
        @Query("query") query: String,
        @Query("limit") limit: Int = 10,
    ): PositionStackResponseDTO
}

/** Forward geocoding of LocationIQ: GET v1/search. */
interface LocationIqService {
    @GET("v1/search")
    suspend fun search(
        @Query("key") apiKey: String,
        @Query("q") query: String,
        @Query("format") format: String = "json",
        @Query("addressdetails") addressDetails: Int = 1,
    ): List<LocationIqPlaceDTO>
}

/**
 * data defaults to empty, so a reply without it maps to no locations instead of a parse error.
 */
@Serializable
data class PositionStackResponseDTO(val data: List<PositionStackPlaceDTO> = emptyList())

@Serializable
data class PositionStackPlaceDTO(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
    val region: String? = null,
    val country: String? = null,
) {
    /**
     * id is the hash of the formatted coordinates, so identical points give identical ids.
     * remoteId stays null because this DTO holds no remote id.
     */
    fun toLocation() = Location(
        id = "$latitude,$longitude".hashCode(),
        name = name,
        region = region,
        country = country,
        latitude = latitude,
        longitude = longitude,
        remoteId = null,
    )
}

/**
 * address defaults to null when a reply lacks it, and toLocation then falls back to displayName
 * for the name.
 */
@Serializable
data class LocationIqPlaceDTO(
    @SerialName("place_id") val placeId: String,
    val lat: String,
    val lon: String,
    @SerialName("display_name") val displayName: String? = null,
    val address: LocationIqAddressDTO? = null,
) {
    fun toLocation() = Location(
        id = "$lat,$lon".hashCode(),
        name = address?.name ?: address?.city ?: displayName?.substringBefore(","),
        region = address?.state,
        country = address?.country,
        latitude = lat.toDouble(),
        longitude = lon.toDouble(),
        remoteId = placeId.toIntOrNull(),
    )
}

@Serializable
data class LocationIqAddressDTO(
    val name: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
)
