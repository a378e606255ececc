/*
 * Receiver for the Telegram small text widget. When a placed widget's options change, such as its
 * size, every instance is re-rendered with its stored configuration in a background coroutine.
 * When widgets are deleted, a one-time unique work request starts the service worker again.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.small.text.telegram

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SocialSmallTextTelegramReceiver : BaseAppWidgetReceiver() {
    /**
     * The scope is not tied to a single broadcast, so the suspend update can go on after the
     * callback returns.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = SocialSmallTextTelegramWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // The base handling runs first, and the extra refresh follows it.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            // This refreshes every placed instance, not only appWidgetId.
            SocialSmallTextTelegramWidget.updateWidgets(context)
        }
    }

    /**
     * Enqueues the unique service start work after widgets are deleted.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
        // REPLACE cancels a pending request with the same name, so deleting several widgets
        // quickly leaves one queued run.
        workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
