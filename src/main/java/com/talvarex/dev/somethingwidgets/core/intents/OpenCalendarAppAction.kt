/*
 * Widget click handler that opens whichever app is registered for the calendar app category.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenCalendarAppAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_CALENDAR)
            // A new Intent starts with flags at zero, so += here leaves exactly NEW_TASK set.
            flags += Intent.FLAG_ACTIVITY_NEW_TASK
        }.run {
            // If no calendar app resolves, the exception is printed and the tap is ignored.
            try {
                context.startActivity(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
