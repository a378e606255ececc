/*
 * Widget click handler that views the shared external images collection in a new task and lets the
 * system pick a gallery app; with no handler, the start exception propagates out of onAction.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenGalleryAppAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        Intent(Intent.ACTION_VIEW).apply {
            data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also(context::startActivity)
    }
}
