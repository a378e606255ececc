/*
 * Connects the round analog clock widget to the app widget host callbacks. Enabling the widget
 * schedules clock updates, and a size or options change launches a background re-render of every
 * instance through IxreNorRoundWidget.updateNow. Deleting an instance enqueues a unique one-time
 * worker, and the drawing itself is left to IxreNorRoundWidget.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.round

import widget.clock.ClockAlarmScheduler
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxreNorRoundReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = IxreNorRoundWidget()

    /**
     * Background scope for the suspend re-render, which onAppWidgetOptionsChanged cannot run
     * directly because it is not a suspend function.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Re-render the widgets after their size options change
        scope.launch {
            // updateNow refreshes all placed instances, not only appWidgetId.
            IxreNorRoundWidget.updateNow(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // REPLACE under one fixed name drops any still-pending request, so several deletions in
        // quick succession leave a single queued run.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
