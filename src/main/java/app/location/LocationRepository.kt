package app.location

import com.talvarex.dev.somethingwidgets.domain.location.model.Location

/**
 * The location stored for a widget, keyed by the widget id. saveLocation returns a Result, so
 * callers handle failure as a value.
 */
interface LocationRepository {
    suspend fun findNearbyLocations(widgetId: Int): Location?

    suspend fun saveLocation(location: Location): Result<Unit>
}
