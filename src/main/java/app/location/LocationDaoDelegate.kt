/*
 * Implements LocationRepository by passing each call straight to LocationDao2.
 */
package app.location

import app.location.database.LocationDao2
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

/**
 * Passes each LocationRepository call to the DAO of locations.db.
 */
class LocationDaoDelegate(val dao: LocationDao2) : LocationRepository {

    override suspend fun findNearbyLocations(widgetId: Int): Location? =
            dao.getLocationById(widgetId)

    /**
     * runCatching turns any exception from insert into a failed Result instead of throwing it.
     */
    override suspend fun saveLocation(location: Location): Result<Unit> =
            runCatching { dao.insert(location) }
}
