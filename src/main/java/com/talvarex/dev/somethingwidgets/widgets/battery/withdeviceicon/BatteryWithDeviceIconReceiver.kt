/*
 * Keeps the battery-with-device-icon widget current when its size options change, and schedules a
 * background service restart when instances are removed. On an options change, the base receiver
 * runs first. A coroutine then reads the battery state off the main thread and pushes it to every
 * instance of the widget.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.withdeviceicon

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryWithDeviceIconReceiver : BaseAppWidgetReceiver() {

    /**
     * This is a plain scope on the default dispatcher and is not tied to the receiver, so a
     * launched read-and-update can keep running after the callback has returned.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = BatteryWithDeviceIconWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // The base handling runs before the refresh is launched, so the refresh follows whatever
        // the base receiver does for the new options.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            val batteryInfo = BatteryInfo.read(context, null)
            BatteryWithDeviceIconWidget.updateAll(context, batteryInfo)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Restart the background service through a one-off unique work request.
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // The unique name together with REPLACE means that a pending request under this name is
        // replaced, so several deletions in a row leave at most one pending start.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
