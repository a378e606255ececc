/*
 * Each test places widgets on the shadow host, feeds them a saved configuration, Glance state or
 * service refresh, and then polls the host's view. Text checks go through shownTexts, taps through
 * the views that have click listeners. Drawing checks go through DrawnLayouts, and text is
 * captured by the TextCanvas shadow. Before each test, billing is stubbed, WorkManager runs
 * synchronously and the providers are installed.
 */
package com.talvarex.dev.somethingwidgets.widgets

import android.app.SearchManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.DrawnLayouts
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.clickables
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.place
import com.talvarex.dev.somethingwidgets.installProviders
import com.talvarex.dev.somethingwidgets.service.SupervisorService
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherReceiver
import com.talvarex.dev.somethingwidgets.widgets.counter.simple.CounterSimpleReceiver
import com.talvarex.dev.somethingwidgets.widgets.counter.text.CounterTextReceiver
import com.talvarex.dev.somethingwidgets.widgets.moon.MoonPhaseReceiver
import com.talvarex.dev.somethingwidgets.widgets.moon.MoonPhaseWidget
import com.talvarex.dev.somethingwidgets.widgets.search.ios.SearchIosReceiver
import com.talvarex.dev.somethingwidgets.widgets.search.searchbardate.SearchBarDateReceiver
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.talvarex.dev.somethingwidgets.waitFor

