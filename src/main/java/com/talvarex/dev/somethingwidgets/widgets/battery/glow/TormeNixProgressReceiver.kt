/*
 * Connects TormeNixProgressWidget to the app widget host's broadcasts. When any instance's options
 * change, a coroutine on the IO dispatcher reads the battery again and passes the reading to
 * TormeNixProgressWidget.updateAllWidgets. When instances are removed, a single run of
 * ServiceStartWorker is queued through WorkManager.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.glow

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
 * Receiver of the battery glow progress widget: refreshes the widgets when their options change and
 * restarts the service when widgets are removed.
 */
class TormeNixProgressReceiver : BaseAppWidgetReceiver() {
  /**
   * Coroutines launched in this scope run on IO threads, so reading the battery and updating
   * widgets happen off the receiver's main thread.
   */
  val scope = CoroutineScope(Dispatchers.IO)

  override val glanceAppWidget: GlanceAppWidget = TormeNixProgressWidget()

  override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    // launch returns at once, so this callback ends before the reading and the update finish.
    scope.launch {
      val batteryInfo = BatteryInfo.read(context, null)
      TormeNixProgressWidget.updateAllWidgets(context, batteryInfo)
    }
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    // Restart the service through a unique one-time work request
    Log.d("ServiceManager", "Enqueuing work to refresh service")
    val workManager = WorkManager.getInstance(context)
    val request = OneTimeWorkRequest.Builder(ServiceManager.ServiceStartWorker::class.java).build()
    // REPLACE cancels any pending request with the same unique name, so several deletions in quick
    // succession leave only one start queued.
    workManager.enqueueUniqueWork("ServiceStartWorkerOnce", ExistingWorkPolicy.REPLACE, request)
  }
}
