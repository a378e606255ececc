package com.talvarex.dev.somethingwidgets.widgets.photos

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager.ServiceStartWorker
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotosWidgetReceiver : BaseAppWidgetReceiver() {
    /**
     * The receiver does not wait for coroutines launched here. They run on Default after the
     * callback returns.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val glanceWidget: GlanceAppWidget = PhotosWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = glanceWidget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Only the context is passed. appWidgetId and newOptions are not handed to the refresh.
        scope.launch {
            PhotosWidget.update(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // enqueue a one-time worker to refresh the service
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // REPLACE cancels any queued run with this unique name, so deleting widgets in quick
        // succession leaves a single pending refresh.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<ServiceStartWorker>().build()
        )
    }
}
