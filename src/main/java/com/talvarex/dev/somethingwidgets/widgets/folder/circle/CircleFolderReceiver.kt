/*
 * Handles widget broadcasts for the circle folder widget, whose UI comes from CircleFolderWidget.
 * Option changes trigger CircleFolderWidget.updateWidgets on a background coroutine. Deleting
 * instances queues a one-off ServiceManager.ServiceStartWorker job.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder.circle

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

class CircleFolderReceiver : BaseAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = CircleFolderWidget()
    /**
     * Default-dispatcher scope so the update coroutine runs off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            // Launched without waiting, so onAppWidgetOptionsChanged returns before the widgets
            // are redrawn.
            CircleFolderWidget.updateWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // The unique name is shared with AppsFolderReceiver. Under REPLACE, a pending or running
        // request from either receiver is cancelled and this one takes its place.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
