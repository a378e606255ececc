/*
 * Checks that SunriseSunsetRepositoryImpl asks the sunrise service once and then answers from its
 * Room table. The service is Retrofit pointed at a WeatherStub process started by StubServer, and
 * the stub is stopped before the second call, so only the stored entry can answer it.
 */
package sunrise.repository

import android.app.Application
import androidx.room.Room
import app.sunrise.SunriseApiService
import com.talvarex.dev.somethingwidgets.data.sunrise.local.SunriseDatabase
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SunriseFetchTest {

    @Test
    fun sunriseIsFetchedOnceADayThenServedFromTheCache() = runBlocking {
        val (stub, url) = StubServer.start("WeatherStub")
        // ignoreUnknownKeys keeps decoding from failing on fields the response has but the API
        // types do not declare.
        val service = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(SunriseApiService::class.java)
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SunriseDatabase::class.java, "sunrise.db").build().sunriseSunsetDao()
        val repository = SunriseSunsetRepositoryImpl(service, dao)
        val oslo = Location(3, "Oslo", "Oslo", "Norway", 59.9139, 10.7522, null)
        // finally stops the stub even when the first call fails, and waitFor lets the process exit
        // before the cached read.
        val fetched = try {
            repository.getSunriseSunset(oslo)!!
        } finally {
            stub.destroy()
            stub.waitFor()
        }
        assertTrue(fetched.sunrise, Regex("\\d{1,2}:\\d{2}:\\d{2} [AP]M").matches(fetched.sunrise))
        // The stand-in is gone; today's entry comes from sunrise.db.
        assertEquals(fetched, repository.getSunriseSunset(oslo))
    }
}
