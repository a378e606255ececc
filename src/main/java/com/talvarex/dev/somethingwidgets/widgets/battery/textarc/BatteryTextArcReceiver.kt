/*
 * Serves system callbacks for the text-arc battery widget. When a widget's options change, it
 * reads battery info off the main thread and pushes it to the widget. When widgets are removed, it
 * enqueues a one-off worker that restarts the background service.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.textarc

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

class BatteryTextArcReceiver : BaseAppWidgetReceiver() {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    override val glanceAppWidget: GlanceAppWidget = BatteryTextArcWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // The battery read and redraw run on the Default dispatcher, so this callback returns
        // before they finish.
        coroutineScope.launch {
            val batteryInfo = BatteryInfo.read(context, null)

            // The appWidgetId whose options changed is not passed on; the update gets only the
            // context and the fresh battery snapshot.
            BatteryTextArcWidget.updateAllWidgets(context, batteryInfo)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // Restart the background service so it picks up the remaining widgets
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<ServiceStartWorker>().build()
        // REPLACE under this unique name cancels any pending run, so several deletions in quick
        // succession lead to one restart rather than many.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
