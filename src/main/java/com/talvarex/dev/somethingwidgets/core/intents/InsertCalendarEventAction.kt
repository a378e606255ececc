/*
 * Runs as a Glance widget click callback and launches an insert intent for calendar events.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * The events list's "+" button: opens the calendar app's new-event screen.
 */
class InsertCalendarEventAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            // NEW_TASK is needed because the context here is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Nothing is caught here: if no app handles the intent, startActivity's
        // ActivityNotFoundException propagates out of onAction.
        context.startActivity(intent)
    }
}
