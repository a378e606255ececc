/*
 * Widget receiver for the circle media widget. It gives CircleMediaWidget to the base receiver and
 * redraws every circle widget when a widget's size or options change. When circle widgets are
 * deleted, it queues a one-off ServiceManager.ServiceStartWorker through WorkManager. Redraws run
 * on an IO coroutine scope that the receiver owns.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.circle

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CircleMediaReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)
    override val glanceAppWidget: GlanceAppWidget = CircleMediaWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The redraw is launched on the scope, so this callback returns without waiting for it to
        // finish.
        scope.launch {
            CircleMediaWidget.updateAll(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val refreshService = OneTimeWorkRequestBuilder<ServiceManager.ServiceStartWorker>().build()
        // The fixed name "ServiceStartWorkerOnce" with REPLACE cancels any pending request under
        // that name before the new one is queued, so deletions in quick succession end with one
        // queued worker. The small widget receiver uses the same name, so deletions from either
        // widget share this one slot.
        workManager.enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            refreshService
        )
    }
}
