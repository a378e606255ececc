/*
 * Serves system callbacks for the vertical-dots battery widget in the same way as the text-arc
 * receiver. An options change triggers an asynchronous battery read and widget update, and
 * deletion enqueues a one-off worker that restarts the background service.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.verticaldots

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.battery.BatteryInfo
import com.talvarex.dev.somethingwidgets.service.ServiceManager.ServiceStartWorker
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryVerticalDotsReceiver : BaseAppWidgetReceiver() {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    override val glanceAppWidget: GlanceAppWidget = BatteryVerticalDotsWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Launched on Default so onAppWidgetOptionsChanged returns at once; the read and update
        // complete later.
        coroutineScope.launch {
            val batteryInfo = BatteryInfo.read(context, null)
            // Only the context and the new snapshot are passed, not the appWidgetId that changed.
            BatteryVerticalDotsWidget.update(context, batteryInfo)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // Restart the background service so it picks up the remaining widgets
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<ServiceStartWorker>().build()
        // The text-arc receiver uses the same unique name, so REPLACE lets a deletion in either
        // widget cancel and supersede the other's pending restart.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
