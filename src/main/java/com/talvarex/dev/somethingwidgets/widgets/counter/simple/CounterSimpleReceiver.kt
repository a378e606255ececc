package com.talvarex.dev.somethingwidgets.widgets.counter.simple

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CounterSimpleReceiver : BaseAppWidgetReceiver() {

    /**
     * Nothing in this class cancels this scope, so launched updates are not stopped with the
     * receiver.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val glanceWidget = CounterSimpleWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = glanceWidget


    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // update is a suspend call, so it runs on scope instead of blocking this callback.
        scope.launch {
            CounterSimpleWidget.updateAllWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // REPLACE under one fixed name means repeated deletions leave only the latest pending
        // ServiceStartWorker request.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(ServiceManager.ServiceStartWorker::class.java)
        )
    }
}
