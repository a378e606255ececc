package app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager

object AppWidgetIds {
  /**
   * The AppWidgetManager id of the widget that glanceId stands for.
   */
  fun getAppWidgetId(context: Context, glanceId: GlanceId): Int {
    return GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
  }
}
