/*
 * Exercises LocationSearchViewModel against a stub geocoder that is started once for the whole
 * class. Both provider URLs point at the stub through system properties. Each search first sets
 * the provider type on the shared LocationSearchConfig, and the helper polls until the screen
 * leaves Loading before any result is checked.
 */
package com.talvarex.dev.locationsearchv2.presentation

import android.app.Application
import android.os.Looper
import com.talvarex.dev.locationsearchv2.di.DataProviderType
import com.talvarex.dev.locationsearchv2.di.LocationSearchConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationSearchTest {
    companion object {
        private lateinit var stub: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            val (process, url) = StubServer.start("GeocoderStub")
            stub = process
            System.setProperty("positionstack.url", url)
            System.setProperty("locationiq.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = stub.destroy()
    }

    /**
     * search polls the main looper about every 20 ms until the state is no longer Loading or 10
     * seconds have passed. It returns the view model in whatever state it is then in.
     */
    private fun search(provider: DataProviderType, query: String): LocationSearchViewModel {
        // The provider is set on a shared config before the view model is created, and it stays
        // set for later searches until it is changed.
        LocationSearchConfig.dataProviderType = provider
        val viewModel = LocationSearchViewModel(RuntimeEnvironment.getApplication())
        viewModel.search(query)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.screenState.value == ScreenState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun searchListsTheGeocodersMatches() {
        val positionStack = search(DataProviderType.PositionStack, "newc")
        assertEquals(ScreenState.Success, positionStack.screenState.value)
        // PositionStack's two matches for "newc" come back in this order, each with its region.
        assertEquals(listOf("England", "New South Wales"), positionStack.searchResult.value!!.map { it.region })

        val locationIq = search(DataProviderType.LocationIq, "paris").searchResult.value!!.single()
        assertEquals("Paris" to "France", locationIq.name to locationIq.country)
        // Latitude is a Double, so it is compared within 1e-6.
        assertEquals(48.8566, locationIq.latitude, 1e-6)
    }

    @Test
    fun unknownOrBlankNamesGiveTheEmptyOrErrorState() {
        // LocationIQ answers an unknown name with 404, PositionStack with an empty list.
        assertEquals(ScreenState.Error, search(DataProviderType.LocationIq, "Atlantis").screenState.value)
        val positionStack = search(DataProviderType.PositionStack, "Atlantis")
        assertEquals(ScreenState.Success, positionStack.screenState.value)
        assertTrue(positionStack.searchResult.value!!.isEmpty())
        // A query of spaces ends in Idle, unlike an unknown name, which ends in Success with an
        // empty list.
        assertEquals(ScreenState.Idle, search(DataProviderType.PositionStack, "  ").screenState.value)
    }
}
