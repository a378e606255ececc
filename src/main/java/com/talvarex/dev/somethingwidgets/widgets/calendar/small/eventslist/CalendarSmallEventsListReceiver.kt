package com.talvarex.dev.somethingwidgets.widgets.calendar.small.eventslist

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

class CalendarSmallEventsListReceiver : BaseAppWidgetReceiver() {

    /**
     * Launched updates run on Default threads, so the broadcast callback returns without waiting
     * for them.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val widget = CalendarSmallEventsListWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The refresh is launched only after super has handled the new options.
        scope.launch {
            CalendarSmallEventsListWidget.updateAllWidgets(context)
        }
    }

    // Refreshes the background service through a one-off worker once widgets are removed
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // REPLACE cancels any queued or running request under this name, so repeated removals
        // leave a single pending start.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(ServiceManager.ServiceStartWorker::class.java)
        )
    }
}
