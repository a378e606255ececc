package app.sunrise

import com.talvarex.dev.somethingwidgets.data.sunrise.dto.SunriseSunsetDTO
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Sunrise-sunset API: today's times in UTC; formatted = 1 gives "7:27:02 AM".
 */
interface SunriseApiService {
    @GET("json")
    suspend fun getSunriseSunset(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String,
        @Query("formatted") formatted: Int,
    ): SunriseSunsetDTO
}
