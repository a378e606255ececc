/*
 * Drives the square analog clock widget's lifecycle around the Glance widget it hosts. A change to
 * a placed widget's options launches an update on a receiver-owned default-dispatcher scope. That
 * update writes the stored configuration into every instance's state and redraws it. Enabling the
 * first instance asks ClockAlarmScheduler to schedule clock updates. Deleting instances enqueues a
 * one-time ServiceManager.ServiceStartWorker request.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.square

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import widget.clock.ClockAlarmScheduler
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxreNorSquareReceiver : BaseAppWidgetReceiver() {
    private val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = IxreNorSquareWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // updateNow suspends, so it runs in the scope after this callback returns rather than
        // blocking the broadcast thread.
        scope.launch {
            IxreNorSquareWidget.updateNow(context)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }

    override fun onDeleted(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // A fixed unique name with REPLACE keeps at most one pending request, so several quick
        // deletions leave only the newest one queued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<ServiceManager.ServiceStartWorker>().build(),
        )
    }

}
