/*
 * Passes each cache operation straight to LocationDao, so insert conflicts, list order and when
 * the Flow re-emits are all decided by the DAO.
 */
package com.talvarex.dev.locationsearchv2.data

import com.talvarex.dev.locationsearch.domain.model.Location
import com.talvarex.dev.locationsearchv2.data.local.LocationDao
import com.talvarex.dev.locationsearchv2.domain.LocationCacheRepository
import kotlinx.coroutines.flow.Flow

class LocationCacheRepositoryImpl(private val dao: LocationDao) : LocationCacheRepository {
    override suspend fun cacheLocation(location: Location) = dao.insert(location)

    override fun getCachedLocations(): Flow<List<Location>> = dao.getAll()

    override suspend fun removeLocation(id: Int) = dao.deleteById(id)
}
