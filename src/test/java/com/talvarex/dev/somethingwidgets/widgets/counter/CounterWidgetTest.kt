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

        val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(widgetId))
        assertEquals(date, state[PreferenceKeys.counterTime])
        assertEquals("Trip", state[PreferenceKeys.counterName])
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            if (host.getViewFor(widgetId) != null) break
        }
        assertNotNull(host.getViewFor(widgetId))
    }
}
