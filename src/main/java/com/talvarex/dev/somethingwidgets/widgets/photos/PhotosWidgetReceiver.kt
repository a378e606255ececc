/*
 * Receives broadcasts for the photo Glance widget and passes standard widget broadcasts to the
 * base receiver, with PhotosWidget as the widget it draws. The next-photo action is handled here
 * instead: the widget id is read from the intent, and a photo sync update runs in a background
 * coroutine. Option or size changes redraw every photo widget. Deleting widgets enqueues a
 * one-time service start worker.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager.ServiceStartWorker
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import extensions.appWidgetId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotosWidgetReceiver : BaseAppWidgetReceiver() {
    /**
     * Coroutines started here run on Dispatchers.Default after the receiver method returns; the
     * shown code never cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val glanceWidget: GlanceAppWidget = PhotosWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = glanceWidget

    /**
     * The interval alarm (PhotoWidgetAlarmScheduler) sends ACTION_VIEW_NEXT_PHOTO: the widget moves
     * on to its next photo.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_VIEW_NEXT_PHOTO") {
            val appWidgetId = intent.appWidgetId
            scope.launch {
                EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                    .createPhotoSyncHelper().update(appWidgetId)
            }
            // Returning here skips super.onReceive, so the base receiver never sees this custom
            // action.
            return
        }
        super.onReceive(context, intent)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            PhotosWidget.updateAllWidgets(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // enqueue a one-time worker to refresh the service
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // REPLACE under a fixed unique name means a request that is still pending is cancelled and
        // replaced, so two quick deletions can run the worker once.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<ServiceStartWorker>().build()
        )
    }
}
