package app.weather

import app.location.LocationAction
import app.widget.Result
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import weather.db.WeatherDao

/**
 * Fetches the forecast for a location (by its coordinates) and stores it in weather.db under the
 * location's id; a failed fetch leaves the stored weather as it was.
 */
class WeatherRepositoryImpl(
    private val weatherApiService: WeatherApiService,
    private val weatherDao: WeatherDao,
) : LocationAction {

    override suspend fun invoke(location: Location): Result<Weather> = try {
        val weather = weatherApiService.getForecast(location.coordinates()).toWeather(location.id)
        weatherDao.insert(weather)
        Result.Success(weather)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
