/*
 * Widget click handler that launches the app whose package name arrives in the "package_name"
 * parameter.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class LaunchAppAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // A missing or blank name, or a package with no launch intent, ends the chain silently;
        // NEW_TASK is required to start an activity from a non-activity context.
        parameters[ActionParameters.Key<String>("package_name")]
            ?.takeIf { !it.isBlank() }
            ?.let { context.packageManager.getLaunchIntentForPackage(it) }
            ?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
    }
}
