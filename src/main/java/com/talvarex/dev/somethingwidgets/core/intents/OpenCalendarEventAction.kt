/*
 * Widget click handler that opens one calendar event by viewing its row in the Events content URI.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenCalendarEventAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // A missing "event_id" becomes -1, which is still appended, giving a URI ending in /-1,
        // and the intent is sent anyway.
        val eventId = (parameters[ActionParameters.Key<Long>("event_id")] ?: -1L)
        val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // There is no catch here, so a missing handler throws out of onAction.
        context.startActivity(intent)
    }
}
