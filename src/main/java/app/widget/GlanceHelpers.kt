/*
 * Provides helpers for Glance widgets: listing a widget class's GlanceIds, reading a preference
 * with a default, and turning one GlanceId into an int through AppWidgetIds.
 */
package app.widget

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager

suspend fun <T : GlanceAppWidget> Context.getGlanceIds(klass: Class<T>): List<GlanceId> {
  return GlanceAppWidgetManager(this).getGlanceIds(klass)
    .toList()
}

fun <T> Preferences.getPreference(key: Preferences.Key<T>, defaultValue: T): T {
  return get(key) ?: defaultValue
}

suspend fun <T : GlanceAppWidget> GlanceId.toId(context: Context, klass: Class<T>): Int {
  // single() throws unless exactly one of the class's current GlanceIds equals this one.
  return context.getGlanceIds(klass)
    .filter { it == this }
    .map { AppWidgetIds.getAppWidgetId(context, it) }
    .single()
}
