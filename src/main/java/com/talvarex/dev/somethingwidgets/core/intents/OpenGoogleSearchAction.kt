/*
 * A widget click callback that launches the system global-search intent in a new task, catching
 * only ActivityNotFoundException.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class OpenGoogleSearchAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // Opens the search screen of the Google app; when nothing handles it, the error is logged.
        try {
            Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH).apply {
                // A new Intent starts with flags 0, so adding the constant yields exactly
                // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs in order to start an
                // activity.
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }.also(context::startActivity)
        } catch (e: ActivityNotFoundException) {
            logcat(LogPriority.ERROR) { "No search app available: ${e.asLog()}" }
        }
    }
}
