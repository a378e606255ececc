package app.location

import com.talvarex.dev.somethingwidgets.domain.location.model.Location

/**
 * Both calls return a Result, so callers handle failure as a value.
 */
interface LocationRepository {
    suspend fun findNearbyLocations(radius: Int): Result<List<Location>>

    suspend fun saveLocation(location: Location): Result<Unit>
}
