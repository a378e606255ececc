/*
 * Receives widget broadcasts for the bold lockscreen digital clock and passes rendering to
 * ClockDigitalLockscreenBoldWidget through the base receiver. A change in widget options triggers
 * an immediate redraw on a background coroutine. Deleting a widget enqueues a one-shot worker, and
 * enabling the widget asks the alarm scheduler to set up clock updates.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.bold

import widget.clock.ClockAlarmScheduler
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager.ServiceStartWorker
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClockDigitalLockscreenBoldReceiver : BaseAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = ClockDigitalLockscreenBoldWidget()
    /**
     * Jobs launched here run on the Default dispatcher, off the main thread that delivers the
     * broadcasts.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch { ClockDigitalLockscreenBoldWidget.updateNow(context) }
    }

    override fun onDeleted(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceStartWorker::class.java).build()
        // REPLACE cancels any pending run under the same name, so several quick deletions leave
        // only one queued worker.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }
}
