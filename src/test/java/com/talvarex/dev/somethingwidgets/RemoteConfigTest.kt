package com.talvarex.dev.somethingwidgets

import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.talvarex.dev.locationsearchv2.di.DataProviderType
import com.talvarex.dev.locationsearchv2.di.LocationSearchConfig
import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.billing.StubBillingClient
import java.io.File

// A class of its own: Remote Config keeps its caches in statics and reads them when Firebase starts,
// so its server's answer must be in place before the JVM's first Firebase start.
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun locationSearchUsesTheFetchedProvider() {
        serverAnswered("location_search_provider" to "location_iq")
        FirebaseApp.initializeApp(app)
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        StubBillingClient.install()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.selectedFilter.value.locationSearchProvider == DataProviderType.LocationIq })
        Robolectric.buildActivity(LocationSearchActivity::class.java).create()
        assertEquals(DataProviderType.LocationIq, LocationSearchConfig.dataProviderType)
    }

    // The Remote Config server can't be reached here. Its answer stands in the library's fetch cache, as
    // a fetch within the fetch interval leaves it; the library then answers the app's fetch from it.
    private fun serverAnswered(vararg values: Pair<String, String>) {
        val appId = FirebaseOptions.fromResource(app)!!.applicationId
        File(app.filesDir, "frc_${appId}_firebase_fetch.json").writeText(JSONObject().put("configs_key", JSONObject(values.toMap()))
            .put("fetch_time_key", System.currentTimeMillis()).put("abt_experiments_key", JSONArray()).toString())
        app.getSharedPreferences("frc_${appId}_firebase_settings", 0).edit()
            .putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit()
    }
}
