/*
 * Handles host broadcasts for the minimal-art wide media widget and hands the base receiver a
 * single WideMinimalArtMediaWidget through glanceAppWidget. Removing widget instances queues the
 * service start worker again. Changed options trigger a background redraw of every instance of
 * this widget.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art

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

class WideMinimalArtMediaReceiver : BaseAppWidgetReceiver() {

    /**
     * Created once per receiver object; its coroutines run on the shared Default thread pool.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val widget = WideMinimalArtMediaWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Re-run the service start worker, replacing any pending run
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // REPLACE cancels a run under the same name that has not yet finished, including one
        // queued by the faded-art receiver, and starts this one instead.
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
        // Updates all instances rather than just appWidgetId; launching lets the callback return
        // before the redraw ends.
        scope.launch {
            WideMinimalArtMediaWidget.updateAllWidgets(context)
        }
    }
}
