/*
 * Widget click handler that opens AppsFolderLaunchActivity for the widget whose id arrives in the
 * "appWidgetId" parameter.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity

class LaunchAppsFolderAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // A missing id returns at once, and INVALID_APPWIDGET_ID skips the launch, so the activity
        // only starts with a usable id.
        val appWidgetId = parameters[ActionParameters.Key<Int>("appWidgetId")] ?: return
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The flags start the activity in a fresh task, keep it out of history and suppress
            // its user-leave-hint callback; the id travels as the standard widget-id extra.
            Intent(context, AppsFolderLaunchActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }.also(context::startActivity)
        }
    }
}
