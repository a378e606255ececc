/*
 * Handles widget events for the circle-progress battery widget, with the Glance widget it supplies
 * doing the drawing. When a widget's size options change, it reads battery state in a background
 * coroutine and pushes it to every circle-progress widget. When widgets are deleted, it enqueues a
 * one-time ServiceStartWorker under a fixed unique name.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.circleprogress

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.battery.BatteryInfo
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BatteryCircleProgressReceiver : BaseAppWidgetReceiver() {
    /**
     * Dispatchers.Default keeps the battery read and widget update off the main thread that
     * delivers receiver callbacks.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = BatteryCircleProgressWidget()
    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        // The base receiver handles the new options before the refresh is launched.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            val batteryInfo = BatteryInfo.read(context, null)
            // updateAllWidgets refreshes every instance, not only appWidgetId, so one resize
            // redraws them all.
            BatteryCircleProgressWidget.updateAllWidgets(context, batteryInfo)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // REPLACE cancels any job still pending under this name, so repeated deletions leave one
        // queued worker.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
