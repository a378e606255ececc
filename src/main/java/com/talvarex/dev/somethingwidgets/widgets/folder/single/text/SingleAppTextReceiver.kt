/*
 * Widget receiver for the single-app text widget: it supplies the Glance widget, redraws it when a
 * widget's options such as its size change, and schedules a service refresh through WorkManager
 * when widgets are removed.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder.single.text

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

class SingleAppTextReceiver : BaseAppWidgetReceiver() {

    private val widget = SingleAppTextWidget()
    override val glanceAppWidget: GlanceAppWidget
        get() = widget


    /** coroutine scope **/
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // The update runs on a background dispatcher in a scope that no lifecycle cancels, so the
        // callback returns without waiting for it.
        scope.launch {
            SingleAppTextWidget.update(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workRequest = OneTimeWorkRequest.from(ServiceManager.ServiceStartWorker::class.java)
        // Unique work with REPLACE means that deleting several widgets in quick succession leaves
        // at most one pending refresh instead of a queue.
        WorkManager.getInstance(context).enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, workRequest)
    }
}
