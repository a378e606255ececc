/*
 * Connects the grid contacts widget to system widget broadcasts, with BaseAppWidgetReceiver
 * handling the remaining callbacks. A change to any instance's size options launches a background
 * coroutine that refreshes the widget. A deletion enqueues a one-off ServiceStartWorker under a
 * fixed unique name with REPLACE, so a pending request from an earlier deletion is superseded.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.grid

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

class ContactsTwoActionsGridReceiver : BaseAppWidgetReceiver() {
    /**
     * Using the Default dispatcher keeps the refresh off the main thread that delivers broadcasts.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    override val glanceAppWidget: GlanceAppWidget = ContactsTwoActionsGridWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            // The call receives only the context, so it is not limited to the appWidgetId whose
            // options changed.
            ContactsTwoActionsGridWidget.updateAllWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        val instance = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ServiceStartWorker::class.java).build()
        // The square receiver uses the same unique work name, so deletions from either widget type
        // share one pending slot.
        instance.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
    }
}
