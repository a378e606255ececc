/*
 * Receiver for the WhatsApp small text widget. It binds the Glance widget, redraws every instance
 * when any widget's size options change, and queues a service refresh when widgets are deleted.
 * The options refresh runs on a coroutine scope owned by this receiver.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.small.text.whatsapp

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager.ServiceStartWorker
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocialSmallTextWhatsappReceiver : BaseAppWidgetReceiver() {

    /**
     * Work launched here runs after the callback has already returned.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = SocialSmallTextWhatsappWidget()


    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // This refreshes every instance of the widget, not only appWidgetId.
        scope.launch {
            SocialSmallTextWhatsappWidget.update(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Refresh the background service once a widget is removed
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        // A one-time request with no constraints or input data.
        val request = OneTimeWorkRequest.Builder(ServiceStartWorker::class.java).build()
        // With REPLACE under a fixed unique name, deleting several widgets in quick succession
        // leaves only the latest request queued, replacing any that has not finished.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }

}
