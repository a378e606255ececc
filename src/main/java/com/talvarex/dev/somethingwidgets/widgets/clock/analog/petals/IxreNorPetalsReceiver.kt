/*
 * Connects the Petals Glance widget to the app widget host. It supplies the widget instance and
 * redraws every Petals widget when one widget's options change. After widgets are deleted, it
 * enqueues a one-time service start worker. When the first instance is enabled, it asks the clock
 * alarm scheduler to schedule clock updates.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.petals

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
import widget.clock.ClockAlarmScheduler

/**
 * Receiver para o widget de relógio analógico Petals.
 */
class IxreNorPetalsReceiver : BaseAppWidgetReceiver() {

    /**
     * Coroutines launched here run on the Default dispatcher, outside the broadcast callback that
     * starts them.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    
    override val glanceAppWidget: GlanceAppWidget = IxreNorPetalsWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // updateNow refreshes all placed Petals widgets, not only appWidgetId, after a resize or
        // other options change.
        scope.launch {
            IxreNorPetalsWidget.updateNow(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // A fixed unique name with REPLACE means that rapid successive deletions leave only the
        // latest pending request queued.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Runs when the first Petals instance is placed; the null second argument is passed
        // through to the scheduler as is.
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }
}
