/*
 * Connects BatterySmallProgressbarWidget to the app widget host's broadcasts. When any instance's
 * options change, an IO coroutine takes a fresh battery reading and hands it to
 * BatterySmallProgressbarWidget.updateAllWidgets. When instances are deleted, WorkManager gets one
 * unique request to run ServiceStartWorker.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar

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
import app.battery.BatteryInfo

/**
 * Receiver of the battery small progressbar widget: refreshes the widgets when their options change and
 * restarts the service when widgets are removed.
 */
class BatterySmallProgressbarReceiver : BaseAppWidgetReceiver() {
  /**
   * Work launched here runs on IO threads, so the battery read and the widget update do not occupy
   * the receiver's main thread.
   */
  val scope = CoroutineScope(Dispatchers.IO)

  override val glanceAppWidget: GlanceAppWidget = BatterySmallProgressbarWidget()

  override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    // The callback returns as soon as the coroutine is launched, without waiting for the reading
    // or the update.
    scope.launch {
      val batteryInfo = BatteryInfo.read(context, null)
      BatterySmallProgressbarWidget.updateAllWidgets(context, batteryInfo)
    }
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    // Restart the service through a unique one-time work request
    Log.d("ServiceManager", "Enqueuing work to refresh service")
    val workManager = WorkManager.getInstance(context)
    val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
    // Using ExistingWorkPolicy.REPLACE under one fixed name cancels a start that is still pending,
    // so only the latest deletion's request stays queued.
    workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
  }
}