/** Camera, counter, moon and search widgets on the host: what each shows for its input, and where its taps go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class, shadows = [TextCanvas::class, DrawnLayouts::class])
class LauncherWidgetsTest {

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp
    /**
     * The configuration store comes from the Hilt entry point, so tests write to the same store
     * the widgets read.
     */
    private val store get() = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
    /**
     * The shadow host manager; getViewFor returns the view currently drawn for a widget id.
     */
    private val host get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        // The stub billing client is put in place before the app's widgets or services can reach
        // billing.
        StubBillingClient.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Registers the widget providers with the host, so place can bind ids to them.
        app.installProviders()
    }

    /**
     * Waits until every given text is shown. The order on screen doesn't matter, and the failure
     * message lists what was expected.
     */
    private fun shows(id: Int, vararg texts: String) =
        assertTrue("widget $id shows ${texts.toList()}", waitFor { host.getViewFor(id).shownTexts().containsAll(texts.toList()) })

    // No draw of the widget showed "Can't show content".
    private fun drawnWithoutError(id: Int) =
        assertFalse(androidx.glance.appwidget.R.layout.glance_error_layout in DrawnLayouts.drawn[id].orEmpty())

    /** Taps each button of the widget in turn; the actions of the activities they start. */
    private fun taps(id: Int): List<String?> = host.getViewFor(id).clickables().map { button ->
        button.performClick()
        // Holds the intent caught inside the poll. If no activity starts in time it stays null,
        // and that button adds null to the list.
        var started: Intent? = null
        // nextStartedActivity consumes the start, so each button reads only the activity it
        // launched.
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        started?.action
    }

    @Test
    fun theCameraWidgetShowsTheSavedLabelAndATapOpensTheCamera() = runBlocking {
        // Widget id 90 is bound to the camera launcher.
        app.place(90, CameraLauncherReceiver::class.java)
        // What the config screen's add does: save the label, then send the widget's receiver an update.
        store.saveConfiguration(WidgetConfiguration.createDefault(90).copy(isConfigurationComplete = true, counterName = "Holiday"))
        // An explicit update broadcast to the camera receiver alone, naming only id 90.
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, CameraLauncherReceiver::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(90)))
        shows(90, "Holiday")
        // Exactly one button is expected, and tapping it opens image capture.
        assertEquals(listOf(MediaStore.ACTION_IMAGE_CAPTURE), taps(90))
    }

    @Test
    fun theCountersShowTheDaysToOrSinceTheSavedDate() = runBlocking {
        // One day in milliseconds: 24 × 3,600,000 = 86,400,000.
        val day = 24 * 3_600_000L
        app.place(91, CounterSimpleReceiver::class.java)
        app.place(92, CounterTextReceiver::class.java)
        // Each round saves a date and then expects each counter's text. From now, 3.5 days ahead
        // must read "in 4 days" or "4d", and 5.5 days back must read "5 days ago" on both.
        for ((date, simple, text) in listOf(
            Triple(System.currentTimeMillis() + 3 * day + day / 2, "in 4 days", "4d"),
            Triple(System.currentTimeMillis() - 5 * day - day / 2, "5 days ago", "5 days ago"),
        )) {
            // Both counters get the same date and name in each round, so one service refresh
            // redraws both.
            listOf(91, 92).forEach { id ->
                store.saveConfiguration(WidgetConfiguration(widgetId = id, counterDate = date, counterName = "Trip", isConfigurationComplete = true))
            }
            // The supervisor service refreshes the counters (each minute, so they move on each midnight).
            Robolectric.buildService(SupervisorService::class.java).create()
            // The simple counter shows only its day count.
            shows(91, simple)
            // The text counter shows its count together with the saved name.
            shows(92, text, "Trip")
        }
    }

    @Test
    fun theMoonWidgetShowsThePhaseOfItsDate() = runBlocking {
        // Id 93 is bound to the moon phase widget; its first update draws today's phase.
        app.place(93, MoonPhaseReceiver::class.java)
        // Drawn on its first update with today's phase.
        assertTrue(waitFor { host.getViewFor(93).shownTexts().isNotEmpty() })
        // The first draw must not have fallen back to Glance's error layout.
        drawnWithoutError(93)
        // The widget's Glance id, needed to write its state and to update it.
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(93)
        // 6 January 2000 was a new moon; a week later the first quarter, fifteen days later the full moon.
        for ((date, phase) in listOf(LocalDate.of(2000, 1, 13) to "First Quarter", LocalDate.of(2000, 1, 21) to "Full Moon")) {
            // Noon of the given day, in the default zone and as epoch milliseconds, is stored as
            // the widget's timestamp; noon keeps the local date the intended one.
            updateAppWidgetState(app, glanceId) { it[PreferenceKeys.timestamp] = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
            // A direct Glance update redraws from the state just written.
            MoonPhaseWidget().update(app, glanceId)
            // Each date must show its phase name: the 13th "First Quarter", the 21st "Full Moon".
            shows(93, phase)
        }
    }

    @Test
    fun theSearchWidgetsShowTodayAndStartASearch() = runBlocking {
        // Id 94 is the search bar with the date and id 95 the other search widget; neither needs
        // any configuration.
        app.place(94, SearchBarDateReceiver::class.java)
        app.place(95, SearchIosReceiver::class.java)
        val today = LocalDate.now()
        // Built as short day name, comma, space, two-digit day and short month, both names in the
        // default locale; the 5th of a month gives "05".
        val date = "${today.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())}, " +
            "%02d ${today.month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())}".format(today.dayOfMonth)
        // The widget shows the date in upper case, so the expected text is upper-cased too.
        shows(94, date.uppercase())
        // The date bar has two buttons, tapped in order: ACTION_MAIN first, then global search.
        assertEquals(listOf(Intent.ACTION_MAIN, SearchManager.INTENT_ACTION_GLOBAL_SEARCH), taps(94))
        // The test waits until all three buttons of the second widget are drawn before tapping,
        // since taps collects only what is on screen now.
        waitFor { host.getViewFor(95).clickables().size == 3 }
        // The three actions in button order: global search, voice command, then the private-tab
        // action.
        assertEquals(listOf(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, "android.intent.action.VOICE_COMMAND",
            "org.chromium.chrome.browser.incognito.OPEN_PRIVATE_TAB"), taps(95))
        // Neither search widget was ever drawn as the Glance error layout.
        drawnWithoutError(94)
        drawnWithoutError(95)
    }
}
