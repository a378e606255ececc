/*
 * Handles widget broadcasts for the apps folder widget, whose UI comes from AppsFolderWidget. When
 * a widget's options change, it redraws all instances in the background. When instances are
 * deleted, it queues a one-off ServiceManager.ServiceStartWorker job.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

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

class AppsFolderReceiver : BaseAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppsFolderWidget()
    /**
     * A Default-dispatcher scope runs the redraw off the main thread, so onAppWidgetOptionsChanged
     * returns without waiting for it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            AppsFolderWidget.updateAllWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // With REPLACE, an unfinished request under "ServiceStartWorkerOnce" is cancelled in
        // favour of this one. CircleFolderReceiver uses the same name, so deletions from either
        // widget end up as a single queued job.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
