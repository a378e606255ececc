/*
 * Tests the simple counter widget in two ways. The first writes a WidgetConfiguration straight
 * into the store and calls updateAllWidgets. It then reads the widget's Glance preferences state
 * to confirm the date and name were copied, and steps the main looper until the host holds a view.
 * The second drives CounterConfigActivity as a user would: it opens the Compose date picker, types
 * a date through semantics actions, confirms it and presses Add. It then compares the widget's
 * shown text with the expected day count. Both tests need a synchronous WorkManager and the widget
 * id bound on the shadow AppWidgetManager before any update.
 */
package com.talvarex.dev.somethingwidgets.widgets.counter

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.counter.simple.CounterSimpleReceiver
import com.talvarex.dev.somethingwidgets.widgets.counter.simple.CounterSimpleWidget
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.nodes
import com.talvarex.dev.somethingwidgets.place
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.tap
import com.talvarex.dev.somethingwidgets.waitFor
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
)
class CounterWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    @Test
    fun theSimpleCounterGetsTheConfiguredDateAndName() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Robolectric gives each test a fresh application, so reusing an id across tests does not
        // carry state between them.
        val widgetId = 61
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, CounterSimpleReceiver::class.java) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)

        // What the configure screen saves: a name and a date ten days ahead.
        val date = System.currentTimeMillis() + 10 * 24 * 3_600_000L
        EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
            .saveConfiguration(WidgetConfiguration(widgetId = widgetId, counterDate = date, counterName = "Trip", isConfigurationComplete = true))

        CounterSimpleWidget.updateAllWidgets(app)

        // Reads the preferences-backed Glance state stored for the Glance id mapped from this
        // widget id. The assertions need the exact millisecond value and name that were saved.
        val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(widgetId))
        assertEquals(date, state[PreferenceKeys.counterTime])
        assertEquals("Trip", state[PreferenceKeys.counterName])
        // Up to 300 rounds, each advancing the paused main looper by 50 ms and sleeping 10 ms of
        // real time so background work can post back. The loop stops as soon as a view exists; at
        // worst it covers 15 s of looper time and about 3 s of real sleep.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            if (host.getViewFor(widgetId) != null) break
        }
        assertNotNull(host.getViewFor(widgetId))
    }

    @Test
    @Config(shadows = [TextCanvas::class])
    fun aCounterForTheSameDayNextYearShowsTheDaysNotToday() {
        // Firebase is initialized on the test application before the configuration activity is
        // built.
        com.google.firebase.FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // The settings rows' infinite highlight animation would keep the paused looper busy.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // On a device the update the screen sends on Add reaches the receiver it names alone.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
            .map { it.broadcastReceiver }.distinct().forEach { app.unregisterReceiver(it) }
        // After the other update receivers are unregistered, only this receiver gets the update
        // broadcast the screen sends on Add.
        app.registerReceiver(CounterSimpleReceiver(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        val widgetId = 62
        app.place(widgetId, CounterSimpleReceiver::class.java)
        // setup() takes the activity through create, start and resume. The intent's
        // EXTRA_APPWIDGET_ID tells the screen which widget it configures.
        val config = Robolectric.buildActivity(CounterConfigActivity::class.java,
            Intent(app, CounterConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()

        // The day a year ahead that has today's day of the year (the same calendar day but across a 29 February).
        val today = LocalDate.now()
        // Shifts the date a year ahead by the difference in day of year. If today is day 61 and
        // the same calendar date next year is day 60, one day is added so the target is day 61
        // again. When the days of year already match, the date is unchanged.
        val inAYear = today.plusYears(1).run { plusDays((today.dayOfYear - dayOfYear).toLong()) }
        // The user opens the date picker, switches it to typing, types the date (the field takes the digits of MM/dd/yyyy) and confirms.
        waitFor { runCatching { config.tap("Counter date") }.isSuccess }
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Returns the first semantics node in the dialog's tree that passes the check, and throws
        // if none does.
        fun node(check: (SemanticsNode) -> Boolean) = dialog.nodes().first(check)
        // The node whose content description mentions "input mode" is the picker's mode switch.
        // Clicking it swaps the calendar for a text field.
        node { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.contains("input mode") } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until a node with SetText exists, meaning the text field has been composed.
        waitFor { dialog.nodes().any { SemanticsActions.SetText in it.config } }
        node { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(inAYear.format(DateTimeFormatter.ofPattern("MMddyyyy"))))
        // Idling the main looper lets the entered text settle before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // The OK button is found by its text, and the match also requires the node to have a click
        // action.
        node { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "OK" } == true && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The view model's dialogVisible must read true before Add is pressed.
        waitFor { config.baseViewModel.dialogVisible.value }
        config.onAddWidgetPressed()
        // The activity finishing marks the end of the Add flow.
        waitFor { config.isFinishing }

        val host = shadowOf(AppWidgetManager.getInstance(app))
        // The expected text is "in N days", where N is the whole days from today to the target
        // date: 365 across a normal year, 366 across a 29 February.
        val shown = "in ${ChronoUnit.DAYS.between(today, inAYear)} days"
        // Passes only when the widget shows exactly one text and it equals the expected string.
        waitFor { host.getViewFor(widgetId).shownTexts() == listOf(shown) }
        assertEquals(listOf(shown), host.getViewFor(widgetId).shownTexts())
    }
}
