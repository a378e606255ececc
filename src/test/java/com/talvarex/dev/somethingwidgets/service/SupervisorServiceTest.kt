/*
 * Robolectric tests of how the supervisor service is started, stopped and wired up. The first two
 * tests put a test WorkManager on a synchronous executor. They then wait on a polling loop,
 * because the start or stop is only recorded once the worker's coroutine has run. A boot broadcast
 * with a widget bound must end in a START command and a foreground notification. A worker run with
 * no widget bound must record only a stop. Creating the service alone must register a battery
 * receiver.
 */
package com.talvarex.dev.somethingwidgets.service

import android.app.Application
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.core.receivers.BatteryStateReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SupervisorServiceTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the test now
     * running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Places a compass widget on the host, so the service is wanted. */
    private fun bindCompassWidget(): Int {
        // The provider is named by its class name string, so only the component name has to match;
        // the shadow host never loads the class for this.
        val provider = AppWidgetProviderInfo().apply {
            this.provider = ComponentName(app.packageName, "com.talvarex.dev.somethingwidgets.widgets.compass.basic.CompassBasicReceiver")
        }
        // The shadow of the app widget manager stands in for the launcher's host, and it is what
        // the service's worker sees as placed widgets.
        val host = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        // Id 41 is bound to the compass provider and returned, though no test uses the value.
        host.addBoundWidget(41, provider)
        return 41
    }

    @Test
    @Config(application = Application::class)
    fun bootStartRunsWorkerThatStartsTheServiceInForeground() {
        // This must run before the boot receiver fires, so that the work it enqueues goes to this
        // test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // With a widget bound, the worker starts the service; the second test shows that without
        // one it stops it instead.
        bindCompassWidget()

        BootStartReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The worker's coroutine runs off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // The peek leaves the recorded start in place for the check below. The loop idles the main
        // looper and sleeps 20 ms per round, for at most about 5 s.
        while (shadowOf(app).peekNextStartedService() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Unlike the peek above, this consumes the recorded start intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(SupervisorService::class.java.name, started.component?.className)
        assertEquals(SupervisorService.Action.START.name, started.action)
        // The service is rebuilt from the very intent that was recorded, so onStartCommand (flags
        // 0, start id 1) sees the START action.
        val service = Robolectric.buildService(SupervisorService::class.java, started)
            .create().startCommand(0, 1).get()
        // A recorded foreground notification shows that the START path called startForeground.
        assertTrue(shadowOf(service).lastForegroundNotification != null)
    }

    @Test
    @Config(application = Application::class)
    fun withNoWidgetPlacedTheWorkerStopsTheService() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // The worker is enqueued directly, and no widget is bound first.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(ServiceManager.ServiceStartWorker::class.java))
        val deadline = System.currentTimeMillis() + 5000
        // This loop ends as soon as a stop request is recorded.
        while (shadowOf(app).nextStoppedService == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The worker must not have asked for a start before or instead of the stop.
        assertEquals(null, shadowOf(app).nextStartedService)
        // This proves the loop ended on a recorded stop rather than by running out of time.
        assertTrue(System.currentTimeMillis() < deadline)
    }

    @Test
    @Config(application = Application::class)
    fun batteryBroadcastReachesTheServiceReceiver() {
        // Only onCreate is run, with no start command, so the receiver must be registered in
        // onCreate.
        Robolectric.buildService(SupervisorService::class.java).create()
        val battery = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
        app.sendBroadcast(battery)
        shadowOf(Looper.getMainLooper()).idle()
        // The check is made on registration: a BatteryStateReceiver must be among the receivers
        // whose filter matches ACTION_BATTERY_CHANGED.
        assertTrue(shadowOf(app).getReceiversForIntent(battery).any { it is BatteryStateReceiver })
    }
}
