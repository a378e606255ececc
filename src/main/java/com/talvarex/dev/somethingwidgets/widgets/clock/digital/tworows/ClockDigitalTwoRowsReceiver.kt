/*
 * Handles system broadcasts for the two-row digital clock widget. A size change triggers an
 * immediate redraw on a background coroutine. Deleting widget instances queues a one-time
 * ServiceManager worker. Enabling the first instance asks ClockAlarmScheduler to schedule clock
 * updates. Each override calls the base receiver before doing its own work.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.tworows

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import widget.clock.ClockAlarmScheduler
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ClockDigitalTwoRowsReceiver : BaseAppWidgetReceiver() {

    /**
     * Background scope for redraw coroutines, so onAppWidgetOptionsChanged returns without waiting
     * for the update to finish.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val widget: ClockDigitalTwoRowsWidget = ClockDigitalTwoRowsWidget()
    override val glanceAppWidget: GlanceAppWidget = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Redraw the widget for its new size
        scope.launch {
            ClockDigitalTwoRowsWidget.updateNow(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // A unique name with REPLACE means several quick deletions leave only the latest request
        // queued, rather than one worker run per deletion.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }
}
