/*
 * When widgets are removed, this deletes each removed widget's stored configuration row by widget
 * id. The deletion runs on the IO dispatcher in GlobalScope, so it is not tied to the receiver's
 * lifetime.
 */
package com.talvarex.dev.somethingwidgets.widgets.base

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import widget.db.RoomWidgetConfigRepository

@OptIn(DelicateCoroutinesApi::class)
abstract class BaseAppWidgetReceiver : GlanceAppWidgetReceiver() {

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    // The catch covers getting the database and building the repository; exceptions thrown inside
    // the launched coroutine are not caught here.
    try {
      val configuration = WidgetConfigDatabase.getDatabase(context)
      val widgetConfigDao = configuration.getWidgetConfigDao()
      val repository = RoomWidgetConfigRepository(widgetConfigDao)
      GlobalScope.launch(Dispatchers.IO) {
        appWidgetIds.forEach {
          logcat(LogPriority.DEBUG) { "Delete configuration for widgetId #$it" }
          repository.dao.deleteByWidgetId(it)
        }
      }
    } catch (exception: Exception) {
      logcat(LogPriority.ERROR) { exception.asLog() }
    }
  }
}
