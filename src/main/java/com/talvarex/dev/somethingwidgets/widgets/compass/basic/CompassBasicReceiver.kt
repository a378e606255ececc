/*
 * Widget receiver for the basic compass widget. When a widget's options change, it first lets the
 * base receiver handle them, then refreshes CompassBasicWidget on a background coroutine.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.basic

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompassBasicReceiver : BaseAppWidgetReceiver() {
  /**
   * IO-dispatcher scope, so the refresh runs off the main thread.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * A single instance is created per receiver and returned by every read of glanceAppWidget.
   */
  private val widget = CompassBasicWidget()
  override val glanceAppWidget: GlanceAppWidget
    get() = widget

  override fun onAppWidgetOptionsChanged(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    newOptions: Bundle
  ) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    // This is fire-and-forget: the callback returns before the refresh finishes.
    scope.launch {
      CompassBasicWidget.updateAll(context)
    }
  }
}
