/*
 * Ties the screentime face widget to the app-widget host. The receiver hands the host a
 * ScreentimeFaceWidget as its Glance widget. When a widget's size options change, it re-renders
 * every face widget in a background coroutine. When widgets are removed, it enqueues a one-shot
 * ServiceManager.ServiceStartWorker.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime.face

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

class ScreentimeFaceReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = ScreentimeFaceWidget()
    /**
     * Coroutines launched here run on Dispatchers.Default, so the host callback returns before the
     * widget update finishes.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            // The companion update refreshes every placed face widget, not only the appWidgetId
            // whose options changed.
            ScreentimeFaceWidget.update(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // Uses a fixed unique name with REPLACE, so if several deletions come close together, a
        // pending earlier request under this name is swapped for the newest one.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

}
