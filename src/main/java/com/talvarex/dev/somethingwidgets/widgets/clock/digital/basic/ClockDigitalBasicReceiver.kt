/*
 * Handles system broadcasts for the basic digital clock widget, which is backed by one
 * ClockDigitalBasicWidget instance. A change of widget options triggers an immediate redraw on a
 * background coroutine. Deleting widgets enqueues a one-time ServiceStartWorker run, and enabling
 * the widget asks ClockAlarmScheduler to schedule clock updates.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.basic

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import widget.clock.ClockAlarmScheduler

class ClockDigitalBasicReceiver : BaseAppWidgetReceiver() {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private val widget = ClockDigitalBasicWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Runs on Dispatchers.Default outside the broadcast call, so the receiver does not wait
        // for the redraw to finish.
        coroutineScope.launch {
            ClockDigitalBasicWidget.updateNow(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // The unique name combined with REPLACE means repeated deletions leave at most one pending
        // run, each replacing the one before it.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(ServiceStartWorker::class.java)
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }
}
