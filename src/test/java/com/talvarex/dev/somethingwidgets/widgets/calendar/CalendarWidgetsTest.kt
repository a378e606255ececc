/*
 * Robolectric tests that put every calendar widget on the shadow widget host and check the texts
 * the host shows, with TestCalendarProvider supplying a fixed list of event instances. The @Before
 * method registers that provider under the calendar authority, grants READ_CALENDAR and refills
 * its shared rows with two events, so each test starts from the same data. sendSize binds and
 * sizes a widget on its first call for an id and then sends the options-change broadcast. shown
 * polls the paused main looper until a condition on the widget's texts holds. The countdown test
 * empties the rows between two sendSize calls to reach the empty state.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar

import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.shownTexts
import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract.Instances
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StubBillingClient
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** The host's calendar provider: the Instances rows in `rows`, whatever the range asked. */
class TestCalendarProvider : ContentProvider() {
    /**
     * Returning true reports the provider as loaded; it keeps no state of its own beyond the
     * companion rows.
     */
    override fun onCreate() = true
    /**
     * Ignores the URI, selection, arguments and sort, so every query gets all rows. Each row is
     * written in projection order, and a column the row map lacks comes out null. A null
     * projection throws at the non-null assertion.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection!!).apply { rows.forEach { row -> addRow(projection.map { row[it] }) } }
    override fun getType(uri: Uri): String? = null
    /**
     * Writes are not supported: insert gives null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        val rows = mutableListOf<Map<String, Any?>>()

        // One hour long, starting `inHours` from now.
        fun event(id: Long, title: String, inHours: Long) = mapOf(
            Instances.EVENT_ID to id, Instances.TITLE to title,
            Instances.BEGIN to System.currentTimeMillis() + inHours * 3_600_000,
            Instances.END to System.currentTimeMillis() + (inHours + 1) * 3_600_000, Instances.ALL_DAY to 0,
            Instances.EVENT_COLOR to 0, Instances.CALENDAR_COLOR to 0xFF3366CC.toInt(),
        )
    }
}

/**
 * Each test gets a fresh SomethingApp, with the TextCanvas shadow active.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class, shadows = [TextCanvas::class])
class CalendarWidgetsTest {

    /**
     * Read anew on each use, since Robolectric gives each test its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * Nine receivers named relative to this package; their order fixes the ids 61 to 69 in the
     * first test.
     */
    private val receivers = listOf(
        "small.day.CalendarSmallDayReceiver", "small.justday.CalendarSmallJustDayReceiver", "small.days.CalendarSmallDaysReceiver",
        "small.flipping.CalendarSmallFlippingReceiver", "small.eventslist.CalendarSmallEventsListReceiver",
        "small.countdown.CalendarCountdownReceiver", "small.rolling.CalendarSmallRollingReceiver",
        "big.weekdates.CalendarWeekDatesReceiver", "big.days_events.CalendarDaysEventsReceiver",
    ).map { "com.talvarex.dev.somethingwidgets.widgets.calendar.$it" }

    /**
     * All of this runs before any widget is placed, so their first queries already see the
     * permission, the registered provider and the two events.
     */
    @Before
    fun host() {
        StubBillingClient.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        Robolectric.setupContentProvider(TestCalendarProvider::class.java, "com.android.calendar")
        TestCalendarProvider.rows.clear()
        // Dentist starts in 3 hours and Meeting in 30, so Dentist is the next event and the only
        // one within a day.
        TestCalendarProvider.rows += listOf(TestCalendarProvider.event(1, "Dentist", 3), TestCalendarProvider.event(2, "Meeting", 30))
    }

    // Places the receiver's widget as a launcher does (bound, sized, the size sent as an options
    // change), or sends the size again as on a resize.
    private fun sendSize(receiver: String, widgetId: Int) {
        // Only the provider component is set; it names the widget both for the host and for the
        // broadcast below.
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        // Binding happens once per id. A later call for the same id, as in the first test's second
        // pass or the countdown's second call, only resends the options broadcast.
        if (widgetId !in AppWidgetManager.getInstance(app).getAppWidgetIds(provider.provider)) {
            shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(provider)
            shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(widgetId, provider)
            AppWidgetManager.getInstance(app).giveSize(widgetId)
        }
        // The explicit component sends the options change to this receiver alone, carrying
        // whatever options the manager now holds for the id.
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(provider.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, AppWidgetManager.getInstance(app).getAppWidgetOptions(widgetId)))
    }

    // The texts the host shows for the widget once `until` holds of them.
    private fun shown(widgetId: Int, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        // Up to 300 rounds. Each round moves the paused main looper on by 50 ms and sleeps 10 ms
        // of real time so that work off the main thread can progress, about 15 s of looper time in
        // all.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            texts = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).shownTexts()
            if (until(texts)) return texts
        }
        // When the condition never holds, the last texts read are returned, so the caller's
        // assertion fails and shows them.
        return texts
    }

    @Test
    fun everyCalendarWidgetShowsTodayOrTheProviderEvents() {
        // Today's day of the month or its month's name (each widget shows the date), or an event.
        val date = listOf(Regex("\\b${LocalDate.now().dayOfMonth}\\b"), Regex(LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.getDefault()), RegexOption.IGNORE_CASE))
        val showsDate = { texts: List<String> -> texts.any { text -> date.any { it.containsMatchIn(text) } || text.contains("Dentist", ignoreCase = true) } }
        // Ids 61 to 69, one per receiver in list order.
        val ids = receivers.indices.map { 61 + it }
        // Set up as their config activities save them (the event widgets show a set-up tile until then).
        val store = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
        // Saved before the widgets are placed, so their first draw already finds a finished
        // configuration.
        runBlocking { ids.forEach { store.saveConfiguration(WidgetConfiguration.createDefault(it).copy(isConfigurationComplete = true)) } }
        receivers.zip(ids).forEach { (receiver, id) -> sendSize(receiver, id) }
        // The condition is never true, so this always runs all 300 rounds of polling.
        shown(ids.first()) { false } // idles while they draw
        // Sized again (as on a resize): Glance learns of each receiver on the first options change
        // while the receiver already looks for its widgets.
        receivers.zip(ids).forEach { (receiver, id) -> sendSize(receiver, id) }
        // Compares nine trues with one result per widget, so a failure shows which position did
        // not show the date. Each shown call waits on its own widget until showsDate holds.
        assertEquals(receivers.map { true }, ids.map { id -> showsDate(shown(id, showsDate)) })
    }

    @Test
    fun theCountdownShowsTheNextEventAndTheEmptyStateWhenThereIsNone() {
        // The countdown uses id 51, which lies outside 61 to 69.
        val countdown = receivers.first { it.endsWith("CalendarCountdownReceiver") }
        sendSize(countdown, 51)
        // Waits for the upper-case title of the nearer event.
        val next = shown(51) { texts -> texts.any { "DENTIST" in it } }
        assertTrue(next.toString(), next.any { "DENTIST" in it })
        // With no rows, the next query returns an empty cursor.
        TestCalendarProvider.rows.clear()
        // Upper-cased to match the form in which the countdown's texts were compared above.
        val none = app.getString(R.string.no_calendar_event_upcoming).uppercase()
        // The widget is already bound, so this only resends the options change, which leads to a
        // redraw against the now empty provider.
        sendSize(countdown, 51)
        assertTrue(shown(51) { texts -> texts.any { none in it } }.any { none in it })
    }
}
