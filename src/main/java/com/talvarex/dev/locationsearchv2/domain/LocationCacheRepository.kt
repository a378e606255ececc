/*
 * Contract for a location cache: suspending calls add entries or remove them by Int id, and reads
 * come as a Flow of lists.
 */
package com.talvarex.dev.locationsearchv2.domain

import com.talvarex.dev.locationsearch.domain.model.Location
import kotlinx.coroutines.flow.Flow

interface LocationCacheRepository {
    suspend fun cacheLocation(location: Location)
    fun getCachedLocations(): Flow<List<Location>>
    suspend fun removeLocation(id: Int)
}
