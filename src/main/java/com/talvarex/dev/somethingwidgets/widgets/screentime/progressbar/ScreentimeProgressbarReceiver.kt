/*
 * Connects the progress bar screen time widget to app widget broadcasts: the base receiver is
 * handed this widget instance, an options change redraws every instance of the widget on a
 * background coroutine, and a deletion enqueues one-time work that runs the service start worker.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar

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

class ScreentimeProgressbarReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default)
    private val widget = ScreentimeProgressbarWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Launched on the Default dispatcher so the callback returns at once; all instances are
        // redrawn, not only appWidgetId.
        scope.launch {
            ScreentimeProgressbarWidget.updateAllWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // REPLACE under this fixed name, which the text widget's receiver also uses, keeps at most
        // one pending service start request, the newest one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        )
    }
}
