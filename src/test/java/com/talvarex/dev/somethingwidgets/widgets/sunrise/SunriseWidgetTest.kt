/*
 * Renders the big-icon sunrise widget for two places and checks that its time image matches one
 * drawn locally. A stub server, whose address goes in the "sunrise.url" system property, answers
 * the widget's requests. The test queries the stub the same way and picks whichever of sunrise or
 * sunset comes next from now in UTC. It converts that time to the device zone and time pattern and
 * draws it with timeBitmap. Polling then idles the main looper until Glance renders a bitmap that
 * Bitmap.sameAs finds pixel-identical.
 */
package com.talvarex.dev.somethingwidgets.widgets.sunrise

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.glance.ThemeMode2
import app.time.getTimePattern
import app.time.padHour
import app.time.parseTime
import app.ui.main.AppComponent
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon.SunriseBigIconReceiver
import com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon.SunriseBigIconWidget
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
class SunriseWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * Collects only BitmapDrawable bitmaps, in layout order; other drawables are skipped.
     */
    private fun images(view: View?): List<Bitmap> = when (view) {
        is ImageView -> listOfNotNull((view.drawable as? BitmapDrawable)?.bitmap)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The time as the widget's text draws it: 40sp Frank Ruhl Libre Light in the theme's text colour.
    private fun timeBitmap(text: String): Bitmap {
        // Must match the widget's text drawing exactly, since sameAs compares pixels: the same
        // paint flags, 40sp converted through the device's display metrics, the Auto theme's text
        // colour and the font.
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40f, app.resources.displayMetrics)
            color = ThemeMode2.Auto.textColor(app).toArgb()
            typeface = ResourcesCompat.getFont(app, R.font.frank_ruhl_libre_light)
        }
        // ascent() is negative, so −ascent is the baseline's distance from the top; the bitmap is
        // text width by ascent plus descent, at least 2x2 so empty text still gives a valid
        // bitmap.
        val baseline = -paint.ascent()
        return Bitmap.createBitmap(maxOf(2, paint.measureText(text).toInt()), maxOf(2, (baseline + paint.descent()).toInt()), Bitmap.Config.ARGB_8888)
            .also { Canvas(it).drawText(text, 0f, baseline, paint) }
    }

    @Test
    fun theWidgetShowsTheNextSunriseOrSunsetTheStandInComputed() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val (stub, url) = StubServer.start("WeatherStub")
        // Set before the widget fetches, so its requests go to the stub.
        System.setProperty("sunrise.url", url)
        // For a place, the widget shows the next sunrise or sunset that the stand-in computed for it.
        suspend fun showsNextEvent(widgetId: Int, place: Location) {
            // A launcher gives the widget a size; here it is the provider xml's minimum (110dp), in px.
            val side = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, app.resources.displayMetrics).toInt()
            // The size comes from minWidth and minHeight on the provider info, not from giveSize.
            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, SunriseBigIconReceiver::class.java); minWidth = side; minHeight = side }
            val host = shadowOf(AppWidgetManager.getInstance(app))
            host.addInstalledProvider(provider)
            host.addBoundWidget(widgetId, provider)
            // The launcher's update broadcast, which makes Glance know the receiver.
            app.sendBroadcast(android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
            // Waits up to 300 rounds for Glance to map one of its ids to this widget id, then
            // carries on even if it never does.
            for (i in 0 until 300) {
                val glance = androidx.glance.appwidget.GlanceAppWidgetManager(app)
                if (glance.getGlanceIds(SunriseBigIconWidget::class.java).any { glance.getAppWidgetId(it) == widgetId }) break
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(10)
            }
            // Location and a completed configuration are saved only once Glance knows the widget;
            // updateAll below then renders it.
            val component = app.generatedComponent() as AppComponent
            component.locationRepository().saveLocation(place)
            component.widgetConfigurationStore().saveConfiguration(WidgetConfiguration.createDefault(widgetId).copy(isConfigurationComplete = true))

            // The same lat/lng query with formatted=1, read for the stub's 12-hour sunrise and
            // sunset strings.
            val results = Json.parseToJsonElement(URL("${url}json?lat=${place.latitude}&lng=${place.longitude}&formatted=1").readText()).jsonObject["results"]!!.jsonObject
            // The next of the two (UTC clock times) after now: the sunset by day, the sunrise by night.
            val now = LocalTime.now(ZoneOffset.UTC)
            // Forward distance to a clock time, wrapped past midnight: at 22:00 UTC a 05:00
            // sunrise is 7 h ahead, not −17 h.
            fun untilThen(time: String) = Duration.between(now, parseTime(time)).let { if (it.isNegative) it.plusDays(1) else it }
            val next = listOf(results["sunrise"]!!, results["sunset"]!!).map { it.jsonPrimitive.content }.minBy(::untilThen)
            // padHour comes before parsing because "hh" takes exactly two digits; the UTC time is
            // put on today's UTC date, moved to the default zone and formatted with the app's
            // pattern.
            val expected = LocalTime.parse(padHour(next), DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.US))
                .atDate(LocalDate.now(ZoneId.of("UTC"))).atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(getTimePattern(app), Locale.US))

            SunriseBigIconWidget.updateAll(app)
            var shown = false
            // All 300 rounds run, but idling stops once shown is true; the expected bitmap is
            // redrawn each round.
            repeat(300) {
                if (!shown) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                    Thread.sleep(10)
                    shown = images(host.getViewFor(widgetId)).any { it.sameAs(timeBitmap(expected)) }
                }
            }
            assertTrue("the widget for ${place.name} shows $expected", shown)
        }
        // The finally block stops the stub process and waits for it even when an assertion fails.
        try {
            showsNextEvent(51, Location(51, "Oslo", "Oslo", "Norway", 59.9139, 10.7522, null))
            // A place where it is day now and the day spans midnight UTC, as Sydney's at 21:35 UTC: noon there is
            // halfway between now and midnight UTC, and it is summer there.
            val hours = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 3600.0
            // At 21:35 UTC hours ≈ 21.58, so noon ≈ (21.58 + 24) / 2 ≈ 22.79 UTC and longitude (12
            // − 22.79) × 15 ≈ −161.9°; at 06:00 UTC, noon is 3.0 and longitude 135°.
            val noon = if (hours < 12) hours / 2 else (hours + 24) / 2
            // Days 80 to 265 pick 50° N, otherwise 50° S.
            val latitude = if (LocalDate.now(ZoneOffset.UTC).dayOfYear in 80..265) 50.0 else -50.0
            showsNextEvent(52, Location(52, "Noon", "", "", latitude, (12 - noon) * 15, null))
        } finally {
            stub.destroy()
            stub.waitFor()
        }
    }
}
