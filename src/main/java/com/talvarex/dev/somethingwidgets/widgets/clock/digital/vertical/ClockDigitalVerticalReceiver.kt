/*
 * Handles the vertical digital clock widget's broadcasts. Option changes redraw every instance
 * through ClockDigitalVerticalWidget.updateAll. Deletions queue a one-time ServiceStartWorker.
 * Enabling the first instance calls ClockAlarmScheduler. Each override calls super first, so
 * BaseAppWidgetReceiver's handling runs before these additions.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.vertical

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import widget.clock.ClockAlarmScheduler
import com.talvarex.dev.somethingwidgets.service.ServiceManager.ServiceStartWorker
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClockDigitalVerticalReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default)

    override val glanceAppWidget: ClockDigitalVerticalWidget = ClockDigitalVerticalWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // updateAll is a suspend function, so it is launched in the receiver's scope on
        // Dispatchers.Default rather than run inside the broadcast callback.
        scope.launch { ClockDigitalVerticalWidget.updateAll(context) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceStartWorker::class.java).build()
        // Because the work has a unique name and uses REPLACE, several deletions in a row leave
        // only the newest request under that name instead of queueing duplicates.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, source = null)
    }
}
