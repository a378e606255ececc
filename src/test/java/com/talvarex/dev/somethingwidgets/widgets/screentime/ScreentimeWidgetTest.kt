package com.talvarex.dev.somethingwidgets.widgets.screentime

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.widgets.screentime.text.ScreentimeTextWidget
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.widgets.screentime.text.ScreentimeTextReceiver
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import org.junit.Before
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
)
class ScreentimeWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    @Test
    fun todaysUsageReachesTheScreentimeTextWidget() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val widgetId = 51
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, ScreentimeTextReceiver::class.java) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)

        // Usage access granted, and one app used for 30 minutes this morning.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val morning = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        usage.addEvent(EventBuilder.buildEvent().setPackage("com.example.reader").setTimeStamp(morning)
            .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
        usage.addEvent(EventBuilder.buildEvent().setPackage("com.example.reader").setTimeStamp(morning + 30 * 60_000)
            .setEventType(UsageEvents.Event.ACTIVITY_PAUSED).build())

        ScreentimeTextWidget.updateAllWidgets(app)

        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(widgetId)
        assertEquals(30 * 60_000L, getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)[PreferenceKeys.screentimeTotalTime])
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            if (host.getViewFor(widgetId) != null) break
        }
        assertNotNull(host.getViewFor(widgetId))
    }
}
