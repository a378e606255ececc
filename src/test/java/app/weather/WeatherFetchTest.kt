/*
 * Runs WeatherRepositoryImpl against a stub server process and a Room database, then reads back
 * what the fetch stored. Retrofit is built here with the JsonConfigurer settings, and the
 * repository is invoked once per location. The stub process is stopped in finally before the
 * stored rows are checked.
 */
package app.weather

import android.app.Application
import androidx.room.Room
import app.widget.Result
import com.talvarex.dev.somethingwidgets.data.weather.local.WeatherDatabase
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.StubServer
import weather.json.JsonConfigurer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherFetchTest {

    // The weather client with AppComponent's JSON settings (lenient: the DTOs read numbers as strings).
    private fun service(baseUrl: String): WeatherApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(Json(builderAction = JsonConfigurer()).asConverterFactory("application/json".toMediaType()))
        .build()
        .create(WeatherApiService::class.java)

    @Test
    fun fetchStoresEachPlacesForecast() = runBlocking {
        // start returns the stub process together with the base URL it serves.
        val (stub, url) = StubServer.start("WeatherStub")
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WeatherDatabase::class.java, "weather.db").build().getWeatherDao()
        val london = Location(5, "London", "England", "United Kingdom", 51.5072, -0.1276, null)
        val sydney = Location(6, "Sydney", "New South Wales", "Australia", -33.8688, 151.2093, null)
        try {
            // Each call builds a new repository on the same dao, so both places end up in one
            // database. Each call must report Success.
            assertTrue(WeatherRepositoryImpl(service(url), dao)(london) is Result.Success)
            assertTrue(WeatherRepositoryImpl(service(url), dao)(sydney) is Result.Success)
        } finally {
            stub.destroy()
            // waitFor blocks until the stub process has exited, so it does not outlive the test.
            stub.waitFor()
        }
        // Rows are looked up by location id (5 and 6). The forecast must hold 7 days, the first
        // with 24 hours. The two places must differ on their first day, which shows that each row
        // holds its own response.
        val stored = dao.getById(5)!!
        assertEquals("London", stored.location?.name)
        assertEquals(7, stored.forecast?.forecastDay?.size)
        assertEquals(24, stored.forecast!!.forecastDay!!.first().hour?.size)
        assertTrue(stored.current?.tempC?.toDoubleOrNull() != null)
        assertNotEquals(stored.forecast.forecastDay!!.first().day, dao.getById(6)!!.forecast!!.forecastDay!!.first().day)
    }
}
