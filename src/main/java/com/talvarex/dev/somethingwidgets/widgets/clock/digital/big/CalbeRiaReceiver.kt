/*
 * Connects the big digital clock widget's lifecycle to app-wide work. Rendering goes to one
 * CalbeRiaWidget instance. A resize redraws every placed widget, removing widgets restarts the
 * background service through WorkManager, and placing the first instance asks ClockAlarmScheduler
 * for clock updates.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.big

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
import widget.clock.ClockAlarmScheduler

class CalbeRiaReceiver : BaseAppWidgetReceiver() {

    /**
     * Scope owned by the receiver; coroutines launched here keep running after the callback that
     * started them has returned.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private val widget = CalbeRiaWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        coroutineScope.launch {
            // Refreshes every instance, not only appWidgetId, so each one is redrawn from its
            // stored configuration.
            CalbeRiaWidget.updateAllWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Restart the background service so it picks up the remaining widgets
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // A unique name with REPLACE means repeated deletions leave at most one pending
        // ServiceStartWorker request, the newest one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<ServiceManager.ServiceStartWorker>().build()
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled fires only when the first instance of this provider is placed, so scheduling
        // is not repeated for each widget.
        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
    }
}
