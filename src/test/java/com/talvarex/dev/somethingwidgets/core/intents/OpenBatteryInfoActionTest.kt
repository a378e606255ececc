/*
 * Runs the battery widget's tap action directly, with widget id 7 and no parameters, and checks
 * the activity it starts through the application's shadow.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.app.Application
import android.content.Intent
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.AppWidgetId
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenBatteryInfoActionTest {

    @Test
    fun tapOnBatteryWidgetOpensBatteryUsage() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        OpenBatteryInfoAction().onAction(app, AppWidgetId(7), actionParametersOf())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started.action)
        // Masks the flags so that only FLAG_ACTIVITY_NEW_TASK is checked; Android needs that flag
        // for activity starts from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
