/*
 * Hosts the lockscreen light clock widget and reacts to the host's lifecycle callbacks for it. A
 * change to one instance's options launches a refresh of every placed instance off the callback
 * thread. Deleting instances enqueues a one-off worker that restarts the background service. When
 * the first instance appears, clock update scheduling is requested.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.light

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.clock.ClockAlarmScheduler

class ClockDigitalLockscreenLightReceiver : BaseAppWidgetReceiver() {
    /**
     * Launches from this scope run on the Default dispatcher and are not cancelled anywhere in
     * this class.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget = ClockDigitalLockscreenLightWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: android.appwidget.AppWidgetManager,
        appWidgetId: Int,
        newOptions: android.os.Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // updateNow is a suspend function, so it runs in the scope; it refreshes every instance,
        // not only appWidgetId.
        scope.launch {
            ClockDigitalLockscreenLightWidget.updateNow(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Restart the background service once the widget set has changed
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // With one fixed unique name and REPLACE, repeated deletions leave a single pending start
        // request, not a queue of them.
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }
}
