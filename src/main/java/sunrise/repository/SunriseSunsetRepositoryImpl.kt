/*
 * Serves sunrise and sunset data for a location, reading the DAO cache first and calling the API
 * only when the cached row is missing or stale. Fresh API results are converted with toModel and
 * written back to the cache before they are returned.
 */
package sunrise.repository

import app.database.providers.SunriseSunsetDao
import app.sunrise.SunriseApiService
import app.sunrise.SunriseRepository
import app.time.epochMillisToLocalDate
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset
import logcat.LogPriority
import logcat.logcat

class SunriseSunsetRepositoryImpl(
    private val apiService: SunriseApiService,
    private val cache: SunriseSunsetDao
) : SunriseRepository {

    override suspend fun getSunriseSunset(location: Location): SunriseSunset? {
        val cachedData = cache.findByLocationId(location.id)
        // Cached data is valid if it is less than a day old and from the same day of the year
        val isValid = cachedData
            ?.let {
                val timestamp = it.createdAt
                val now = System.currentTimeMillis()
                val age = now - timestamp
                // Both checks are needed: a row saved at 23:00 and read at 01:00 is only two hours
                // old but falls on a different day, so it is refetched. The 86400000 ms (24 h)
                // limit rules out a row from the same day of a past year.
                val sameDay = epochMillisToLocalDate(now).dayOfYear == epochMillisToLocalDate(timestamp).dayOfYear
                age < 86400000L && sameDay
            } ?: false

        return if (isValid) {
            logcat(LogPriority.DEBUG) { "Returning cached sunrise data for ${location.niceName()}" }
            cachedData
        } else {
            logcat(LogPriority.DEBUG) { "Cache expired or null, returning sunrise API data for ${location.niceName()}" }
            apiService.getSunriseSunset(
                latitude = "${location.latitude}",
                longitude = "${location.longitude}",
                formatted = 1
            )
                .toModel(location.id)
                .also { cache.insert(it) }
        }
    }
}
