/*
 * Robolectric tests that follow a picked place from the location search to the widget store. One
 * caches a pick with CacheViewModel and waits for it in LocationsDB. It then parses an OK result
 * with LocationContract, saves it through LocationViewModel into LocationDatabase and reads it
 * back with a new view model. The other launches LocationSearchActivity for widget 42, recreates
 * it, taps the cached entry and parses the result it set.
 */
package locationsearch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.location.LocationDaoDelegate
import com.google.firebase.FirebaseApp
import com.talvarex.dev.locationsearch.domain.model.Location as SearchLocation
import com.talvarex.dev.locationsearchv2.data.local.LocationsDB
import com.talvarex.dev.locationsearchv2.presentation.CacheViewModel
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.data.location.local.LocationDatabase
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.tap
import com.talvarex.dev.somethingwidgets.texts
import com.talvarex.dev.somethingwidgets.waitFor
import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationPickTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun pickedPlaceIsCachedAndStoredForTheWidget() = runBlocking {
        val picked = SearchLocation(77, "Oslo", "Oslo", "Norway", 59.9139, 10.7522, null)
        // The search screen caches the pick among the recent searches...
        CacheViewModel(context).cache(picked)
        shadowOf(Looper.getMainLooper()).idle()
        // first suspends until the flow emits a non-empty list; withTimeout fails the test after
        // 10 seconds instead of hanging if the cached row never appears.
        val recent = withTimeout(10_000) { LocationsDB.getInstance(context).dao().getAll().first { it.isNotEmpty() } }
        assertEquals(listOf(77), recent.map { it.id })
        assertTrue(recent.single().rowId > 0)

        // ...and hands it back under the widget id; the config screen saves it as WeatherConfigActivity maps it.
        val result = LocationContract().parseResult(
            Activity.RESULT_OK, Intent().putExtra(LocationSearchActivity.EXTRA_LOCATION, picked.copy(id = 42))
        )!!
        val database = Room.databaseBuilder(context, LocationDatabase::class.java, "locations.db").build()
        val repository = LocationDaoDelegate(database.locationDao())
        // The widget model takes non-null strings, so a null name, region or country from the
        // result is stored as an empty string.
        LocationViewModel(repository).saveLocation(
            Location(result.id, result.name ?: "", result.region ?: "", result.country ?: "", result.latitude, result.longitude, result.remoteId)
        )

        // A fresh view model over the same repository, so the check reads the database and not the
        // first model's state.
        val reopened = LocationViewModel(repository)
        reopened.loadLocation(42)
        // The saved entry is found under 42, the id the result carried, not under the search id
        // 77.
        assertEquals("Oslo" to 59.9139, reopened.selectedLocation.value?.let { it.name to it.latitude })
        assertNull(repository.findNearbyLocations(77))
        assertNull(LocationContract().parseResult(Activity.RESULT_CANCELED, null))
    }

    /**
     * SomethingApp replaces the class-wide Application for this test, so its onCreate runs before
     * the activity is built.
     */
    @Test
    @Config(application = SomethingApp::class)
    fun placePickedAfterRotationReachesTheCaller() = runBlocking {
        val picked = SearchLocation(77, "Oslo", "Oslo", "Norway", 59.9139, 10.7522, null)
        // Oslo was picked before, so the search screen lists it among the recent searches.
        CacheViewModel(context).cache(picked)
        shadowOf(Looper.getMainLooper()).idle()
        withTimeout(10_000) { LocationsDB.getInstance(context).dao().getAll().first { it.isNotEmpty() } }

        // The host starts no content provider, so FirebaseInitProvider's part is done here.
        FirebaseApp.initializeApp(context)
        // The weather config screen opens the search for its widget; the screen is then rotated.
        val controller = Robolectric.buildActivity(LocationSearchActivity::class.java, LocationContract().createIntent(context, 42))
            .setup().recreate()
        val activity = controller.get()
        assertTrue(waitFor { activity.texts().contains("Oslo") })
        activity.tap("Oslo")
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow holds the code and intent the activity last passed to setResult.
        val result = LocationContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // The id must be the widget's 42 from createIntent, not the search id 77.
        assertEquals(Triple(42, "Oslo", 59.9139), result?.let { Triple(it.id, it.name, it.latitude) })
        assertTrue(activity.isFinishing)
    }
}
