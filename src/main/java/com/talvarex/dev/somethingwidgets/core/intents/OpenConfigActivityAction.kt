/*
 * Widget click handler that opens a widget's configuration activity. The activity is chosen at
 * runtime from the class name in "config_class_name", and it receives the widget id that
 * AppWidgetIds resolves from the Glance id.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.widget.AppWidgetIds
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class OpenConfigActivityAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        val configName = parameters[ActionParameters.Key<String>("config_class_name")]
        // With no class name there is nothing to open, so it returns quietly.
        if (configName == null) {
            return
        } else {
            // An unknown class name is logged with its stack trace and yields null, which skips
            // the launch instead of crashing.
            val configClass = try {
                Class.forName(configName)
            } catch (e: ClassNotFoundException) {
                logcat(LogPriority.ERROR) { "Class not found: $configName: ${e.asLog()}" }
                null
            }
            configClass?.let {
                Intent(context, it).apply {
                    flags += Intent.FLAG_ACTIVITY_NEW_TASK
                    // The configuration activity reads the widget id from the standard widget-id
                    // extra.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                }.also(context::startActivity)
            }
        }
    }
}
