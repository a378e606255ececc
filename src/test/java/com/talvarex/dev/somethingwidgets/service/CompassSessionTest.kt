/*
 * Checks the compass widget's path from a tap to stored state. The path runs from a bound widget
 * with a completed configuration, through a rotation vector sensor on the host and the tap action
 * that starts SupervisorService, to sensor events whose headings end up as CompassState JSON in
 * the widget's Glance preferences. awaitState polls that state while advancing the main looper.
 */
package com.talvarex.dev.somethingwidgets.service

import android.app.Application
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.action.actionParametersOf
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.widgets.base.PreferenceKeys
import app.widgets.compass.CompassState
import com.talvarex.dev.somethingwidgets.core.intents.TriggerCompassUpdatesAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.compass.basic.CompassBasicReceiver
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CompassSessionTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Registers the basic compass receiver and binds it under id 41 in the shadow
     * AppWidgetManager, so that Glance can map the id to a GlanceId.
     */
    private fun bindCompassWidget(): Int {
        val provider = AppWidgetProviderInfo().apply {
            this.provider = ComponentName(app, CompassBasicReceiver::class.java)
        }
        val host = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(41, provider)
        return 41
    }

    @Test
    fun compassWidgetShowsHostHeadingAfterTap() = runBlocking {
        // A synchronous executor makes the WorkManager work that Glance queues run at once, not on
        // threads the test would not wait for.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val widgetId = bindCompassWidget()
        val store = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java)
            .widgetConfigurationStore()
        store.saveConfiguration(WidgetConfiguration(widgetId = widgetId, isConfigurationComplete = true))
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(widgetId)

        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        // The service can only receive the events sent below if a rotation vector sensor is
        // registered on the host.
        sensors.addSensor(rotation)

        TriggerCompassUpdatesAction().onAction(app, glanceId, actionParametersOf())
        val toggle = shadowOf(app).nextStartedService
        // The tap asks for a service start carrying compassAction; the test replays that intent
        // into a real SupervisorService with create and startCommand.
        assertEquals(SupervisorService.compassAction, toggle.action)
        Robolectric.buildService(SupervisorService::class.java, toggle).create().startCommand(0, 1)

        // Turning the phone 90° then 180° the other way round the vertical axis points it east,
        // then south; the second heading is eased towards the first.
        for ((turn, heading) in listOf(-90.0 to 90f, -180.0 to 117f)) {
            // A rotation vector holds the sine of half the angle times each axis component. With x
            // and y at 0, this is a turn round the vertical z axis; for example, -90 gives
            // sin(-45°) ≈ -0.707.
            val half = Math.toRadians(turn / 2)
            sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation)
                    .setValues(floatArrayOf(0f, 0f, sin(half).toFloat())).build()
            )
            // 117 lies between the earlier 90 and the raw 180, because the new heading is eased.
            assertEquals(CompassState(isStarted = true, rotation = heading), awaitState(glanceId, heading))
        }
    }

    /**
     * Polls up to 100 times, each with 50 ms of looper time plus 20 ms of real sleep, and returns
     * as soon as the stored rotation equals heading. Otherwise it returns the last state read, or
     * null, so the assert shows what was seen.
     */
    private suspend fun awaitState(glanceId: androidx.glance.GlanceId, heading: Float): CompassState? {
        var state: CompassState? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
            val prefs = getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)
            state = prefs[PreferenceKeys.compassState]?.let { CompassState.fromJson(it) }
            if (state?.rotation == heading) return state
        }
        return state
    }
}
