package app.sunrise

import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

interface SunriseRepository {
    /** Today's sunrise and sunset (UTC) for the location. */
    suspend fun getSunriseSunset(location: Location): SunriseSunset?
}
