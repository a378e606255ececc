/*
 * Tests the weather widgets against a stub weather server, whose address goes in the
 * "weatherapi.url" system property. The first test places daily widgets for Sydney in Fahrenheit
 * and London in Celsius and runs WeatherFetchWorker directly. It queries the stub the same way and
 * expects the rendered texts to hold the rounded current temperature and the place name. Once the
 * stub is stopped, a failed fetch and a redraw must still show Sydney's earlier value. The second
 * test checks that DailyMidnightWorker schedules the "HourlyWork" unique work and, when run,
 * enqueues one fetch for the single placed widget.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather

import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.deliver
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.ui.main.AppComponent
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.widgets.weather.big.daily.WeatherDailyReceiver
import com.talvarex.dev.somethingwidgets.widgets.weather.small.icon.WeatherSmallIconReceiver
import com.talvarex.dev.somethingwidgets.widgets.weather.small.icon.WeatherSmallIconWidget
import com.talvarex.dev.somethingwidgets.workers.DailyMidnightWorker
import com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker
import java.net.URL
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import org.junit.Before
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = SomethingApp::class,
)
class WeatherWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * Text of every TextView in layout order; a null view gives an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns as soon as the text appears, or else the last texts seen after 300 rounds (about 15
     * s of looper time), so the caller's assertion can print them.
     */
    private fun waitForText(widgetId: Int, text: String): List<String> {
        val host = shadowOf(AppWidgetManager.getInstance(app))
        var shown = emptyList<String>()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            shown = texts(host.getViewFor(widgetId))
            if (text in shown) return shown
        }
        return shown
    }

    // The worker runs off the main thread while the main looper turns: Glance's state update waits on it.
    private fun fetch(widgetId: Int) {
        // Created through the app's worker factory, as the app creates it, with the widget id
        // under "widget-id".
        val worker = TestListenableWorkerBuilder<WeatherFetchWorker>(app)
            .setWorkerFactory(app.workerFactory)
            .setInputData(workDataOf("widget-id" to widgetId))
            .build()
        val work = java.util.concurrent.CompletableFuture.supplyAsync { runBlocking { worker.doWork() } }
        while (!work.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // get() rethrows anything doWork threw, wrapped in an ExecutionException.
        work.get()
    }

    @Test
    fun theFetchedWeatherShowsInTheSavedUnitAndAFailedFetchKeepsIt() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val (stub, url) = StubServer.start("WeatherStub")
        System.setProperty("weatherapi.url", url)
        val component = app.generatedComponent() as AppComponent
        // Places a daily widget for the place in the unit (what the configure screen stores), fetches and
        // gives the current temperature the stand-in answered, as the widget should show it.
        fun placeAndFetch(widgetId: Int, place: Location, unit: String, key: String): String {
            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, WeatherDailyReceiver::class.java) }
            shadowOf(AppWidgetManager.getInstance(app)).apply { addInstalledProvider(provider); addBoundWidget(widgetId, provider) }
            AppWidgetManager.getInstance(app).giveSize(widgetId)
            runBlocking {
                component.locationRepository().saveLocation(place)
                component.widgetConfigurationStore().saveConfiguration(
                    WidgetConfiguration.createDefault(widgetId).copy(isConfigurationComplete = true, temperatureUnit = unit)
                )
            }
            fetch(widgetId)
            // The same query the widget should make, with days=1; key then picks temp_f or temp_c
            // from "current".
            val answer = Json.parseToJsonElement(URL("${url}v1/forecast.json?key=k&q=${place.latitude},${place.longitude}&days=1").readText())
            // Rounded to nearest with ties going up: 68.4 gives "68°", 68.5 gives "69°".
            val expected = answer.jsonObject["current"]!!.jsonObject[key]!!.jsonPrimitive.content.toDouble().roundToInt().toString() + "°"
            val shown = waitForText(widgetId, expected)
            assertTrue("$expected in $shown", expected in shown)
            // The place name must appear within at least one shown text.
            assertTrue(shown.toString(), shown.any { place.name!! in it })
            return expected
        }
        val widgetId = 41
        // Assigned inside the try, so it is definitely set when used after the finally.
        val expected: String
        try {
            // Sydney's value is kept for the failed-fetch check that follows.
            expected = placeAndFetch(widgetId, Location(widgetId, "Sydney", "New South Wales", "Australia", -33.8688, 151.2093, null), "Fahrenheit", "temp_f")
            placeAndFetch(42, Location(42, "London", "England", "United Kingdom", 51.5072, -0.1276, null), "Celsius", "temp_c")
        } finally {
            stub.destroy()
            stub.waitFor()
        }
        // The stand-in is gone: the fetch fails and the widget, redrawn, keeps the earlier weather.
        fetch(widgetId)
        // An update broadcast makes the widget redraw after the failed fetch.
        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, WeatherDailyReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        // Forty rounds (2 s of looper time) give the redraw time to happen; without them,
        // waitForText could pass at once on the text drawn before it.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        assertTrue(waitForText(widgetId, expected).contains(expected))
    }

    @Test
    fun thePeriodicRefreshIsScheduledAndFetchesForEveryPlacedWeatherWidget() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, WeatherSmallIconReceiver::class.java) }
        shadowOf(AppWidgetManager.getInstance(app)).apply { addInstalledProvider(provider); addBoundWidget(43, provider) }
        AppWidgetManager.getInstance(app).giveSize(43)
        // The launcher's update on placing the widget: Glance then counts it among the placed ones.
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, WeatherSmallIconReceiver::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(43)))
        // Waits up to 300 rounds for Glance to count the widget as enabled.
        for (i in 0 until 300) {
            if (WeatherSmallIconWidget.isAnyWidgetEnabled(app)) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val workManager = WorkManager.getInstance(app)

        DailyMidnightWorker.scheduleDailyWork(app)
        // Exactly one work item exists under the unique name "HourlyWork".
        assertEquals(1, workManager.getWorkInfosForUniqueWork("HourlyWork").get().size)
        // Runs the worker once, directly, with the app's factory.
        TestListenableWorkerBuilder<DailyMidnightWorker>(app).setWorkerFactory(app.workerFactory).build().doWork()
        val fetches = workManager.getWorkInfosByTag(WeatherFetchWorker::class.java.name).get()
        // One placed widget means one fetch, tagged with the worker's class name.
        assertEquals(1, fetches.size)
    }
}
