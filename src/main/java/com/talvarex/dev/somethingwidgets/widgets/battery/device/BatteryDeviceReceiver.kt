/*
 * Handles widget events for the device battery widget. It works the same way as the
 * circle-progress receiver. A change to size options triggers a background battery read pushed to
 * all device widgets. Deletion enqueues the shared one-time ServiceStartWorker job.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.device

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

class BatteryDeviceReceiver : BaseAppWidgetReceiver() {
    /**
     * The background dispatcher keeps the battery read off the callback thread.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = BatteryDeviceWidget()
    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            val batteryInfo = BatteryInfo.read(context, null)
            // updateAll redraws every device widget, not just the resized one.
            BatteryDeviceWidget.updateAll(context, batteryInfo)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // The unique name matches the circle-progress receiver's, so deletions from either widget
        // type replace one another's pending job.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
