package app.weather

import com.talvarex.dev.somethingwidgets.data.weather.dto.WeatherResponseDTO
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Forecast endpoint of the weather API: current conditions, location and [days] days with hours.
 */
interface WeatherApiService {
    @GET("v1/forecast.json")
    suspend fun getForecast(
        @Query("q") query: String,
        @Query("days") days: Int = 7,
        @Query("key") apiKey: String = API_KEY,
    ): WeatherResponseDTO

    companion object {
        const val API_KEY = "weather-api-placeholder-key"
    }
}
