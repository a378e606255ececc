/*
 * Widget click handler that opens the system power usage summary in a new task.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenBatteryInfoAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.run {
            // Any start failure, including no matching activity, is printed and swallowed, so the
            // tap then does nothing.
            try {
                context.startActivity(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
