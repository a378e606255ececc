/*
 * Robolectric test that puts nine clock widgets on the shadow host, fires the clock alarm
 * receiver, and checks two things: each widget stores and draws a new time, and the next exact
 * alarm lands on a minute boundary. The test first sets up WorkManager and exact alarms. It then
 * binds, sizes and sends an options change for each widget, and idles so the receivers learn of
 * their widgets before the alarm. shownTimes polls the main looper, reading each widget's Glance
 * preferences timestamp and, through imagesOf, whether its host view holds a drawn bitmap. A
 * second alarm after a minute of looper time must give every widget a newer timestamp than the
 * latest from the first round.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.core.receivers.ClockAlarmsReceiver
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.giveSize
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.junit.Before
import stubs.billing.StubBillingClient

/**
 * Native graphics mode lets the widgets' bitmaps be drawn, which shownTimes checks for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = SomethingApp::class,
)
class ClockWidgetsTest {

    /**
     * Installs the billing stub before each test.
     */
    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * Nine receivers named relative to this package; their positions give the ids 41 to 49.
     */
    private val receivers = listOf(
        "analog.petals.IxreNorPetalsReceiver", "analog.round.IxreNorRoundReceiver", "analog.square.IxreNorSquareReceiver",
        "digital.basic.ClockDigitalBasicReceiver", "digital.big.CalbeRiaReceiver", "digital.tworows.ClockDigitalTwoRowsReceiver",
        "digital.vertical.ClockDigitalVerticalReceiver", "digital.lockscreen.fourdotzero.bold.ClockDigitalLockscreenBoldReceiver",
        "digital.lockscreen.fourdotzero.light.ClockDigitalLockscreenLightReceiver",
    ).map { "com.talvarex.dev.somethingwidgets.widgets.clock.$it" }

    /**
     * Walks the tree depth-first in child order; views that are neither an ImageView nor a
     * ViewGroup add nothing.
     */
    private fun imagesOf(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { imagesOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The time each widget shows (its stored timestamp), once all are newer than `after` and drawn.
    private fun shownTimes(ids: List<Int>, after: Long): List<Long?> = runBlocking {
        // Maps each app widget id to the GlanceId whose state holds the timestamp.
        val manager = GlanceAppWidgetManager(app)
        var times: List<Long?> = emptyList()
        // Up to 300 rounds of 50 ms looper time and 10 ms real sleep, since state writes and
        // redraws may still be under way.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            times = ids.map { id ->
                // (A read while the widget's first state is being written may find no file yet.)
                val time = runCatching { getAppWidgetState<Preferences>(app, PreferencesGlanceStateDefinition, manager.getGlanceIdBy(id))[PreferenceKeys.timestamp] }.getOrNull()
                // The host has no view until the first RemoteViews reach it.
                val drawn = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)?.let(::imagesOf).orEmpty()
                    .any { (it.drawable as? BitmapDrawable)?.bitmap != null }
                // A widget counts only when both hold; otherwise its slot is null for this round.
                // For example, after = 999 accepts a stored 1000 but not 999.
                time?.takeIf { it > after && drawn }
            }
            // Leaves the whole runBlocking block as soon as every widget counts. If that never
            // happens, the last list, nulls included, is returned and the caller's assertion
            // fails.
            if (times.all { it != null }) return@runBlocking times
        }
        times
    }

    @Test
    fun theAlarmShowsTheHostTimeOnEveryClockAndSchedulesTheNextMinute() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Lets the alarm receiver schedule an exact alarm, which the assertions below look for.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val ids = receivers.mapIndexed { i, receiver ->
            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
            host.addInstalledProvider(provider)
            host.addBoundWidget(41 + i, provider)
            AppWidgetManager.getInstance(app).giveSize(41 + i)
            // What a launcher sends once the widget is placed and sized.
            app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(provider.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41 + i)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, AppWidgetManager.getInstance(app).getAppWidgetOptions(41 + i)))
            // Each id is 41 plus its receiver's index.
            41 + i
        }
        // Lets the receivers record their widgets before the alarm asks for them.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }

        // An explicit update intent to ClockAlarmsReceiver, reused for all three deliveries.
        val alarm = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, ClockAlarmsReceiver::class.java)
        val before = System.currentTimeMillis()
        app.deliver(alarm)
        // Passing before - 1 makes a timestamp written in the very millisecond of before count as
        // new.
        val first = shownTimes(ids, before - 1)
        // Each widget must have a time, and none may be later than the current clock.
        assertEquals(receivers.map { true }, first.map { it != null && it <= System.currentTimeMillis() })

        // The receiver set the next tick: an exact alarm at the start of the next minute.
        val next = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The trigger time must be an exact multiple of 60000 ms; for example 120000 passes and
        // 120500 does not.
        assertEquals(0L, next.triggerAtTime % 60_000)
        // It lies after the alarm was sent and at most one minute past now.
        assertTrue(next.triggerAtTime > before && next.triggerAtTime <= System.currentTimeMillis() + 60_000)
        // The scheduled PendingIntent targets the same receiver, so the chain of ticks continues.
        assertEquals(ClockAlarmsReceiver::class.java.name, shadowOf(next.operation).savedIntent.component?.className)

        // When the clock has moved on and the alarm fires, every widget shows the later time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
        app.deliver(alarm)
        // The bar is the latest first-round time, so every widget must have written a strictly
        // later one.
        assertEquals(receivers.map { true }, shownTimes(ids, first.maxOf { it!! }).map { it != null })

        // The receiver takes its broadcast (goAsync), so the process is kept until the update is done.
        assertNull(app.deliver(alarm).pendingResult)
    }
}
