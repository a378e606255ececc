/*
 * Checks the three screen-time Glance widgets (text, progress bar, face) against app usage fed
 * into Robolectric's UsageStatsManager shadow. Each test grants usage access and records
 * resumed/paused event pairs, then places widgets through the shadow AppWidgetManager. It checks
 * both Glance's stored preferences and the host's rendered views. One test saves limits directly
 * and creates SupervisorService for the refresh. The other drives the config activity, first
 * removing every other update receiver so that Done reaches only the text receiver.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.main.DrawableResources
import app.widgets.base.PreferenceKeys
import com.google.firebase.FirebaseApp
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.installProviders
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.service.SupervisorService
import com.talvarex.dev.somethingwidgets.widgets.screentime.face.ScreentimeFaceReceiver
import com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar.ScreentimeProgressbarReceiver
import com.talvarex.dev.somethingwidgets.widgets.screentime.text.ScreentimeTextReceiver
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import org.robolectric.util.ReflectionHelpers
import stubs.billing.StubBillingClient
import com.talvarex.dev.somethingwidgets.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class, shadows = [TextCanvas::class],
)
class ScreentimeWidgetTest {

    /**
     * Runs before each test, ahead of anything the test starts.
     */
    @Before
    fun store() = StubBillingClient.install()

    /**
     * Getters, so each read sees the current test's application and manager.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp
    private val host get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * The first test gives ids from 51 in this order, so text is 51, progress bar 52 and face 53,
     * which showsOver relies on.
     */
    private val receivers = listOf(
        ScreentimeTextReceiver::class.java, ScreentimeProgressbarReceiver::class.java, ScreentimeFaceReceiver::class.java,
    )

    // Past the limit the face turns sad and the other two show how far over it the day is.
    private fun showsOver(widgetId: Int, over: Boolean): Boolean {
        // No view yet counts as not shown, so callers keep waiting.
        val view = host.getViewFor(widgetId) ?: return false
        // Id 53 is the face widget; it is judged only by which drawable resource one of its
        // ImageViews holds.
        if (widgetId == 53) return (if (over) DrawableResources.ic_sad else DrawableResources.ic_happy) in view.imageResources()
        val texts = view.shownTexts().map { it.trim() }
        // The other two pass when "50" shows and "10m" shows exactly when over: with 50 minutes
        // used and a 40-minute limit, 50 − 40 = 10, so "10m" must appear, while under a 60-minute
        // limit it must not.
        return "50" in texts && ("10m" in texts) == over
    }

    /**
     * Reads ImageView's private mResource field by reflection, since the resource id set on an
     * ImageView has no public getter.
     */
    private fun View.imageResources(): List<Int> = when (this) {
        is ImageView -> listOf(ReflectionHelpers.getField<Int>(this, "mResource"))
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).imageResources() }
        else -> emptyList()
    }

    /**
     * Saves a completed default configuration with the limit in milliseconds, e.g. 60 minutes →
     * 3,600,000, blocking until the store returns.
     */
    private fun saveLimit(widgetId: Int, minutes: Long) = runBlocking {
        EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore().saveConfiguration(
            WidgetConfiguration.createDefault(widgetId).copy(isConfigurationComplete = true, screentimeThreshold = minutes * 60_000)
        )
    }

    /**
     * True only when Glance's state holds 50 minutes in total (3,000,000 ms, from the 20 + 30
     * recorded), the saved limit matches, and the view shows under or over as limitMinutes < 50
     * decides.
     */
    private fun shows(widgetId: Int, limitMinutes: Long): Boolean {
        val prefs = runBlocking {
            getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(widgetId))
        }
        return prefs[PreferenceKeys.screentimeTotalTime] == 50 * 60_000L &&
            prefs[PreferenceKeys.screentimeThreshold] == limitMinutes * 60_000 && showsOver(widgetId, limitMinutes < 50)
    }

    // Usage access granted, and each app used for its minutes this morning, an hour apart.
    private fun useApps(vararg minutes: Int) {
        // Usage access is granted for this uid and package through the AppOps shadow.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // 09:00 today in the default zone; with (20, 30), app0 runs 09:00–09:20 and app1
        // 10:00–10:30, so sessions never overlap.
        val morning = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        minutes.forEachIndexed { i, used ->
            val start = morning + i * 3_600_000L
            usage.addEvent(EventBuilder.buildEvent().setPackage("com.example.app$i").setTimeStamp(start)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
            usage.addEvent(EventBuilder.buildEvent().setPackage("com.example.app$i").setTimeStamp(start + used * 60_000L)
                .setEventType(UsageEvents.Event.ACTIVITY_PAUSED).build())
        }
    }

    // A launcher places the widget: its update broadcast, then, once Glance knows the receiver, its size.
    private fun place(receiver: Class<out GlanceAppWidgetReceiver>, widgetId: Int) {
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)
        AppWidgetManager.getInstance(app).giveSize(widgetId)
        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        // A throwaway receiver instance, made through its no-argument constructor, supplies the
        // GlanceAppWidget class to query.
        val widget = receiver.getDeclaredConstructor().newInstance().glanceAppWidget.javaClass
        waitFor { runBlocking { GlanceAppWidgetManager(app).getGlanceIds(widget) }.isNotEmpty() }
        // The options sent are those the manager holds for this id.
        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED, null, app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, AppWidgetManager.getInstance(app).getAppWidgetOptions(widgetId))
        )
    }

    /**
     * Two apps use 50 minutes against a 60-minute limit, which is under, then against a 40-minute
     * limit, which is 10 over.
     */
    @Test
    fun eachWidgetShowsTwoAppsUseAgainstTheSavedLimitUnderThenOver() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Usage access granted; one app used for 20 minutes this morning, another for 30.
        useApps(20, 30)

        // Each widget placed with a one-hour limit saved.
        val ids = receivers.mapIndexed { i, receiver -> saveLimit(51 + i, 60); place(receiver, 51 + i); 51 + i }
        // Every placed widget must settle in the under-limit state.
        ids.forEach { id -> assertTrue("widget $id under", waitFor { shows(id, 60) }) }

        // A 40-minute limit saved; the supervisor service refreshes the widgets.
        ids.forEach { id -> saveLimit(id, 40) }
        // Only create() is run on the service, and every widget must then reach the 40-minute
        // state.
        Robolectric.buildService(SupervisorService::class.java).create()
        ids.forEach { id -> assertTrue("widget $id over", waitFor { shows(id, 40) }) }
    }

    @Test
    fun rightAfterDoneTheWidgetShowsTheDaysUseAgainstTheLimitPicked() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        FirebaseApp.initializeApp(app)
        // The settings rows' infinite highlight animation would keep the paused looper busy.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Usage access granted; two apps used for 25 and 20 minutes this morning.
        useApps(25, 20)
        // installProviders registers the app's providers; the text widget is then bound as 56 and
        // given a size before the config screen opens.
        app.installProviders()
        host.addBoundWidget(56, AppWidgetProviderInfo().apply { provider = ComponentName(app, ScreentimeTextReceiver::class.java) })
        AppWidgetManager.getInstance(app).giveSize(56)
        // On a device the update the screen sends on Done reaches the receiver it names alone.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
            .map { it.broadcastReceiver }.filter { it !is ScreentimeTextReceiver }.distinct().forEach { app.unregisterReceiver(it) }

        // The config screen the launcher opens: a 30-minute limit picked on the wheel, then Done.
        val config = Robolectric.buildActivity(ScreentimeConfigActivity::class.java,
            Intent(app, ScreentimeConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 56)).setup().get()
        // Sets 00:30 on the view model and calls the Done handler directly instead of turning the
        // wheel and tapping.
        config.baseViewModel.updateMaxScreentime(LocalTime.of(0, 30))
        config.onAddWidgetPressed()
        // 25 + 20 = 45 minutes used against 30 is 15 over, and 45 minutes reads as 0 H 45 M.
        assertTrue(waitFor { config.isFinishing })

        // The day's 45 minutes, fifteen over the limit.
        assertTrue(waitFor { host.getViewFor(56).shownTexts().map { it.trim() }.containsAll(listOf("15m", "OVER LIMIT", "0", "H", "45", "M")) })
    }
}
